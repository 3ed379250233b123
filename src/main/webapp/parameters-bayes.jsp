<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view locale="lt">
<html>
<head><title>obvotec: Bajeso optimizavimas</title></head>
<body>
<h1>Bajeso optimizavimo parametrai</h1>
<h:form id="paramsBayes">
  <h:messages/>
  <h:panelGrid columns="2">
    <h:outputLabel for="iterationsSa" value="Atkaitinimo iteracijų skaičius"/>
    <h:inputText id="iterationsSa" value="#{paramsBayesBean.iterationsSa}"/>
    <h:outputLabel for="iterationsBayes" value="Bajeso iteracijų skaičius (ne mažiau 5)"/>
    <h:inputText id="iterationsBayes" value="#{paramsBayesBean.iterationsBayes}"/>
    <h:outputLabel for="bayesX1" value="Pradinė temperatūra nuo (X1)"/>
    <h:inputText id="bayesX1" value="#{paramsBayesBean.bayesX1}"/>
    <h:outputLabel for="bayesY1" value="Aušimo greitis nuo (Y1)"/>
    <h:inputText id="bayesY1" value="#{paramsBayesBean.bayesY1}"/>
    <h:outputLabel for="bayesX2" value="Pradinė temperatūra iki (X2)"/>
    <h:inputText id="bayesX2" value="#{paramsBayesBean.bayesX2}"/>
    <h:outputLabel for="bayesY2" value="Aušimo greitis iki (Y2)"/>
    <h:inputText id="bayesY2" value="#{paramsBayesBean.bayesY2}"/>
  </h:panelGrid>
  <h:commandButton id="set" action="#{paramsBayesBean.set}" value="Sudaryti tvarkaraštį"/>
</h:form>
</body>
</html>
</f:view>
