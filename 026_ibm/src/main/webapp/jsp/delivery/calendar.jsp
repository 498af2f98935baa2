<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="java.util.Iterator" %>
<%@ page import="com.ibm.workplace.elearn.action.delivery.ToolCalendarForm" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The course calendar (ToolCalendarAction): the scheduled activities of the offering. --%>
<% ToolCalendarForm form = (ToolCalendarForm) request.getAttribute("toolCalendarForm"); %>
<html>
<head><%@ include file="frameScript.jspf" %></head>
<body>
<h1><%= JspUtil.getFacade(request).getString(request, "delivery.tools.calendar") %></h1>
<ul class="scheduledActivities">
<% if (form != null && form.getScheduledActivities() != null) {
     for (Iterator it = form.getScheduledActivities().iterator(); it.hasNext();) { %>
  <li><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(it.next())) %></li>
<%   }
   } %>
</ul>
</body>
</html>
