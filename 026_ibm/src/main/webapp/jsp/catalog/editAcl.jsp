<%@ include file="common.jspf" %>
<%-- Popup: an access right of the selected folder (manageFolderAcl.do, userEvent eventAddAcl or
     eventEditAcl): its level and scope, and for a new right its first criterion (match type and
     string); saving closes the popup and submits the access list. --%>
<html><body>
<lms:lmsForm action="/manageFolderAcl">
  <%@ include file="errors.jspf" %>
  <% Object form = request.getAttribute("org.apache.struts.taglib.html.BEAN");
     boolean adding = f(request, "aclOid").length() == 0; %>
  <input type="hidden" name="userEvent" value="<%= adding ? "eventAddAcl" : "eventEditAcl" %>"/>
  <lms:lmsHidden property="aclOid"/>
  <table>
    <tr><td><lms:lmsLabel property="aclLevel"><%= t(request, "catalog.shared.folder.acl.level") %></lms:lmsLabel></td><td><select name="aclLevel"><%= o((Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "aclLevelOptions"), (Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "aclLevelOptionNames"), f(request, "aclLevel")) %></select></td></tr>
    <tr><td><lms:lmsLabel property="aclScope"><%= t(request, "catalog.shared.folder.acl.scope") %></lms:lmsLabel></td><td><select name="aclScope"><%= o((Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "aclScopeOptions"), (Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "aclScopeOptionNames"), f(request, "aclScope")) %></select></td></tr>
    <% if (adding) { %>
    <tr><td><lms:lmsLabel property="matchType"><%= t(request, "catalog.shared.folder.acl.matchType") %></lms:lmsLabel></td><td><select name="matchType"><%= o((Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "matchTypeOptions"), (Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "matchTypeOptionNames"), f(request, "matchType")) %></select></td></tr>
    <tr><td><lms:lmsLabel property="matchString"><%= t(request, "catalog.shared.folder.acl.matchString") %></lms:lmsLabel></td><td><lms:lmsText property="matchString"/></td></tr>
    <% } %>
  </table>
  <button type="submit"><%= t(request, "button.save") %></button>
</lms:lmsForm>
</body></html>
