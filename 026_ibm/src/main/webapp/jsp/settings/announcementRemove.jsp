<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (settings.AnnouncementRemoveAction): the announcement of the request's oid, shown before it is removed; "save" stores it and closes the popup, "cancel" closes it;
     a missing or wrong field stays with its error. --%>
<h1><lms:lmsMessage key="settings.announcementRemove"/></h1>
<lms:displayBusinessException popup="true"/>
<lms:lmsForm action="/announcementRemove.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<% if (request.getParameter("oid") != null) { %><input type="hidden" name="oid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("oid")) %>"/><% } %>
<table>
  <tr><td><lms:lmsMessage key="settings.server.announcement_Text"/></td><td><lms:staticText property="announcement_Text"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.language"/></td><td><lms:staticText property="language"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.matchType"/></td><td><lms:staticText property="matchType"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.match_String"/></td><td><lms:staticText property="match_String"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.remove"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
