<%@ include file="common.jspf" %>
<%-- Popup: a session (booking) of the offering in the wizard (bookingDetails.do, index of the session):
     title, description, block type, the day it starts, its times, its duration in days, equipment
     wanted; saving closes the popup and submits the offering's page. --%>
<html><body>
<lms:lmsForm action="/bookingDetails">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="save"/>
  <% Object form = request.getAttribute("org.apache.struts.taglib.html.BEAN"); %>
  <table>
    <tr><td><lms:lmsLabel property="title"><%= t(request, "catalog.booking.title") %></lms:lmsLabel></td><td><lms:lmsText property="title"/></td></tr>
    <tr><td><lms:lmsLabel property="description"><%= t(request, "catalog.booking.description") %></lms:lmsLabel></td><td><lms:lmsTextarea property="description"/></td></tr>
    <tr><td><lms:lmsLabel property="blockType"><%= t(request, "catalog.requirement.blockType") %></lms:lmsLabel></td><td><lms:lmsText property="blockType"/></td></tr>
    <tr><td><lms:lmsLabel property="startDay"><%= t(request, "catalog.booking.startDate") %></lms:lmsLabel></td><td><lms:lmsText property="startDay" size="2"/> <lms:lmsText property="startMonth" size="2"/> <lms:lmsText property="startYear" size="4"/></td></tr>
    <tr><td><lms:lmsLabel property="startHour"><%= t(request, "catalog.booking.startTime") %></lms:lmsLabel></td><td><lms:formatTimeOrder id="timePart"><% String timePart = (String) pageContext.getAttribute("timePart"); %><% if ("hh".equals(timePart)) { %><lms:lmsText property="startHour" size="2"/><% } else if ("mm".equals(timePart)) { %>:<lms:lmsText property="startMin" size="2"/><% } else if ("ampm".equals(timePart)) { %> <lms:lmsText property="startAMPM" size="2"/><% } %></lms:formatTimeOrder></td></tr>
    <tr><td><lms:lmsLabel property="endHour"><%= t(request, "catalog.booking.endTime") %></lms:lmsLabel></td><td><lms:formatTimeOrder id="timePart"><% String timePart = (String) pageContext.getAttribute("timePart"); %><% if ("hh".equals(timePart)) { %><lms:lmsText property="endHour" size="2"/><% } else if ("mm".equals(timePart)) { %>:<lms:lmsText property="endMin" size="2"/><% } else if ("ampm".equals(timePart)) { %> <lms:lmsText property="endAMPM" size="2"/><% } %></lms:formatTimeOrder></td></tr>
    <tr><td><lms:lmsLabel property="duration"><%= t(request, "catalog.booking.duration") %></lms:lmsLabel></td><td><lms:lmsText property="duration"/></td></tr>
    <tr><td><lms:lmsLabel property="equipmentRequest"><%= t(request, "catalog.booking.equipmentRequest") %></lms:lmsLabel></td><td><lms:lmsTextarea property="equipmentRequest"/></td></tr>
  </table>
  <button type="submit"><%= t(request, "button.save") %></button>
</lms:lmsForm>
</body></html>
