<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The students of the managed course with their attendance (InitManageCourseNoShowsAction,
     ManageCourseNoShowsAction): for an offering, the students checked as no-shows are marked so. --%>
<%@ include file="manageCourseHeader.jspf" %>
<lms:lmsForm action="/manageCourseNoShows">
<table class="noShows">
<lms:pageIterator name="students" noElementsKey="courseManagement.roster.noStudents">
  <tr>
    <td><input type="hidden" name="noshow" value="<lms:getAttribute property="OID"/>"/>
        <input type="checkbox" name="selectedIds" value="<lms:getAttribute property="OID"/>"/></td>
    <td><lms:getAttribute property="DISPLAY_NAME"/></td>
    <td><lms:getAttribute property="STATE"/></td>
  </tr>
</lms:pageIterator>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
</lms:lmsForm>
