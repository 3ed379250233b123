<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view locale="lt">
<html>
<head><title>obvotec: parametrai</title></head>
<body>
<h1>Tvarkaraščio parametrai</h1>
<h:form id="parameters">
  <h:messages/>
  <h:panelGrid columns="2">
    <h:outputLabel for="numberOfRooms" value="Patalpų skaičius"/>
    <h:inputText id="numberOfRooms" value="#{parametersBean.numberOfRooms}"/>
    <h:outputLabel for="hourLimit" value="Pamokų per dieną riba"/>
    <h:inputText id="hourLimit" value="#{parametersBean.hourLimit}"/>
    <h:outputLabel for="teacherGap" value="Bauda už mokytojo langą"/>
    <h:inputText id="teacherGap" value="#{parametersBean.teacherGap}"/>
    <h:outputLabel for="studentGap" value="Bauda už mokinio langą"/>
    <h:inputText id="studentGap" value="#{parametersBean.studentGap}"/>
    <h:outputLabel for="dayOffViolation" value="Bauda už pamoką mokytojo laisvą dieną"/>
    <h:inputText id="dayOffViolation" value="#{parametersBean.dayOffViolation}"/>
    <h:outputLabel for="exceedingHourLimit" value="Bauda už pamoką virš ribos"/>
    <h:inputText id="exceedingHourLimit" value="#{parametersBean.exceedingHourLimit}"/>
  </h:panelGrid>
  <h:commandButton id="set" action="#{parametersBean.set}" value="Toliau"/>
</h:form>
</body>
</html>
</f:view>
