<%-- The details of a course, curriculum, certificate, room or schedule, as the details action chose --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<c:choose>
  <c:when test="${sessionScope.activeDetailsTile == 'curriculumDetails'}"><tiles:insert definition="learning.curriculumDetails" flush="false"/></c:when>
  <c:when test="${sessionScope.activeDetailsTile == 'certificateDetails'}"><tiles:insert definition="learning.certificateDetails" flush="false"/></c:when>
  <c:when test="${sessionScope.activeDetailsTile == 'roomDetails'}"><tiles:insert definition="learning.roomDetails" flush="false"/></c:when>
  <c:when test="${sessionScope.activeDetailsTile == 'scheduleDetails'}"><tiles:insert definition="learning.scheduleDetails" flush="false"/></c:when>
  <c:when test="${sessionScope.activeDetailsTile == 'courseProgress'}"><tiles:insert definition="learning.courseProgress" flush="false"/></c:when>
  <c:when test="${sessionScope.activeDetailsTile == 'curriculumProgress'}"><tiles:insert definition="learning.curriculumProgress" flush="false"/></c:when>
  <c:otherwise><tiles:insert definition="learning.courseDetails" flush="false"/></c:otherwise>
</c:choose>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<a href="<%= PortletUtil.encodeUrl(request, "/init.do") %>"><bean:message key="button.back"/></a>
