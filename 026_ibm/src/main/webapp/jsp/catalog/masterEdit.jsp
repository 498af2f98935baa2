<%@ include file="common.jspf" %>
<%-- Editing the selected master (manageMasterDetails.do, manageCurriculumDetails.do,
     manageCertificateDetails.do): its fields, and a certificate's. --%>
<lms:lmsForm action="<%= action %>">
  <lms:lmsHidden property="userEvent" value="save"/>
  <%@ include file="masterFields.jspf" %>
  <% if (has(request, "validityPeriod")) { %>
  <%@ include file="certificateFields.jspf" %>
  <% } %>
  <button type="submit"><%= t(request, "button.save") %></button>
</lms:lmsForm>
