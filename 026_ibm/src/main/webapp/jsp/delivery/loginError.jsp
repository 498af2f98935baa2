<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%-- A launch that could not log in (DeliveryLoginErrorAction, the launch's and the login's error): the
     user is not rostered in the learning server, or the launch was left unfinished. --%>
<html>
<head><title><%= JspUtil.getFacade(request).getString(request, "delivery.title") %></title></head>
<body>
<h1><%= JspUtil.getFacade(request).getString(request, session.getAttribute("NOT_ROSTERED") != null ? "error.delivery.notRostered" : "error.delivery.launch") %></h1>
<p><a href="<%= request.getContextPath() %>/firstPermitted.do"><%= JspUtil.getFacade(request).getString(request, "delivery.system.home") %></a></p>
</body>
</html>
