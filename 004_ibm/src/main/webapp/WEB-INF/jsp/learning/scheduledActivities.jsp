<%-- The user's scheduled activities of the chosen period --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.scheduledActivities"/></h2>
<table class="scheduledActivities">
<c:forEach var="activity" items="${sessionScope.scheduledActivities}">
  <tr><td><c:out value="${activity.activityType}"/></td><td><c:if test="${activity.startDate != null}"><learning:formatDate date="${activity.startDate}"/></c:if></td><td><c:if test="${activity.endDate != null}"><learning:formatDate date="${activity.endDate}"/></c:if></td></tr>
</c:forEach>
</table>
