<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view locale="lt">
<html>
<head><title>obvotec: simuliuotas atkaitinimas</title></head>
<body>
<h1>Simuliuoto atkaitinimo parametrai</h1>
<h:form id="paramsSa">
  <h:messages/>
  <h:panelGrid columns="2">
    <h:outputLabel for="iterations" value="Iteracijų skaičius"/>
    <h:inputText id="iterations" value="#{paramsSaBean.iterations}"/>
    <h:outputLabel for="initialTemperature" value="Pradinė temperatūra"/>
    <h:inputText id="initialTemperature" value="#{paramsSaBean.initialTemperature}"/>
    <h:outputLabel for="coolingRate" value="Aušimo greitis"/>
    <h:inputText id="coolingRate" value="#{paramsSaBean.coolingRate}"/>
  </h:panelGrid>
  <h:commandButton id="set" action="#{paramsSaBean.set}" value="Sudaryti tvarkaraštį"/>
</h:form>
</body>
</html>
</f:view>
