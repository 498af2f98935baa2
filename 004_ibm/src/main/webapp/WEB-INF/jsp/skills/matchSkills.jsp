<%-- Match skills: the choice of the courses of a skill or the skills of a job, then the one chosen --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<tiles:insert definition="skills.viewSkills" flush="false"/>
<c:choose>
  <c:when test="${sessionScope.activeSkillsTile == 'skills.viewJob'}"><tiles:insert definition="skills.viewJob" flush="false"/></c:when>
  <c:otherwise><tiles:insert definition="skills.viewCourses" flush="false"/></c:otherwise>
</c:choose>
