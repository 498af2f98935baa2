<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The popup sending a note to the students of a course or offering (home.InstructorNotifyStudentsAction):
     subject and message, and whether it was sent. --%>
<html>
<body>
<lms:lmsForm action="/instructorNotifyStudents">
<h2><lms:staticText property="title"/></h2>
<% if ("true".equals(request.getAttribute("sent"))) { %><p><lms:lmsMessage key="notifyStudents.sent"/></p><% } %>
<lms:lmsHidden property="catOid"/>
<lms:lmsHidden property="offeringOid"/>
<table>
  <tr><td><lms:lmsMessage key="notifyStudents.subject"/></td><td><lms:lmsText property="subject"/></td></tr>
  <tr><td><lms:lmsMessage key="notifyStudents.message"/></td><td><lms:lmsTextarea property="emailMessage" rows="8" cols="60"/></td></tr>
</table>
<button type="submit" name="userEvent" value="sendNote"><lms:lmsMessage key="button.send"/></button>
</lms:lmsForm>
</body>
</html>
