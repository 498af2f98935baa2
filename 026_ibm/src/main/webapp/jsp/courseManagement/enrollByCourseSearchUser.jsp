<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Enrollment by course, second step (courseManagement.EnrollByCourseSearchUserAction): the users to
     enroll in the courses chosen. --%>
<lms:lmsForm action="/enrollByCourseSearchUser">
<%@ include file="/jsp/search/userSearchFields.jspf" %>
</lms:lmsForm>
