<%@ include file="common.jspf" %>
<%-- The selected entry of the catalog of offerings (catalogOfferings.do, userEvent selection): a course,
     curriculum or certificate; its details, and editing it, its offerings, prerequisites, schedule
     outline or courses (and a certificate's renewal courses), its access list, deleting it. --%>
<% com.ibm.workplace.elearn.model.CatalogEntryHelper entry = (com.ibm.workplace.elearn.model.CatalogEntryHelper) ((com.ibm.workplace.elearn.action.catalog.CatalogWizard) session.getAttribute("wizard")).getSelectedNode();
   entry.setUserPrefLang(JspUtil.getLanguageAsString(request));
   pageContext.setAttribute("entry", entry);
   int type = entry.getType();
   String kind = type == 2 ? "curriculum" : type == 3 ? "certificate" : "course"; %>
<lms:displayBusinessException/>
<h2><%= v(entry.getTitle()) %></h2>
<table id="entry">
  <tr><td><%= t(request, "catalog.attrib.course.code") %></td><td><%= v(entry.getCode()) %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.course.description") %></td><td><%= v(entry.getDescription()) %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.course.type") %></td><td><%= type(request, type) %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.offering.status") %></td><td><%= status(request, entry.getStatus()) %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.catentry.enrollMax") %></td><td><%= entry.getEnrollmax() %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.course.createDate") %></td><td><lms:formatDate name="entry" property="createdate"/></td></tr>
</table>
<a href="<%= u(request, "/catalogOfferings") %>?userEvent=edit&amp;subMode=<%= kind %>Details"><%= t(request, "button.edit") %></a>
<% if (type == 1) { %>
<a href="<%= u(request, "/catalogOfferings") %>?userEvent=navigation&amp;subMode=courseOfferings"><%= t(request, "catalog.manageOfferings.courseOfferings") %></a>
<a href="<%= u(request, "/manageCatalogEntryPrereq") %>?userEvent=none"><%= t(request, "catalog.prereq") %></a>
<a href="<%= u(request, "/catalogOfferings") %>?userEvent=navigation&amp;subMode=courseScheduleOutline"><%= t(request, "catalog.manageOfferings.courseScheduleOutline") %></a>
<a href="<%= u(request, "/manageEntryAccessList") %>?userEvent=none"><%= t(request, "catalog.manageOfferings.courseManage") %></a>
<% } else { String cap = type == 2 ? "Curriculum" : "Certificate"; %>
<a href="<%= u(request, "/manage" + cap + "EntryPrereq") %>?userEvent=none"><%= t(request, "catalog.prereq") %></a>
<a href="<%= u(request, "/manage" + cap + "EntryCourseList") %>?userEvent=none"><%= t(request, "catalog.courseList") %></a>
<a href="<%= u(request, "/manage" + cap + "EntryAccessList") %>?userEvent=none"><%= t(request, "catalog.manageOfferings." + kind + "Acl") %></a>
<% if (type == 3) { %><a href="<%= u(request, "/manageCertificateEntryRenewalList") %>?userEvent=none"><%= t(request, "catalog.manageOfferings.certificateSetRenewal") %></a><% } %>
<% } %>
<a href="<%= u(request, "/manageCopyDetails") %>?userEvent=expansion&amp;expandID=-1" target="_blank"><%= t(request, "catalog.relocate") %></a>
<a href="<%= u(request, "/catalogOfferings") %>?userEvent=delete&amp;type=<%= type %>"><%= t(request, "button.delete") %></a>
