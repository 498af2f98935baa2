<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A content server's settings (settings.ContentUpdateAction, the form settingsContentUpdateForm; nav
     settings.Content.ContentUpdate, request oid for an existing one): name, description, address and account,
     and its content locations (request contentLocations) to change or remove in popups, or add (a popup
     submits this page as it closes, with the hidden userEvent updateWizard; it stands after the buttons,
     so a pressed button's userEvent comes first); "save"
     stores it (testing it first if asked) and goes back to the list, "cancel" goes back. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="settings.Content.ContentUpdate"/></h2>
<lms:displayBusinessException/>
<% if (request.getAttribute("FAILURE_MESSAGE") != null) { %><p class="failure"><lms:lmsMessage key="<%= String.valueOf(request.getAttribute(\"FAILURE_MESSAGE\")) %>"/></p><% } %>
<% if (request.getAttribute("SUCCESS_MESSAGE") != null) { %><p class="success"><lms:lmsMessage key="<%= String.valueOf(request.getAttribute(\"SUCCESS_MESSAGE\")) %>"/></p><% } %>
<lms:lmsForm action="/contentUpdate.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table>
  <tr><td><lms:lmsMessage key="settings.content.password"/></td><td><lms:lmsPassword property="password"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.serverDesc"/></td><td><lms:lmsText property="serverDesc"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.serverName"/></td><td><lms:lmsText property="serverName"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.serverURL"/></td><td><lms:lmsText property="serverURL"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.serverUrlEditable"/></td><td><lms:lmsCheckbox property="serverUrlEditable"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.testServerOnSave"/></td><td><lms:lmsCheckbox property="testServerOnSave"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.username"/></td><td><lms:lmsText property="username"/></td></tr>
</table>
<table id="contentLocations">
<lms:pageIterator name="contentLocations" noElementsKey="settings.contentLocation.none">
  <lms:getAttribute id="itemOid" property="oid"/>
  <tr><td><lms:getAttribute property="name"/></td><td><lms:getAttribute property="locationType"/></td><td><lms:getAttribute property="location"/></td>
      <td><a href="<%= c %>/contentLocationUpdate.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/contentLocationRemove.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.remove"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/contentLocationUpdate.do" target="popup"><lms:lmsMessage key="settings.contentLocation.add"/></a>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="test"><lms:lmsMessage key="button.test"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
<input type="hidden" name="userEvent" value="updateWizard"/>
</lms:lmsForm>
