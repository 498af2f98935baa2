<%-- Skills: a working set of skills, found through the skill search (Add) and edited in their rows: each skill's id,
     name, description and rating scale, with its jobs and whether any level of it has courses; the rows are saved, a
     skill is removed from the set or also deleted, the set is cleared --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ taglib uri="/WEB-INF/tld/wcl.tld" prefix="wcl" %>
<%@ page import="com.ibm.workplace.learning.lms.data.skill.Skill, java.net.URLEncoder" %>
<h2><bean:message key="sd.dd.Skills"/></h2>
<a href="<%= PortletUtil.encodeUrl(request, "/searchSkills.do") %>&amp;forward=skillsViewFindSkills&amp;type=multiple"><bean:message key="button.add"/></a>
<wcl:foundation name="skillsView.page">
<lwp:form action="/skillsView.do">
  <input type="hidden" name="skillAction" value="save"/>
  <wcl:table id="skillsViewTable" model="${sessionScope.skillsViewAddData}">
    <c:set var="skill" value="${sessionScope.skillsViewAddList[row]}"/>
    <td><bean:message key="sd.search.skillId"/> <input type="text" name="skillId" value="<c:out value="${skill.id}"/>"/></td>
    <td><bean:message key="sd.th.name"/> <input type="text" name="name" value="<c:out value="${skill.name}"/>"/></td>
    <td><bean:message key="sd.th.description"/> <input type="text" name="description" value="<c:out value="${skill.description}"/>"/></td>
    <td><bean:message key="sd.th.ratingScale"/> <select name="ratingScale">
<c:forEach var="set" items="${sessionScope.skillsViewRating}">
      <option value="<c:out value="${set.oid}"/>"<c:if test="${set.oid == skill.proficiencySetOid}"> selected</c:if>><c:out value="${set.name}"/></option>
</c:forEach>
    </select></td>
    <td><bean:message key="sd.dd.Jobs"/> <c:forEach var="job" items="${sessionScope.skillsViewAssocJobs[row]}"><c:out value="${job}"/> </c:forEach></td>
    <td><bean:message key="sd.th.courses"/> <c:out value="${sessionScope.skillsViewAssocCourses[row]}"/></td>
<% String remove = PortletUtil.encodeUrl(request, "/skillsView.do") + "&amp;skillAction=remove&amp;sva_id="
       + URLEncoder.encode(((Skill) pageContext.getAttribute("skill")).getId(), "UTF-8"); %>
    <td><a href="<%= remove %>"><bean:message key="button.remove"/></a></td>
    <td><a href="<%= remove %>&amp;sva_delete=true"><bean:message key="button.delete"/></a></td>
  </wcl:table>
  <html:submit><bean:message key="button.save"/></html:submit>
</lwp:form>
</wcl:foundation>
<a href="<%= PortletUtil.encodeUrl(request, "/skillsView.do") %>&amp;skillAction=clear"><bean:message key="button.clear"/></a>
