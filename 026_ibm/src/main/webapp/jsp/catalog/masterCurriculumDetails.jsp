<%@ include file="common.jspf" %>
<%-- Creating a curriculum master, the details (masterCurriculumDetails.do). --%>
<lms:lmsForm action="/masterCurriculumDetails">
  <%@ include file="masterFields.jspf" %>
  <button type="submit"><%= t(request, "button.continue") %></button>
</lms:lmsForm>
