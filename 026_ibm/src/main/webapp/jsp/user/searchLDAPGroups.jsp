<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Rostering the members of directory groups (user.SearchLDAPGroupsAction; nav
     users.rosterUsers.groupSearch and its confirm step): search the groups of the users file, select them
     and continue to roster their members; the confirm step lists the groups. --%>
<% boolean confirm = "users.rosterUsers.groupSearch.confirm".equals(com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request)); %>
<h2><lms:lmsMessage key="users.rosterUsers.groupSearch"/></h2>
<% if (confirm) { %>
<p><lms:lmsMessage key="users.rosterUsers.groupSearch.confirm"/></p>
<ul id="rostered">
<lms:pageIterator name="wizard" property="selectedGroups" noElementsKey="search.noResults">
  <li><lms:getAttribute property="commonName"/> (<lms:getAttribute property="distinguishedName"/>)</li>
</lms:pageIterator>
</ul>
<% } %>
<lms:lmsForm action="/searchLDAPGroups.do">
<table>
  <tr><td><lms:lmsMessage key="users.search.groupName"/></td><td><lms:lmsText property="groupName"/></td>
      <td><lms:lmsMessage key="users.search.owner"/></td><td><lms:lmsText property="owner"/></td></tr>
  <tr><td><lms:lmsMessage key="users.search.organization"/></td><td><lms:lmsText property="organization"/></td>
      <td><lms:lmsMessage key="users.search.organizationalUnit"/></td><td><lms:lmsText property="organizationalUnit"/></td></tr>
</table>
<button type="submit" name="userEvent" value="search"><lms:lmsMessage key="button.search"/></button>
<table class="searchResults">
<lms:pageIterator name="groupSearchForm" property="pageIterator" noElementsKey="search.noResults">
  <lms:getAttribute id="rowKey" property="distinguished_name"/>
  <tr><td><input type="checkbox" name="selectedResults" value="<%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(pageContext.getAttribute("rowKey"))) %>"/></td>
      <td><lms:getAttribute property="display_name"/></td><td><lms:getAttribute property="distinguished_name"/></td></tr>
</lms:pageIterator>
</table>
<lms:lmsHidden property="data"/>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
