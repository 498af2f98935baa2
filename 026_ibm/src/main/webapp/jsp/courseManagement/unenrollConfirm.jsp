<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Unenrollment, confirmation (UnenrollCourseSelectAction, posting to UnenrollConfirmAction). --%>
<%@ include file="unenrollSelected.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/unenrollConfirm.do">
<input type="hidden" name="<%= org.apache.struts.taglib.html.Constants.TOKEN_KEY %>" value="<%= session.getAttribute(org.apache.struts.action.Action.TRANSACTION_TOKEN_KEY) %>"/>
<button type="submit" name="userEvent" value="submit"><lms:lmsMessage key="button.unenroll"/></button>
</form>
