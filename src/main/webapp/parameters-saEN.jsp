<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view locale="en">
<html>
<head><title>obvotec: simulated annealing</title></head>
<body>
<h1>Simulated annealing parameters</h1>
<h:form id="paramsSa">
  <h:messages/>
  <h:panelGrid columns="2">
    <h:outputLabel for="iterations" value="Number of iterations"/>
    <h:inputText id="iterations" value="#{paramsSaBean.iterations}"/>
    <h:outputLabel for="initialTemperature" value="Initial temperature"/>
    <h:inputText id="initialTemperature" value="#{paramsSaBean.initialTemperature}"/>
    <h:outputLabel for="coolingRate" value="Cooling rate"/>
    <h:inputText id="coolingRate" value="#{paramsSaBean.coolingRate}"/>
  </h:panelGrid>
  <h:commandButton id="set" action="#{paramsSaBean.set}" value="Build the timetable"/>
</h:form>
</body>
</html>
</f:view>
