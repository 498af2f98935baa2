<%@ include file="common.jspf" %>
<%-- The selected master of the catalog of masters (catalogMasters.do, userEvent selection): course,
     curriculum or certificate; its details, and editing it, its prerequisites, its schedule outline or
     courses (and a certificate's renewal courses), deleting it. --%>
<% com.ibm.workplace.elearn.model.BaseMasterHelper master = (com.ibm.workplace.elearn.model.BaseMasterHelper) ((com.ibm.workplace.elearn.action.catalog.CatalogWizard) session.getAttribute("wizard")).getSelectedNode();
   master.setUserPrefLang(JspUtil.getLanguageAsString(request));
   pageContext.setAttribute("master", master);
   String subMode = master.getType() == 2 ? "curriculumMasterDetails" : master.getType() == 3 ? "certificateMasterDetails" : "masterDetails";
   String prereq = master.getType() == 2 ? "/manageCurriculumPrereq" : master.getType() == 3 ? "/manageCertificatePrereq" : "/manageMasterPrereq"; %>
<lms:displayBusinessException/>
<h2><%= v(master.getTitle()) %></h2>
<table id="master">
  <tr><td><%= t(request, "catalog.attrib.course.code") %></td><td><%= v(master.getCode()) %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.course.description") %></td><td><%= v(master.getDescription()) %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.course.type") %></td><td><%= type(request, new Integer(master.getType())) %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.course.keywords") %></td><td><%= v(com.ibm.workplace.elearn.action.catalog.CatalogUtil.delimitKeywords(master.getKeywords(), ',')) %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.course.expireDate") %></td><td><lms:formatDate name="master" property="expiredate"/></td></tr>
  <tr><td><%= t(request, "catalog.attrib.course.createDate") %></td><td><lms:formatDate name="master" property="createdate"/></td></tr>
</table>
<a href="<%= u(request, "/catalogMasters") %>?userEvent=edit&amp;subMode=<%= subMode %>"><%= t(request, "button.edit") %></a>
<a href="<%= u(request, prereq) %>?userEvent=none"><%= t(request, "catalog.prereq") %></a>
<% if (master.getType() == 1) { %>
<a href="<%= u(request, "/catalogMasters") %>?userEvent=navigation&amp;subMode=masterScheduleOutline"><%= t(request, "catalog.manageMasters.masterScheduleOutline") %></a>
<% } else { %>
<a href="<%= u(request, master.getType() == 2 ? "/manageCurriculumCourseList" : "/manageCertificateCourseList") %>?userEvent=none"><%= t(request, "catalog.courseList") %></a>
<% } if (master.getType() == 3) { %>
<a href="<%= u(request, "/manageCertificateRenewalList") %>?userEvent=none"><%= t(request, "catalog.manageMasters.certificateMasterSetRenewal") %></a>
<% } %>
<a href="<%= u(request, "/catalogMasters") %>?userEvent=delete&amp;type=<%= master.getType() %>"><%= t(request, "button.delete") %></a>
