<%-- The Skills portlet: its tabs (skills database, matching skills, personnel), then the chosen one --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<%@ include file="/WEB-INF/jsp/skills/tabs.jspf" %>
<c:choose>
  <c:when test="${sessionScope['learning.skills.active.tab'] == 'skills.matchSkills'}"><tiles:insert definition="skills.showMatchSkills" flush="false"/></c:when>
  <c:otherwise>
    <tiles:insert definition="skills.view" flush="false"/>
    <c:choose>
      <c:when test="${sessionScope.activeSkillsDBTile == 'skillsView'}"><tiles:insert definition="skills.skillsView" flush="false"/></c:when>
      <c:when test="${sessionScope.activeSkillsDBTile == 'proficiencyView'}"><tiles:insert definition="skills.proficencyView" flush="false"/></c:when>
      <c:otherwise><tiles:insert definition="skills.jobsView" flush="false"/></c:otherwise>
    </c:choose>
  </c:otherwise>
</c:choose>
