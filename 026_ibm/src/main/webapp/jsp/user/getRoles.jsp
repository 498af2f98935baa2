<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The roles (user.GetRolesAction and, after a role was deleted, user.ManageUsersDeleteRolesAction; nav
     users.manageRoles): each with its description and numbers of users, links to edit its permissions
     and to delete it, and the popup that adds a role. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="users.manageRoles"/></h2>
<table id="roles">
<lms:pageIterator name="manageRolesForm" property="roles" noElementsKey="users.manageRoles.noRoles">
  <lms:getAttribute id="roleOid" property="oid"/>
  <tr><td><lms:getAttribute property="name"/></td><td><lms:getAttribute property="description"/></td>
      <td><lms:getAttribute property="numExplicitAssignments"/></td><td><lms:getAttribute property="numAutoAssignments"/></td>
      <td><a href="<%= c %>/manageRolesEditRoleDetails.do?nav=users.manageRoles.editRoleDetails&amp;oid=<%= pageContext.getAttribute("roleOid") %>"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/autoAssignRolesShowMatchingStrings.do?nav=users.AutoAssign.details&amp;oid=<%= pageContext.getAttribute("roleOid") %>"><lms:lmsMessage key="users.AutoAssign"/></a></td>
      <td><a href="<%= c %>/manageUsersDeleteRoles.do?nav=users.manageRoles&amp;oid=<%= pageContext.getAttribute("roleOid") %>"><lms:lmsMessage key="button.delete"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/manageRolesAddRole.do" target="popup"><lms:lmsMessage key="users.manageRoles.addRole"/></a>
