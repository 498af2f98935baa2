<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The progress report started in the background (home.CourseProgressPopupAction, UserProgressPopupAction;
     request "report", an action.system.ImmediateReportImpl): whether it is ready, and the link to its file.
     The run is kept in the session under its id; while it runs, the page shows itself again through
     popup.do with that id (parameter run), which starts no other run, until it is ready. --%>
<%@ page import="com.ibm.workplace.elearn.action.system.ImmediateReportImpl" %>
<% ImmediateReportImpl report = (ImmediateReportImpl) request.getAttribute("report");
   String run = report != null ? String.valueOf(report.hashCode()) : request.getParameter("run");
   if (report != null) session.setAttribute("progressReport" + run, report);
   else report = (ImmediateReportImpl) session.getAttribute("progressReport" + run); %>
<html>
<% if (report != null && !report.getIsReportReady()) { %><head><meta http-equiv="refresh" content="2; url=<%= request.getContextPath() %>/popup.do?popupNav=home/progressReport.jsp&amp;run=<%= run %>"/></head><% } %>
<body>
<% if (report != null && report.getIsReportReady() && report.getResultsFileEntry() != null) { %><p><a href="<%= request.getContextPath() %>/reportFile.do?oid=<%= report.getResultsFileEntry().getOid() %>"><lms:lmsMessage key="report.ready"/></a></p>
<% } else if (report != null && report.getIsReportReady()) { %><p><lms:lmsMessage key="reports.failed"/></p>
<% } else { %><p><lms:lmsMessage key="report.running"/></p><% } %>
</body>
</html>
