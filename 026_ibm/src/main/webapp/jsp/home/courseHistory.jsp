<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The learner's completed certificates, curricula and courses (home.CourseHistoryAction,
     CertificateRenewalAction); a renewable certificate can be renewed. --%>
<% String ctx = request.getContextPath(); %>
<h2><lms:lmsMessage key="courseHistory.certificates"/></h2>
<table id="certificates">
<lms:pageIterator name="certificates" noElementsKey="courseHistory.noCertificates">
  <tr>
    <td><lms:getAttribute property="CODE"/> <lms:getAttribute property="TITLE"/></td>
    <td><lms:getAttribute property="DATECOMPLETE"/></td>
    <td><lms:getAttribute property="EXPIRES_ON"/></td>
    <td><a href="<%= ctx %>/certificateRenewal.do?id=<lms:getAttribute property="CERTIFICATE_OID"/>&enrollmentOid=<lms:getAttribute property="OID"/>"><lms:lmsMessage key="courseHistory.renew"/></a></td>
  </tr>
</lms:pageIterator>
</table>
<h2><lms:lmsMessage key="courseHistory.curriculums"/></h2>
<table id="curriculums">
<lms:pageIterator name="curriculums" noElementsKey="courseHistory.noCurriculums">
  <tr><td><lms:getAttribute property="CODE"/> <lms:getAttribute property="TITLE"/></td><td><lms:getAttribute property="DATECOMPLETE"/></td></tr>
</lms:pageIterator>
</table>
<h2><lms:lmsMessage key="courseHistory.courses"/></h2>
<table id="completeCourses">
<lms:pageIterator name="completeCourses" noElementsKey="courseHistory.noCourses">
  <tr><td><lms:getAttribute property="CODE"/> <lms:getAttribute property="TITLE"/></td><td><lms:getAttribute property="ENROLLDATE"/></td><td><lms:getAttribute property="COMPLETION_AMOUNT"/></td></tr>
</lms:pageIterator>
</table>
