<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The popup with a course's details (home.InitCourseDetailsAction, the address of the course in the
     catalog and the learning API): title, description, delivery, its offerings, and enrolling or
     unenrolling (posted to CourseDetailsAction, which shows this popup again with the outcome). --%>
<%@ page import="com.ibm.workplace.elearn.model.OfferingHelper" %>
<html>
<body>
<%@ include file="enrollMessages.jspf" %>
<lms:lmsForm action="/courseDetailsEnroll">
<h2><lms:staticText property="code"/> <lms:staticText property="title"/></h2>
<p><lms:staticText property="description"/></p>
<table>
  <tr><td><lms:lmsMessage key="courseDetails.delivery"/></td><td><lms:staticText property="delivery"/></td></tr>
  <tr><td><lms:lmsMessage key="courseDetails.language"/></td><td><lms:staticText property="language"/></td></tr>
  <tr><td><lms:lmsMessage key="courseDetails.duration"/></td><td><lms:staticText property="duration"/></td></tr>
  <tr><td><lms:lmsMessage key="courseDetails.keywords"/></td><td><lms:staticText property="keywords"/></td></tr>
<% if (request.getAttribute("enrollCur") != null) { %>
  <tr><td><lms:lmsMessage key="courseDetails.enrolled"/></td><td><%= request.getAttribute("enrollCur") %></td></tr>
<% } %>
</table>
<% java.util.List offerings = (java.util.List) request.getAttribute("offerings");
   OfferingHelper chosen = (OfferingHelper) request.getAttribute("offeringHelper"); %>
<% if (offerings != null) { %>
<table class="offerings">
<% for (int i = 0; i < offerings.size(); i++) { OfferingHelper offering = (OfferingHelper) offerings.get(i); %>
  <tr><td><input type="radio" name="offeringOid" value="<%= offering.getOid() %>"<%= chosen != null && chosen.getOid().equals(offering.getOid()) ? " checked" : "" %>/></td>
      <td><%= offering.getStartdate() %></td><td><%= offering.getEnddate() %></td><td><%= org.apache.struts.util.ResponseUtils.filter(offering.getCity()) %></td></tr>
<% } %>
</table>
<% } %>
<lms:lmsHidden property="catOid"/>
<button type="submit" name="userEvent" value="enroll"><lms:lmsMessage key="button.enroll"/></button>
<button type="submit" name="userEvent" value="unenroll"><lms:lmsMessage key="button.unenroll"/></button>
</lms:lmsForm>
</body>
</html>
