<%-- The schedule of an offering --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<% java.util.TimeZone userTimeZone = com.ibm.workplace.learning.portlet.StrutsLocaleUtil.getTimeZone(request); %>
<table class="schedule">
<c:forEach var="activity" items="${scheduleDetails}">
  <tr><td><c:out value="${activity.activityType}"/></td><td><c:if test="${activity.startDate != null}"><learning:formatDate timeZone="<%= userTimeZone %>" type="both" date="${activity.startDate}"/></c:if></td><td><c:if test="${activity.endDate != null}"><learning:formatDate timeZone="<%= userTimeZone %>" type="both" date="${activity.endDate}"/></c:if></td></tr>
</c:forEach>
</table>
