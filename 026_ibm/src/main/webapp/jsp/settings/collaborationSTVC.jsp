<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.CollaborationSTVC (settings.CollaborationSTVCAction, nav settings.CollaborationSTVC): the instant-meeting servers (request servers), each to change or remove in a popup, and the popup that
     adds one; "continue" goes back to the settings menu. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="settings.CollaborationSTVC"/></h2>
<lms:lmsForm action="/collaborationSTVC.do">
<table id="servers">
<lms:pageIterator name="servers" noElementsKey="settings.CollaborationSTVC.none">
  <lms:getAttribute id="itemOid" property="oid"/>
  <tr><td><lms:getAttribute property="serverId"/></td><td><lms:getAttribute property="description"/></td><td><lms:getAttribute property="baseUrl"/></td>
      <td><a href="<%= c %>/collaborationSTVCUpdate.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/collaborationSTVCRemove.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.remove"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/collaborationSTVCAdd.do" target="popup"><lms:lmsMessage key="settings.CollaborationSTVC.add"/></a>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
