<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The popup with a certificate's or curriculum's details (home.InitCertificateDetailsAction, the address
     of the certificate in the catalog and the learning API): its courses, validity and renewal, and
     enrolling or unenrolling (posted to CourseDetailsAction). --%>
<%@ page import="java.util.Iterator" %>
<html>
<body>
<%@ include file="enrollMessages.jspf" %>
<lms:lmsForm action="/certificateDetailsEnroll">
<h2><lms:staticText property="code"/> <lms:staticText property="title"/></h2>
<p><lms:staticText property="description"/></p>
<table>
  <tr><td><lms:lmsMessage key="certificateDetails.maxTime"/></td><td><lms:staticText property="maxTime"/></td></tr>
  <tr><td><lms:lmsMessage key="certificateDetails.validFor"/></td><td><lms:staticText property="validFor"/></td></tr>
  <tr><td><lms:lmsMessage key="certificateDetails.renewable"/></td><td><lms:staticText property="renewable"/></td></tr>
</table>
<ul class="courses">
<% com.ibm.workplace.elearn.action.home.CertificateDetailsForm certificate = (com.ibm.workplace.elearn.action.home.CertificateDetailsForm) request.getAttribute("homeCertificateDetailsForm");
   for (Iterator it = certificate == null || certificate.getCourses() == null ? null : certificate.getCourses().iterator(); it != null && it.hasNext();) { %><li><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(it.next())) %></li><% } %>
</ul>
<lms:lmsHidden property="catOid"/>
<button type="submit" name="userEvent" value="enroll"><lms:lmsMessage key="button.enroll"/></button>
<button type="submit" name="userEvent" value="unenroll"><lms:lmsMessage key="button.unenroll"/></button>
</lms:lmsForm>
</body>
</html>
