<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Reserving the wizard's room (resource.RoomReserveAction after resource.RoomReservePrepopulateAction,
     whose form, in the wizard, starts at the coming hour; nav resources.searchRoom.viewRoom.reserveRoom):
     the reservation's title, description, setup, start and end (hour, minute and AM/PM in the order of
     the session locale's time, no AM/PM where it has none), and how often it repeats; saving goes to
     the room's calendar, a conflict or wrong date stays here with its error. --%>
<%@ page import="com.ibm.workplace.elearn.action.resource.ManageRoomWizard" %>
<% Object w = session.getAttribute("wizard");
   if (w instanceof ManageRoomWizard && request.getAttribute("roomCalendarForm") == null) request.setAttribute("roomCalendarForm", ((ManageRoomWizard) w).getCalendarForm()); %>
<h2><lms:lmsMessage key="resources.searchRoom.viewRoom.reserveRoom"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/roomReserve.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<input type="hidden" name="nav" value="resources.searchRoom.viewRoom.reserveRoom"/><lms:lmsHidden property="oid"/>
<table>
<% String[] props = { "title", "description", "setupInstructions", "startYear", "startMonth", "startDay", "start", "endYear", "endMonth", "endDay", "end", "duration", "frequency" };
   for (int i = 0; i < props.length; i++) {
     if (props[i].equals("start") || props[i].equals("end")) { %><lms:formatTimeOrder id="timePart"><% String timePart = (String) pageContext.getAttribute("timePart");
       String prop = props[i] + ("hh".equals(timePart) ? "Hour" : "mm".equals(timePart) ? "Min" : "AMPM"); %>
  <tr><td><lms:lmsMessage key="<%= \"resources.reservation.\" + prop %>"/></td><td><lms:lmsText property="<%= prop %>"/></td></tr>
</lms:formatTimeOrder><% } else { %>
  <tr><td><lms:lmsMessage key="<%= \"resources.reservation.\" + props[i] %>"/></td><td><lms:lmsText property="<%= props[i] %>"/></td></tr>
<% } } %>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
</lms:lmsForm>
