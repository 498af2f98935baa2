<%@ include file="common.jspf" %>
<%-- A course, curriculum or certificate of the learner's catalog (studentOfferings.do, userEvent
     selection, subMode courseDetails): its details, a curriculum's or certificate's courses, a
     certificate's validity; enrolling (userEvent enroll), or for a scheduled course its offerings. --%>
<% com.ibm.workplace.elearn.action.catalog.StudentOfferingsWizard wizard = (com.ibm.workplace.elearn.action.catalog.StudentOfferingsWizard) session.getAttribute("wizard");
   com.ibm.workplace.elearn.model.CatalogEntryHelper entry = wizard.getCatalogEntry();
   entry.setUserPrefLang(JspUtil.getLanguageAsString(request)); %>
<lms:displayBusinessException/>
<h2><%= v(entry.getTitle()) %></h2>
<table id="entry">
  <tr><td><%= t(request, "catalog.attrib.course.code") %></td><td><%= v(entry.getCode()) %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.course.description") %></td><td><%= v(entry.getDescription()) %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.course.type") %></td><td><%= type(request, new Integer(entry.getType())) %></td></tr>
  <% if (entry.getType() == 3) { %>
  <tr><td><%= t(request, "catalog.attrib.certificate.maxTimeToComplete") %></td><td><%= wizard.getMaxTimeToComplete() %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.certificate.validityPeriod") %></td><td><%= wizard.getCertificateValidityPeriod() %> <%= v(wizard.getCertificateValidityDate()) %></td></tr>
  <tr><td><%= t(request, "catalog.attrib.certificate.renewable") %></td><td><%= wizard.getIsRenewable() %></td></tr>
  <% } %>
</table>
<% if (entry.getType() != 1) { %>
<ul id="courses">
<% List courses = wizard.getOfferings();
   for (int i = 0; courses != null && i < courses.size(); i++) { %><li><%= v(courses.get(i)) %></li><% } %>
</ul>
<% } %>
<% if (wizard.getShowEnroll()) { %>
<a href="<%= u(request, "/studentOfferings") %>?userEvent=enroll&amp;expandID=<%= v(entry.getOid()) %>"><%= t(request, "studentCatalog.enroll") %></a>
<% } if (entry.getIsSchedulable()) { %>
<a href="<%= u(request, "/studentOfferings") %>?userEvent=navigation&amp;subMode=courseOfferings&amp;type=<%= entry.getType() %>"><%= t(request, "studentCatalog.entryOfferings") %></a>
<% } %>
