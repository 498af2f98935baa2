<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.LMM.LMMNoticeCert (settings.LMMNoticesCertificateAction, nav settings.LMM.LMMNoticeCert): the settings of this screen as the settings manager holds
     them, from settings.xml and the changes kept in APPLICATION_SETTING; "save" commits the changed values
     there, "cancel" goes back to the settings menu. --%>
<h2><lms:lmsMessage key="settings.LMM.LMMNoticeCert"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/lMMNoticesCertificate.do">
<input type="hidden" name="nav" value="settings.LMM.LMMNoticeCert"/>
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.cancelEmail"/></td><td><lms:lmsCheckbox property="cancelEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.cancelInbox"/></td><td><lms:lmsCheckbox property="cancelInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.changedEmail"/></td><td><lms:lmsCheckbox property="changedEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.changedInbox"/></td><td><lms:lmsCheckbox property="changedInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.completeEmail"/></td><td><lms:lmsCheckbox property="completeEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.completeInbox"/></td><td><lms:lmsCheckbox property="completeInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.critApprEmail"/></td><td><lms:lmsCheckbox property="critApprEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.critApprInbox"/></td><td><lms:lmsCheckbox property="critApprInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.expireEmail"/></td><td><lms:lmsCheckbox property="expireEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.expireInbox"/></td><td><lms:lmsCheckbox property="expireInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.reminder1"/></td><td><lms:lmsText property="reminder1"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.reminder2"/></td><td><lms:lmsText property="reminder2"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.reminder3"/></td><td><lms:lmsText property="reminder3"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.warningEmail"/></td><td><lms:lmsCheckbox property="warningEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCert.warningInbox"/></td><td><lms:lmsCheckbox property="warningInbox"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
