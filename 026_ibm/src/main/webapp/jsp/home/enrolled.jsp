<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The courses the learner is enrolled in (home.EnrolledAction): each with its details, its launch, its
     progress, and for a course taken offline the way back online. --%>
<% String ctx = request.getContextPath(); %>
<table id="enrolledCourses">
<lms:pageIterator name="enrolledCourses" noElementsKey="enrolled.noCourses">
<lms:getAttribute id="offeringOid" property="OFFERING_OID"/>
<lms:getAttribute id="onlineState" property="ONLINESTATE"/>
  <tr>
    <td><a href="<%= ctx %>/courseDetails.do?catOid=<lms:getAttribute property="CATALOGENTRY_OID"/>&offOid=<%= offeringOid %>&origin=enrolled" target="_blank"><lms:getAttribute property="CODE"/> <lms:getAttribute property="TITLE"/></a></td>
    <td><lms:getAttribute property="ENROLLDATE"/></td>
    <td><lms:getAttribute property="STATE"/></td>
    <td><lms:getAttribute property="COMPLETION_AMOUNT"/></td>
    <td><a href="<%= ctx %>/delivery/launch.do?enrollmentID=<lms:getAttribute property="OID"/>" target="_blank"><lms:lmsMessage key="enrolled.launch"/></a></td>
<% if (onlineState.length() > 0 && !"0".equals(onlineState)) { %>
    <td><a href="<%= ctx %>/forceOnline.do?enrollId=<lms:getAttribute property="OID"/>"><lms:lmsMessage key="enrolled.forceOnline"/></a></td>
<% } %>
  </tr>
</lms:pageIterator>
</table>
<a href="<%= ctx %>/userProgressPopup.do" target="_blank"><lms:lmsMessage key="enrolled.progressReport"/></a>
