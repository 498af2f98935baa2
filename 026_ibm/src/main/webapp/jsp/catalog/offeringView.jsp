<%@ include file="common.jspf" %>
<%-- The selected offering (catalogOfferings.do, userEvent selection courseOfferings; offeringDetails.do
     after saving): its dates, enrollment, place, status and sessions; editing it. --%>
<% boolean editSessions = false;
   com.ibm.workplace.elearn.model.OfferingHelper offering = ((com.ibm.workplace.elearn.action.catalog.CatalogOfferingsWizard) session.getAttribute("wizard")).getOffering();
   pageContext.setAttribute("offering", offering); %>
<lms:displayBusinessException/>
<table id="offering">
  <tr><td><%= t(request, "catalog.offering.start") %></td><td><lms:formatDate name="offering" property="startdate"/></td></tr>
  <tr><td><%= t(request, "catalog.offering.end") %></td><td><lms:formatDate name="offering" property="enddate"/></td></tr>
  <tr><td><%= t(request, "catalog.offering.enrollmentStart") %></td><td><lms:formatDate name="offering" property="startRegPeriod"/></td></tr>
  <tr><td><%= t(request, "catalog.offering.enrollmentEnd") %></td><td><lms:formatDate name="offering" property="endRegPeriod"/></td></tr>
  <tr><td><%= t(request, "catalog.attrib.catentry.enrollMin") %></td><td><%= offering.getEnrollmin() %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.catentry.enrollMax") %></td><td><%= offering.getEnrollmax() %></td></tr>
  <tr><td><%= t(request, "catalog.offering.location") %></td><td><%= v(offering.getLocationName()) %> <%= v(offering.getCity()) %> <%= v(offering.getCountry()) %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.offering.status") %></td><td><%= status(request, offering.getStatus()) %></td></tr>
</table>
<%@ include file="sessions.jspf" %>
<a href="<%= u(request, "/catalogOfferings") %>?userEvent=edit&amp;subMode=courseOfferingsView"><%= t(request, "button.edit") %></a>
<a href="<%= u(request, "/catalogOfferings") %>?userEvent=navigation&amp;subMode=courseOfferings"><%= t(request, "catalog.manageOfferings.courseOfferings") %></a>
