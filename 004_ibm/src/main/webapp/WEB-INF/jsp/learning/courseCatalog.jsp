<%-- The catalog search of My Learning: a query, and the courses that it found, each opening its details --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.courseCatalog"/></h2>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<lwp:form action="/searchCourses.do">
  <html:text property="searchCoursesText"/> <html:submit><bean:message key="button.search"/></html:submit>
</lwp:form>
<table class="catalogSearchResults">
<c:forEach var="course" items="${sessionScope.searchCoursesResult}">
  <tr><td><learning:displayCourseType name="course"/></td><td><learning:displayCourseName name="course"/></td><td><c:out value="${course.code}"/></td></tr>
</c:forEach>
</table>
