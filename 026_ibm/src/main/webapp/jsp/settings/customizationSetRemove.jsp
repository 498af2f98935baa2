<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (settings.CustomizationSetRemoveAction): the customization set of the request's oid, shown before it is removed; "save" stores it and closes the popup, "cancel" closes it;
     a missing or wrong field stays with its error. --%>
<h1><lms:lmsMessage key="settings.customizationSetRemove"/></h1>
<lms:displayBusinessException popup="true"/>
<lms:lmsForm action="/customizationSetRemove.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<% if (request.getParameter("oid") != null) { %><input type="hidden" name="oid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("oid")) %>"/><% } %>
<table>
  <tr><td><lms:lmsMessage key="settings.server.dir"/></td><td><lms:staticText property="dir"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.dsDir"/></td><td><lms:staticText property="dsDir"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.dsWebDir"/></td><td><lms:staticText property="dsWebDir"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.exitLogoURL"/></td><td><lms:staticText property="exitLogoURL"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.logoURL"/></td><td><lms:staticText property="logoURL"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.matchType"/></td><td><lms:staticText property="matchType"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.match_String"/></td><td><lms:staticText property="match_String"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.name"/></td><td><lms:staticText property="name"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.useCss"/></td><td><lms:staticText property="useCss"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.useHelp"/></td><td><lms:staticText property="useHelp"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.useImages"/></td><td><lms:staticText property="useImages"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.useJsp"/></td><td><lms:staticText property="useJsp"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.useTemplates"/></td><td><lms:staticText property="useTemplates"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.useText"/></td><td><lms:staticText property="useText"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.webDir"/></td><td><lms:staticText property="webDir"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.remove"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
