<%@ include file="common.jspf" %>
<%-- The selected folder of a catalog (catalogMasters.do or catalogOfferings.do, userEvent selection):
     its title and description; editing it, deleting it (when empty), its access list. --%>
<% com.ibm.workplace.elearn.model.Folder folder = (com.ibm.workplace.elearn.model.Folder) ((com.ibm.workplace.elearn.action.catalog.CatalogWizard) session.getAttribute("wizard")).getSelectedNode(); %>
<lms:displayBusinessException/>
<h2><%= v(folder.getTitle()) %></h2>
<p><%= v(folder.getDescription()) %></p>
<a href="<%= u(request, action) %>?userEvent=edit&amp;subMode=folderDetails"><%= t(request, "button.edit") %></a>
<a href="<%= u(request, action) %>?userEvent=delete&amp;type=0"><%= t(request, "button.delete") %></a>
<a href="<%= u(request, "/folderRelocate") %>?userEvent=expansion&amp;expandID=-1" target="_blank"><%= t(request, "catalog.relocate") %></a>
<a href="<%= u(request, "/manageFolderAcl") %>?userEvent=none"><%= t(request, "catalog.folder.acl") %></a>
<a href="<%= u(request, action) %>?userEvent=browse&amp;expandID=<%= v(folder.getOid()) %>"><%= t(request, "catalog.folder.open") %></a>
