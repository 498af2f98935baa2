<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Automatic rostering (user.AutoRosterAction, nav users.rosterUsers.AutoRoster): the rules that roster a
     user of the directory at first login (none: everyone), to remove one or add one in a popup. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="users.rosterUsers.AutoRoster"/></h2>
<lms:lmsForm action="/autoRoster.do">
<input type="hidden" name="nav" value="users.rosterUsers.AutoRoster"/>
<table id="matchingStrings">
<lms:pageIterator name="autoRosterForm" property="matchingStringList" noElementsKey="users.rosterUsers.AutoRoster.none">
  <lms:getAttribute id="matchOid" property="oid"/>
  <tr><td><lms:lmsRadio property="selectedMatchingString" value="<%= (String) pageContext.getAttribute(\"matchOid\") %>"/></td>
      <td><lms:getAttribute property="matchString"/></td><td><lms:getAttribute property="matchType"/></td>
      <td><a href="<%= c %>/autoRosterEditMatchingString.do?oid=<%= pageContext.getAttribute("matchOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td></tr>
</lms:pageIterator>
</table>
<button type="submit" name="userEvent" value="remove"><lms:lmsMessage key="button.remove"/></button>
<a href="<%= c %>/autoRosterAddMatchingString.do" target="popup"><lms:lmsMessage key="users.rosterUsers.AutoRoster.add"/></a>
</lms:lmsForm>
