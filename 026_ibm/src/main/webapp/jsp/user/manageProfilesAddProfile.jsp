<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup: a new profile of the category (request oid) (user.ManageProfilesAddProfileAction); saving closes the popup, a missing or duplicate name stays with its error. --%>
<h1><lms:lmsMessage key="users.manageSystemProfiles.manageProfilesAddProfile"/></h1>
<lms:lmsForm action="/manageProfilesAddProfile.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<lms:lmsHidden property="categoryOid"/>
<table>
  <tr><td><lms:lmsMessage key="users.profile.name"/></td><td><lms:lmsText property="name"/></td></tr>
  <tr><td><lms:lmsMessage key="users.profile.description"/></td><td><lms:lmsTextarea property="description"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<a href="javascript:window.close();"><lms:lmsMessage key="button.cancel"/></a>
</lms:lmsForm>
