<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="java.util.Iterator" %>
<%@ page import="com.ibm.workplace.elearn.model.Announcement" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The learner's home (home.WelcomeAction): the announcements for the user, this week's schedule and
     the courses recommended for the user's profiles. --%>
<h2><%= JspUtil.getFacade(request).getString(request, "welcome.announcements") %></h2>
<ul id="announcements">
<% java.util.Collection announcements = (java.util.Collection) request.getAttribute("announcements");
   if (announcements != null) {
     for (Iterator it = announcements.iterator(); it.hasNext();) { Announcement a = (Announcement) it.next(); %>
  <li><%= org.apache.struts.util.ResponseUtils.filter(a.getAnnouncementText()) %></li>
<%   }
   } %>
</ul>
<h2><%= JspUtil.getFacade(request).getString(request, "welcome.schedule") %></h2>
<table id="schedule">
<lms:pageIterator name="schedule" noElementsKey="welcome.noSchedule">
  <tr>
    <td><lms:getAttribute property="calendar_title"/></td>
    <td><lms:getAttribute property="TITLE"/></td>
    <td><lms:getAttribute property="start_date"/></td>
    <td><lms:getAttribute property="end_date"/></td>
    <td><lms:getAttribute property="locationName"/> <lms:getAttribute property="roomName"/></td>
  </tr>
</lms:pageIterator>
</table>
<h2><%= JspUtil.getFacade(request).getString(request, "welcome.recommendedCourses") %></h2>
<table id="recommendedCourses">
<lms:pageIterator name="recommendedCourses" noElementsKey="welcome.noRecommendedCourses">
  <tr>
    <td><lms:getAttribute property="CODE"/></td>
    <td><lms:getAttribute property="TITLE"/></td>
    <td><lms:getAttribute property="DESCRIPTION"/></td>
  </tr>
</lms:pageIterator>
</table>
<p><a href="<%= request.getContextPath() %>/helpDesk.do" target="_blank"><%= JspUtil.getFacade(request).getString(request, "welcome.helpDesk") %></a></p>
