<%@ include file="common.jspf" %>
<%-- Popup: a booking block of a master's schedule outline (bookingRequirement.do): the activity, the
     day it starts on, days and hours per day, block and room type, instructors, comments; saving adds
     it to the wizard's requirements (or updates the one at index) and closes the popup. --%>
<html><body>
<lms:lmsForm action="/bookingRequirement">
  <%@ include file="errors.jspf" %>
  <% com.ibm.workplace.elearn.action.catalog.BookingRequirementForm form = (com.ibm.workplace.elearn.action.catalog.BookingRequirementForm) request.getAttribute("org.apache.struts.taglib.html.BEAN"); %>
  <input type="hidden" name="userEvent" value="<%= request.getParameter("index") == null || "-1".equals(request.getParameter("index")) ? "save" : "update" %>"/>
  <input type="hidden" name="single" value="<%= request.getParameter("single") == null ? "false" : v(request.getParameter("single")) %>"/>
  <lms:lmsHidden property="index"/>
  <lms:lmsHidden property="requirementOid"/>
  <table>
    <tr><td><%= t(request, "catalog.requirement.activityType") %></td><td><select name="activityType"><%= o(form.getActivityTypes(), null, form.getActivityType()) %></select></td></tr>
    <tr><td><%= t(request, "catalog.requirement.scheduleOnDay") %></td><td><lms:lmsText property="scheduleOnDay"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.bookingRequirement.days") %></td><td><lms:lmsText property="days"/></td></tr>
    <tr><td><%= t(request, "catalog.requirement.hoursPerDay") %></td><td><lms:lmsText property="hoursperday"/></td></tr>
    <tr><td><%= t(request, "catalog.requirement.blockType") %></td><td><select name="blockType"><%= o(form.getBlockTypes(), null, form.getBlockType()) %></select></td></tr>
    <tr><td><%= t(request, "catalog.requirement.roomType") %></td><td><select name="roomType"><option value=""></option><%= o(form.getRoomTypes(), form.getRoomTypeNames(), form.getRoomType()) %></select></td></tr>
    <tr><td><%= t(request, "catalog.requirement.instructorCount") %></td><td><lms:lmsText property="instructorCount"/></td></tr>
    <tr><td><%= t(request, "catalog.requirement.comments") %></td><td><lms:lmsTextarea property="comments"/></td></tr>
  </table>
  <button type="submit"><%= t(request, "button.save") %></button>
</lms:lmsForm>
</body></html>
