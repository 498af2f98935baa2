<%@ include file="common.jspf" %>
<%-- The curriculum master is saved (masterCurriculumConfirm.do): its title and description, or the error that
     stopped the save; continue ends the wizard and returns to the catalog menu. --%>
<lms:lmsForm action="/masterCurriculumConfirm">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="continue"/>
  <h2><%= f(request, "title") %></h2>
  <p><%= f(request, "description") %></p>
  <button type="submit"><%= t(request, "button.done") %></button>
</lms:lmsForm>
