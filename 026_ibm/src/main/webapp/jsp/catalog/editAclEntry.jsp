<%@ include file="common.jspf" %>
<%-- Popup: a criterion of an access right of the selected folder (manageFolderAcl.do, userEvent
     eventAddAclEntry or eventEditAclEntry): its match type and string; saving closes the popup and
     submits the access list. --%>
<html><body>
<lms:lmsForm action="/manageFolderAcl">
  <%@ include file="errors.jspf" %>
  <% Object form = request.getAttribute("org.apache.struts.taglib.html.BEAN");
     boolean adding = f(request, "aclCriteriaOid").length() == 0; %>
  <input type="hidden" name="userEvent" value="<%= adding ? "eventAddAclEntry" : "eventEditAclEntry" %>"/>
  <lms:lmsHidden property="aclCriteriaOid"/>
  <lms:lmsHidden property="aclOid"/>
  <table>
    <tr><td><lms:lmsLabel property="matchType"><%= t(request, "catalog.shared.folder.acl.matchType") %></lms:lmsLabel></td><td><select name="matchType"><%= o((Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "matchTypeOptions"), (Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "matchTypeOptionNames"), f(request, "matchType")) %></select></td></tr>
    <tr><td><lms:lmsLabel property="matchString"><%= t(request, "catalog.shared.folder.acl.matchString") %></lms:lmsLabel></td><td><lms:lmsText property="matchString"/></td></tr>
  </table>
  <button type="submit"><%= t(request, "button.save") %></button>
</lms:lmsForm>
</body></html>
