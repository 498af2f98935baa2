<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.LMM.LMMLDAP (settings.LMMLDAPAction, nav settings.LMM.LMMLDAP): the settings of this screen as the settings manager holds
     them, from settings.xml and the changes kept in APPLICATION_SETTING; "save" commits the changed values
     there, "cancel" goes back to the settings menu. --%>
<h2><lms:lmsMessage key="settings.LMM.LMMLDAP"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/lMMLDAP.do">
<input type="hidden" name="nav" value="settings.LMM.LMMLDAP"/>
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMLDAP.recsPerSearch"/></td><td><lms:lmsText property="recsPerSearch"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMLDAP.timeout"/></td><td><lms:lmsText property="timeout"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
