<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%-- Shown by every action while the server failed to start or lacks a resource (forward applicationUnavailable). --%>
<html>
<head><title><%= JspUtil.getFacade(request).getString(request, "error.applicationUnavailable") %></title></head>
<body>
<h1><%= JspUtil.getFacade(request).getString(request, "error.applicationUnavailable") %></h1>
</body>
</html>
