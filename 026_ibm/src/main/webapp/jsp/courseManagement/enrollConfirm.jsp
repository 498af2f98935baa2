<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Confirming the enrollments the wizard prepared (courseManagement.EnrollConfirmAction's subclasses):
     enroll, or for an offering that they would overfill and that has a wait list, enroll anyway, join
     the wait list or leave them. The nav key tells which
     workflow (by course, by user, the managed course's roster or wait list) posts. --%>
<% String navKey = com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request);
   String confirmAction = navKey.startsWith("courseManagement.enrollByCourseSearchForCourses") ? "/enrollByCourseConfirm"
       : navKey.startsWith("courseManagement.enrollByUserSearchForUsers") ? "/enrollByUserConfirm" : "/manageCourseRosterEnrollMoreConfirm";
   boolean showErrorActions = false; %>
<lms:lmsForm action="<%= confirmAction %>">
<%@ include file="enrollAttempts.jspf" %>
<% if ("true".equals(request.getAttribute("overenrolled"))) { %>
<select name="enrollChoice">
  <option value="enroll"><lms:lmsMessage key="enroll.action.enroll"/></option>
  <option value="joinWaitList"><lms:lmsMessage key="enroll.action.joinWaitList"/></option>
  <option value="none"><lms:lmsMessage key="enroll.action.none"/></option>
</select>
<% } %>
<button type="submit" name="userEvent" value="submit"><lms:lmsMessage key="button.confirm"/></button>
</lms:lmsForm>
