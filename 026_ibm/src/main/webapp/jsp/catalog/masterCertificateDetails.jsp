<%@ include file="common.jspf" %>
<%-- Creating a certificate master, the details (masterCertificateDetails.do): those of a master, the
     time to complete it, whether it is renewed and how long it is valid (a period, or until a date;
     userEvent change shows the other format). --%>
<lms:lmsForm action="/masterCertificateDetails">
  <lms:lmsHidden property="userEvent" value="continue"/>
  <%@ include file="masterFields.jspf" %>
  <%@ include file="certificateFields.jspf" %>
  <button type="submit"><%= t(request, "button.continue") %></button>
</lms:lmsForm>
