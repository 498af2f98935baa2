<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Results by instructor (ResultsByInstructorAction): the courses the user teaches; choosing one shows its
     results. --%>
<lms:lmsForm action="/resultsByInstructor">
<table class="taughtCourses">
<lms:pageIterator name="taughtCourses" noElementsKey="results.noTaughtCourses">
<lms:getAttribute id="offeringOid" property="OFFERING_OID"/>
  <tr>
    <td><input type="radio" name="selectedId" value="<%= offeringOid %><% if (offeringOid.length() == 0) { %><lms:getAttribute property="CATALOGENTRY_OID"/><% } %>"
               onclick="this.form.selectedCourse.value='<%= offeringOid.length() > 0 ? "offering" : "catalogEntry" %>'"/></td>
    <td><lms:getAttribute property="CODE"/></td>
    <td><lms:getAttribute property="TITLE"/></td>
    <td><lms:getAttribute property="STARTDATE"/></td>
  </tr>
</lms:pageIterator>
</table>
<lms:lmsHidden property="selectedCourse"/>
<button type="submit" name="userEvent" value="courseSearch"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
