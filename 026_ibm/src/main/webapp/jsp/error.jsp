<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%-- The error page (forwards errorPage and invalidForm): the exception that BaseAction put on the request. --%>
<% Throwable error = (Throwable) request.getAttribute("applicationException"); %>
<html>
<head><title><%= JspUtil.getFacade(request).getString(request, "error.title") %></title></head>
<body>
<h1><%= JspUtil.getFacade(request).getString(request, "error.title") %></h1>
<p><%= error == null ? "" : org.apache.struts.util.ResponseUtils.filter(String.valueOf(error.getMessage())) %></p>
<p><a href="<%= request.getContextPath() %>/firstPermitted.do"><%= JspUtil.getFacade(request).getString(request, "error.back") %></a></p>
</body>
</html>
