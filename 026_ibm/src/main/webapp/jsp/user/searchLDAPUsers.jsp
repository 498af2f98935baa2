<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Rostering users found in the directory (user.SearchLDAPUsersAction; nav users.rosterUsers.search and
     its confirm step): search the users file's people by name, select them and continue to roster them;
     the confirm step lists the users rostered. --%>
<% boolean confirm = "users.rosterUsers.search.confirm".equals(com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request)); %>
<h2><lms:lmsMessage key="users.rosterUsers.search"/></h2>
<% if (confirm) { %>
<p><lms:lmsMessage key="users.rosterUsers.search.confirm"/></p>
<ul id="rostered">
<lms:pageIterator name="wizard" property="selectedUsers" noElementsKey="search.noResults">
  <li><lms:getAttribute property="displayName"/> (<lms:getAttribute property="ldapId"/>)</li>
</lms:pageIterator>
</ul>
<% } %>
<lms:lmsForm action="/searchLDAPUsers.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<% String key = "ldap_id"; %><%@ include file="/jsp/user/userSearch.jspf" %>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
