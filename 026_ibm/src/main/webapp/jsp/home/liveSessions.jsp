<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The popup changing the times of a live session (home.LiveSessionsAction, posting to
     EditLiveSessionAction, which closes it). --%>
<html>
<body>
<lms:lmsForm action="/editLiveSession">
<h2><lms:staticText property="name"/></h2>
<table>
  <tr><td><lms:lmsMessage key="liveSessions.start"/></td><td><lms:lmsText property="startYear" size="4"/> <lms:lmsText property="startMonth" size="2"/> <lms:lmsText property="startDay" size="2"/>
      <lms:lmsText property="startHour" size="2"/> <lms:lmsText property="startMin" size="2"/> <lms:lmsText property="startAMPM" size="2"/></td></tr>
  <tr><td><lms:lmsMessage key="liveSessions.end"/></td><td><lms:lmsText property="endYear" size="4"/> <lms:lmsText property="endMonth" size="2"/> <lms:lmsText property="endDay" size="2"/>
      <lms:lmsText property="endHour" size="2"/> <lms:lmsText property="endMin" size="2"/> <lms:lmsText property="endAMPM" size="2"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
</lms:lmsForm>
</body>
</html>
