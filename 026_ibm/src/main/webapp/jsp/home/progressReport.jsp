<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The progress report started in the background (home.CourseProgressPopupAction, UserProgressPopupAction;
     request "report", an action.system.ImmediateReportImpl): whether it is ready, and its file. --%>
<%@ page import="com.ibm.workplace.elearn.action.system.ImmediateReportImpl" %>
<% ImmediateReportImpl report = (ImmediateReportImpl) request.getAttribute("report"); %>
<html>
<body>
<% if (report != null && report.getIsReportReady()) { %><p><lms:lmsMessage key="report.ready"/> <%= report.getResultsFileEntry() %></p>
<% } else { %><p><lms:lmsMessage key="report.running"/></p><% } %>
</body>
</html>
