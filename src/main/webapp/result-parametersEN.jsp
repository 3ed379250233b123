<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view locale="en">
<html>
<head><title>obvotec: parameters of the run</title></head>
<body>
<h1>Parameters of the run</h1>
<h:panelGrid columns="2">
  <h:outputText value="Number of rooms"/><h:outputText id="numberOfRooms" value="#{parametersBean.numberOfRooms}"/>
  <h:outputText value="Lessons a day limit"/><h:outputText id="hourLimit" value="#{parametersBean.hourLimit}"/>
  <h:outputText value="Penalty for a teacher's window"/><h:outputText id="teacherGap" value="#{parametersBean.teacherGap}"/>
  <h:outputText value="Penalty for a student's window"/><h:outputText id="studentGap" value="#{parametersBean.studentGap}"/>
  <h:outputText value="Penalty for a lesson on a teacher's day off"/><h:outputText id="dayOffViolation" value="#{parametersBean.dayOffViolation}"/>
  <h:outputText value="Penalty for a lesson above the limit"/><h:outputText id="exceedingHourLimit" value="#{parametersBean.exceedingHourLimit}"/>
</h:panelGrid>
<h:panelGrid columns="2" rendered="#{methodBean.methodEN == 'mcEN'}">
  <h:outputText value="Method"/><h:outputText value="Monte Carlo"/>
  <h:outputText value="Number of iterations"/><h:outputText value="#{paramsMcBean.iterations}"/>
  <h:outputText value="Coefficient K"/><h:outputText value="#{paramsMcBean.k}"/>
</h:panelGrid>
<h:panelGrid columns="2" rendered="#{methodBean.methodEN == 'saEN'}">
  <h:outputText value="Method"/><h:outputText value="Simulated annealing"/>
  <h:outputText value="Number of iterations"/><h:outputText value="#{paramsSaBean.iterations}"/>
  <h:outputText value="Initial temperature"/><h:outputText value="#{paramsSaBean.initialTemperature}"/>
  <h:outputText value="Cooling rate"/><h:outputText value="#{paramsSaBean.coolingRate}"/>
</h:panelGrid>
<h:panelGrid columns="2" rendered="#{methodBean.methodEN == 'bayesEN'}">
  <h:outputText value="Method"/><h:outputText value="Bayes optimization"/>
  <h:outputText value="Annealing iterations"/><h:outputText value="#{paramsBayesBean.iterationsSa}"/>
  <h:outputText value="Bayes iterations"/><h:outputText value="#{paramsBayesBean.iterationsBayes}"/>
  <h:outputText value="Initial temperature from (X1)"/><h:outputText value="#{paramsBayesBean.bayesX1}"/>
  <h:outputText value="Cooling rate from (Y1)"/><h:outputText value="#{paramsBayesBean.bayesY1}"/>
  <h:outputText value="Initial temperature to (X2)"/><h:outputText value="#{paramsBayesBean.bayesX2}"/>
  <h:outputText value="Cooling rate to (Y2)"/><h:outputText value="#{paramsBayesBean.bayesY2}"/>
</h:panelGrid>
<p>Penalty points of the initial timetable: <h:outputText id="initialPenalty" value="#{resultsBean.initial.penalty}"/><br/>
Penalty points of the optimized timetable: <h:outputText id="finalPenalty" value="#{resultsBean['final'].penalty}"/></p>
<p><h:outputLink id="results" value="resultsEN.jsp"><h:outputText value="Back to the timetable"/></h:outputLink>
| <h:outputLink id="download" value="#{facesContext.externalContext.requestContextPath}/download/obvotec.zip"><h:outputText value="Download all files (ZIP)"/></h:outputLink></p>
</body>
</html>
</f:view>
