<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (settings.CustomizationSetAddAction): a new customization set: its name, the users it matches, its folders and what it customizes; "save" stores it and closes the popup, "cancel" closes it;
     a missing or wrong field stays with its error. --%>
<h1><lms:lmsMessage key="settings.customizationSetAdd"/></h1>
<lms:displayBusinessException popup="true"/>
<lms:lmsForm action="/customizationSetAdd.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<% if (request.getParameter("oid") != null) { %><input type="hidden" name="oid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("oid")) %>"/><% } %>
<table>
  <tr><td><lms:lmsMessage key="settings.server.dir"/></td><td><lms:lmsText property="dir"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.dsDir"/></td><td><lms:lmsText property="dsDir"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.dsWebDir"/></td><td><lms:lmsText property="dsWebDir"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.exitLogoURL"/></td><td><lms:lmsText property="exitLogoURL"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.logoURL"/></td><td><lms:lmsText property="logoURL"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.matchType"/></td><td><% pageContext.setAttribute("matchTypes", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "matchTypes", null)); %><lms:lmsSelect property="matchType"><lms:lmsOptions collection="matchTypes" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.match_String"/></td><td><lms:lmsText property="match_String"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.name"/></td><td><lms:lmsText property="name"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.useCss"/></td><td><lms:lmsCheckbox property="useCss"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.useHelp"/></td><td><lms:lmsCheckbox property="useHelp"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.useImages"/></td><td><lms:lmsCheckbox property="useImages"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.useJsp"/></td><td><lms:lmsCheckbox property="useJsp"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.useTemplates"/></td><td><lms:lmsCheckbox property="useTemplates"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.useText"/></td><td><lms:lmsCheckbox property="useText"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.webDir"/></td><td><lms:lmsText property="webDir"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
