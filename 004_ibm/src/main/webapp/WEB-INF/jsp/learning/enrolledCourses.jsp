<%-- The user's enrolled courses --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<% java.util.TimeZone userTimeZone = com.ibm.workplace.learning.portlet.StrutsLocaleUtil.getTimeZone(request); %>
<h2><bean:message key="view.enrolledCourses"/></h2>
<table class="enrolledCourses">
<c:forEach var="course" items="${sessionScope.enrolledCourses}">
  <tr><td><learning:displayCourseType name="course"/></td><td><learning:displayCourseName name="course"/></td><td><learning:displayCourseStatus name="course"/></td>
    <td><c:if test="${course.enrollmentDate != null}"><learning:formatDate timeZone="<%= userTimeZone %>" type="date" date="${course.enrollmentDate}"/></c:if></td><td><learning:launch name="course"/></td></tr>
</c:forEach>
</table>
