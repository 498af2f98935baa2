<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- An instructor's calendar (resource.InstructorCalendarPrepopulateAction, nav
     resources.searchInstructor.viewInstructor.viewInstructorCalendar): the month of the instructor's
     teaching and other events from the wizard's calendar data. --%>
<h2><lms:lmsMessage key="resources.searchInstructor.viewInstructor.viewInstructorCalendar"/></h2>
<table class="calendar">
<lms:calendarMonthView name="wizard" property="calendarDataBean"/>
</table>
