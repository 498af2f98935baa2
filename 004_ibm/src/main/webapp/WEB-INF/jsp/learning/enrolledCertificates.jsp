<%-- The certificates the user is enrolled in --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.enrolledCertificates"/></h2>
<table class="enrolledCertificates">
<c:forEach var="certificate" items="${sessionScope.enrolledCertificates}">
  <tr><td><c:out value="${certificate.title}"/></td><td><c:out value="${certificate.code}"/></td><td><c:if test="${certificate.enrollmentDate != null}"><learning:formatDate date="${certificate.enrollmentDate}"/></c:if></td></tr>
</c:forEach>
</table>
