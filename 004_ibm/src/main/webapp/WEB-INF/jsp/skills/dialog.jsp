<%-- The dialogs of the skills database: a rating scale with its levels (name, value and description of each; levels
     added and removed), saved or left; else a new skill (name, id, vendor, description and its rating scale, or a new
     rating scale for it), saved or left --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<c:choose>
<c:when test="${proficencySetForm != null}">
<h2><bean:message key="sd.dd.Rating.Scales"/></h2>
<lwp:form action="/proficencySetView.do">
  <input type="hidden" name="oid" value="<c:out value="${proficencySetForm.oid}"/>"/>
  <bean:message key="sd.th.ratingScale"/> <input type="text" name="profName" value="<c:out value="${proficencySetForm.profName}"/>"/>
  <table class="levels">
  <c:forEach var="levelName" items="${proficencySetForm.name}" varStatus="level">
    <tr><td><input type="hidden" name="levelOid" value="<c:out value="${proficencySetForm.levelOid[level.index]}"/>"/>
      <bean:message key="sd.th.name"/> <input type="text" name="name" value="<c:out value="${levelName}"/>"/></td>
      <td><bean:message key="sd.th.value"/> <input type="text" name="value" value="<c:out value="${proficencySetForm.value[level.index]}"/>"/></td>
      <td><input type="text" name="description" value="<c:out value="${proficencySetForm.description[level.index]}"/>"/></td>
      <td><button type="submit" name="profSetAction" value="deleteNewProficiencyLevelDialog" formaction="<%= PortletUtil.encodeUrl(request, "/proficencySetView.do") %>&amp;uid=${level.index}"><bean:message key="button.delete"/></button></td></tr>
  </c:forEach>
  </table>
  <button type="submit" name="profSetAction" value="createNewProficiencyLevelDialog"><bean:message key="button.add"/></button>
  <button type="submit" name="profSetAction" value="okDialog"><bean:message key="button.save"/></button>
</lwp:form>
<a href="<%= PortletUtil.encodeUrl(request, "/proficencySetView.do") %>&amp;profSetAction=cancelDialog"><bean:message key="button.cancel"/></a>
</c:when>
<c:otherwise>
<h2><bean:message key="sd.dd.Skills"/></h2>
<%-- back from a new rating scale, the skill as it was is the session's --%>
<c:set var="skill" value="${empty requestScope.skillsForm.name && sessionScope.skillsForm != null ? sessionScope.skillsForm : requestScope.skillsForm}"/>
<lwp:form action="/skills.do">
  <bean:message key="sd.th.name"/> <input type="text" name="name" value="<c:out value="${skill.name}"/>"/>
  <bean:message key="sd.search.skillId"/> <input type="text" name="id" value="<c:out value="${skill.id}"/>"/>
  <input type="text" name="vendorId" value="<c:out value="${skill.vendorId}"/>"/>
  <textarea name="description"><c:out value="${skill.description}"/></textarea>
  <tiles:insert definition="skills.skills" flush="false"/>
  <button type="submit" name="skillAction" value="newSet"><bean:message key="newProfSet.name"/></button>
  <button type="submit" name="skillAction" value="save"><bean:message key="button.save"/></button>
</lwp:form>
<a href="<%= PortletUtil.encodeUrl(request, "/skills.do") %>&amp;skillAction=cancel"><bean:message key="button.cancel"/></a>
</c:otherwise>
</c:choose>
