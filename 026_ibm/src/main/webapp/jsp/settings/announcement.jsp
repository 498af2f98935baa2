<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.Announcement (settings.AnnouncementAction, nav settings.Announcement): the announcements (the form's list), each with the users it is shown to, each to change or remove in a popup, and the popup that
     adds one; "continue" goes back to the settings menu. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="settings.Announcement"/></h2>
<lms:lmsForm action="/announcement.do">
<table id="settingsAnnouncementForm">
<lms:pageIterator name="settingsAnnouncementForm" property="announcements" noElementsKey="settings.Announcement.none">
  <lms:getAttribute id="itemOid" property="oid"/>
  <tr><td><lms:getAttribute property="text"/></td><td><lms:getAttribute property="matchType"/></td><td><lms:getAttribute property="matchString"/></td><td><lms:getAttribute property="createDate"/></td>
      <td><a href="<%= c %>/announcementUpdate.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/announcementRemove.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.remove"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/announcementAdd.do" target="popup"><lms:lmsMessage key="settings.Announcement.add"/></a>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
