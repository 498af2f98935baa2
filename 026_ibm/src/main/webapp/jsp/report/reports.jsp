<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.action.report.ReportWizard" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The reports module (a report run from the wizard's format step lands here): the result of the last
     run once the report engine has written it, the ways to run and to manage reports. --%>
<h2><lms:lmsMessage key="reports"/></h2>
<% ReportWizard wizard = session.getAttribute("wizard") instanceof ReportWizard ? (ReportWizard) session.getAttribute("wizard") : null;
   if (wizard != null && wizard.getScheduledReport() != null) { %>
<p id="reportResult"><lms:lmsMessage key="<%= wizard.getName() %>"/>:
<% if (wizard.getIsReportReady() && wizard.getResultsFileEntry() != null) { %>
  <a href="<%= request.getContextPath() %>/reportFile.do?oid=<%= wizard.getResultsFileEntry().getOid() %>"><lms:lmsMessage key="reports.result"/></a>
<% } else if (wizard.getIsReportReady()) { %>
  <lms:lmsMessage key="reports.failed"/>
<% } else { %>
  <a href="<%= request.getContextPath() %>/default.do?nav=reports"><lms:lmsMessage key="reports.notReady"/></a>
<% } %></p>
<% } %>
<ul>
  <li><a href="<%= request.getContextPath() %>/runSelect.do?nav=reports.run"><lms:lmsMessage key="reports.run"/></a></li>
  <li><a href="<%= request.getContextPath() %>/manageSelect.do?nav=reports.manage"><lms:lmsMessage key="reports.manage"/></a></li>
</ul>
