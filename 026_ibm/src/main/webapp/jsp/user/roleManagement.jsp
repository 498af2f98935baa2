<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The roles menu (user.RoleManagementAction, nav users.roles): the roles with their permissions, their
     automatic assignments, and the users' roles. --%>
<% String c = request.getContextPath(); %>
<ul id="rolesMenu">
  <li><a href="<%= c %>/getRoles.do?nav=users.manageRoles"><lms:lmsMessage key="users.manageRoles"/></a></li>
  <li><a href="<%= c %>/autoAssignRolesShowRoles.do?nav=users.AutoAssign"><lms:lmsMessage key="users.AutoAssign"/></a></li>
  <li><a href="<%= c %>/searchUsersManageUsers.do?nav=users.manageUsers"><lms:lmsMessage key="users.manageUsers"/></a></li>
</ul>
