<%@ include file="common.jspf" %>
<%-- The catalog of masters (catalogMasters.do) or of offerings (catalogOfferings.do), or the masters from
     which a catalog entry is made (the *SelectMaster actions): the path to the open folder, its folders
     and items (a folder opens it, an item selects it: userEvent selection), a folder's details and a new
     folder (popup) in the catalogs, and the search of the catalog (userEvent search) with its results. --%>
<% boolean masters = !"/catalogOfferings".equals(action) && !"/studentOfferings".equals(action);
   boolean catalog = "/catalogMasters".equals(action) || "/catalogOfferings".equals(action);
   // the learner's catalog searches with every field (advancedSearch), its types those of the search's type
   String typeField = "/studentOfferings".equals(action) ? "type" : "courseType"; %>
<lms:lmsForm action="<%= action %>">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="search"/>
  <% if ("type".equals(typeField)) { %><lms:lmsHidden property="advancedSearch" value="true"/><% } %>
  <table id="search">
    <tr><td><%= t(request, "catalog.search.keyword") %></td><td><lms:lmsText property="keyword"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.course.title") %></td><td><lms:lmsText property="courseTitle"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.course.code") %></td><td><lms:lmsText property="courseCode"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.course.type") %></td><td><select name="<%= typeField %>"><%= o((Collection) org.apache.struts.util.PropertyUtils.getProperty(request.getAttribute("org.apache.struts.taglib.html.BEAN"), "courseTypeOptions"), (Collection) org.apache.struts.util.PropertyUtils.getProperty(request.getAttribute("org.apache.struts.taglib.html.BEAN"), "courseTypeOptionNames"), f(request, typeField)) %></select></td></tr>
    <tr><td><%= t(request, "catalog.search.inFolder") %></td><td><lms:lmsCheckbox property="useParentFolder"/></td></tr>
  </table>
  <button type="submit"><%= t(request, "button.search") %></button>
  <% boolean searchMode = ((com.ibm.workplace.elearn.action.catalog.CatalogTreeForm) request.getAttribute("org.apache.struts.taglib.html.BEAN")).getSearchMode();
     List trail = ((com.ibm.workplace.elearn.action.catalog.CatalogTreeForm) request.getAttribute("org.apache.struts.taglib.html.BEAN")).getParentTrail(); %>
  <p id="trail"><a href="<%= u(request, action) %>?userEvent=browse&amp;expandID=-1"><%= t(request, masters ? "catalog.master.catalogTrailRoot" : "catalog.offerings.catalogTrailRoot") %></a>
  <% for (int i = 0; trail != null && i < trail.size(); i++) { com.ibm.workplace.elearn.model.Folder folder = (com.ibm.workplace.elearn.model.Folder) trail.get(i); %>
    / <a href="<%= u(request, action) %>?userEvent=browse&amp;expandID=<%= v(folder.getOid()) %>"><%= v(folder.getTitle()) %></a>
  <% } %></p>
  <% if (searchMode) { %><h2><%= t(request, "catalog.search.results") %></h2><% } %>
  <table id="items">
    <lms:pageIterator name="<%= (String) pageContext.getAttribute(\"formName\") %>" property="pages" noElementsKey="catalog.folder.empty">
      <lms:getAttribute property="OID" id="oid"/><lms:getAttribute property="TYPE" id="type"/>
      <tr><td><%= type(request, type) %></td>
        <td><a href="<%= u(request, action) %>?userEvent=<%= "0".equals(type) ? "browse" : "selection" %>&amp;expandID=<%= oid %>&amp;type=<%= type %>&amp;subMode=courseDetails<%= catalog || "0".equals(type) ? "" : "&amp;selectedMasterID=" + oid %>"><lms:getAttribute property="TITLE"/></a></td>
        <td><lms:getAttribute property="DESCRIPTION"/></td>
        <% if ("0".equals(type) && catalog) { %><td><a href="<%= u(request, action) %>?userEvent=selection&amp;expandID=<%= oid %>&amp;type=0&amp;subMode=folderDetails"><%= t(request, "button.details") %></a></td><% } %>
      </tr>
    </lms:pageIterator>
  </table>
  <% if (catalog) { %><a href="<%= u(request, masters ? "/createMasterFolder" : "/createEntryFolder") %>" target="_blank"><%= t(request, "catalog.folder.create") %></a><% } %>
</lms:lmsForm>
