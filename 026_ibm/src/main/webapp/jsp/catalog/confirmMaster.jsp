<%@ include file="common.jspf" %>
<%-- The course master is saved (confirmMaster.do): its title and description, or the error that
     stopped the save; done returns to the catalog menu. --%>
<lms:lmsForm action="/confirmMaster">
  <%@ include file="errors.jspf" %>
  <h2><%= f(request, "title") %></h2>
  <p><%= f(request, "description") %></p>
  <p><%= t(request, request.getAttribute("businessException") == null ? "catalog.createMaster.courseMaster.confirm" : "catalog.createMaster.courseMaster.setFolder") %></p>
  <button type="submit"><%= t(request, "button.done") %></button>
</lms:lmsForm>
