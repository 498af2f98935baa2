<%@ include file="common.jspf" %>
<%-- Popup: the location searched by name and address (findLocation.do); the location chosen (userEvent
     continue) closes the popup and submits the page that opened it. --%>
<% String[] columns = { "NAME", "CITY", "STATE", "COUNTRY" }; %>
<html><body>
<lms:lmsForm action="/findLocation">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="search"/>
  <table>
    <tr><td><%= t(request, "resources.location.name") %></td><td><lms:lmsText property="name"/></td></tr>
    <tr><td><%= t(request, "resources.location.city") %></td><td><lms:lmsText property="city"/></td></tr>
    <tr><td><%= t(request, "resources.location.state") %></td><td><lms:lmsText property="state"/></td></tr>
    <tr><td><%= t(request, "resources.location.country") %></td><td><lms:lmsText property="country"/></td></tr>
    <tr><td><%= t(request, "resources.location.zipCode") %></td><td><lms:lmsText property="zipCode"/></td></tr>
  </table>
  <button type="submit"><%= t(request, "button.search") %></button>
  <%@ include file="searchResults.jspf" %>
</lms:lmsForm>
</body></html>
