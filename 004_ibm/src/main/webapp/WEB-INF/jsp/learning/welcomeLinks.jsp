<%-- The welcome links: each part of My Learning --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<ul class="links">
  <li><a href="<%= PortletUtil.encodeUrl(request, "/initEnrolledLearning.do") %>"><bean:message key="view.enrolledCourses"/></a></li>
  <li><a href="<%= PortletUtil.encodeUrl(request, "/initAnnouncements.do") %>"><bean:message key="view.announcements"/></a></li>
  <li><a href="<%= PortletUtil.encodeUrl(request, "/initMyLearningPlan.do") %>"><bean:message key="view.myLearningPlan"/></a></li>
  <li><a href="<%= PortletUtil.encodeUrl(request, "/initLearningProgress.do") %>"><bean:message key="view.progressReport"/></a></li>
  <li><a href="<%= PortletUtil.encodeUrl(request, "/initMyFolders.do") %>"><bean:message key="view.myLearningFolders"/></a></li>
  <li><a href="<%= PortletUtil.encodeUrl(request, "/initMySchedule.do") %>"><bean:message key="view.scheduledActivities"/></a></li>
  <li><a href="<%= PortletUtil.encodeUrl(request, "/initRecommendations.do") %>"><bean:message key="view.recommendedLearning"/></a></li>
  <li><a href="<%= PortletUtil.encodeUrl(request, "/initCourseCatalog.do") %>"><bean:message key="view.courseCatalog"/></a></li>
</ul>
