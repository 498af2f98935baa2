<%-- The progress in a curriculum: its required courses, then the courses of its groups --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<h2><c:out value="${progressCurriculumProgressKey.title}"/></h2>
<p><c:out value="${progressCurriculumProgressKey.status}"/> <c:out value="${progressCurriculumProgressKey.score}"/></p>
<table class="progress">
<c:forEach var="course" items="${progressCurriculumRequirementKey}">
  <tr><td><c:out value="${course.title}"/></td><td><c:out value="${course.code}"/></td><td><learning:displayCourseStatus name="course"/></td></tr>
</c:forEach>
<c:forEach var="group" items="${progressCurriculumGroupKey}"><c:forEach var="course" items="${group.courses}">
  <tr><td><c:out value="${course.title}"/></td><td><c:out value="${course.code}"/></td><td><learning:displayCourseStatus name="course"/></td></tr>
</c:forEach></c:forEach>
</table>
