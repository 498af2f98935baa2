<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The enrollment requests the user approves (home.InitApprovalsAction, posting to ApprovalsAction). --%>
<form method="post" action="<%= request.getContextPath() %>/approvals.do">
<%@ include file="approvalList.jspf" %>
<button type="submit"><lms:lmsMessage key="button.submit"/></button>
</form>
