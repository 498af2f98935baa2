<%@ include file="common.jspf" %>
<%-- The access list of the selected folder (manageFolderAcl.do): its access rights (level, scope) with
     their criteria (match type and string), those inherited from the folders above it; adding,
     changing and deleting rights and criteria (editAcl and editAclEntry popups). --%>
<% String acl = u(request, "/manageFolderAcl"); %>
<lms:lmsForm action="/manageFolderAcl">
  <%@ include file="errors.jspf" %>
  <% if (!"true".equals(f(request, "hasAccess"))) { %><p><%= t(request, "catalog.folder.acl.noAccess") %></p><% } %>
  <table id="acls">
  <% List acls = (List) org.apache.struts.util.PropertyUtils.getProperty(request.getAttribute("org.apache.struts.taglib.html.BEAN"), "acls");
     for (int i = 0; acls != null && i < acls.size(); i++) { Object a = acls.get(i); %>
    <tr><td><%= p(a, "levelString") %></td><td><%= p(a, "scopeString") %></td>
      <td><a href="<%= acl %>?userEvent=eventEditAcl&amp;aclOid=<%= p(a, "oid") %>" target="_blank"><%= t(request, "button.edit") %></a>
        <a href="<%= acl %>?userEvent=eventDeleteAcl&amp;aclOid=<%= p(a, "oid") %>"><%= t(request, "button.delete") %></a>
        <a href="<%= acl %>?userEvent=eventAddAclEntry&amp;aclOid=<%= p(a, "oid") %>" target="_blank"><%= t(request, "catalog.folder.acl.addEntry") %></a></td></tr>
    <% List criteria = (List) org.apache.struts.util.PropertyUtils.getProperty(a, "aclCriteria");
       for (int j = 0; criteria != null && j < criteria.size(); j++) { Object c = criteria.get(j); %>
    <tr><td></td><td><%= p(c, "matchTypeString") %></td><td><%= p(c, "matchString") %>
      <a href="<%= acl %>?userEvent=eventEditAclEntry&amp;aclCriteriaOid=<%= p(c, "oid") %>&amp;aclOid=<%= p(a, "oid") %>" target="_blank"><%= t(request, "button.edit") %></a>
      <a href="<%= acl %>?userEvent=eventDeleteAclEntry&amp;aclCriteriaOid=<%= p(c, "oid") %>&amp;parentAclOid=<%= p(a, "oid") %>"><%= t(request, "button.delete") %></a></td></tr>
    <% }
     } %>
  </table>
  <h3><%= t(request, "catalog.folder.acl.inherited") %></h3>
  <table id="inheritedAcls">
  <% List inherited = (List) org.apache.struts.util.PropertyUtils.getProperty(request.getAttribute("org.apache.struts.taglib.html.BEAN"), "inheritedAcls");
     for (int i = 0; inherited != null && i < inherited.size(); i++) { Object folder = inherited.get(i);
       List folderAcls = (List) org.apache.struts.util.PropertyUtils.getProperty(folder, "acls");
       for (int j = 0; folderAcls != null && j < folderAcls.size(); j++) { %>
    <tr><td><%= p(folder, "folderTitle") %></td><td><%= p(folderAcls.get(j), "levelString") %></td><td><%= p(folderAcls.get(j), "scopeString") %></td></tr>
  <%   }
     } %>
  </table>
</lms:lmsForm>
<a href="<%= acl %>?userEvent=eventAddAcl" target="_blank"><%= t(request, "catalog.folder.acl.add") %></a>
