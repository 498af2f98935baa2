<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.delivery.HttpDeliveryContext" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The end of a delivery session (NavigationSuspendAllAction, NavigationExitAllAction,
     NavigationAbandonAllAction): what ended it, the course to launch again (a suspended course resumes
     where it was left) and the way back to the learner's home. --%>
<% HttpDeliveryContext dctx = (HttpDeliveryContext) request.getAttribute("delivery_context");
   String base = request.getContextPath() + "/delivery/";
   String enrollment = dctx == null ? null : dctx.getEnrollmentID(); %>
<html>
<head><title><%= JspUtil.getFacade(request).getString(request, "delivery.title") %></title></head>
<body>
<% if (dctx != null && dctx.getErrorMessageKey() != null) { %>
<p class="error"><%= JspUtil.getFacade(request).getString(request, dctx.getErrorMessageKey()) %></p>
<% } %>
<h1><%= JspUtil.getFacade(request).getString(request, "delivery.exit") %></h1>
<% if (enrollment != null) { %>
<p><a id="resumeAll" href="<%= base %>resumeAll.do?enrollmentID=<%= enrollment %>"><%= JspUtil.getFacade(request).getString(request, "delivery.system.resumeAll") %></a>
   <a id="start" href="<%= base %>launch.do?enrollmentID=<%= enrollment %>"><%= JspUtil.getFacade(request).getString(request, "delivery.system.start") %></a></p>
<% } %>
<p><a id="home" href="<delivery:studentHomeLink/>"><%= JspUtil.getFacade(request).getString(request, "delivery.system.home") %></a></p>
</body>
</html>
