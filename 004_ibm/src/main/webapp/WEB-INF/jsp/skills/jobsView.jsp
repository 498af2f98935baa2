<%-- Jobs: a job is found through the job search (or made new) and edited: its name, id and description, and in the
     table of its skills each skill's level, weight and description in the job; skills are found and added, made new or
     removed; the job is saved, left or deleted --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ taglib uri="/WEB-INF/tld/wcl.tld" prefix="wcl" %>
<%@ page import="com.ibm.psw.wcl.core.form.DefaultExtendedListModel, com.ibm.psw.wcl.core.form.Option, com.ibm.workplace.skills.portlet.JobViewForm" %>
<h2><bean:message key="sd.dd.Jobs"/></h2>
<a href="<%= PortletUtil.encodeUrl(request, "/searchJobs.do") %>&amp;forward=findJob"><bean:message key="button.search"/></a>
<a href="<%= PortletUtil.encodeUrl(request, "/jobEdit.do") %>"><bean:message key="button.new"/></a>
<% JobViewForm job = (JobViewForm) session.getAttribute("storedJobViewForm");
   if (job != null) { %>
<wcl:foundation name="jobsView.page">
<lwp:form action="/jobView.do">
  <input type="hidden" name="jobViewAction" value="save"/>
  <input type="hidden" name="jobOid" value="<c:out value="${storedJobViewForm.jobOid}"/>"/>
  <bean:message key="sd.jobId.colon"/> <input type="text" name="jobId" value="<c:out value="${storedJobViewForm.jobId}"/>"/>
  <bean:message key="sd.th.name"/> <input type="text" name="jobName" value="<c:out value="${storedJobViewForm.jobName}"/>"/>
  <textarea name="jobDesc"><c:out value="${storedJobViewForm.jobDesc}"/></textarea>
  <wcl:table id="skillDb.JobSkills" model="${sessionScope['skillsDb.jobsViewDataModel']}">
<% int row = ((Integer) pageContext.getAttribute("row")).intValue(); %>
    <td><c:out value="${storedJobViewForm.skillName[row]}"/> (<c:out value="${storedJobViewForm.skillId[row]}"/>)
      <input type="hidden" name="skillOid" value="<c:out value="${storedJobViewForm.skillOid[row]}"/>"/><input type="hidden" name="skillVId" value="<c:out value="${storedJobViewForm.skillVId[row]}"/>"/>
      <input type="hidden" name="skillId" value="<c:out value="${storedJobViewForm.skillId[row]}"/>"/><input type="hidden" name="skillName" value="<c:out value="${storedJobViewForm.skillName[row]}"/>"/>
      <input type="hidden" name="skillDesc" value="<c:out value="${storedJobViewForm.skillDesc[row]}"/>"/><input type="hidden" name="skillProfSetOid" value="<c:out value="${storedJobViewForm.skillProfSetOid[row]}"/>"/>
      <input type="hidden" name="skillProfSetName" value="<c:out value="${storedJobViewForm.skillProfSetName[row]}"/>"/><input type="hidden" name="skillProficiency" value="<c:out value="${storedJobViewForm.skillProficiency[row]}"/>"/></td>
    <td><c:out value="${storedJobViewForm.skillProfSetName[row]}"/> <select name="skillProfLevelOid<%= row %>">
<% DefaultExtendedListModel levels = row < job.getSkillProficiencies().length ? job.getSkillProficiencies()[row] : null;
   for (int i = 0; levels != null && i < levels.getSize(); i++) { Option level = levels.getOption(i); %>
      <option value="<%= level.getValue() %>"<%= level.getValue().equals(job.getSkillProfLevelOid()[row]) ? " selected" : "" %>><%= level.getText() %></option>
<% } %>
    </select></td>
    <td><input type="text" name="skillWeight<%= row %>" value="<c:out value="${storedJobViewForm.skillWeight[row]}"/>"/></td>
    <td><input type="text" name="skillDescInJob<%= row %>" value="<c:out value="${storedJobViewForm.skillDescInJob[row]}"/>"/></td>
    <td><a href="<%= PortletUtil.encodeUrl(request, "/jobView.do") %>&amp;jobViewAction=deleteSkill&amp;uid=<%= row %>"><bean:message key="button.delete"/></a></td>
  </wcl:table>
  <html:submit><bean:message key="button.save"/></html:submit>
</lwp:form>
</wcl:foundation>
<a href="<%= PortletUtil.encodeUrl(request, "/jobView.do") %>&amp;jobViewAction=findSkill"><bean:message key="button.add"/></a>
<a href="<%= PortletUtil.encodeUrl(request, "/jobView.do") %>&amp;jobViewAction=newSkill"><bean:message key="button.new"/></a>
<a href="<%= PortletUtil.encodeUrl(request, "/jobView.do") %>&amp;jobViewAction=deleteJob&amp;jobOid=<c:out value="${storedJobViewForm.jobOid}"/>"><bean:message key="button.delete"/></a>
<a href="<%= PortletUtil.encodeUrl(request, "/jobView.do") %>&amp;jobViewAction=cancel"><bean:message key="button.cancel"/></a>
<% } %>
