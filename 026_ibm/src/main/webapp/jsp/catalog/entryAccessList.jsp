<%@ include file="common.jspf" %>
<%-- Who may manage the selected catalog entry (the *EntryAccessList actions): its access list's users,
     removing the checked ones, adding those found in the user search (userSearch.do popup, userEvent
     updateWizard). --%>
<% com.ibm.workplace.elearn.model.CatalogEntryHelper entry = ((com.ibm.workplace.elearn.action.catalog.CatalogOfferingsWizard) session.getAttribute("wizard")).getCatalogEntry(); %>
<lms:lmsForm action="<%= action %>">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="updateWizard"/>
  <h2><%= v(entry.getTitle()) %></h2>
  <table id="accessList">
  <% List beans = entry.getItemAccessBeans();
     for (int i = 0; beans != null && i < beans.size(); i++) { Object b = beans.get(i); %>
    <tr><td><input type="checkbox" name="selectedItemAccessBeanOids" value="<%= p(b, "oid") %>"/></td><td><%= p(b, "userDisplayName") %></td><td><%= p(b, "matchString") %></td></tr>
  <% } %>
  </table>
  <a href="<%= u(request, "/userSearch") %>" target="_blank"><%= t(request, "button.add") %></a>
  <button type="submit" onclick="this.form.userEvent.value='remove'"><%= t(request, "button.remove") %></button>
</lms:lmsForm>
