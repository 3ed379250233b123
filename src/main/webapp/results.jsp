<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="/WEB-INF/obvotec.tld" prefix="o" %>
<f:view locale="lt">
<f:loadBundle basename="obvotec.messages" var="msg"/>
<html>
<head><title>obvotec: tvarkaraštis</title></head>
<body>
<h1>Tvarkaraštis</h1>
<h:form id="results">
  <h:messages/>
  <h:panelGrid columns="2">
    <h:outputLabel for="displayMode" value="Rodyti"/>
    <h:selectOneRadio id="displayMode" value="#{resultsBean.displayMode}">
      <f:selectItem itemValue="#{resultsBean.displayMode.initial}" itemLabel="pradinį"/>
      <f:selectItem itemValue="#{resultsBean.displayMode['final']}" itemLabel="optimizuotą"/>
      <f:selectItem itemValue="#{resultsBean.displayMode.both}" itemLabel="abu"/>
    </h:selectOneRadio>
    <h:outputLabel for="scheduleOwner" value="Tvarkaraštis"/>
    <h:selectOneRadio id="scheduleOwner" value="#{resultsBean.scheduleOwner}">
      <f:selectItem itemValue="#{resultsBean.scheduleOwner.school}" itemLabel="mokyklos"/>
      <f:selectItem itemValue="#{resultsBean.scheduleOwner.room}" itemLabel="patalpos"/>
      <f:selectItem itemValue="#{resultsBean.scheduleOwner.teacher}" itemLabel="mokytojo"/>
      <f:selectItem itemValue="#{resultsBean.scheduleOwner.student}" itemLabel="mokinio"/>
      <f:selectItem itemValue="#{resultsBean.scheduleOwner.group}" itemLabel="klasės"/>
    </h:selectOneRadio>
    <h:outputLabel for="roomId" value="Patalpa" rendered="#{resultsBean.scheduleOwner.isRoom}"/>
    <h:selectOneMenu id="roomId" value="#{resultsBean.roomId}" converter="obvotec.String"
        rendered="#{resultsBean.scheduleOwner.isRoom}">
      <f:selectItems value="#{utilsBean.items[resultsBean['final'].roomIds]}"/>
    </h:selectOneMenu>
    <h:outputLabel for="teacherId" value="Mokytojas" rendered="#{resultsBean.scheduleOwner.isTeacher}"/>
    <h:selectOneMenu id="teacherId" value="#{resultsBean.teacherId}" converter="obvotec.String"
        rendered="#{resultsBean.scheduleOwner.isTeacher}">
      <f:selectItems value="#{utilsBean.items[resultsBean['final'].teacherIds]}"/>
    </h:selectOneMenu>
    <h:outputLabel for="studentId" value="Mokinys" rendered="#{resultsBean.scheduleOwner.isStudent}"/>
    <h:selectOneMenu id="studentId" value="#{resultsBean.studentId}" converter="obvotec.String"
        rendered="#{resultsBean.scheduleOwner.isStudent}">
      <f:selectItems value="#{utilsBean.items[resultsBean['final'].studentIds]}"/>
    </h:selectOneMenu>
    <h:outputLabel for="groupId" value="Klasė" rendered="#{resultsBean.scheduleOwner.isGroup}"/>
    <h:selectOneMenu id="groupId" value="#{resultsBean.groupId}" converter="obvotec.String"
        rendered="#{resultsBean.scheduleOwner.isGroup}">
      <f:selectItems value="#{utilsBean.items[resultsBean['final'].groupIds]}"/>
    </h:selectOneMenu>
  </h:panelGrid>
  <h:commandButton id="show" value="Rodyti"/>
</h:form>
<p>Pradinio tvarkaraščio baudos taškai: <h:outputText id="initialPenalty" value="#{resultsBean.initial.penalty}"/><br/>
Optimizuoto tvarkaraščio baudos taškai: <h:outputText id="finalPenalty" value="#{resultsBean['final'].penalty}"/></p>
<h:panelGrid columns="2">
  <h:panelGroup rendered="#{!resultsBean.displayMode.isFinal}">
    <h2>Pradinis</h2>
    <o:copy source="#{resultsBean.initialSchedule}" target="#{requestScope.timetable}"/>
    <%@ include file="/WEB-INF/timetable.jspf" %>
  </h:panelGroup>
  <h:panelGroup rendered="#{!resultsBean.displayMode.isInitial}">
    <h2>Optimizuotas</h2>
    <o:copy source="#{resultsBean.finalSchedule}" target="#{requestScope.timetable}"/>
    <%@ include file="/WEB-INF/timetable.jspf" %>
  </h:panelGroup>
</h:panelGrid>
<p><h:outputLink id="resultParameters" value="result-parameters.jsp"><h:outputText value="Skaičiavimo parametrai"/></h:outputLink>
| <h:outputLink id="download" value="#{facesContext.externalContext.requestContextPath}/download/obvotec.zip"><h:outputText value="Atsisiųsti visus failus (ZIP)"/></h:outputLink></p>
</body>
</html>
</f:view>
