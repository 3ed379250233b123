<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view locale="lt">
<html>
<head><title>obvotec: skaičiavimo parametrai</title></head>
<body>
<h1>Skaičiavimo parametrai</h1>
<h:panelGrid columns="2">
  <h:outputText value="Patalpų skaičius"/><h:outputText id="numberOfRooms" value="#{parametersBean.numberOfRooms}"/>
  <h:outputText value="Pamokų per dieną riba"/><h:outputText id="hourLimit" value="#{parametersBean.hourLimit}"/>
  <h:outputText value="Bauda už mokytojo langą"/><h:outputText id="teacherGap" value="#{parametersBean.teacherGap}"/>
  <h:outputText value="Bauda už mokinio langą"/><h:outputText id="studentGap" value="#{parametersBean.studentGap}"/>
  <h:outputText value="Bauda už pamoką mokytojo laisvą dieną"/><h:outputText id="dayOffViolation" value="#{parametersBean.dayOffViolation}"/>
  <h:outputText value="Bauda už pamoką virš ribos"/><h:outputText id="exceedingHourLimit" value="#{parametersBean.exceedingHourLimit}"/>
</h:panelGrid>
<h:panelGrid columns="2" rendered="#{methodBean.method == 'mc'}">
  <h:outputText value="Metodas"/><h:outputText value="Monte Karlo"/>
  <h:outputText value="Iteracijų skaičius"/><h:outputText value="#{paramsMcBean.iterations}"/>
  <h:outputText value="Koeficientas K"/><h:outputText value="#{paramsMcBean.k}"/>
</h:panelGrid>
<h:panelGrid columns="2" rendered="#{methodBean.method == 'sa'}">
  <h:outputText value="Metodas"/><h:outputText value="Simuliuotas atkaitinimas"/>
  <h:outputText value="Iteracijų skaičius"/><h:outputText value="#{paramsSaBean.iterations}"/>
  <h:outputText value="Pradinė temperatūra"/><h:outputText value="#{paramsSaBean.initialTemperature}"/>
  <h:outputText value="Aušimo greitis"/><h:outputText value="#{paramsSaBean.coolingRate}"/>
</h:panelGrid>
<h:panelGrid columns="2" rendered="#{methodBean.method == 'bayes'}">
  <h:outputText value="Metodas"/><h:outputText value="Bajeso optimizavimas"/>
  <h:outputText value="Atkaitinimo iteracijų skaičius"/><h:outputText value="#{paramsBayesBean.iterationsSa}"/>
  <h:outputText value="Bajeso iteracijų skaičius"/><h:outputText value="#{paramsBayesBean.iterationsBayes}"/>
  <h:outputText value="Pradinė temperatūra nuo (X1)"/><h:outputText value="#{paramsBayesBean.bayesX1}"/>
  <h:outputText value="Aušimo greitis nuo (Y1)"/><h:outputText value="#{paramsBayesBean.bayesY1}"/>
  <h:outputText value="Pradinė temperatūra iki (X2)"/><h:outputText value="#{paramsBayesBean.bayesX2}"/>
  <h:outputText value="Aušimo greitis iki (Y2)"/><h:outputText value="#{paramsBayesBean.bayesY2}"/>
</h:panelGrid>
<p>Pradinio tvarkaraščio baudos taškai: <h:outputText id="initialPenalty" value="#{resultsBean.initial.penalty}"/><br/>
Optimizuoto tvarkaraščio baudos taškai: <h:outputText id="finalPenalty" value="#{resultsBean['final'].penalty}"/></p>
<p><h:outputLink id="results" value="results.jsp"><h:outputText value="Atgal į tvarkaraštį"/></h:outputLink>
| <h:outputLink id="download" value="#{facesContext.externalContext.requestContextPath}/download/obvotec.zip"><h:outputText value="Atsisiųsti visus failus (ZIP)"/></h:outputLink></p>
</body>
</html>
</f:view>
