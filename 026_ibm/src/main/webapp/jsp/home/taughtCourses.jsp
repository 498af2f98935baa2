<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The courses the user teaches (home.TaughtCoursesAction): per course or offering its students' no-shows,
     a note to its students and its progress report, each in a popup. --%>
<% String ctx = request.getContextPath(); %>
<lms:displayBusinessException/>
<table id="taughtCourses">
<lms:pageIterator name="taughtCourses" noElementsKey="taughtCourses.noCourses">
<lms:getAttribute id="offeringOid" property="OFFERING_OID"/>
<lms:getAttribute id="catOid" property="CATALOGENTRY_OID"/>
  <tr>
    <td><lms:getAttribute property="CODE"/> <lms:getAttribute property="TITLE"/></td>
    <td><lms:getAttribute property="STARTDATE"/></td>
    <td><% if (offeringOid.length() > 0) { %><a href="<%= ctx %>/initNoShow.do?offOid=<%= offeringOid %>" target="_blank"><lms:lmsMessage key="taughtCourses.noShows"/></a><% } %></td>
    <td><a href="<%= ctx %>/instructorNotifyStudents.do?catOid=<%= catOid %>&offeringOid=<%= offeringOid %>" target="_blank"><lms:lmsMessage key="taughtCourses.notifyStudents"/></a></td>
    <td><a href="<%= ctx %>/courseProgressPopup.do?oid=<%= offeringOid.length() == 0 ? catOid : offeringOid %>&offering=<%= offeringOid.length() > 0 %>" target="_blank"><lms:lmsMessage key="taughtCourses.progress"/></a></td>
  </tr>
</lms:pageIterator>
</table>
