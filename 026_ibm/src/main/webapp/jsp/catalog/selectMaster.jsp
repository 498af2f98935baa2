<%@ include file="common.jspf" %>
<%-- Creating a course master, first step (selectMaster.do): a new master (-1) or one of the imported
     masters not yet registered in the catalog (the wizard's unregistered masters). --%>
<lms:lmsForm action="/selectMaster">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="continue"/>
  <table id="unregisteredMasters">
    <tr><td><lms:lmsRadio property="selectedMaster" value="-1"/></td><td colspan="2"><%= t(request, "catalog.createMaster.courseMaster.new") %></td></tr>
    <lms:pageIterator name="selectMasterForm" property="pageIterator">
      <lms:getAttribute property="OID" id="oid"/>
      <tr><td><lms:lmsRadio property="selectedMaster" value="<%= oid %>"/></td><td><lms:getAttribute property="CODE"/></td><td><lms:getAttribute property="TITLE"/></td></tr>
    </lms:pageIterator>
  </table>
  <button type="submit"><%= t(request, "button.continue") %></button>
  <button type="submit" onclick="this.form.userEvent.value='delete'"><%= t(request, "button.delete") %></button>
</lms:lmsForm>
