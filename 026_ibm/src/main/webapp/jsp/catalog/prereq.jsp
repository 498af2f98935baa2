<%@ include file="common.jspf" %>
<%-- The prerequisites of a master or catalog entry (the action that the navigation item names: the
     *Prereq actions): the list of prerequisite masters, removing the checked ones, adding those chosen
     in the master search (masterSearch.do, userEvent updateWizard), continuing the wizard; the master
     or entry is the form's, or the catalog's selected one. An entry's prerequisites are its master's,
     shown only: its actions take no picks and save nothing. --%>
<lms:lmsForm action="<%= action %>">
  <%@ include file="errors.jspf" %>
  <% boolean entry = action.indexOf("Entry") >= 0; %>
  <% if (!entry) { %><lms:lmsHidden property="userEvent" value="updateWizard"/><% } %>
  <% Object item = f(request, "title").length() > 0 || !(session.getAttribute("wizard") instanceof com.ibm.workplace.elearn.action.catalog.CatalogWizard) ? request.getAttribute("org.apache.struts.taglib.html.BEAN")
       : ((com.ibm.workplace.elearn.action.catalog.CatalogWizard) session.getAttribute("wizard")).getSelectedNode(); %>
  <h2><%= p(item, "title") %></h2>
  <p><%= p(item, "description") %></p>
  <table id="prerequisites">
    <lms:pageIterator name="<%= (String) pageContext.getAttribute(\"formName\") %>" property="prerequisiteMasters" noElementsKey="catalog.prereq.none">
      <lms:getAttribute property="OID" id="oid"/>
      <tr><% if (!entry) { %><td><input type="checkbox" name="selectedPrerequisites" value="<%= oid %>"/></td><% } %><td><lms:getAttribute property="CODE"/></td><td><lms:getAttribute property="TITLE"/></td></tr>
    </lms:pageIterator>
  </table>
  <% if (!entry) { %>
  <a href="<%= u(request, "/masterSearch") %>?userEvent=none" target="_blank"><%= t(request, "button.add") %></a>
  <button type="submit" onclick="this.form.userEvent.value='remove'"><%= t(request, "button.remove") %></button>
  <button type="submit" onclick="this.form.userEvent.value='continue'"><%= t(request, "button.continue") %></button>
  <% } %>
</lms:lmsForm>
