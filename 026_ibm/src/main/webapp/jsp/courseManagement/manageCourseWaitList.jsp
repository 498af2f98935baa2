<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The wait list of the managed offering (InitManageCourseWaitListAction, ManageCourseWaitListAction): the
     users in their order, to enroll, remove or move up and down, and adding users to it. --%>
<% request.setAttribute("hasWaitlist", "true"); %>
<%@ include file="manageCourseHeader.jspf" %>
<lms:lmsForm action="/manageCourseWaitList">
<table class="waitList">
<lms:pageIterator name="students" noElementsKey="courseManagement.waitList.noStudents">
  <tr>
    <td><input type="checkbox" name="selectedIds" value="<lms:getAttribute property="oid"/>"/></td>
    <td><lms:getAttribute property="displayName"/></td>
    <td><button type="submit" name="data" value="<lms:getAttribute property="oid"/>" onclick="this.form.userEvent.value='moveUp'"><lms:lmsMessage key="button.moveUp"/></button></td>
  </tr>
</lms:pageIterator>
</table>
<input type="hidden" name="userEvent" value="none"/>
<button type="submit" onclick="this.form.userEvent.value='enroll'"><lms:lmsMessage key="button.enroll"/></button>
<button type="submit" onclick="this.form.userEvent.value='leaveWaitList'"><lms:lmsMessage key="button.leaveWaitList"/></button>
<button type="submit" onclick="this.form.userEvent.value='joinWaitList'"><lms:lmsMessage key="button.addToWaitList"/></button>
</lms:lmsForm>
