<%-- The jobs and additional skills of the people chosen: a job is chosen (its skills shown), found and added or
     removed; additional skills are found and added or removed; the changes are saved to the people or left --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ page import="com.ibm.psw.wcl.core.form.DefaultExtendedListModel, com.ibm.psw.wcl.core.form.Option" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<h2><c:out value="${sessionScope.selectedUser.firstName}"/> <c:out value="${sessionScope.selectedUser.lastName}"/>
  <c:forEach var="person" items="${sessionScope.multipleUserOids}"><c:out value="${person.firstName}"/> <c:out value="${person.lastName}"/> </c:forEach></h2>
<h3><bean:message key="sd.dd.Jobs"/></h3>
<lwp:form action="/modifyJobsSkills.do">
  <input type="hidden" name="mjsa_event" value="jobSelect"/>
  <select name="jobSelection">
<% DefaultExtendedListModel jobs = (DefaultExtendedListModel) session.getAttribute("modifyJobsSkillsJobList");
   for (int i = 0; jobs != null && i < jobs.getSize(); i++) { Option job = jobs.getOption(i); %>
    <option value="<%= job.getValue() %>"<%= jobs.isSelectedIndex(i) ? " selected" : "" %>><%= job.getText() %></option>
<% } %>
  </select>
  <html:submit><bean:message key="button.ok"/></html:submit>
</lwp:form>
<ul class="jobSkills">
<c:forEach var="skill" items="${sessionScope.allSkillsForJob[sessionScope.currentSelJob]}"><li><c:out value="${skill.name}"/></li></c:forEach>
</ul>
<a href="<%= PortletUtil.encodeUrl(request, "/searchJobs.do") %>&amp;forward=modifyJobsSkillsFindJobs"><bean:message key="button.add"/></a>
<a href="<%= PortletUtil.encodeUrl(request, "/modifyJobsSkills.do") %>&amp;mjsa_event=removeJob"><bean:message key="button.delete"/></a>
<h3><bean:message key="sd.dd.Skills"/></h3>
<ul class="additionalSkills">
<c:forEach var="skill" items="${sessionScope.additionalSkillsForUser}"><li><c:out value="${skill.value.name}"/>
  <a href="<%= PortletUtil.encodeUrl(request, "/modifyJobsSkills.do") %>&amp;mjsa_event=removeSkill&amp;skillOid=<c:out value="${skill.key}"/>"><bean:message key="button.delete"/></a></li></c:forEach>
</ul>
<a href="<%= PortletUtil.encodeUrl(request, "/searchSkills.do") %>&amp;forward=modifyJobsSkillsFindSkills&amp;type=multiple"><bean:message key="button.add"/></a>
<a href="<%= PortletUtil.encodeUrl(request, "/skillsPersonnelAdd.do") %>&amp;evt=modifyJobsSkillsOk"><bean:message key="button.save"/></a>
<a href="<%= PortletUtil.encodeUrl(request, "/skillsPersonnelAdd.do") %>&amp;evt=cancel"><bean:message key="button.cancel"/></a>
