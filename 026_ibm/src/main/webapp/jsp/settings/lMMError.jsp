<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.LMM.LMMError (settings.LMMErrorAction, nav settings.LMM.LMMError): the settings of this screen as the settings manager holds
     them, from settings.xml and the changes kept in APPLICATION_SETTING; "save" commits the changed values
     there, "cancel" goes back to the settings menu. --%>
<h2><lms:lmsMessage key="settings.LMM.LMMError"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/lMMError.do">
<input type="hidden" name="nav" value="settings.LMM.LMMError"/>
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMError.from"/></td><td><lms:lmsText property="from"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMError.to"/></td><td><lms:lmsText property="to"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.LMM.LMMError.type"/></td><td><% pageContext.setAttribute("types", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "types", null)); %><lms:lmsSelect property="type"><lms:lmsOptions collection="types" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
