<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The resources module's menu (nav resources): creating and finding instructors, rooms, locations and
     vendors, and the lists of skills, zones and instructor groups. --%>
<% String c = request.getContextPath(); %>
<ul id="resourcesMenu">
  <li><a href="<%= c %>/instructorCreatePrepopulate.do?nav=resources.createInstructor"><lms:lmsMessage key="resources.createInstructor"/></a></li>
  <li><a href="<%= c %>/instructorSearchPrepopulate.do?nav=resources.searchInstructor"><lms:lmsMessage key="resources.searchInstructor"/></a></li>
  <li><a href="<%= c %>/room.do?nav=resources.createRoom"><lms:lmsMessage key="resources.createRoom"/></a></li>
  <li><a href="<%= c %>/roomSearchPrepopulate.do?nav=resources.searchRoom"><lms:lmsMessage key="resources.searchRoom"/></a></li>
  <li><a href="<%= c %>/location.do?nav=resources.createLocation"><lms:lmsMessage key="resources.createLocation"/></a></li>
  <li><a href="<%= c %>/searchLocation.do?nav=resources.searchLocation"><lms:lmsMessage key="resources.searchLocation"/></a></li>
  <li><a href="<%= c %>/default.do?nav=resources.createVendor"><lms:lmsMessage key="resources.createVendor"/></a></li>
  <li><a href="<%= c %>/searchVendor.do?nav=resources.searchVendor"><lms:lmsMessage key="resources.searchVendor"/></a></li>
  <li><a href="<%= c %>/skillsPrepopulate.do?nav=resources.manageSkills"><lms:lmsMessage key="resources.manageSkills"/></a></li>
  <li><a href="<%= c %>/zonesPrepopulate.do?nav=resources.manageZones"><lms:lmsMessage key="resources.manageZones"/></a></li>
  <li><a href="<%= c %>/instructorGroupsPrepopulate.do?nav=resources.manageInstructorGroups"><lms:lmsMessage key="resources.manageInstructorGroups"/></a></li>
</ul>
