<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.LMM.LMMFTP (settings.LMMFTPAction, nav settings.LMM.LMMFTP): the FTP servers (request servers), each to change or remove in a popup, and the popup that
     adds one; "continue" goes back to the settings menu. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="settings.LMM.LMMFTP"/></h2>
<lms:lmsForm action="/lMMFTP.do">
<table id="servers">
<lms:pageIterator name="servers" noElementsKey="settings.LMM.LMMFTP.none">
  <lms:getAttribute id="itemOid" property="oid"/>
  <tr><td><lms:getAttribute property="serverId"/></td><td><lms:getAttribute property="description"/></td><td><lms:getAttribute property="baseUrl"/></td>
      <td><a href="<%= c %>/lMMFTPUpdate.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/lMMFTPRemove.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.remove"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/lMMFTPAdd.do" target="popup"><lms:lmsMessage key="settings.LMM.LMMFTP.add"/></a>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
