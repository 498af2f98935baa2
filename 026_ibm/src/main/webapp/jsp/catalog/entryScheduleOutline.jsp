<%@ include file="common.jspf" %>
<%-- The schedule outline of the selected course entry's master (catalogOfferings.do, userEvent navigation
     courseScheduleOutline): its requirements in order. --%>
<% List requirements = ((com.ibm.workplace.elearn.action.catalog.CatalogOfferingsWizard) session.getAttribute("wizard")).getMasterRequirements(); %>
<table id="requirements">
<% for (int i = 0; requirements != null && i < requirements.size(); i++) {
     Object r = requirements.get(i);
     boolean booking = r instanceof com.ibm.workplace.elearn.model.BookingRequirementBean; %>
  <tr><td><%= t(request, booking ? "catalog.requirement.booking" : "catalog.requirement.vc") %></td>
    <td><%= t(request, "catalog.requirement.scheduleOnDay") %> <%= p(r, "scheduleOnDay") %></td>
    <% if (booking) { %><td><%= p(r, "activitytype") %></td><td><%= p(r, "days") %> / <%= p(r, "hrsperday") %></td><td><%= p(r, "roomtype") %></td><td><%= p(r, "comments") %></td>
    <% } else { %><td colspan="4"><%= p(r, "sessionDuration") %></td><% } %></tr>
<% } %>
</table>
