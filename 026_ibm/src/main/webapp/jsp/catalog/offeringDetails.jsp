<%@ include file="common.jspf" %>
<%-- A new or changed offering of the selected course entry (offeringDetails.do): its start and end,
     enrollment period, enrollment limits, place and status, its discussion or team space, its sessions (bookingDetails.do and
     lvcSessionDetails.do popups); save. --%>
<% boolean editSessions = true; %>
<lms:lmsForm action="/offeringDetails">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="save"/>
  <% Object form = request.getAttribute("org.apache.struts.taglib.html.BEAN"); %>
  <table>
    <tr><td><lms:lmsLabel property="startDay"><%= t(request, "catalog.offering.start") %></lms:lmsLabel></td><td><lms:lmsText property="startDay" size="2"/> <lms:lmsText property="startMonth" size="2"/> <lms:lmsText property="startYear" size="4"/> <lms:formatTimeOrder id="timePart"><% String timePart = (String) pageContext.getAttribute("timePart"); %><% if ("hh".equals(timePart)) { %><lms:lmsText property="startHour" size="2"/><% } else if ("mm".equals(timePart)) { %>:<lms:lmsText property="startMin" size="2"/><% } else if ("ampm".equals(timePart)) { %> <lms:lmsText property="startAMPM" size="2"/><% } %></lms:formatTimeOrder></td></tr>
    <tr><td><lms:lmsLabel property="endDay"><%= t(request, "catalog.offering.end") %></lms:lmsLabel></td><td><lms:lmsText property="endDay" size="2"/> <lms:lmsText property="endMonth" size="2"/> <lms:lmsText property="endYear" size="4"/> <lms:formatTimeOrder id="timePart"><% String timePart = (String) pageContext.getAttribute("timePart"); %><% if ("hh".equals(timePart)) { %><lms:lmsText property="endHour" size="2"/><% } else if ("mm".equals(timePart)) { %>:<lms:lmsText property="endMin" size="2"/><% } else if ("ampm".equals(timePart)) { %> <lms:lmsText property="endAMPM" size="2"/><% } %></lms:formatTimeOrder></td></tr>
    <tr><td><lms:lmsLabel property="enrollmentStartDay"><%= t(request, "catalog.offering.enrollmentStart") %></lms:lmsLabel></td><td><lms:lmsText property="enrollmentStartDay" size="2"/> <lms:lmsText property="enrollmentStartMonth" size="2"/> <lms:lmsText property="enrollmentStartYear" size="4"/> <lms:formatTimeOrder id="timePart"><% String timePart = (String) pageContext.getAttribute("timePart"); %><% if ("hh".equals(timePart)) { %><lms:lmsText property="enrollmentStartHour" size="2"/><% } else if ("mm".equals(timePart)) { %>:<lms:lmsText property="enrollmentStartMin" size="2"/><% } else if ("ampm".equals(timePart)) { %> <lms:lmsText property="enrollmentStartAMPM" size="2"/><% } %></lms:formatTimeOrder></td></tr>
    <tr><td><lms:lmsLabel property="enrollmentEndDay"><%= t(request, "catalog.offering.enrollmentEnd") %></lms:lmsLabel></td><td><lms:lmsText property="enrollmentEndDay" size="2"/> <lms:lmsText property="enrollmentEndMonth" size="2"/> <lms:lmsText property="enrollmentEndYear" size="4"/> <lms:formatTimeOrder id="timePart"><% String timePart = (String) pageContext.getAttribute("timePart"); %><% if ("hh".equals(timePart)) { %><lms:lmsText property="enrollmentEndHour" size="2"/><% } else if ("mm".equals(timePart)) { %>:<lms:lmsText property="enrollmentEndMin" size="2"/><% } else if ("ampm".equals(timePart)) { %> <lms:lmsText property="enrollmentEndAMPM" size="2"/><% } %></lms:formatTimeOrder></td></tr>
    <tr><td><lms:lmsLabel property="enrollMinString"><%= t(request, "catalog.attrib.catentry.enrollMin") %></lms:lmsLabel></td><td><lms:lmsText property="enrollMinString"/></td></tr>
    <tr><td><lms:lmsLabel property="enrollMaxString"><%= t(request, "catalog.attrib.catentry.enrollMax") %></lms:lmsLabel></td><td><lms:lmsText property="enrollMaxString"/></td></tr>
    <tr><td><lms:lmsLabel property="locationName"><%= t(request, "catalog.offering.location") %></lms:lmsLabel></td><td><lms:lmsText property="locationName"/> <lms:lmsText property="city"/> <lms:lmsText property="state"/> <lms:lmsText property="country"/></td></tr>
    <tr><td><lms:lmsLabel property="status"><%= t(request, "catalog.attrib.offering.status") %></lms:lmsLabel></td><td><select name="status"><%= o((Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "statuses"), (Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "statusNames"), f(request, "status")) %></select></td></tr>
  </table>
  <%@ include file="collaboration.jspf" %>
  <a href="<%= u(request, "/findLocation") %>?userEvent=none&amp;formName=offeringDetailsForm" target="_blank" onclick="document.forms[0].userEvent.value='updateWizard'"><%= t(request, "catalog.offering.location") %></a>
  <a href="<%= u(request, "/manageCustomFields") %>?userEvent=none&amp;domain=4" target="_blank"><%= t(request, "catalog.createEntry.customFields") %></a>
  <%@ include file="sessions.jspf" %>
  <button type="submit"><%= t(request, "button.save") %></button>
</lms:lmsForm>
