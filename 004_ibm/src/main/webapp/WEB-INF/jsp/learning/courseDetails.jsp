<%-- A course: its details and offerings, with self enrollment --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<% java.util.TimeZone userTimeZone = com.ibm.workplace.learning.portlet.StrutsLocaleUtil.getTimeZone(request); %>
<%-- the way back after an enrolment: these details --%>
<learning:clearBreadcrumbs/><learning:pushBreadcrumb messageKey="button.back" url="/details.do?activeDetailsTile=courseDetails&offeringId=${courseDetails.catalogEntryOid}"/>
<h2><c:out value="${courseDetails.title}"/></h2>
<p><c:out value="${courseDetails.code}"/> <c:out value="${courseDetails.description}"/></p>
<a href="<%= PortletUtil.encodeUrl(request, "/linkToForward.do") %>&amp;forwardName=addToFolderPrepop&amp;oid=${courseDetails.catalogEntryOid}&amp;type=${courseDetails.courseType}"><bean:message key="view.myLearningFolders"/></a>
<table class="offerings">
<c:forEach var="offering" items="${courseDetails.offerings}">
  <tr><td><c:if test="${offering.startDate != null}"><learning:formatDate timeZone="<%= userTimeZone %>" type="both" date="${offering.startDate}"/></c:if></td><td><c:if test="${offering.endDate != null}"><learning:formatDate timeZone="<%= userTimeZone %>" type="both" date="${offering.endDate}"/></c:if></td><td><c:out value="${offering.city}"/></td>
    <td><a href="<%= PortletUtil.encodeUrl(request, "/selfEnroll.do") %>&amp;enrollAction=enroll&amp;offeringId=${offering.offeringOid}&amp;catalogEntryId=${courseDetails.catalogEntryOid}"><bean:message key="button.enroll"/></a></td></tr>
</c:forEach>
</table>
