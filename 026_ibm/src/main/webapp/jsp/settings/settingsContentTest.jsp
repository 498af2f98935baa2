<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (settings.ContentTestAction, displayResults): how the test of a content server (its address, a
     download) and of its content locations (upload, delete) went, or the general error. --%>
<%@ page import="com.ibm.workplace.elearn.action.settings.SettingsContentTestForm" %>
<% SettingsContentTestForm f = (SettingsContentTestForm) request.getAttribute("settingsContentTestForm"); %>
<h1><lms:lmsMessage key="settings.content.test"/></h1>
<% if (f != null && f.getGeneralError() != null) { %><p class="failure"><lms:lmsMessage key="<%= f.getGeneralError() %>"/></p><% } %>
<% if (f != null && f.getContentServerTestResults() != null) { pageContext.setAttribute("server", f.getContentServerTestResults()); %>
<table id="serverTest">
<% String[] props = { "contentServerName", "contentServerUrlValid", "contentServerDownload", "contentServerDownloadMatches", "testPassed" };
   for (int i = 0; i < props.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"settings.content.test.\" + props[i] %>"/></td><td><lms:staticText name="server" property="<%= props[i] %>"/></td></tr>
<% } %>
</table>
<% } %>
<% if (f != null && f.getContentLocationTestResults() != null) { pageContext.setAttribute("location", f.getContentLocationTestResults()); %>
<table id="locationTest">
<% String[] props = { "contentLocationName", "contentLocationUpload", "contentLocationDelete", "testPassed" };
   for (int i = 0; i < props.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"settings.content.test.\" + props[i] %>"/></td><td><lms:staticText name="location" property="<%= props[i] %>"/></td></tr>
<% } %>
</table>
<% } %>
<lms:lmsForm action="/settingsContentTest.do">
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.close"/></button>
</lms:lmsForm>
