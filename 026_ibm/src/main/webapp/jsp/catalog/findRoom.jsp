<%@ include file="common.jspf" %>
<%-- Popup: the room of a session of the offering in the wizard (findRoom.do, index of the session): the
     search of the rooms by name, type, capacity, computers, location and contact; the room chosen
     (userEvent continue) is set on the session and the popup closes. --%>
<% String[] columns = { "NAME", "CAPACITY" }; %>
<html><body>
<lms:lmsForm action="/findRoom">
  <% pageContext.setAttribute("roomTypes", org.apache.struts.util.PropertyUtils.getProperty(request.getAttribute("org.apache.struts.taglib.html.BEAN"), "roomTypes")); %>
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="search"/>
  <% if (request.getParameter("index") != null) { %><input type="hidden" name="index" value="<%= v(request.getParameter("index")) %>"/><% } %>
  <table>
    <tr><td><%= t(request, "resources.room.name") %></td><td><lms:lmsText property="name"/></td></tr>
    <tr><td><%= t(request, "resources.room.type") %></td><td><lms:lmsSelect property="roomType"><option value=""></option><lms:lmsOptions collection="roomTypes" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
    <tr><td><%= t(request, "resources.room.capacity") %></td><td><lms:lmsText property="capacityOperator" size="2"/> <lms:lmsText property="capacity"/></td></tr>
    <tr><td><%= t(request, "resources.room.location") %></td><td><lms:lmsText property="locationName"/></td></tr>
    <tr><td><%= t(request, "resources.room.contact") %></td><td><lms:lmsText property="contactName"/></td></tr>
  </table>
  <button type="submit"><%= t(request, "button.search") %></button>
  <%@ include file="searchResults.jspf" %>
</lms:lmsForm>
</body></html>
