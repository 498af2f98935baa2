<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The roles of the users selected in the search (user.ManageUsersAddRolesAction, nav
     users.manageUsers.roles; the search's continue comes here too): every role with a box; "add" gives the
     checked roles to all the selected users, "remove" takes them away, "update" makes them the roles of
     the one user selected; the users' roles given automatically are listed apart. --%>
<h2><lms:lmsMessage key="users.manageUsers.roles"/></h2>
<ul id="selectedUsers">
<lms:pageIterator name="wizard" property="selectedUsers" noElementsKey="search.noResults">
  <li><lms:getAttribute property="displayName"/></li>
</lms:pageIterator>
</ul>
<lms:lmsForm action="/manageUsersAddRoles.do">
<input type="hidden" name="nav" value="users.manageUsers.roles"/>
<table id="roles">
<lms:pageIterator name="wizard" property="roles" noElementsKey="users.manageRoles.noRoles">
  <lms:getAttribute id="roleOid" property="oid"/>
  <tr><td><lms:lmsMultibox property="selectedRoleOids" value="<%= (String) pageContext.getAttribute(\"roleOid\") %>"/></td>
      <td><lms:getAttribute property="name"/></td><td><lms:getAttribute property="description"/></td></tr>
</lms:pageIterator>
</table>
<button type="submit" name="userEvent" value="add"><lms:lmsMessage key="button.add"/></button>
<button type="submit" name="userEvent" value="remove"><lms:lmsMessage key="button.remove"/></button>
<button type="submit" name="userEvent" value="update"><lms:lmsMessage key="button.update"/></button>
</lms:lmsForm>
<p><lms:lmsMessage key="users.manageUsers.autoRoles"/></p>
<ul id="autoRoles">
<lms:pageIterator name="manageUsersAddRolesForm" property="autoRoles" noElementsKey="users.manageRoles.noRoles">
  <li><lms:getAttribute property="name"/></li>
</lms:pageIterator>
</ul>
