<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A room's calendar (resource.CalendarPrepopulateAction, nav
     resources.searchRoom.viewRoom.viewRoomCalendar; resource.DeleteRoomReservationAction comes back here):
     the room's bookings and reservations from the wizard's calendar data in its month, week or day, a
     reservation to choose in the day view and delete, a booking's equipment request to open. --%>
<h2><lms:lmsMessage key="resources.searchRoom.viewRoom.viewRoomCalendar"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/deleteRoomReservation.do">
<input type="hidden" name="nav" value="resources.searchRoom.viewRoom.viewRoomCalendar"/>
<%@ include file="/jsp/calendar/calendarView.jspf" %>
<button type="submit" name="userEvent" value="delete"><lms:lmsMessage key="button.delete"/></button>
</lms:lmsForm>
<a href="<%= request.getContextPath() %>/roomReservePrepopulate.do?nav=resources.searchRoom.viewRoom.reserveRoom"><lms:lmsMessage key="resources.searchRoom.viewRoom.reserveRoom"/></a>
