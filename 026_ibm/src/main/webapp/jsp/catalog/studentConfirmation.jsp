<%@ include file="common.jspf" %>
<%-- The learner's enrollment from the catalog (studentOfferings.do, userEvent enroll): its message and
     details, the missing prerequisites, and a launch link when the course is ready. --%>
<% com.ibm.workplace.elearn.action.catalog.StudentOfferingsWizard wizard = (com.ibm.workplace.elearn.action.catalog.StudentOfferingsWizard) session.getAttribute("wizard"); %>
<lms:displayBusinessException/>
<h2><%= t(request, wizard.getEnrollmentHeader() == null ? "studentCatalog.enrollConfirmation" : wizard.getEnrollmentHeader()) %></h2>
<p><%= v(wizard.getEnrollmentMessage()) %></p>
<ul id="details">
<% List details = wizard.getEnrollmentDetails();
   for (int i = 0; details != null && i < details.size(); i++) { %><li><%= v(details.get(i)) %></li><% }
   List missing = wizard.getMissingPrerequisites();
   for (int i = 0; missing != null && i < missing.size(); i++) { %><li><%= v(missing.get(i)) %></li><% } %>
</ul>
<% if ("true".equals(request.getAttribute("readyForLaunch"))) { %><a href="<%= v(request.getAttribute("launchURL")) %>"><%= t(request, "studentCatalog.launch") %></a><% } %>
