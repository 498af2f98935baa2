<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup: the equipment request of a booking (resource.EquipmentRequestPrepopulateAction, request
     bookingOid; the form is filled from the wizard's request): who asked, their comment, the setup comment
     and whether it is done; resource.EquipmentRequestAction saves it and closes the popup. --%>
<h1><lms:lmsMessage key="resources.equipmentRequest"/></h1>
<% request.removeAttribute("roomCalendarForm"); %>
<lms:lmsForm action="/equipmentRequest.do">
<lms:lmsHidden property="oid"/><lms:lmsHidden property="bookingOid"/><lms:lmsHidden property="requestorOid"/>
<table>
  <tr><td><lms:lmsMessage key="resources.equipmentRequest.requestorName"/></td><td><lms:staticText property="requestorName"/></td></tr>
  <tr><td><lms:lmsMessage key="resources.equipmentRequest.requestorComment"/></td><td><lms:staticText property="requestorComment"/><lms:lmsHidden property="requestorComment"/></td></tr>
  <tr><td><lms:lmsMessage key="resources.equipmentRequest.setupComment"/></td><td><lms:lmsTextarea property="setupComment"/></td></tr>
  <tr><td><lms:lmsMessage key="resources.equipmentRequest.completed"/></td><td><lms:lmsCheckbox property="completed"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
</lms:lmsForm>
