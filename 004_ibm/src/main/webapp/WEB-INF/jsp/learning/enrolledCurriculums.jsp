<%-- The curriculums the user is enrolled in --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<% java.util.TimeZone userTimeZone = com.ibm.workplace.learning.portlet.StrutsLocaleUtil.getTimeZone(request); %>
<h2><bean:message key="view.enrolledCurriculums"/></h2>
<table class="enrolledCurriculums">
<c:forEach var="curriculum" items="${sessionScope.enrolledCurriculums}">
  <tr><td><c:out value="${curriculum.title}"/></td><td><c:out value="${curriculum.code}"/></td><td><c:if test="${curriculum.enrollmentDate != null}"><learning:formatDate timeZone="<%= userTimeZone %>" type="date" date="${curriculum.enrollmentDate}"/></c:if></td></tr>
</c:forEach>
</table>
