<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The enrollments that were refused (courseManagement.EnrollErrorsAction's subclasses and the wait list's
     ManageCourseWaitlistConfirmFromWaitlistErrorsAction): per refused enrollment, enroll anyway, join
     the wait list or leave it. --%>
<% String navKey = com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request);
   String errorsAction = navKey.startsWith("courseManagement.enrollByCourseSearchForCourses") ? "/enrollByCourseErrors"
       : navKey.startsWith("courseManagement.enrollByUserSearchForUsers") ? "/enrollByUserErrors"
       : navKey.startsWith("courseManagement.manageByCourse.enrollByCourseWaitList") ? "/manageCourseWaitlistConfirmFromWaitlistErrors" : "/manageCourseRosterEnrollMoreErrors";
   boolean showErrorActions = true; %>
<lms:lmsForm action="<%= errorsAction %>">
<%@ include file="enrollAttempts.jspf" %>
<button type="submit" name="userEvent" value="submit"><lms:lmsMessage key="button.submit"/></button>
</lms:lmsForm>
