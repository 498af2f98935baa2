<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup: a zone's name and description (resource.ZonesGetAction puts the zone of the request's oid in the
     wizard, none to add one; resource.ZonesAction saves it and closes the popup, or comes back here with
     the errors of a missing name or a refused change). The page named by the code: /resourcesEditZone.jsp. --%>
<html>
<body>
<h1><lms:lmsMessage key="resources.manageZones"/></h1>
<lms:displayBusinessException popup="true"/>
<lms:lmsForm action="/zones.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<lms:lmsHidden property="oid"/>
<table>
  <tr><td><lms:lmsMessage key="resources.zone.name"/></td><td><lms:lmsText property="name"/></td></tr>
  <tr><td><lms:lmsMessage key="resources.zone.description"/></td><td><lms:lmsTextarea property="description"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<a href="javascript:window.close();"><lms:lmsMessage key="button.cancel"/></a>
</lms:lmsForm>
</body>
</html>
