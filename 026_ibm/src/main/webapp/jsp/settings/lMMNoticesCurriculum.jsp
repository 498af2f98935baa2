<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.LMM.LMMNoticeCurric (settings.LMMNoticesCurriculumAction, nav settings.LMM.LMMNoticeCurric): the settings of this screen as the settings manager holds
     them, from settings.xml and the changes kept in APPLICATION_SETTING; "save" commits the changed values
     there, "cancel" goes back to the settings menu. --%>
<h2><lms:lmsMessage key="settings.LMM.LMMNoticeCurric"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/lMMNoticesCurriculum.do">
<input type="hidden" name="nav" value="settings.LMM.LMMNoticeCurric"/>
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCurric.cancelEmail"/></td><td><lms:lmsCheckbox property="cancelEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCurric.cancelInbox"/></td><td><lms:lmsCheckbox property="cancelInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCurric.changedEmail"/></td><td><lms:lmsCheckbox property="changedEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCurric.changedInbox"/></td><td><lms:lmsCheckbox property="changedInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCurric.completeEmail"/></td><td><lms:lmsCheckbox property="completeEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCurric.completeInbox"/></td><td><lms:lmsCheckbox property="completeInbox"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
