<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.CollaborationKM (settings.CollaborationKMAction, nav settings.CollaborationKM): the settings of this screen as the settings manager holds
     them, from settings.xml and the changes kept in APPLICATION_SETTING; "save" commits the changed values
     there, "cancel" goes back to the settings menu. --%>
<h2><lms:lmsMessage key="settings.CollaborationKM"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/collaborationKM.do">
<input type="hidden" name="nav" value="settings.CollaborationKM"/>
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table>
  <tr><td><lms:lmsMessage key="settings.CollaborationKM.password"/></td><td><lms:lmsPassword property="password"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.CollaborationKM.serverURL"/></td><td><lms:lmsText property="serverURL"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.CollaborationKM.updateUserProfile"/></td><td><lms:lmsCheckbox property="updateUserProfile"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.CollaborationKM.username"/></td><td><lms:lmsText property="username"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="test"><lms:lmsMessage key="button.test"/></button>
<lms:displayUrlTestResults/>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
