<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Managing a course, first step (courseManagement.ManageCourseSearchCourseAction): the course or offering
     whose roster, wait list, approvals and no-shows to manage. --%>
<% request.setAttribute("select", "single"); %>
<lms:lmsForm action="/manageCourseSearchCourse">
<%@ include file="/jsp/search/courseSearchFields.jspf" %>
</lms:lmsForm>
