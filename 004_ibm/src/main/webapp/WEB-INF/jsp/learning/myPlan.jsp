<%-- The learning plan: per job of the user its skills with the levels, then the plan items --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.myLearningPlan"/></h2>
<c:forEach var="job" items="${myLearningPlanJobHelpers}">
  <h3><c:out value="${job.jobName}"/></h3>
  <table class="jobSkills">
  <c:forEach var="skill" items="${job.learningPlanSkillHelpers}">
    <tr><td><c:out value="${skill.skillName}"/></td><td><c:out value="${skill.requiredProficiencyLevelName}"/></td><td><c:out value="${skill.currentProficiencyLevelName}"/></td><td><c:out value="${skill.targetProficiencyLevelName}"/></td></tr>
  </c:forEach>
  </table>
</c:forEach>
<table class="additionalSkills">
<c:forEach var="skill" items="${myLearningPlanAdditionalSkillHelpers}">
  <tr><td><c:out value="${skill.skillName}"/></td><td><c:out value="${skill.currentProficiencyLevelName}"/></td><td><c:out value="${skill.targetProficiencyLevelName}"/></td></tr>
</c:forEach>
</table>
<table class="planItems">
<c:forEach var="item" items="${sessionScope.myLearningPlanItemArray}">
  <tr><td><c:out value="${item.learningPlanItem.name}"/></td><td><c:out value="${item.learningPlanItem.description}"/></td><td><c:out value="${item.learningPlanItem.status}"/></td></tr>
</c:forEach>
</table>
