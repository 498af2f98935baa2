<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (settings.CollaborationQuickrUpdateAction): the server of the request's oid: name, description, address and account; "save" stores it and closes the popup, "test" tries its address first and shows the result, "cancel" closes it;
     a missing or wrong field stays with its error. --%>
<h1><lms:lmsMessage key="settings.collaborationQuickrUpdate"/></h1>
<lms:displayBusinessException popup="true"/>
<lms:lmsForm action="/collaborationQuickrUpdate.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<% if (request.getParameter("oid") != null) { %><input type="hidden" name="oid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("oid")) %>"/><% } %>
<table>
  <tr><td><lms:lmsMessage key="settings.server.password"/></td><td><lms:lmsPassword property="password"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.secure"/></td><td><lms:lmsCheckbox property="secure"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.serverDesc"/></td><td><lms:lmsText property="serverDesc"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.serverName"/></td><td><lms:lmsText property="serverName"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.serverURL"/></td><td><lms:lmsText property="serverURL"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.username"/></td><td><lms:lmsText property="username"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="test"><lms:lmsMessage key="button.test"/></button>
<lms:displayUrlTestResults/>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
