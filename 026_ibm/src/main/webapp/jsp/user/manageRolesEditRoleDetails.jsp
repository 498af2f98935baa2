<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A role's details (user.ManageRolesEditRoleDetailsAction; nav users.manageRoles.editRoleDetails and its
     confirm step): its name and description, the permission category shown and the permissions of the
     category, checked where the role holds them; "change" shows another category (keeping the checks of
     the one left), "save" stores the role. --%>
<h2><lms:lmsMessage key="users.manageRoles.editRoleDetails"/></h2>
<lms:lmsForm action="/manageRolesEditRoleDetails.do">
<input type="hidden" name="nav" value="users.manageRoles.editRoleDetails"/>
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table>
  <tr><td><lms:lmsMessage key="users.role.name"/></td><td><lms:lmsText property="roleName"/></td></tr>
  <tr><td><lms:lmsMessage key="users.role.description"/></td><td><lms:lmsTextarea property="roleDescription"/></td></tr>
  <tr><td><lms:lmsMessage key="users.manageRoles.editRoleDetails.category"/></td>
      <td><lms:lmsSelect property="selectedPermissionCategory"><lms:lmsOptions property="permissionCategoryNames" labelProperty="permissionCategoriesPretty"/></lms:lmsSelect>
      <button type="submit" name="userEvent" value="change"><lms:lmsMessage key="button.show"/></button></td></tr>
</table>
<table id="permissions">
<lms:pageIterator name="manageRolesEditRoleDetailsForm" property="permissions" noElementsKey="users.manageRoles.noPermissions">
  <lms:getAttribute id="permOid" property="oid"/>
  <tr><td><lms:lmsMultibox property="selectedPermissionOids" value="<%= (String) pageContext.getAttribute(\"permOid\") %>"/></td>
      <td><lms:getAttribute property="name"/></td><td><lms:getAttribute property="description"/></td></tr>
</lms:pageIterator>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
