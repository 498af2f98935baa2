<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.LMM.LMMNoticeGeneral (settings.LMMNoticesGeneralAction, nav settings.LMM.LMMNoticeGeneral): the settings of this screen as the settings manager holds
     them, from settings.xml and the changes kept in APPLICATION_SETTING; "save" commits the changed values
     there, "cancel" goes back to the settings menu. --%>
<h2><lms:lmsMessage key="settings.LMM.LMMNoticeGeneral"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/lMMNoticesGeneral.do">
<input type="hidden" name="nav" value="settings.LMM.LMMNoticeGeneral"/>
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeGeneral.email"/></td><td><lms:lmsCheckbox property="email"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeGeneral.eventEmail"/></td><td><lms:lmsCheckbox property="eventEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeGeneral.eventInbox"/></td><td><lms:lmsCheckbox property="eventInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeGeneral.globalFromAddr"/></td><td><lms:lmsText property="globalFromAddr"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeGeneral.globalFromName"/></td><td><lms:lmsText property="globalFromName"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeGeneral.inbox"/></td><td><lms:lmsCheckbox property="inbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeGeneral.reportEmail"/></td><td><lms:lmsCheckbox property="reportEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeGeneral.reportInbox"/></td><td><lms:lmsCheckbox property="reportInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeGeneral.roomSetupEmail"/></td><td><lms:lmsCheckbox property="roomSetupEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeGeneral.roomSetupInbox"/></td><td><lms:lmsCheckbox property="roomSetupInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeGeneral.sendAllFromDefault"/></td><td><lms:lmsCheckbox property="sendAllFromDefault"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
