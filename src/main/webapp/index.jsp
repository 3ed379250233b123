<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view locale="lt">
<html>
<head><title>obvotec</title></head>
<body>
<h1>Mokyklos tvarkaraščio sudarymas</h1>
<p>Įkelkite mokyklos dalykų, mokytojų ir mokinių failą, nustatykite parametrus, pasirinkite
optimizavimo metodą ir peržiūrėkite pradinį bei optimizuotą tvarkaraštį.</p>
<p><h:outputLink id="upload" value="upload.jsp"><h:outputText value="Pradėti"/></h:outputLink></p>
<p><h:outputLink id="uploadEN" value="uploadEN.jsp"><h:outputText value="English"/></h:outputLink></p>
</body>
</html>
</f:view>
