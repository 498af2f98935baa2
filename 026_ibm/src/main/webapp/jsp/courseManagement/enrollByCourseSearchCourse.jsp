<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Enrollment by course, first step (courseManagement.EnrollByCourseSearchCourseAction): the courses and
     offerings to enroll users in. --%>
<lms:lmsForm action="/enrollByCourseSearchCourse">
<%@ include file="/jsp/search/courseSearchFields.jspf" %>
</lms:lmsForm>
