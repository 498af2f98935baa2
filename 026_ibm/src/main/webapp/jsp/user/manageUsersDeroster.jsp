<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Derostering the users selected in the search (user.ManageUsersDerosterAction, nav
     users.manageUsers.deroster): they are listed; "remove" takes them off the server's roster. --%>
<h2><lms:lmsMessage key="users.manageUsers.deroster"/></h2>
<ul id="selectedUsers">
<lms:pageIterator name="wizard" property="selectedUsers" noElementsKey="search.noResults">
  <li><lms:getAttribute property="displayName"/> (<lms:getAttribute property="ldapId"/>)</li>
</lms:pageIterator>
</ul>
<lms:lmsForm action="/manageUsersDeroster.do">
<input type="hidden" name="nav" value="users.manageUsers.deroster"/>
<button type="submit" name="userEvent" value="remove"><lms:lmsMessage key="button.remove"/></button>
</lms:lmsForm>
