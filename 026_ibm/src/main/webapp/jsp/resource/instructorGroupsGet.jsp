<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup: an instructor group's name and description (resource.InstructorGroupsGetAction puts the group of
     the request's oid in the wizard, none to add one; resource.InstructorGroupsAction saves it and closes
     the popup). --%>
<h1><lms:lmsMessage key="resources.manageInstructorGroups"/></h1>
<lms:displayBusinessException popup="true"/>
<lms:lmsForm action="/instructorGroups.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<lms:lmsHidden property="oid"/>
<table>
  <tr><td><lms:lmsMessage key="resources.instructorGroup.name"/></td><td><lms:lmsText property="name"/></td></tr>
  <tr><td><lms:lmsMessage key="resources.instructorGroup.description"/></td><td><lms:lmsTextarea property="description"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<a href="javascript:window.close();"><lms:lmsMessage key="button.cancel"/></a>
</lms:lmsForm>
