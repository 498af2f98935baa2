<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup: the name and description of the profile category (request oid) (user.ManageProfilesEditProfileCategoryAction); saving closes the popup, a missing or duplicate name stays with its error. --%>
<h1><lms:lmsMessage key="users.manageSystemProfiles.manageProfilesEditProfileCategory"/></h1>
<lms:lmsForm action="/manageProfilesEditProfileCategory.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<lms:lmsHidden property="oid"/>
<table>
  <tr><td><lms:lmsMessage key="users.profile.name"/></td><td><lms:lmsText property="name"/></td></tr>
  <tr><td><lms:lmsMessage key="users.profile.description"/></td><td><lms:lmsTextarea property="description"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<a href="javascript:window.close();"><lms:lmsMessage key="button.cancel"/></a>
</lms:lmsForm>
