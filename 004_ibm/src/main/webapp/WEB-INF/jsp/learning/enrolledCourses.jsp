<%-- The user's enrolled courses --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.enrolledCourses"/></h2>
<table class="enrolledCourses">
<c:forEach var="course" items="${sessionScope.enrolledCourses}">
  <tr><td><learning:displayCourseType name="course"/></td><td><learning:displayCourseName name="course"/></td><td><learning:displayCourseStatus name="course"/></td>
    <td><c:if test="${course.enrollmentDate != null}"><learning:formatDate date="${course.enrollmentDate}"/></c:if></td><td><learning:launch name="course"/></td></tr>
</c:forEach>
</table>
