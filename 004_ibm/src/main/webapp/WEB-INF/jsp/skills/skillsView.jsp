<%-- Skills: the search for skills and the skill being viewed --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="sd.dd.Skills"/></h2>
<lwp:form action="/searchSkills.do">
  <bean:message key="sd.search.skillId"/> <html:text property="searchSkillsSkillId"/>
  <html:text property="searchSkillsText"/>
  <html:submit><bean:message key="button.search"/></html:submit>
</lwp:form>
<ul class="skills">
<c:forEach var="skill" items="${sessionScope.skillsViewAddList}">
  <li><c:out value="${skill.name}"/></li>
</c:forEach>
</ul>
