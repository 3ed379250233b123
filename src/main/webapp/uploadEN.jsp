<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<f:view locale="en">
<html>
<head><title>obvotec: upload</title></head>
<body>
<h1>Input file</h1>
<h:form id="upload" enctype="multipart/form-data">
  <h:messages/>
  <h:outputLabel for="file" value="File: "/>
  <t:inputFileUpload id="file" value="#{uploadBean.file}"/>
  <h:commandButton id="upload" action="#{uploadBean.uploadEN}" value="Upload"/>
</h:form>
</body>
</html>
</f:view>
