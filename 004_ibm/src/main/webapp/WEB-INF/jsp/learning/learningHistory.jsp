<%-- Completed learning --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.completedLearning"/></h2>
<table class="learningHistory">
<c:forEach var="completed" items="${learningHistoryObjects}">
  <tr><td><c:out value="${completed.title}"/></td><td><c:out value="${completed.code}"/></td><td><c:out value="${completed.enrollmentStatus}"/></td></tr>
</c:forEach>
</table>
