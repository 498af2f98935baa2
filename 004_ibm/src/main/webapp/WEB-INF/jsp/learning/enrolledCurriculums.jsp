<%-- The curriculums the user is enrolled in --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.enrolledCurriculums"/></h2>
<table class="enrolledCurriculums">
<c:forEach var="curriculum" items="${sessionScope.enrolledCurriculums}">
  <tr><td><c:out value="${curriculum.title}"/></td><td><c:out value="${curriculum.code}"/></td><td><c:if test="${curriculum.enrollmentDate != null}"><learning:formatDate date="${curriculum.enrollmentDate}"/></c:if></td></tr>
</c:forEach>
</table>
