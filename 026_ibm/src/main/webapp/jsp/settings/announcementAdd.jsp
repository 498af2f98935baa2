<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (settings.AnnouncementAddAction): a new announcement: its text, language and the users it is shown to (everyone, a user, a group or an attribute); "save" stores it and closes the popup, "cancel" closes it;
     a missing or wrong field stays with its error. --%>
<h1><lms:lmsMessage key="settings.announcementAdd"/></h1>
<lms:displayBusinessException popup="true"/>
<lms:lmsForm action="/announcementAdd.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<% if (request.getParameter("oid") != null) { %><input type="hidden" name="oid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("oid")) %>"/><% } %>
<table>
  <tr><td><lms:lmsMessage key="settings.server.announcement_Text"/></td><td><lms:lmsText property="announcement_Text"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.language"/></td><td><% pageContext.setAttribute("languages", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "languages", null)); %><lms:lmsSelect property="language"><lms:lmsOptions collection="languages" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.matchType"/></td><td><% pageContext.setAttribute("matchTypes", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "matchTypes", null)); %><lms:lmsSelect property="matchType"><lms:lmsOptions collection="matchTypes" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="settings.server.match_String"/></td><td><lms:lmsText property="match_String"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
