<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The roster of the managed course (InitManageCourseRosterAction, ManageCourseRosterAction): the students
     enrolled, to unenroll or move to the wait list, and enrolling more. --%>
<%@ include file="manageCourseHeader.jspf" %>
<% if ("true".equals(request.getAttribute("requiresApproval"))) { %><p><lms:lmsMessage key="courseManagement.unenroll.requiresApproval"/></p><% } %>
<lms:lmsForm action="/manageCourseRoster">
<table class="roster">
<lms:pageIterator name="students" noElementsKey="courseManagement.roster.noStudents">
  <tr>
    <td><input type="checkbox" name="selectedIds" value="<lms:getAttribute property="OID"/>"/></td>
    <td><lms:getAttribute property="DISPLAY_NAME"/></td>
    <td><lms:getAttribute property="STATE"/></td>
  </tr>
</lms:pageIterator>
</table>
<button type="submit" name="userEvent" value="unenroll"><lms:lmsMessage key="button.unenroll"/></button>
<button type="submit" name="userEvent" value="enroll"><lms:lmsMessage key="button.enrollMore"/></button>
<% if ("true".equals(request.getAttribute("isOffering")) && "true".equals(request.getAttribute("hasWaitlist"))) { %>
<button type="submit" name="userEvent" value="joinWaitList"><lms:lmsMessage key="button.moveToWaitList"/></button>
<% } %>
</lms:lmsForm>
