<%@ include file="common.jspf" %>
<%-- Popup: a virtual-classroom session of the offering in the wizard (lvcSessionDetails.do, index of the
     session): name, description, start and end (their hour, minute and AM/PM in the order of the
     session locale's time, without AM/PM where it has none), its server (selectServer.do popup, userEvent
     updateWizard) and options; saving closes the popup and submits the offering's page. --%>
<html><body>
<lms:lmsForm action="/lvcSessionDetails">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="updateWizard"/>
  <table>
    <tr><td><lms:lmsLabel property="name"><%= t(request, "catalog.vcSession.name") %></lms:lmsLabel></td><td><lms:lmsText property="name"/></td></tr>
    <tr><td><lms:lmsLabel property="description"><%= t(request, "catalog.vcSession.description") %></lms:lmsLabel></td><td><lms:lmsTextarea property="description"/></td></tr>
    <tr><td><lms:lmsLabel property="startDay"><%= t(request, "catalog.vcSession.start") %></lms:lmsLabel></td><td><lms:lmsText property="startDay" size="2"/> <lms:lmsText property="startMonth" size="2"/> <lms:lmsText property="startYear" size="4"/> <lms:formatTimeOrder id="timePart"><% String timePart = (String) pageContext.getAttribute("timePart"); %><% if ("hh".equals(timePart)) { %><lms:lmsText property="startHour" size="2"/><% } else if ("mm".equals(timePart)) { %>:<lms:lmsText property="startMin" size="2"/><% } else if ("ampm".equals(timePart)) { %> <lms:lmsText property="startAMPM" size="2"/><% } %></lms:formatTimeOrder></td></tr>
    <tr><td><lms:lmsLabel property="endDay"><%= t(request, "catalog.vcSession.end") %></lms:lmsLabel></td><td><lms:lmsText property="endDay" size="2"/> <lms:lmsText property="endMonth" size="2"/> <lms:lmsText property="endYear" size="4"/> <lms:formatTimeOrder id="timePart"><% String timePart = (String) pageContext.getAttribute("timePart"); %><% if ("hh".equals(timePart)) { %><lms:lmsText property="endHour" size="2"/><% } else if ("mm".equals(timePart)) { %>:<lms:lmsText property="endMin" size="2"/><% } else if ("ampm".equals(timePart)) { %> <lms:lmsText property="endAMPM" size="2"/><% } %></lms:formatTimeOrder></td></tr>
    <tr><td><%= t(request, "catalog.vcSession.server") %></td><td><%= f(request, "lvcServerIdDisplay") %> <lms:lmsHidden property="lvcServerId"/>
      <a href="<%= u(request, "/selectServer") %>?type=4&amp;formName=lvcSessionDetailsForm" target="_blank"><%= t(request, "button.select") %></a></td></tr>
  </table>
  <%@ include file="lvcOptions.jspf" %>
  <button type="submit" onclick="this.form.userEvent.value='save'"><%= t(request, "button.save") %></button>
</lms:lmsForm>
</body></html>
