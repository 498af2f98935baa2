<%-- Skills found, each with the jobs that ask for it --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<html:errors/>
<h2><bean:message key="sd.dd.Skills"/></h2>
<lwp:form action="/searchSkills.do">
  <bean:message key="sd.search.skillId"/> <html:text property="searchSkillsSkillId"/>
  <html:text property="searchSkillsText"/>
  <html:submit><bean:message key="button.search"/></html:submit>
</lwp:form>
<table class="skills">
<c:forEach var="skill" items="${sessionScope.searchSkillsResult}">
  <tr><td><c:out value="${skill.id}"/></td><td><c:out value="${skill.name}"/></td><td><c:out value="${skill.description}"/></td></tr>
</c:forEach>
</table>
