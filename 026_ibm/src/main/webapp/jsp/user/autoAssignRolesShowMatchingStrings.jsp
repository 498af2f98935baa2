<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A role's automatic assignments (user.AutoAssignRolesShowMatchingStringsAction, nav
     users.AutoAssign.details): the role, its matching strings with their types, to edit or remove, and
     the popup that adds one. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="users.AutoAssign.details"/></h2>
<lms:lmsForm action="/autoAssignRolesShowMatchingStrings.do">
<input type="hidden" name="nav" value="users.AutoAssign.details"/>
<p><lms:staticText property="roleName"/> <lms:staticText property="roleDescription"/></p>
<table id="matchingStrings">
<lms:pageIterator name="autoAssignRolesShowMatchingStringsForm" property="matchingStrings" noElementsKey="users.AutoAssign.noMatchingStrings">
  <lms:getAttribute id="matchOid" property="oid"/>
  <tr><td><lms:lmsMultibox property="selectedMatches" value="<%= (String) pageContext.getAttribute(\"matchOid\") %>"/></td>
      <td><lms:getAttribute property="matchingString"/></td><td><lms:getAttribute property="matchType"/></td>
      <td><a href="<%= c %>/autoAssignRolesEditAutoAssign.do?oid=<%= pageContext.getAttribute("matchOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td></tr>
</lms:pageIterator>
</table>
<button type="submit" name="userEvent" value="remove"><lms:lmsMessage key="button.remove"/></button>
<a href="<%= c %>/autoAssignRolesAddAutoAssign.do" target="popup"><lms:lmsMessage key="users.autoAssign.details"/></a>
</lms:lmsForm>
