<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.CollaborationLVC (settings.CollaborationLVCAction, nav settings.CollaborationLVC): the live virtual classroom servers (request servers), each to change or remove in a popup, and the popup that
     adds one; "continue" goes back to the settings menu. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="settings.CollaborationLVC"/></h2>
<lms:lmsForm action="/collaborationLVC.do">
<table id="servers">
<lms:pageIterator name="servers" noElementsKey="settings.CollaborationLVC.none">
  <lms:getAttribute id="itemOid" property="oid"/>
  <tr><td><lms:getAttribute property="serverId"/></td><td><lms:getAttribute property="description"/></td><td><lms:getAttribute property="baseUrl"/></td>
      <td><a href="<%= c %>/collaborationLVCUpdate.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/collaborationLVCRemove.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.remove"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/collaborationLVCAdd.do" target="popup"><lms:lmsMessage key="settings.CollaborationLVC.add"/></a>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
