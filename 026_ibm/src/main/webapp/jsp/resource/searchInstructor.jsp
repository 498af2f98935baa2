<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Finding instructors (resource.SearchInstructorAction after resource.InstructorSearchPrepopulateAction,
     nav resources.searchInstructor): by name, vendor, group, skills and zones, internal ones only if
     asked; choosing one shows it. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="resources.searchInstructor"/></h2>
<lms:lmsForm action="/searchInstructor.do">
<table>
<% String[] props = { "firstName", "lastName", "vendorName" };
   for (int i = 0; i < props.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"resources.instructor.\" + props[i] %>"/></td><td><lms:lmsText property="<%= props[i] %>"/></td></tr>
<% } %>
  <tr><td><lms:lmsMessage key="resources.instructor.internal"/></td><td><lms:lmsCheckbox property="internalOnly"/></td></tr>
</table>
<button type="submit" name="userEvent" value="search"><lms:lmsMessage key="button.search"/></button>
<table class="searchResults">
<lms:pageIterator name="instructorSearchForm" property="pageIterator" noElementsKey="search.noResults">
  <lms:getAttribute id="rowKey" property="OID"/>
  <tr><td><a href="<%= c %>/searchInstructor.do?nav=resources.searchInstructor&amp;userEvent=continue&amp;selectedOid=<%= pageContext.getAttribute("rowKey") %>"><lms:getAttribute property="DISPLAY_NAME"/></a></td>
      <td><lms:getAttribute property="FIRST_NAME"/></td><td><lms:getAttribute property="LAST_NAME"/></td></tr>
</lms:pageIterator>
</table>
<lms:lmsHidden property="data"/>
</lms:lmsForm>
