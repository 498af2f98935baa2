<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The date picker popup (calendar.DatepickerAction): the month of the picker with its days; choosing a
     day runs the picker's select action in the window that opened it. --%>
<%@ page import="com.ibm.workplace.elearn.action.calendar.DatepickerForm" %>
<html>
<body>
<lms:lmsForm action="/datepicker">
<% DatepickerForm picker = (DatepickerForm) request.getAttribute("datepickerForm"); %>
<% if (picker != null && picker.getDatepickerCalendar() != null) { %>
<p><a href="<%= request.getContextPath() %>/datepicker.do?event=lastMonth"><%= org.apache.struts.util.ResponseUtils.filter(picker.getViewLastMonth()) %></a>
   <%= org.apache.struts.util.ResponseUtils.filter(picker.getMonthControl()) %>
   <a href="<%= request.getContextPath() %>/datepicker.do?event=nextMonth"><%= org.apache.struts.util.ResponseUtils.filter(picker.getViewNextMonth()) %></a></p>
<table><lms:datepicker name="datepickerForm" property="calendarDataBean"/></table>
<% } %>
</lms:lmsForm>
</body>
</html>
