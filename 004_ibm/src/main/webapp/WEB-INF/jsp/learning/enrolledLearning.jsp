<%-- Enrolled learning: a tab each for courses, curriculums and certificates --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<a href="<%= PortletUtil.encodeUrl(request, "/enrolledLearningTab.do") %>&amp;tab=enrolledLearning.default"><bean:message key="view.enrolledCourses"/></a>
<a href="<%= PortletUtil.encodeUrl(request, "/enrolledLearningTab.do") %>&amp;tab=enrolledCurriculums"><bean:message key="view.enrolledCurriculums"/></a>
<a href="<%= PortletUtil.encodeUrl(request, "/enrolledLearningTab.do") %>&amp;tab=enrolledCertificates"><bean:message key="view.enrolledCertificates"/></a>
<c:choose>
  <c:when test="${sessionScope.enrolledLearningActiveTab == 'enrolledCurriculums'}"><tiles:insert definition="learning.enrolledCurriculums" flush="false"/></c:when>
  <c:when test="${sessionScope.enrolledLearningActiveTab == 'enrolledCertificates'}"><tiles:insert definition="learning.enrolledCertificates" flush="false"/></c:when>
  <c:otherwise><tiles:insert definition="learning.enrolledCourses" flush="false"/></c:otherwise>
</c:choose>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
