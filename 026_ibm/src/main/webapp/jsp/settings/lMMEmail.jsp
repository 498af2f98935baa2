<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.LMM.LMMEmail (settings.LMMEmailAction, nav settings.LMM.LMMEmail): the settings of this screen as the settings manager holds
     them, from settings.xml and the changes kept in APPLICATION_SETTING; "save" commits the changed values
     there, "cancel" goes back to the settings menu. --%>
<h2><lms:lmsMessage key="settings.LMM.LMMEmail"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/lMMEmail.do">
<input type="hidden" name="nav" value="settings.LMM.LMMEmail"/>
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMEmail.emailEnable"/></td><td><lms:lmsCheckbox property="emailEnable"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMEmail.emailRetryCount"/></td><td><lms:lmsText property="emailRetryCount"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMEmail.emailSecondaryServer"/></td><td><lms:lmsText property="emailSecondaryServer"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMEmail.emailServer"/></td><td><lms:lmsText property="emailServer"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMEmail.emailThreadCount"/></td><td><lms:lmsText property="emailThreadCount"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMEmail.emailTimeout"/></td><td><lms:lmsText property="emailTimeout"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
