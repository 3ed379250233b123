<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<f:view locale="lt">
<html>
<head><title>obvotec: failo įkėlimas</title></head>
<body>
<h1>Pradinių duomenų failas</h1>
<h:form id="upload" enctype="multipart/form-data">
  <h:messages/>
  <h:outputLabel for="file" value="Failas: "/>
  <t:inputFileUpload id="file" value="#{uploadBean.file}"/>
  <h:commandButton id="upload" action="#{uploadBean.upload}" value="Įkelti"/>
</h:form>
</body>
</html>
</f:view>
