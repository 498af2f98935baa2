<%-- Jobs found, each with its skills: the level and weight of each skill are edited and saved; a skill found by the
     last skill search is added to a job with its skills --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<html:errors/>
<h2><bean:message key="sd.dd.Jobs"/></h2>
<lwp:form action="/searchJobs.do">
  <html:text property="searchJobsName"/>
  <html:submit><bean:message key="button.search"/></html:submit>
</lwp:form>
<c:forEach var="job" items="${sessionScope.searchJobsResult}">
<h3><c:out value="${job.name}"/></h3>
<lwp:form action="/jobView.do">
  <input type="hidden" name="jobViewAction" value="save"/>
  <input type="hidden" name="jobOid" value="${job.oid}"/><input type="hidden" name="jobId" value="${job.jobId}"/>
  <input type="hidden" name="jobName" value="${job.name}"/><input type="hidden" name="jobDesc" value="${job.description}"/>
  <table class="jobSkills">
  <c:forEach var="skill" items="${job.skillsInJob}">
    <tr><td><c:out value="${skill.name}"/><input type="hidden" name="skillOid" value="${skill.oid}"/><input type="hidden" name="skillName" value="${skill.name}"/><input type="hidden" name="skillVId" value="${skill.vendorId}"/><input type="hidden" name="skillId" value="${skill.id}"/>
      <input type="hidden" name="skillDesc" value="${skill.description}"/><input type="hidden" name="skillProfSetOid" value="${skill.proficiencySetOid}"/>
      <input type="hidden" name="skillDescInJob" value="${skill.proficiencyLevelInfo}"/></td>
      <td><input type="text" name="skillProfLevelOid" value="${skill.proficiencyLevelOid}"/></td><td><input type="text" name="skillWeight" value="${skill.weight}"/></td></tr>
  </c:forEach>
  </table>
  <html:submit><bean:message key="button.save"/></html:submit>
</lwp:form>
<c:forEach var="found" items="${sessionScope.searchSkillsResult}">
<lwp:form action="/jobView.do">
  <input type="hidden" name="jobViewAction" value="save"/>
  <input type="hidden" name="jobOid" value="${job.oid}"/><input type="hidden" name="jobId" value="${job.jobId}"/>
  <input type="hidden" name="jobName" value="${job.name}"/><input type="hidden" name="jobDesc" value="${job.description}"/>
  <c:forEach var="skill" items="${job.skillsInJob}">
    <input type="hidden" name="skillOid" value="${skill.oid}"/><input type="hidden" name="skillName" value="${skill.name}"/><input type="hidden" name="skillVId" value="${skill.vendorId}"/><input type="hidden" name="skillId" value="${skill.id}"/>
      <input type="hidden" name="skillDesc" value="${skill.description}"/><input type="hidden" name="skillProfSetOid" value="${skill.proficiencySetOid}"/>
    <input type="hidden" name="skillDescInJob" value="${skill.proficiencyLevelInfo}"/><input type="hidden" name="skillProfLevelOid" value="${skill.proficiencyLevelOid}"/><input type="hidden" name="skillWeight" value="${skill.weight}"/>
  </c:forEach>
  <c:set var="skill" value="${found}"/>
  <input type="hidden" name="skillOid" value="${skill.oid}"/><input type="hidden" name="skillName" value="${skill.name}"/><input type="hidden" name="skillVId" value="${skill.vendorId}"/><input type="hidden" name="skillId" value="${skill.id}"/>
      <input type="hidden" name="skillDesc" value="${skill.description}"/><input type="hidden" name="skillProfSetOid" value="${skill.proficiencySetOid}"/>
  <input type="hidden" name="skillDescInJob" value=""/><input type="hidden" name="skillProfLevelOid" value=""/><input type="hidden" name="skillWeight" value="0"/>
  <html:submit><bean:message key="button.add"/> <c:out value="${found.name}"/></html:submit>
</lwp:form>
</c:forEach>
</c:forEach>
