<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Unenrollment, second step (UnenrollSearchUserAction, UnenrollCourseSelectAction): the current
     enrollments of the user chosen, the courses and offerings to unenroll from. --%>
<%@ page import="com.ibm.workplace.elearn.action.courseManagement.UnenrollmentWizard" %>
<% UnenrollmentWizard unenrollWizard = (UnenrollmentWizard) session.getAttribute("wizard");
   request.setAttribute("courses", unenrollWizard.getCourses()); %>
<lms:displayBusinessException/>
<h2><%= org.apache.struts.util.ResponseUtils.filter(((com.ibm.workplace.elearn.user.User) unenrollWizard.getSelectedUsers().get(0)).getDisplayName()) %></h2>
<lms:lmsForm action="/unenrollCourseSelect">
<table class="enrollments">
<lms:pageIterator name="courses" noElementsKey="courseManagement.unenroll.noEnrollments">
<lms:getAttribute id="offeringOid" property="OFFERING_OID"/>
  <tr>
    <td><input type="checkbox" name="selectedIds" value="<%= offeringOid %><% if (offeringOid.length() == 0) { %><lms:getAttribute property="CATALOGENTRY_OID"/><% } %>"/></td>
    <td><lms:getAttribute property="CODE"/></td>
    <td><lms:getAttribute property="TITLE"/></td>
    <td><lms:getAttribute property="ENROLLDATE"/></td>
  </tr>
</lms:pageIterator>
</table>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
