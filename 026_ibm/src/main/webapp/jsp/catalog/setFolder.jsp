<%@ include file="common.jspf" %>
<%-- The folder of the catalog in which the new master or entry is saved (the *SetFolder, saveMaster and
     saveCatalogEntry actions): the path from the root, the folders of the open folder (opened by
     userEvent expansion), the chosen folder, a new folder (createMasterFolder.do, createEntryFolder.do
     popups), saving. --%>
<% String nav = String.valueOf(request.getAttribute("nav"));
   String createFolder = nav.startsWith("catalog.createMaster") ? "/createMasterFolder" : "/createEntryFolder"; %>
<lms:lmsForm action="<%= action %>">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="save"/>
  <p id="trail"><a href="<%= u(request, action) %>?userEvent=expansion&amp;expandID=-1"><%= t(request, "catalog.master.catalogTrailRoot") %></a>
  <% List trail = (List) org.apache.struts.util.PropertyUtils.getProperty(request.getAttribute("org.apache.struts.taglib.html.BEAN"), "parentTrail");
     for (int i = 0; trail != null && i < trail.size(); i++) { com.ibm.workplace.elearn.model.Folder folder = (com.ibm.workplace.elearn.model.Folder) trail.get(i); %>
    / <a href="<%= u(request, action) %>?userEvent=expansion&amp;expandID=<%= v(folder.getOid()) %>"><%= v(folder.getTitle()) %></a>
  <% } %></p>
  <table id="folders">
    <lms:pageIterator name="<%= (String) pageContext.getAttribute(\"formName\") %>" property="folders" noElementsKey="catalog.folder.none">
      <lms:getAttribute property="OID" id="oid"/>
      <tr><td><lms:lmsRadio property="selectedFolderID" value="<%= oid %>"/></td>
        <td><a href="<%= u(request, action) %>?userEvent=expansion&amp;expandID=<%= oid %>"><lms:getAttribute property="TITLE"/></a></td></tr>
    </lms:pageIterator>
  </table>
  <a href="<%= u(request, createFolder) %>" target="_blank"><%= t(request, "catalog.folder.create") %></a>
  <button type="submit"><%= t(request, "button.save") %></button>
  <button type="submit" onclick="this.form.userEvent.value='saveAsDraft'"><%= t(request, "button.saveAsDraft") %></button>
</lms:lmsForm>
<% if (request.getAttribute("cancelKey") != null) { %><p><%= t(request, "button.cancel") %>: <%= v(request.getAttribute("cancelKey")) %></p><% } %>
