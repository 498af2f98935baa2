<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- An instructor's calendar (resource.InstructorCalendarPrepopulateAction, nav
     resources.searchInstructor.viewInstructor.viewInstructorCalendar): the instructor's teaching
     and other events from the wizard's calendar data in its month, week or day. --%>
<h2><lms:lmsMessage key="resources.searchInstructor.viewInstructor.viewInstructorCalendar"/></h2>
<%@ include file="/jsp/calendar/calendarView.jspf" %>
