<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%-- Shown when the user lacks the permission of the navigation item asked for (forward noPermission). --%>
<html>
<head><title><%= JspUtil.getFacade(request).getString(request, "error.noPermission") %></title></head>
<body>
<h1><%= JspUtil.getFacade(request).getString(request, "error.noPermission") %></h1>
<p><a href="<%= request.getContextPath() %>/firstPermitted.do"><%= JspUtil.getFacade(request).getString(request, "error.back") %></a></p>
</body>
</html>
