<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Unenrollment, first step (courseManagement.UnenrollSearchUserAction): the user to unenroll. --%>
<% request.setAttribute("select", "single"); %>
<lms:lmsForm action="/unenrollSearchUser">
<%@ include file="/jsp/search/userSearchFields.jspf" %>
</lms:lmsForm>
