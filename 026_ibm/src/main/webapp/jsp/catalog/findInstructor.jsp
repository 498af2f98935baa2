<%@ include file="common.jspf" %>
<%-- Popup: an instructor of a course, an offering or a session (findInstructor.do, target course, offering
     or block with the session's index and slot): the search of the instructors by name, vendor and
     group; the instructor chosen (userEvent continue) is added and the popup closes. --%>
<% String[] columns = { "FIRST_NAME", "LAST_NAME" }; %>
<html><body>
<lms:lmsForm action="/findInstructor">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="search"/>
  <% String[] kept = { "target", "index", "slot", "blocktype", "formName" };
     for (int k = 0; k < kept.length; k++) if (request.getParameter(kept[k]) != null) { %><input type="hidden" name="<%= kept[k] %>" value="<%= v(request.getParameter(kept[k])) %>"/><% } %>
  <table>
    <tr><td><%= t(request, "resources.instructor.firstName") %></td><td><lms:lmsText property="firstName"/></td></tr>
    <tr><td><%= t(request, "resources.instructor.lastName") %></td><td><lms:lmsText property="lastName"/></td></tr>
    <tr><td><%= t(request, "resources.instructor.vendor") %></td><td><lms:lmsText property="vendorName"/></td></tr>
    <tr><td><%= t(request, "resources.instructor.internalOnly") %></td><td><lms:lmsCheckbox property="internalOnly"/></td></tr>
  </table>
  <button type="submit"><%= t(request, "button.search") %></button>
  <%@ include file="searchResults.jspf" %>
</lms:lmsForm>
</body></html>
