<%-- My Learning: the view switcher, then the chosen view --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<tiles:insert definition="learning.view" flush="false"/>
<c:choose>
  <c:when test="${sessionScope.activeTile == 'enrolledCurriculums'}"><tiles:insert definition="learning.enrolledCurriculums" flush="false"/></c:when>
  <c:when test="${sessionScope.activeTile == 'enrolledCertificates'}"><tiles:insert definition="learning.enrolledCertificates" flush="false"/></c:when>
  <c:when test="${sessionScope.activeTile == 'completedLearning'}"><tiles:insert definition="learning.learningHistory" flush="false"/></c:when>
  <c:when test="${sessionScope.activeTile == 'recommendedLearning'}"><tiles:insert definition="learning.recommendedCourses" flush="false"/></c:when>
  <c:when test="${sessionScope.activeTile == 'progressReport'}"><tiles:insert definition="learning.progressReport" flush="false"/></c:when>
  <c:when test="${sessionScope.activeTile == 'scheduledActivities'}"><tiles:insert definition="learning.scheduledActivities" flush="false"/></c:when>
  <c:when test="${sessionScope.activeTile == 'folderList'}"><tiles:insert definition="learning.learningFolderList" flush="false"/></c:when>
  <c:when test="${sessionScope.activeTile == 'myLearningPlan'}"><tiles:insert definition="learning.myPlan" flush="false"/></c:when>
  <c:otherwise><tiles:insert definition="learning.enrolledCourses" flush="false"/></c:otherwise>
</c:choose>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
