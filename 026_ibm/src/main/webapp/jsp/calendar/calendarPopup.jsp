<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The calendar in a popup window (calendar.CalendarAction without a nav key, forward calendarPopup):
     the calendar of a user, room or instructor that the request's oid and oidType name. --%>
<html>
<body>
<%@ include file="/jsp/calendar/calendarView.jspf" %>
</body>
</html>
