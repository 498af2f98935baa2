<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="java.util.Iterator" %>
<%@ page import="com.ibm.workplace.elearn.action.report.ListForm" %>
<%@ page import="com.ibm.workplace.elearn.model.ScheduledReportHelper" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The scheduled reports (report.ManageSelectAction): the user's own, or every user's with
     Manage_All_Scheduled_Reports; one opened to change its format, criteria or schedule, the checked
     ones deleted. --%>
<% ListForm list = (ListForm) request.getAttribute("reportListForm");
   String base = request.getContextPath() + "/manageSelect.do?nav=reports.manage&userEvent="; %>
<h2><lms:lmsMessage key="reports.manage"/></h2>
<% if (list == null || list.getReports() == null) { %>
<p><a href="<%= base %>none"><lms:lmsMessage key="reports.manage"/></a></p>
<% } else { %>
<lms:lmsForm action="/manageSelect.do">
<input type="hidden" name="nav" value="reports.manage"/>
<table id="scheduledReports">
<% for (Iterator it = list.getReports().iterator(); it.hasNext();) { ScheduledReportHelper r = (ScheduledReportHelper) it.next(); %>
  <tr><td><input type="checkbox" name="_<%= r.getOid() %>"/></td>
      <td><a href="<%= base %>selection&amp;selectedId=<%= r.getOid() %>"><%= org.apache.struts.util.ResponseUtils.filter(r.getName()) %></a></td>
      <td><%= r.getFormat() %></td><td><lms:lmsMessage key="<%= r.getReport() == null ? r.getReportId() : r.getReport().getName() %>"/></td>
      <td><%= r.getStartDate() %></td><td><%= r.getLastRun() == null ? "" : r.getLastRun().toString() %></td></tr>
<% } %>
</table>
<button type="submit" name="userEvent" value="delete"><lms:lmsMessage key="delete"/></button>
</lms:lmsForm>
<% } %>
