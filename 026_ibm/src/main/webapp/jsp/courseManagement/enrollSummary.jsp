<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The outcome of the enrollments (the summaries of the enrollment workflows). --%>
<% boolean showErrorActions = false; %>
<%@ include file="enrollAttempts.jspf" %>
