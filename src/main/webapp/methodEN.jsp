<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view locale="en">
<html>
<head><title>obvotec: method</title></head>
<body>
<h1>Optimization method</h1>
<h:form id="method">
  <h:selectOneRadio id="method" value="#{methodBean.methodEN}" layout="pageDirection">
    <f:selectItem itemValue="mcEN" itemLabel="Monte Carlo"/>
    <f:selectItem itemValue="saEN" itemLabel="Simulated annealing"/>
    <f:selectItem itemValue="bayesEN" itemLabel="Bayes optimization"/>
  </h:selectOneRadio>
  <h:commandButton id="set" action="#{methodBean.setEN}" value="Next"/>
</h:form>
</body>
</html>
</f:view>
