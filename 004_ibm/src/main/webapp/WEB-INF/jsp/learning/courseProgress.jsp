<%-- The progress in the activities of a course --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<table class="progress">
<c:forEach var="activity" items="${progressContents}">
  <tr><td><c:out value="${activity.activityName}"/></td><td><c:out value="${activity.status}"/></td><td><c:out value="${activity.completionAmount}"/></td><td><c:out value="${activity.rawScore}"/></td></tr>
</c:forEach>
</table>
