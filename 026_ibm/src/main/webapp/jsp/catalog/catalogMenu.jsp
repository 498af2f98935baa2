<%@ include file="common.jspf" %>
<%-- The catalog menu (catalogMenu.do): the catalog's tasks, the type of master to create
     (selectMasterType.do) and the type of catalog entry to create (selectCatalogEntryType.do). --%>
<ul id="catalogMenu">
  <li><a href="<%= u(request, "/catalogMasters") %>?nav=catalog.manageMasters"><%= t(request, "catalog.manageMasters") %></a></li>
  <li><a href="<%= u(request, "/catalogOfferings") %>?nav=catalog.manageOfferings"><%= t(request, "catalog.manageOfferings") %></a></li>
  <li><a href="<%= u(request, "/selectUpdatableMaster") %>?nav=catalog.updateMaster"><%= t(request, "catalog.updateMaster") %></a></li>
</ul>
<lms:lmsForm action="/selectMasterType">
  <h2><%= t(request, "catalog.createMaster") %></h2>
  <lms:lmsRadio property="masterType" value="course"/><%= t(request, "catalog.attrib.course.type.course") %>
  <lms:lmsRadio property="masterType" value="curriculum"/><%= t(request, "catalog.attrib.course.type.curriculum") %>
  <lms:lmsRadio property="masterType" value="certificate"/><%= t(request, "catalog.attrib.course.type.certificate") %>
  <button type="submit"><%= t(request, "button.continue") %></button>
</lms:lmsForm>
<lms:lmsForm action="/selectCatalogEntryType">
  <h2><%= t(request, "catalog.createEntry") %></h2>
  <lms:lmsRadio property="entryType" value="course"/><%= t(request, "catalog.attrib.course.type.course") %>
  <lms:lmsRadio property="entryType" value="curriculum"/><%= t(request, "catalog.attrib.course.type.curriculum") %>
  <lms:lmsRadio property="entryType" value="certificate"/><%= t(request, "catalog.attrib.course.type.certificate") %>
  <button type="submit"><%= t(request, "button.continue") %></button>
</lms:lmsForm>
