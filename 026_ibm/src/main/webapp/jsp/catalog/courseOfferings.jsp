<%@ include file="common.jspf" %>
<%-- The offerings of the selected course entry (catalogOfferings.do, userEvent navigation courseOfferings;
     deleteOffering.do): each with its dates, place and status, opened by userEvent selection; a new
     offering (userEvent edit), deleting the checked ones, limiting the list (limitOfferings.do popup, a named
     window that keeps its opener: it submits this form as it closes, and userEvent cancel draws the list
     from the wizard). --%>
<% com.ibm.workplace.elearn.action.catalog.CatalogOfferingsWizard wizard = (com.ibm.workplace.elearn.action.catalog.CatalogOfferingsWizard) session.getAttribute("wizard"); %>
<lms:lmsForm action="/deleteOffering">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="cancel"/>
  <table id="offerings">
  <% List offerings = wizard.getOfferings();
     for (int i = 0; offerings != null && i < offerings.size(); i++) {
       com.ibm.workplace.elearn.model.OfferingHelper offering = (com.ibm.workplace.elearn.model.OfferingHelper) offerings.get(i);
       pageContext.setAttribute("offering", offering); %>
    <tr><td><input type="checkbox" name="_<%= v(offering.getOid()) %>"/></td>
      <td><a href="<%= u(request, "/catalogOfferings") %>?userEvent=selection&amp;subMode=courseOfferings&amp;expandID=<%= v(offering.getOid()) %>"><lms:formatDate name="offering" property="startdate"/> - <lms:formatDate name="offering" property="enddate"/></a></td>
      <td><%= v(offering.getLocationName()) %> <%= v(offering.getCity()) %></td>
      <td><%= status(request, offering.getStatus()) %></td></tr>
  <% } %>
  </table>
  <button type="submit" onclick="this.form.userEvent.value='delete'"><%= t(request, "button.delete") %></button>
</lms:lmsForm>
<% if (wizard.getDisplayNewOfferingButton()) { %>
<a href="<%= u(request, "/catalogOfferings") %>?userEvent=edit&amp;subMode=courseOfferings"><%= t(request, "catalog.offering.new") %></a>
<% } %>
<a href="<%= u(request, "/limitOfferings") %>?userEvent=openLimitOfferings" target="limitOfferings"><%= t(request, "catalog.offering.limit") %></a>
