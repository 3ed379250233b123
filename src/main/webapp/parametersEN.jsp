<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view locale="en">
<html>
<head><title>obvotec: parameters</title></head>
<body>
<h1>Timetable parameters</h1>
<h:form id="parameters">
  <h:messages/>
  <h:panelGrid columns="2">
    <h:outputLabel for="numberOfRooms" value="Number of rooms"/>
    <h:inputText id="numberOfRooms" value="#{parametersBean.numberOfRooms}"/>
    <h:outputLabel for="hourLimit" value="Lessons a day limit"/>
    <h:inputText id="hourLimit" value="#{parametersBean.hourLimit}"/>
    <h:outputLabel for="teacherGap" value="Penalty for a teacher's window"/>
    <h:inputText id="teacherGap" value="#{parametersBean.teacherGap}"/>
    <h:outputLabel for="studentGap" value="Penalty for a student's window"/>
    <h:inputText id="studentGap" value="#{parametersBean.studentGap}"/>
    <h:outputLabel for="dayOffViolation" value="Penalty for a lesson on a teacher's day off"/>
    <h:inputText id="dayOffViolation" value="#{parametersBean.dayOffViolation}"/>
    <h:outputLabel for="exceedingHourLimit" value="Penalty for a lesson above the limit"/>
    <h:inputText id="exceedingHourLimit" value="#{parametersBean.exceedingHourLimit}"/>
  </h:panelGrid>
  <h:commandButton id="set" action="#{parametersBean.setEN}" value="Next"/>
</h:form>
</body>
</html>
</f:view>
