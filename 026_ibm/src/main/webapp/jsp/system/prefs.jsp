<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The user's preferences (popup.do?popupNav=system/prefs.jsp, system.PrefsAction): language, locale,
     time zone, records per page, tooltips, the week's first day and the calendars, filled from the user
     when the form starts; saving closes the popup. --%>
<h1><lms:lmsMessage key="prefs.title"/></h1>
<lms:lmsForm action="/prefs.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<table id="prefs">
  <tr><td><lms:lmsMessage key="prefs.language"/></td><td><lms:lmsSelect property="languagePreference"><lms:lmsOptions property="supportedLanguageIds" labelProperty="supportedLanguages"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="prefs.locale"/></td><td><lms:lmsSelect property="localePreference"><lms:lmsOptions property="supportedLocaleIds" labelProperty="supportedLocales"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="prefs.timezone"/></td><td><lms:lmsSelect property="timezonePreference"><lms:lmsOptions property="timezoneIds" labelProperty="timezones"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="prefs.recordsPerPage"/></td><td><lms:lmsText property="recordsPerPagePreference" size="4"/></td></tr>
  <tr><td><lms:lmsMessage key="prefs.tooltips"/></td><td><lms:lmsCheckbox property="tooltipsPreference"/></td></tr>
  <tr><td><lms:lmsMessage key="prefs.startDay"/></td><td><lms:lmsSelect property="startDayPreference"><lms:lmsOptions property="startDayIds" labelProperty="startDays"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="prefs.primaryCalendar"/></td><td><lms:lmsSelect property="primaryCalendarPreference"><lms:lmsOptions property="calendarNameIds" labelProperty="calendarNames"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="prefs.secondaryCalendar"/></td><td><lms:lmsSelect property="secondaryCalendarPreference"><lms:lmsOptions property="calendarNameIds" labelProperty="calendarNames"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="prefs.calendarState"/></td><td><lms:lmsSelect property="calendarStatePreference"><lms:lmsOptions property="calendarStateIds" labelProperty="calendarStates"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="prefs.datepickerCalendar"/></td><td><lms:lmsSelect property="datepickerCalendarPreference"><lms:lmsOptions property="datepickerCalendarIds" labelProperty="datepickerCalendars"/></lms:lmsSelect></td></tr>
</table>
<input type="submit" value="<lms:lmsMessage key="button.save"/>"/>
<a href="javascript:window.close();"><lms:lmsMessage key="button.cancel"/></a>
</lms:lmsForm>
