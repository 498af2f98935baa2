<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.LMM.LMMNoticeCourse (settings.LMMNoticesCourseAction, nav settings.LMM.LMMNoticeCourse): the settings of this screen as the settings manager holds
     them, from settings.xml and the changes kept in APPLICATION_SETTING; "save" commits the changed values
     there, "cancel" goes back to the settings menu. --%>
<h2><lms:lmsMessage key="settings.LMM.LMMNoticeCourse"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/lMMNoticesCourse.do">
<input type="hidden" name="nav" value="settings.LMM.LMMNoticeCourse"/>
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCourse.cancelEmail"/></td><td><lms:lmsCheckbox property="cancelEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCourse.cancelInbox"/></td><td><lms:lmsCheckbox property="cancelInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCourse.deployFailEmail"/></td><td><lms:lmsCheckbox property="deployFailEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCourse.deployFailInbox"/></td><td><lms:lmsCheckbox property="deployFailInbox"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCourse.reschedEmail"/></td><td><lms:lmsCheckbox property="reschedEmail"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMNoticeCourse.reschedInbox"/></td><td><lms:lmsCheckbox property="reschedInbox"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
