<%@ include file="common.jspf" %>
<%-- Popup: a virtual-classroom block of a master's schedule outline (lvcRequirement.do, index of the
     block): the day it is held on, its length, instructors and options; saving adds it to the wizard's
     requirements (or updates the one with its id) and closes the popup. --%>
<html><body>
<lms:lmsForm action="/lvcRequirement">
  <%@ include file="errors.jspf" %>
  <input type="hidden" name="userEvent" value="<%= request.getParameter("index") == null || "-1".equals(request.getParameter("index")) ? "save" : "update" %>"/>
  <input type="hidden" name="single" value="<%= request.getParameter("single") == null ? "false" : v(request.getParameter("single")) %>"/>
  <lms:lmsHidden property="index"/>
  <lms:lmsHidden property="requirementOid"/>
  <table>
    <tr><td><lms:lmsLabel property="scheduleOnDay"><%= t(request, "catalog.requirement.scheduleOnDay") %></lms:lmsLabel></td><td><lms:lmsText property="scheduleOnDay"/></td></tr>
    <tr><td><lms:lmsLabel property="duration"><%= t(request, "catalog.requirement.duration") %></lms:lmsLabel></td><td><lms:lmsText property="duration"/></td></tr>
    <tr><td><lms:lmsLabel property="instructorCount"><%= t(request, "catalog.requirement.instructorCount") %></lms:lmsLabel></td><td><lms:lmsText property="instructorCount"/></td></tr>
  </table>
  <%@ include file="lvcOptions.jspf" %>
  <button type="submit"><%= t(request, "button.save") %></button>
</lms:lmsForm>
</body></html>
