<%-- The progress report: the user's results per course, each linked to its progress --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.progressReport"/></h2>
<table class="progressResults">
<c:forEach var="result" items="${progressResults}">
  <tr><td><c:out value="${result.title}"/></td><td><c:out value="${result.courseCode}"/></td><td><c:out value="${result.status}"/></td><td><c:out value="${result.completionAmount}"/></td><td><c:out value="${result.rawScore}"/></td><td><learning:displayProgressResultDetailsLink name="result"/></td></tr>
</c:forEach>
</table>
