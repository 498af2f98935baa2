<%-- The courses recommended for the user's skills --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.recommendedLearning"/></h2>
<table class="recommendedCourses">
<c:forEach var="course" items="${sessionScope.recommendedCourses}">
  <tr><td><learning:displayCourseName name="course"/></td><td><c:out value="${course.learningInterest}"/></td></tr>
</c:forEach>
</table>
