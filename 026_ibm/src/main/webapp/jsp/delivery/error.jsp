<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%-- The error page of course delivery (forwards error, deliverySessionError, errorPage): the error key
     that the delivery context holds, or the exception that the action left. --%>
<% com.ibm.workplace.elearn.delivery.HttpDeliveryContext dctx = (com.ibm.workplace.elearn.delivery.HttpDeliveryContext) request.getAttribute("delivery_context");
   Throwable error = (Throwable) request.getAttribute("applicationException");
   com.ibm.workplace.elearn.locale.I18nFacade facade = JspUtil.getFacade(request);
   String key = dctx != null && dctx.getErrorMessageKey() != null ? dctx.getErrorMessageKey() : "error.title"; %>
<html>
<head><title><%= facade == null ? "error.title" : facade.getString(request, "error.title") %></title></head>
<body>
<h1><%= facade == null ? key : facade.getString(request, key) %></h1>
<% if (error != null) { %><p><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(error.getMessage())) %></p><% } %>
</body>
</html>
