<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Enrollment by user, first step (courseManagement.EnrollByUserSearchUserAction): the users to enroll. --%>
<lms:lmsForm action="/enrollByUserSearchUser">
<%@ include file="/jsp/search/userSearchFields.jspf" %>
</lms:lmsForm>
