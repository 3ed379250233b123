<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view locale="en">
<html>
<head><title>obvotec: Monte Carlo</title></head>
<body>
<h1>Monte Carlo parameters</h1>
<h:form id="paramsMc">
  <h:messages/>
  <h:panelGrid columns="2">
    <h:outputLabel for="iterations" value="Number of iterations"/>
    <h:inputText id="iterations" value="#{paramsMcBean.iterations}"/>
    <h:outputLabel for="k" value="Coefficient K"/>
    <h:inputText id="k" value="#{paramsMcBean.k}"/>
  </h:panelGrid>
  <h:commandButton id="set" action="#{paramsMcBean.set}" value="Build the timetable"/>
</h:form>
</body>
</html>
</f:view>
