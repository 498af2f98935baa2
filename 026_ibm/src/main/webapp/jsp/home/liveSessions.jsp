<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The popup changing the times of a live session (hour, minute and AM/PM in the order of the session
     locale's time, without AM/PM where it has none) (home.LiveSessionsAction, posting to
     EditLiveSessionAction, which closes it). --%>
<html>
<body>
<lms:lmsForm action="/editLiveSession">
<h2><lms:staticText property="name"/></h2>
<table>
  <tr><td><lms:lmsMessage key="liveSessions.start"/></td><td><lms:lmsText property="startYear" size="4"/> <lms:lmsText property="startMonth" size="2"/> <lms:lmsText property="startDay" size="2"/>
      <lms:formatTimeOrder id="timePart"><% String timePart = (String) pageContext.getAttribute("timePart"); %><% if ("hh".equals(timePart)) { %><lms:lmsText property="startHour" size="2"/><% } else if ("mm".equals(timePart)) { %>:<lms:lmsText property="startMin" size="2"/><% } else if ("ampm".equals(timePart)) { %> <lms:lmsText property="startAMPM" size="2"/><% } %></lms:formatTimeOrder></td></tr>
  <tr><td><lms:lmsMessage key="liveSessions.end"/></td><td><lms:lmsText property="endYear" size="4"/> <lms:lmsText property="endMonth" size="2"/> <lms:lmsText property="endDay" size="2"/>
      <lms:formatTimeOrder id="timePart"><% String timePart = (String) pageContext.getAttribute("timePart"); %><% if ("hh".equals(timePart)) { %><lms:lmsText property="endHour" size="2"/><% } else if ("mm".equals(timePart)) { %>:<lms:lmsText property="endMin" size="2"/><% } else if ("ampm".equals(timePart)) { %> <lms:lmsText property="endAMPM" size="2"/><% } %></lms:formatTimeOrder></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
</lms:lmsForm>
</body>
</html>
