<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The content frame of a CMI activity (FrameContentAction forwards here): the adapter applet that
     starts the activity's command line on the learner's machine and reports its results. --%>
<html>
<head><%@ include file="frameScript.jspf" %></head>
<body>
<delivery:cmiAdapter/>
</body>
</html>
