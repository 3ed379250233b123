<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view locale="en">
<html>
<head><title>obvotec: Bayes optimization</title></head>
<body>
<h1>Bayes optimization parameters</h1>
<h:form id="paramsBayes">
  <h:messages/>
  <h:panelGrid columns="2">
    <h:outputLabel for="iterationsSa" value="Annealing iterations"/>
    <h:inputText id="iterationsSa" value="#{paramsBayesBean.iterationsSa}"/>
    <h:outputLabel for="iterationsBayes" value="Bayes iterations (5 or more)"/>
    <h:inputText id="iterationsBayes" value="#{paramsBayesBean.iterationsBayes}"/>
    <h:outputLabel for="bayesX1" value="Initial temperature from (X1)"/>
    <h:inputText id="bayesX1" value="#{paramsBayesBean.bayesX1}"/>
    <h:outputLabel for="bayesY1" value="Cooling rate from (Y1)"/>
    <h:inputText id="bayesY1" value="#{paramsBayesBean.bayesY1}"/>
    <h:outputLabel for="bayesX2" value="Initial temperature to (X2)"/>
    <h:inputText id="bayesX2" value="#{paramsBayesBean.bayesX2}"/>
    <h:outputLabel for="bayesY2" value="Cooling rate to (Y2)"/>
    <h:inputText id="bayesY2" value="#{paramsBayesBean.bayesY2}"/>
  </h:panelGrid>
  <h:commandButton id="set" action="#{paramsBayesBean.set}" value="Build the timetable"/>
</h:form>
</body>
</html>
</f:view>
