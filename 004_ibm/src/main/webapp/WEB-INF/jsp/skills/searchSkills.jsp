<%-- The skill search: skills by id, name, vendor id, description or any of their texts; for a page that asked for
     skills, those chosen in the table are handed back to it (OK), or none are (cancel) --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ taglib uri="/WEB-INF/tld/wcl.tld" prefix="wcl" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<h2><bean:message key="sd.dd.Skills"/></h2>
<lwp:form action="/searchSkills.do">
  <bean:message key="sd.search.skillId"/> <html:text property="searchSkillsSkillId"/>
  <bean:message key="sd.th.name"/> <html:text property="searchSkillsName"/>
  <html:text property="searchSkillsVendorId"/> <html:text property="searchSkillsDescription"/>
  <html:text property="searchSkillsText"/>
  <html:submit><bean:message key="button.search"/></html:submit>
</lwp:form>
<wcl:foundation name="searchSkillsPage">
<lwp:form action="/searchSkills.do?return=ok">
  <wcl:table id="searchSkillsTable" model="${sessionScope.searchSkillsData}" selectionMode="${sessionScope.searchSkillType}">
    <td><c:out value="${sessionScope.searchSkillsResult[row].id}"/></td><td><c:out value="${sessionScope.searchSkillsResult[row].name}"/></td>
    <td><c:out value="${sessionScope.searchSkillsResult[row].description}"/></td>
  </wcl:table>
  <c:if test="${sessionScope.searchSkillsReturn != null}"><html:submit><bean:message key="button.ok"/></html:submit></c:if>
</lwp:form>
</wcl:foundation>
<c:if test="${sessionScope.searchSkillsReturn != null}"><a href="<%= PortletUtil.encodeUrl(request, "/searchSkills.do") %>&amp;return=cancel"><bean:message key="button.cancel"/></a></c:if>
