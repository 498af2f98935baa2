<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.LMM.LMMGeneral (settings.LMMGeneralAction, nav settings.LMM.LMMGeneral): the settings of this screen as the settings manager holds
     them, from settings.xml and the changes kept in APPLICATION_SETTING; "save" commits the changed values
     there, "cancel" goes back to the settings menu. --%>
<h2><lms:lmsMessage key="settings.LMM.LMMGeneral"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/lMMGeneral.do">
<input type="hidden" name="nav" value="settings.LMM.LMMGeneral"/>
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMGeneral.ducURL"/></td><td><lms:lmsText property="ducURL"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMGeneral.ducVersion"/></td><td><lms:lmsText property="ducVersion"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMGeneral.helpEmail"/></td><td><lms:lmsText property="helpEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMGeneral.helpEmailType"/></td><td><% pageContext.setAttribute("helpEmailTypes", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "helpEmailTypes", null)); %><lms:lmsSelect property="helpEmailType"><lms:lmsOptions collection="helpEmailTypes" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMGeneral.helpPath"/></td><td><lms:lmsText property="helpPath"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMGeneral.maxRecsPerPageIterator"/></td><td><lms:lmsText property="maxRecsPerPageIterator"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
