<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup: a new role's name and description (user.ManageRolesAddRoleAction); saving closes it, a name
     in use or missing stays with its error. --%>
<h1><lms:lmsMessage key="users.manageRoles.addRole"/></h1>
<lms:lmsForm action="/manageRolesAddRole.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table>
  <tr><td><lms:lmsMessage key="users.role.name"/></td><td><lms:lmsText property="name"/></td></tr>
  <tr><td><lms:lmsMessage key="users.role.description"/></td><td><lms:lmsTextarea property="description"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<a href="javascript:window.close();"><lms:lmsMessage key="button.cancel"/></a>
</lms:lmsForm>
