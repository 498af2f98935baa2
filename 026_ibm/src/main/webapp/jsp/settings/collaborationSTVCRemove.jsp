<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (settings.CollaborationSTVCRemoveAction): the server of the request's oid, shown before it is removed; "save" stores it and closes the popup, "cancel" closes it;
     a missing or wrong field stays with its error. --%>
<h1><lms:lmsMessage key="settings.collaborationSTVCRemove"/></h1>
<lms:displayBusinessException popup="true"/>
<lms:lmsForm action="/collaborationSTVCRemove.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<% if (request.getParameter("oid") != null) { %><input type="hidden" name="oid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("oid")) %>"/><% } %>
<table>
  <tr><td><lms:lmsMessage key="settings.server.secure"/></td><td><lms:staticText property="secure"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.serverDesc"/></td><td><lms:staticText property="serverDesc"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.serverName"/></td><td><lms:staticText property="serverName"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.serverURL"/></td><td><lms:staticText property="serverURL"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.username"/></td><td><lms:staticText property="username"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.remove"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
