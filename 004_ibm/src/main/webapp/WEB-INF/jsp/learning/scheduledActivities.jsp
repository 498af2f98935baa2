<%-- The user's scheduled activities of the chosen period, and the choice of the period --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<% java.util.TimeZone userTimeZone = com.ibm.workplace.learning.portlet.StrutsLocaleUtil.getTimeZone(request); %>
<%@ page import="com.ibm.psw.wcl.core.form.DefaultExtendedListModel, com.ibm.psw.wcl.core.form.Option" %>
<h2><bean:message key="view.scheduledActivities"/></h2>
<lwp:form action="/scheduledActivities.do">
  <select name="viewPeriod">
<% DefaultExtendedListModel periods = (DefaultExtendedListModel) session.getAttribute("scheduledActivitiesListModel");
   for (int i = 0; periods != null && i < periods.getSize(); i++) { Option period = periods.getOption(i); %>
    <option value="<%= period.getValue() %>"<%= periods.isSelectedIndex(i) ? " selected" : "" %>><%= period.getText() %></option>
<% } %>
  </select>
  <html:submit><bean:message key="button.ok"/></html:submit>
</lwp:form>
<table class="scheduledActivities">
<c:forEach var="activity" items="${requestScope.scheduledActivities}">
  <tr><td><c:out value="${activity.activityType}"/></td><td><c:if test="${activity.startDate != null}"><learning:formatDate timeZone="<%= userTimeZone %>" type="both" date="${activity.startDate}"/></c:if></td><td><c:if test="${activity.endDate != null}"><learning:formatDate timeZone="<%= userTimeZone %>" type="both" date="${activity.endDate}"/></c:if></td></tr>
</c:forEach>
</table>
