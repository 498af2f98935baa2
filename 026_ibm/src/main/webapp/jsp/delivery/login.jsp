<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%-- The login of a launch (DeliveryLoginFormAction): the container has asked for the user's credentials
     before /delivery, so the page goes straight on to the delivery login, which takes the user of the
     container's principal and launches the course. --%>
<% String login = request.getContextPath() + "/delivery/login.do"; %>
<html>
<head><meta http-equiv="refresh" content="0; url=<%= login %>"/></head>
<body><a id="login" href="<%= login %>"><%= JspUtil.getFacade(request).getString(request, "delivery.login") %></a></body>
</html>
