<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A room (resource.ViewRoomAction, nav resources.searchRoom.viewRoom, and the confirm steps after it was
     created or saved): the room of the wizard with its location, and the links to edit or delete it, to
     its location, calendar, reservations and access list; a refused change shows its error. --%>
<%@ page import="com.ibm.workplace.elearn.action.resource.ManageRoomWizard" %>
<% String c = request.getContextPath(); Object w = session.getAttribute("wizard"); %>
<h2><lms:lmsMessage key="<%= com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request) %>"/></h2>
<lms:displayBusinessException/>
<% if (w instanceof ManageRoomWizard && ((ManageRoomWizard) w).getRoom() != null) { String oid = ((ManageRoomWizard) w).getRoom().getOid(); %>
<table id="room">
<% String[] props = { "room.name", "room.roomtype", "room.capacity", "room.numPcs", "room.equipment", "room.phoneNum1", "room.phoneNum2", "room.contactName", "room.contactEmail", "room.contactPhone", "room.roomcomment" };
   for (int i = 0; i < props.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"resources.\" + props[i] %>"/></td><td><lms:staticText name="wizard" property="<%= props[i] %>"/></td></tr>
<% } %>
  <tr><td><lms:lmsMessage key="resources.location.name"/></td><td><%= ((ManageRoomWizard) w).getLocation() == null ? "" : org.apache.struts.util.ResponseUtils.filter(((ManageRoomWizard) w).getLocation().getName()) %></td></tr>
</table>
<% if (oid != null) { %>
<a href="<%= c %>/editRoom.do?nav=resources.searchRoom.viewRoom.editRoom"><lms:lmsMessage key="button.edit"/></a>
<a href="<%= c %>/deleteRoom.do?nav=resources.searchRoom&amp;oid=<%= oid %>"><lms:lmsMessage key="button.delete"/></a>
<a href="<%= c %>/viewLocation.do?nav=resources.searchLocation.viewLocation"><lms:lmsMessage key="resources.room.location"/></a>
<a href="<%= c %>/calendarPrepopulate.do?nav=resources.searchRoom.viewRoom.viewRoomCalendar"><lms:lmsMessage key="resources.searchRoom.viewRoom.viewRoomCalendar"/></a>
<a href="<%= c %>/roomReservePrepopulate.do?nav=resources.searchRoom.viewRoom.reserveRoom"><lms:lmsMessage key="resources.searchRoom.viewRoom.reserveRoom"/></a>
<a href="<%= c %>/roomAccessPrepopulate.do?nav=resources.searchRoom.viewRoom.editRoomAccess"><lms:lmsMessage key="resources.searchRoom.viewRoom.editRoomAccess"/></a>
<% } } %>
