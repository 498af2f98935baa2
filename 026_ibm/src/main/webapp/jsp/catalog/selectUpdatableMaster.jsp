<%@ include file="common.jspf" %>
<%-- Updating a master from a new import (selectUpdatableMaster.do): the masters with an update pending,
     or the master to update from an imported one (-1); or, with the imported master
     (selectImportedMasterAsUpdate.do), the imported masters to take as the update and the master they
     update (the updatable master search popup, userEvent updateWizard); deleting an imported master. --%>
<% boolean imported = "/selectImportedMasterAsUpdate".equals(action); %>
<lms:lmsForm action="<%= action %>">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="continue"/>
  <table id="masters">
    <% if (!imported) { %><tr><td><lms:lmsRadio property="selectedMaster" value="-1"/></td><td colspan="2"><%= t(request, "catalog.updateMaster.selectImport") %></td></tr><% } %>
    <lms:pageIterator name="<%= (String) pageContext.getAttribute(\"formName\") %>" property="pageIterator" noElementsKey="catalog.updateMaster.none">
      <lms:getAttribute property="OID" id="oid"/>
      <tr><td><lms:lmsRadio property="selectedMaster" value="<%= oid %>"/></td><td><lms:getAttribute property="TITLE"/></td><td><lms:getAttribute property="DESCRIPTION"/></td></tr>
    </lms:pageIterator>
  </table>
  <% if (imported) { Object wizard = session.getAttribute("wizard");
       Object current = wizard == null ? null : org.apache.struts.util.PropertyUtils.getProperty(wizard, "currentMaster"); %>
  <p><%= t(request, "catalog.updateMaster.updateOptions") %>: <%= current == null ? "" : p(current, "title") %>
    <a href="<%= u(request, "/updatableMasterSearch") %>?userEvent=none&amp;isSingleSelect=true" target="_blank"><%= t(request, "button.select") %></a></p>
  <button type="submit" onclick="this.form.userEvent.value='delete'"><%= t(request, "button.delete") %></button>
  <% } %>
  <button type="submit"><%= t(request, "button.continue") %></button>
</lms:lmsForm>
