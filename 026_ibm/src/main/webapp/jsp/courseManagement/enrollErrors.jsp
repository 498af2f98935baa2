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
<form method="post" action="<%= request.getContextPath() + errorsAction %>.do">
<input type="hidden" name="<%= org.apache.struts.taglib.html.Constants.TOKEN_KEY %>" value="<%= session.getAttribute(org.apache.struts.action.Action.TRANSACTION_TOKEN_KEY) %>"/>
<%@ include file="enrollAttempts.jspf" %>
<button type="submit" name="userEvent" value="submit"><lms:lmsMessage key="button.submit"/></button>
</form>
