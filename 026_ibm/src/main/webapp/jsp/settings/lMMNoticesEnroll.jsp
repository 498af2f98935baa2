<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.LMM.LMMNoticeEnr (settings.LMMNoticesEnrollAction, nav settings.LMM.LMMNoticeEnr): the settings of this screen as the settings manager holds
     them, from settings.xml and the changes kept in APPLICATION_SETTING; "save" commits the changed values
     there, "cancel" goes back to the settings menu. --%>
<h2><lms:lmsMessage key="settings.LMM.LMMNoticeEnr"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/lMMNoticesEnroll.do">
<input type="hidden" name="nav" value="settings.LMM.LMMNoticeEnr"/>
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeEnr.apprRequestEmail"/></td><td><lms:lmsCheckbox property="apprRequestEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeEnr.apprRequestInbox"/></td><td><lms:lmsCheckbox property="apprRequestInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeEnr.deniedEmail"/></td><td><lms:lmsCheckbox property="deniedEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeEnr.deniedInbox"/></td><td><lms:lmsCheckbox property="deniedInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeEnr.enrollEmail"/></td><td><lms:lmsCheckbox property="enrollEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeEnr.enrollInbox"/></td><td><lms:lmsCheckbox property="enrollInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeEnr.notFullEmail"/></td><td><lms:lmsCheckbox property="notFullEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeEnr.notFullInbox"/></td><td><lms:lmsCheckbox property="notFullInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeEnr.unenrollApprRequestEmail"/></td><td><lms:lmsCheckbox property="unenrollApprRequestEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeEnr.unenrollApprRequestInbox"/></td><td><lms:lmsCheckbox property="unenrollApprRequestInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeEnr.unenrollEmail"/></td><td><lms:lmsCheckbox property="unenrollEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeEnr.unenrollInbox"/></td><td><lms:lmsCheckbox property="unenrollInbox"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
