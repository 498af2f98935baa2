<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The profiles of the users selected in the search (user.ManageUsersAddProfilesAction, nav
     users.manageUsers.profiles; request profileType 1: system profiles): a category to choose, its profiles
     with a box; "add" gives the checked ones to the selected users, "remove" takes them away, "update"
     (offered for one selected user only) makes them that user's. --%>
<h2><lms:lmsMessage key="users.manageUsers.profiles"/></h2>
<ul id="selectedUsers">
<lms:pageIterator name="wizard" property="selectedUsers" noElementsKey="search.noResults">
  <li><lms:getAttribute property="displayName"/></li>
</lms:pageIterator>
</ul>
<lms:lmsForm action="/manageUsersAddProfiles.do">
<input type="hidden" name="nav" value="users.manageUsers.profiles"/>
<lms:lmsSelect property="selectedProfileCategory"><lms:lmsOptions property="profileCategoryOids" labelProperty="profileCategories"/></lms:lmsSelect>
<button type="submit" name="userEvent" value="change"><lms:lmsMessage key="button.show"/></button>
<table id="profiles">
<lms:pageIterator name="manageUsersAddProfilesForm" property="profiles" noElementsKey="users.manageSystemProfiles.noProfiles">
  <lms:getAttribute id="profileOid" property="oid"/>
  <tr><td><lms:lmsMultibox property="selectedProfileOids" value="<%= (String) pageContext.getAttribute(\"profileOid\") %>"/></td>
      <td><lms:getAttribute property="name"/></td><td><lms:getAttribute property="description"/></td></tr>
</lms:pageIterator>
</table>
<button type="submit" name="userEvent" value="add"><lms:lmsMessage key="button.add"/></button>
<button type="submit" name="userEvent" value="remove"><lms:lmsMessage key="button.remove"/></button>
<% if ("false".equals(((com.ibm.workplace.elearn.action.user.ManageUsersAddProfilesForm) request.getAttribute("manageUsersAddProfilesForm")).getMultipleUsers())) { %>
<button type="submit" name="userEvent" value="update"><lms:lmsMessage key="button.update"/></button>
<% } %>
</lms:lmsForm>
