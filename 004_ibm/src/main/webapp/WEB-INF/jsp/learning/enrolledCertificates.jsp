<%-- The certificates the user is enrolled in --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<% java.util.TimeZone userTimeZone = com.ibm.workplace.learning.portlet.StrutsLocaleUtil.getTimeZone(request); %>
<h2><bean:message key="view.enrolledCertificates"/></h2>
<table class="enrolledCertificates">
<c:forEach var="certificate" items="${sessionScope.enrolledCertificates}">
  <tr><td><c:out value="${certificate.title}"/></td><td><c:out value="${certificate.code}"/></td><td><c:if test="${certificate.enrollmentDate != null}"><learning:formatDate timeZone="<%= userTimeZone %>" type="date" date="${certificate.enrollmentDate}"/></c:if></td></tr>
</c:forEach>
</table>
