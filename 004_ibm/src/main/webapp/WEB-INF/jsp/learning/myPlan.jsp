<%-- The learning plan: per job of the user its skills with the levels, then the plan items --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.myLearningPlan"/></h2>
<c:forEach var="jobEntry" items="${myLearningPlanJobHelpers}"><c:set var="job" value="${jobEntry.value}"/>
  <h3><c:out value="${job.jobName}"/></h3>
  <table class="jobSkills">
  <c:forEach var="skillEntry" items="${job.learningPlanSkillHelpers}"><c:set var="skill" value="${skillEntry.value}"/>
    <tr><td><c:out value="${skill.skillName}"/></td><td><c:out value="${skill.requiredProficiencyLevelName}"/></td><td><c:out value="${skill.currentProficiencyLevelName}"/></td><td><c:out value="${skill.targetProficiencyLevelName}"/></td></tr>
  </c:forEach>
  </table>
</c:forEach>
<table class="additionalSkills">
<c:forEach var="skillEntry" items="${myLearningPlanAdditionalSkillHelpers}"><c:set var="skill" value="${skillEntry.value}"/>
  <tr><td><c:out value="${skill.skillName}"/></td><td><c:out value="${skill.currentProficiencyLevelName}"/></td><td><c:out value="${skill.targetProficiencyLevelName}"/></td></tr>
</c:forEach>
</table>
<table class="planItems">
<c:forEach var="item" items="${sessionScope.myLearningPlanItemArray}">
  <tr><td><c:out value="${item.name}"/></td><td><c:out value="${item.description}"/></td><td><c:out value="${item.status}"/></td></tr>
</c:forEach>
</table>
