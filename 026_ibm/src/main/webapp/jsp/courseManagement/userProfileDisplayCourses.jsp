<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The courses of the profile chosen (UserProfileChooseProfileAction, UserProfileDisplayCoursesAction):
     marking them required, removing them, and adding courses in a popup (UserProfileAddCoursesAction). --%>
<lms:lmsForm action="/userProfileDisplayCourses">
<table class="profileCourses">
<lms:pageIterator name="profileClasses" noElementsKey="courseManagement.userProfile.noCourses">
<lms:getAttribute id="required" property="IS_REQUIRED"/>
  <tr>
    <td><input type="checkbox" name="selectedOids" value="<lms:getAttribute property="OID"/>"/></td>
    <td><lms:getAttribute property="CODE"/></td>
    <td><lms:getAttribute property="TITLE"/></td>
    <td><input type="checkbox" name="required" value="<lms:getAttribute property="OID"/>"<%= "1".equals(required) || "true".equals(required) ? " checked" : "" %>/></td>
  </tr>
</lms:pageIterator>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="remove"><lms:lmsMessage key="button.remove"/></button>
</lms:lmsForm>
<a href="<%= request.getContextPath() %>/userProfileAddCourses.do" target="_blank"><lms:lmsMessage key="courseManagement.userProfile.addCourses"/></a>
