<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The system bar of the delivery window (FrameSystemAction): the course, and the requests that end the
     whole session: suspend all, exit all, abandon all (the end page resumes a suspended one); About and
     the way back to the learner's home. --%>
<% String base = request.getContextPath() + "/delivery/";
   com.ibm.workplace.elearn.delivery.HttpDeliveryContext dctx = (com.ibm.workplace.elearn.delivery.HttpDeliveryContext) request.getAttribute("delivery_context"); %>
<html>
<head><%@ include file="frameScript.jspf" %></head>
<body>
<span class="course"><%= dctx == null || dctx.getCourseCode() == null ? "" : org.apache.struts.util.ResponseUtils.filter(dctx.getCourseCode()) %></span>
<% String[] requests = { "suspendAll", "exitAll", "abandonAll", "about" };
   for (int i = 0; i < requests.length; i++) { %>
<a id="<%= requests[i] %>" href="<%= base + requests[i] %>.do" target="_top"><%= JspUtil.getFacade(request).getString(request, "delivery.system." + requests[i]) %></a>
<% } %>
<a id="home" href="<delivery:studentHomeLink/>" target="_top"><%= JspUtil.getFacade(request).getString(request, "delivery.system.home") %></a>
</body>
</html>
