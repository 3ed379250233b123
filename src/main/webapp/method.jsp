<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view locale="lt">
<html>
<head><title>obvotec: metodas</title></head>
<body>
<h1>Optimizavimo metodas</h1>
<h:form id="method">
  <h:selectOneRadio id="method" value="#{methodBean.method}" layout="pageDirection">
    <f:selectItem itemValue="mc" itemLabel="Monte Karlo"/>
    <f:selectItem itemValue="sa" itemLabel="Simuliuotas atkaitinimas"/>
    <f:selectItem itemValue="bayes" itemLabel="Bajeso optimizavimas"/>
  </h:selectOneRadio>
  <h:commandButton id="set" action="#{methodBean.set}" value="Toliau"/>
</h:form>
</body>
</html>
</f:view>
