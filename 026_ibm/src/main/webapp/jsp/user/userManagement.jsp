<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The users module's menu (user.UserManagementAction, nav users.users; and the module "users"): its
     screens, each through its action and navigation key. --%>
<% String c = request.getContextPath(); %>
<ul id="usersMenu">
  <li><a href="<%= c %>/roleManagement.do?nav=users.roles"><lms:lmsMessage key="users.roles"/></a></li>
  <li><a href="<%= c %>/getRoles.do?nav=users.manageRoles"><lms:lmsMessage key="users.manageRoles"/></a></li>
  <li><a href="<%= c %>/autoAssignRolesShowRoles.do?nav=users.AutoAssign"><lms:lmsMessage key="users.AutoAssign"/></a></li>
  <li><a href="<%= c %>/searchUsersManageUsers.do?nav=users.manageUsers"><lms:lmsMessage key="users.manageUsers"/></a></li>
  <li><a href="<%= c %>/searchLDAPUsers.do?nav=users.rosterUsers.search"><lms:lmsMessage key="users.rosterUsers.search"/></a></li>
  <li><a href="<%= c %>/searchLDAPGroups.do?nav=users.rosterUsers.groupSearch"><lms:lmsMessage key="users.rosterUsers.groupSearch"/></a></li>
  <li><a href="<%= c %>/default.do?nav=users.rosterUsers.importFile"><lms:lmsMessage key="users.rosterUsers.importFile"/></a></li>
  <li><a href="<%= c %>/autoRoster.do?nav=users.rosterUsers.AutoRoster"><lms:lmsMessage key="users.rosterUsers.AutoRoster"/></a></li>
  <li><a href="<%= c %>/manageProfiles.do?nav=users.manageSystemProfiles"><lms:lmsMessage key="users.manageSystemProfiles"/></a></li>
  <li><a href="<%= c %>/default.do?nav=users.managePartitions"><lms:lmsMessage key="users.managePartitions"/></a></li>
</ul>
