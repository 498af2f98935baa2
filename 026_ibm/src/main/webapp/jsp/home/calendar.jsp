<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The learner's calendar (home.CalendarAction, then calendar.CalendarAction): the user's sessions and
     course dates, and for the course view this week's schedule. --%>
<%@ include file="/jsp/calendar/calendarView.jspf" %>
<table id="schedule">
<lms:pageIterator name="schedule" noElementsKey="welcome.noSchedule">
  <tr>
    <td><lms:getAttribute property="calendar_title"/></td>
    <td><lms:getAttribute property="TITLE"/></td>
    <td><lms:getAttribute property="start_date"/></td>
    <td><lms:getAttribute property="end_date"/></td>
  </tr>
</lms:pageIterator>
</table>
