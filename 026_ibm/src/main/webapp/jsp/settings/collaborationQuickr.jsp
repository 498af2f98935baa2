<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.CollaborationQuickr (settings.CollaborationQuickrAction, nav settings.CollaborationQuickr): the team-space servers (request servers), each to change or remove in a popup, and the popup that
     adds one; "continue" goes back to the settings menu. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="settings.CollaborationQuickr"/></h2>
<lms:lmsForm action="/collaborationQuickr.do">
<table id="servers">
<lms:pageIterator name="servers" noElementsKey="settings.CollaborationQuickr.none">
  <lms:getAttribute id="itemOid" property="oid"/>
  <tr><td><lms:getAttribute property="serverId"/></td><td><lms:getAttribute property="description"/></td><td><lms:getAttribute property="baseUrl"/></td>
      <td><a href="<%= c %>/collaborationQuickrUpdate.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/collaborationQuickrRemove.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.remove"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/collaborationQuickrAdd.do" target="popup"><lms:lmsMessage key="settings.CollaborationQuickr.add"/></a>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
