<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="/WEB-INF/obvotec.tld" prefix="o" %>
<f:view locale="en">
<f:loadBundle basename="obvotec.messages" var="msg"/>
<html>
<head><title>obvotec: timetable</title></head>
<body>
<h1>Timetable</h1>
<h:form id="results">
  <h:messages/>
  <h:panelGrid columns="2">
    <h:outputLabel for="displayMode" value="Show"/>
    <h:selectOneRadio id="displayMode" value="#{resultsBean.displayMode}">
      <f:selectItem itemValue="#{resultsBean.displayMode.initial}" itemLabel="initial"/>
      <f:selectItem itemValue="#{resultsBean.displayMode['final']}" itemLabel="optimized"/>
      <f:selectItem itemValue="#{resultsBean.displayMode.both}" itemLabel="both"/>
    </h:selectOneRadio>
    <h:outputLabel for="scheduleOwner" value="Timetable of"/>
    <h:selectOneRadio id="scheduleOwner" value="#{resultsBean.scheduleOwner}">
      <f:selectItem itemValue="#{resultsBean.scheduleOwner.school}" itemLabel="the school"/>
      <f:selectItem itemValue="#{resultsBean.scheduleOwner.room}" itemLabel="a room"/>
      <f:selectItem itemValue="#{resultsBean.scheduleOwner.teacher}" itemLabel="a teacher"/>
      <f:selectItem itemValue="#{resultsBean.scheduleOwner.student}" itemLabel="a student"/>
      <f:selectItem itemValue="#{resultsBean.scheduleOwner.group}" itemLabel="a class"/>
    </h:selectOneRadio>
    <h:outputLabel for="roomId" value="Room" rendered="#{resultsBean.scheduleOwner.isRoom}"/>
    <h:selectOneMenu id="roomId" value="#{resultsBean.roomId}" converter="obvotec.String"
        rendered="#{resultsBean.scheduleOwner.isRoom}">
      <f:selectItems value="#{utilsBean.items[resultsBean['final'].roomIds]}"/>
    </h:selectOneMenu>
    <h:outputLabel for="teacherId" value="Teacher" rendered="#{resultsBean.scheduleOwner.isTeacher}"/>
    <h:selectOneMenu id="teacherId" value="#{resultsBean.teacherId}" converter="obvotec.String"
        rendered="#{resultsBean.scheduleOwner.isTeacher}">
      <f:selectItems value="#{utilsBean.items[resultsBean['final'].teacherIds]}"/>
    </h:selectOneMenu>
    <h:outputLabel for="studentId" value="Student" rendered="#{resultsBean.scheduleOwner.isStudent}"/>
    <h:selectOneMenu id="studentId" value="#{resultsBean.studentId}" converter="obvotec.String"
        rendered="#{resultsBean.scheduleOwner.isStudent}">
      <f:selectItems value="#{utilsBean.items[resultsBean['final'].studentIds]}"/>
    </h:selectOneMenu>
    <h:outputLabel for="groupId" value="Class" rendered="#{resultsBean.scheduleOwner.isGroup}"/>
    <h:selectOneMenu id="groupId" value="#{resultsBean.groupId}" converter="obvotec.String"
        rendered="#{resultsBean.scheduleOwner.isGroup}">
      <f:selectItems value="#{utilsBean.items[resultsBean['final'].groupIds]}"/>
    </h:selectOneMenu>
  </h:panelGrid>
  <h:commandButton id="show" value="Show"/>
</h:form>
<p>Penalty points of the initial timetable: <h:outputText id="initialPenalty" value="#{resultsBean.initial.penalty}"/><br/>
Penalty points of the optimized timetable: <h:outputText id="finalPenalty" value="#{resultsBean['final'].penalty}"/></p>
<h:panelGrid columns="2">
  <h:panelGroup rendered="#{!resultsBean.displayMode.isFinal}">
    <h2>Initial</h2>
    <o:copy source="#{resultsBean.initialSchedule}" target="#{requestScope.timetable}"/>
    <%@ include file="/WEB-INF/timetable.jspf" %>
  </h:panelGroup>
  <h:panelGroup rendered="#{!resultsBean.displayMode.isInitial}">
    <h2>Optimized</h2>
    <o:copy source="#{resultsBean.finalSchedule}" target="#{requestScope.timetable}"/>
    <%@ include file="/WEB-INF/timetable.jspf" %>
  </h:panelGroup>
</h:panelGrid>
<p><h:outputLink id="resultParameters" value="result-parametersEN.jsp"><h:outputText value="Parameters of the run"/></h:outputLink>
| <h:outputLink id="download" value="#{facesContext.externalContext.requestContextPath}/download/obvotec.zip"><h:outputText value="Download all files (ZIP)"/></h:outputLink></p>
</body>
</html>
</f:view>
