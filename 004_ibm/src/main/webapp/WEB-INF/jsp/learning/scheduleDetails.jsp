<%-- The schedule of an offering --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<table class="schedule">
<c:forEach var="activity" items="${scheduleDetails}">
  <tr><td><c:out value="${activity.activityType}"/></td><td><learning:formatDate date="${activity.startDate}"/></td><td><learning:formatDate date="${activity.endDate}"/></td></tr>
</c:forEach>
</table>
