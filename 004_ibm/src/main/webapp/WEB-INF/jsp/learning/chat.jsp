<%-- The chat of a course --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><learning:displayCourseName name="chatCourse" scope="request"/></h2>
<learning:displayCourseChat name="chatCourse" scope="request"/>
