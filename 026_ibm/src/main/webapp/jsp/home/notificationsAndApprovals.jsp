<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The learner's notifications and the requests waiting for the user's approval
     (home.InitNotificationsAndApprovalsAction, posting to NotificationsAndApprovalsAction). --%>
<% String notificationAction = "/notificationsAndApprovals.do"; %>
<%@ include file="notificationList.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/notificationsAndApprovals.do">
<%@ include file="approvalList.jspf" %>
<button type="submit"><lms:lmsMessage key="button.submit"/></button>
</form>
