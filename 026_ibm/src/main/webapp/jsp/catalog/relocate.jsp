<%@ include file="common.jspf" %>
<%-- Popup: copying or moving the selected folder or catalog entry (folderRelocate.do,
     manageCopyDetails.do): the folders of the catalog from its root (userEvent expansion opens one),
     the folder chosen, then copy or move. --%>
<% String relocateAction = String.valueOf(request.getAttribute("javax.servlet.forward.servlet_path")).startsWith("/folder") ? "/folderRelocate" : "/manageCopyDetails"; %>
<html><body>
<lms:lmsForm action="<%= relocateAction %>">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="copy"/>
  <% if (!"true".equals(f(request, "hasAccess"))) { %><p><%= t(request, "catalog.folder.acl.noAccess") %></p><% } %>
  <p id="trail"><a href="<%= u(request, relocateAction) %>?userEvent=expansion&amp;expandID=-1"><%= t(request, f(request, "catalogRootKey")) %></a>
  <% List trail = (List) org.apache.struts.util.PropertyUtils.getProperty(request.getAttribute("org.apache.struts.taglib.html.BEAN"), "parentTrail");
     for (int i = 0; trail != null && i < trail.size(); i++) { %> / <%= p(trail.get(i), "title") %><% } %></p>
  <table id="folders">
    <lms:pageIterator name="<%= (String) pageContext.getAttribute(\"formName\") %>" property="folders" noElementsKey="catalog.folder.none">
      <lms:getAttribute property="OID" id="oid"/>
      <tr><td><lms:lmsRadio property="selectedFolderID" value="<%= oid %>"/></td>
        <td><a href="<%= u(request, relocateAction) %>?userEvent=expansion&amp;expandID=<%= oid %>"><lms:getAttribute property="TITLE"/></a></td></tr>
    </lms:pageIterator>
  </table>
  <button type="submit"><%= t(request, "catalog.relocate.copy") %></button>
  <button type="submit" onclick="this.form.userEvent.value='move'"><%= t(request, "catalog.relocate.move") %></button>
</lms:lmsForm>
</body></html>
