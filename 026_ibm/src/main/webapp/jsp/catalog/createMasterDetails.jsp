<%@ include file="common.jspf" %>
<%-- Creating a course master, the details (createMasterDetails.do): title, code, description,
     language, keywords, expiry date, chat and discussion. --%>
<lms:lmsForm action="/createMasterDetails">
  <%@ include file="masterFields.jspf" %>
  <button type="submit"><%= t(request, "button.continue") %></button>
</lms:lmsForm>
