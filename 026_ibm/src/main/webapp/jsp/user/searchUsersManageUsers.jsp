<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Managing users (user.SearchUsersManageUsersAction, nav users.manageUsers): search the users of the
     server, select them and go on to their roles; from one user's selection also to their profiles, their
     details, or to deroster them. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="users.manageUsers"/></h2>
<lms:lmsForm action="/searchUsersManageUsers.do">
<input type="hidden" name="nav" value="users.manageUsers"/>
<% String key = "OID"; %><%@ include file="/jsp/user/userSearch.jspf" %>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="users.manageUsers.roles"/></button>
</lms:lmsForm>
<p><lms:lmsMessage key="users.manageUsers.selected"/></p>
<ul id="selectedUsers">
<lms:pageIterator name="wizard" property="selectedUsers" noElementsKey="search.noResults">
  <lms:getAttribute id="userOid" property="oid"/>
  <li><a href="<%= c %>/usersDetails.do?oid=<%= pageContext.getAttribute("userOid") %>" target="popup"><lms:getAttribute property="displayName"/></a></li>
</lms:pageIterator>
</ul>
<a href="<%= c %>/manageUsersAddRoles.do?nav=users.manageUsers.roles"><lms:lmsMessage key="users.manageUsers.roles"/></a>
<a href="<%= c %>/manageUsersAddProfiles.do?nav=users.manageUsers.profiles&amp;profileType=1"><lms:lmsMessage key="users.manageUsers.profiles"/></a>
<a href="<%= c %>/manageUsersDeroster.do?nav=users.manageUsers.deroster"><lms:lmsMessage key="users.manageUsers.deroster"/></a>
