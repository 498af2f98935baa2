<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.LMM.LMMUser (settings.LMMUserAction, nav settings.LMM.LMMUser): the settings of this screen as the settings manager holds
     them, from settings.xml and the changes kept in APPLICATION_SETTING; "save" commits the changed values
     there, "cancel" goes back to the settings menu. --%>
<h2><lms:lmsMessage key="settings.LMM.LMMUser"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/lMMUser.do">
<input type="hidden" name="nav" value="settings.LMM.LMMUser"/>
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMUser.calState"/></td><td><% pageContext.setAttribute("calStates", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "calStates", null)); %><lms:lmsSelect property="calState"><lms:lmsOptions collection="calStates" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMUser.firstDay"/></td><td><% pageContext.setAttribute("firstDays", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "firstDays", null)); %><lms:lmsSelect property="firstDay"><lms:lmsOptions collection="firstDays" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMUser.language"/></td><td><% pageContext.setAttribute("languages", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "languages", null)); %><lms:lmsSelect property="language"><lms:lmsOptions collection="languages" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMUser.locale"/></td><td><% pageContext.setAttribute("locales", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "locales", null)); String locale = org.apache.struts.util.ResponseUtils.filter((String) org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "locale", null)); %><lms:lmsSelect property="locale"><option value="<%= locale %>"><%= locale %></option><lms:lmsOptions collection="locales" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMUser.picker"/></td><td><% pageContext.setAttribute("pickers", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "pickers", null)); %><lms:lmsSelect property="picker"><lms:lmsOptions collection="pickers" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMUser.primary"/></td><td><% pageContext.setAttribute("calendars", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "calendars", null)); %><lms:lmsSelect property="primary"><lms:lmsOptions collection="calendars" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMUser.recsPerPage"/></td><td><lms:lmsText property="recsPerPage"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMUser.secondary"/></td><td><lms:lmsSelect property="secondary"><lms:lmsOptions collection="calendars" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMUser.toolTips"/></td><td><lms:lmsCheckbox property="toolTips"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMUser.zone"/></td><td><% pageContext.setAttribute("zones", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "zones", null)); %><lms:lmsSelect property="zone"><lms:lmsOptions collection="zones" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
