<%@ include file="common.jspf" %>
<%-- The catalog entry is saved (the Confirm actions of the entry wizards): its title, or the error that
     stopped the save; continue ends the wizard and returns to the catalog menu. --%>
<lms:lmsForm action="<%= action %>">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="continue"/>
  <h2><%= f(request, "title") %></h2>
  <p><%= f(request, "description") %></p>
  <button type="submit"><%= t(request, "button.done") %></button>
</lms:lmsForm>
