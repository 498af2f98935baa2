<%@ include file="common.jspf" %>
<%-- Popup: a new folder in the open folder of the catalog of masters (createMasterFolder.do) or of
     offerings (createEntryFolder.do): its title and description. --%>
<% String createAction = request.getServletPath().indexOf("Master") >= 0 || String.valueOf(request.getAttribute("javax.servlet.forward.servlet_path")).indexOf("Master") >= 0 ? "/createMasterFolder" : "/createEntryFolder"; %>
<html><body>
<lms:lmsForm action="<%= createAction %>">
  <%@ include file="errors.jspf" %>
  <table>
    <tr><td><%= t(request, "catalog.folder.title") %></td><td><lms:lmsText property="title"/></td></tr>
    <tr><td><%= t(request, "catalog.folder.description") %></td><td><lms:lmsTextarea property="description"/></td></tr>
  </table>
  <button type="submit"><%= t(request, "button.save") %></button>
</lms:lmsForm>
</body></html>
