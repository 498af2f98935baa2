<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The popup adding courses to the profile chosen (courseManagement.UserProfileAddCoursesAction, which
     names this page): the course search, whose results are catalog entries (search.EntrySearchComponent);
     continuing adds the courses chosen and closes the popup. --%>
<% request.setAttribute("results", "entries"); %>
<html>
<body>
<lms:lmsForm action="/userProfileAddCourses">
<%@ include file="/jsp/search/courseSearchFields.jspf" %>
</lms:lmsForm>
</body>
</html>
