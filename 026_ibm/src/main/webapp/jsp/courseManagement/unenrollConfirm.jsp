<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Unenrollment, confirmation (UnenrollCourseSelectAction, posting to UnenrollConfirmAction). --%>
<%@ include file="unenrollSelected.jspf" %>
<lms:lmsForm action="/unenrollConfirm">
<button type="submit" name="userEvent" value="submit"><lms:lmsMessage key="button.unenroll"/></button>
</lms:lmsForm>
