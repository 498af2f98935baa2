<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup: a user's details (user.UsersDetailsAction, request oid): name, id, title, manager,
     organization, department, address, e-mail, phone, location, times, the roles given and those given
     automatically, and the profiles. --%>
<h1><lms:lmsMessage key="users.details"/></h1>
<lms:lmsForm action="/usersDetails.do">
<table id="details">
<% String[] props = { "name", "id", "title", "manager", "organization", "departmentNumber", "businessAddress1", "businessAddress2", "email", "phone", "location", "createdTime", "updatedTime", "isManager" };
   for (int i = 0; i < props.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"users.details.\" + props[i] %>"/></td><td><lms:staticText property="<%= props[i] %>"/></td></tr>
<% } %>
</table>
</lms:lmsForm>
<h2><lms:lmsMessage key="users.details.appliedRoles"/></h2>
<ul><lms:pageIterator name="usersDetailsForm" property="appliedRoles" noElementsKey="users.manageRoles.noRoles"><li><lms:getAttribute property="name"/></li></lms:pageIterator></ul>
<h2><lms:lmsMessage key="users.details.autoRoles"/></h2>
<ul><lms:pageIterator name="usersDetailsForm" property="autoRoles" noElementsKey="users.manageRoles.noRoles"><li><lms:getAttribute property="name"/></li></lms:pageIterator></ul>
<h2><lms:lmsMessage key="users.details.userProfiles"/></h2>
<ul><lms:pageIterator name="usersDetailsForm" property="userProfiles" noElementsKey="users.manageSystemProfiles.noProfiles"><li><lms:getAttribute property="name"/></li></lms:pageIterator></ul>
<a href="javascript:window.close();"><lms:lmsMessage key="button.close"/></a>
