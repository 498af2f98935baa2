<%-- The user's scheduled activities of the chosen period --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.scheduledActivities"/></h2>
<table class="scheduledActivities">
<c:forEach var="activity" items="${sessionScope.scheduledActivities}">
  <tr><td><c:out value="${activity.activityType}"/></td><td><learning:formatDate date="${activity.startDate}"/></td><td><learning:formatDate date="${activity.endDate}"/></td></tr>
</c:forEach>
</table>
