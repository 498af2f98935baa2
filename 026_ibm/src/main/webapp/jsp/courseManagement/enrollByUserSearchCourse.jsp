<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Enrollment by user, second step (courseManagement.EnrollByUserSearchCourseAction): the courses and
     offerings to enroll the users chosen in. --%>
<lms:lmsForm action="/enrollByUserSearchCourse">
<%@ include file="/jsp/search/courseSearchFields.jspf" %>
</lms:lmsForm>
