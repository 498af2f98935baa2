<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The progress report started in the background (home.CourseProgressPopupAction, UserProgressPopupAction;
     request "report", an action.system.ImmediateReportImpl): whether it is ready, and the link to its file. --%>
<%@ page import="com.ibm.workplace.elearn.action.system.ImmediateReportImpl" %>
<% ImmediateReportImpl report = (ImmediateReportImpl) request.getAttribute("report"); %>
<html>
<body>
<% if (report != null && report.getIsReportReady()) { %><p><a href="<%= request.getContextPath() %>/reportFile.do?oid=<%= report.getResultsFileEntry().getOid() %>"><lms:lmsMessage key="report.ready"/></a></p>
<% } else { %><p><lms:lmsMessage key="report.running"/></p><% } %>
</body>
</html>
