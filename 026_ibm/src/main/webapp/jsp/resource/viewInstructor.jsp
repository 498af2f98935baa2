<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- An instructor (resource.ViewInstructorAction, nav resources.searchInstructor.viewInstructor, and the
     confirm steps after it was created or saved, or a refused deletion of a skill, zone or group): the
     wizard's instructor with skills, zones, group and vendor, and the links to edit or delete it and to
     its calendar; an error of the step shows. --%>
<%@ page import="com.ibm.workplace.elearn.action.resource.ManageInstructorWizard" %>
<% String c = request.getContextPath(); Object w = session.getAttribute("wizard"); %>
<h2><lms:lmsMessage key="<%= com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request) %>"/></h2>
<lms:displayBusinessException/>
<% if (w instanceof ManageInstructorWizard && ((ManageInstructorWizard) w).getInstructor() != null) { String oid = ((ManageInstructorWizard) w).getInstructor().getOid(); %>
<table id="instructor">
<% String[] props = { "displayName", "firstName", "lastName", "instructorPhone", "instructorEmail", "stateType" };
   for (int i = 0; i < props.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"resources.instructor.\" + props[i] %>"/></td><td><lms:staticText name="wizard" property="<%= \"instructor.\" + props[i] %>"/></td></tr>
<% } %>
</table>
<h3><lms:lmsMessage key="resources.manageSkills"/></h3>
<ul id="skills"><lms:pageIterator name="wizard" property="instructor.skills" noElementsKey="resources.skills.none"><li><lms:getAttribute property="name"/></li></lms:pageIterator></ul>
<h3><lms:lmsMessage key="resources.manageZones"/></h3>
<ul id="zones"><lms:pageIterator name="wizard" property="instructor.zones" noElementsKey="resources.zones.none"><li><lms:getAttribute property="name"/></li></lms:pageIterator></ul>
<% if (oid != null) { %>
<a href="<%= c %>/instructorPrepopulate.do?nav=resources.searchInstructor.viewInstructor.editInstructor"><lms:lmsMessage key="button.edit"/></a>
<a href="<%= c %>/deleteInstructor.do?nav=resources.searchInstructor&amp;oid=<%= oid %>"><lms:lmsMessage key="button.delete"/></a>
<a href="<%= c %>/instructorCalendarPrepopulate.do?nav=resources.searchInstructor.viewInstructor.viewInstructorCalendar"><lms:lmsMessage key="resources.searchInstructor.viewInstructor.viewInstructorCalendar"/></a>
<% } } %>
