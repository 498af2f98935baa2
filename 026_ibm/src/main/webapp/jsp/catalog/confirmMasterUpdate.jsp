<%@ include file="common.jspf" %>
<%-- The master's update is done (selectUpdateOptions.do; confirmMasterUpdate.do returns to the catalog):
     the master and the option taken, or the error that stopped it. --%>
<lms:lmsForm action="/confirmMasterUpdate">
  <%@ include file="errors.jspf" %>
  <h2><%= f(request, "title") %></h2>
  <p><%= f(request, "description") %></p>
  <button type="submit"><%= t(request, "button.done") %></button>
</lms:lmsForm>
