<%@ include file="common.jspf" %>
<%-- The schedule outline of a course master (requirements.do): its requirements (booking blocks and
     virtual-classroom sessions) in order, moving or deleting the selected one, adding one
     (bookingRequirement.do, lvcRequirement.do popups); while creating, on to the folder (saveMaster.do). --%>
<lms:lmsForm action="/requirements">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="none"/>
  <h2><%= f(request, "title") %></h2>
  <p><%= f(request, "description") %></p>
  <table id="requirements">
  <% List requirements = ((com.ibm.workplace.elearn.action.catalog.RequirementsForm) request.getAttribute("org.apache.struts.taglib.html.BEAN")).getRequirements();
     for (int i = 0; requirements != null && i < requirements.size(); i++) {
       com.ibm.workplace.elearn.model.Requirement r = (com.ibm.workplace.elearn.model.Requirement) requirements.get(i);
       boolean booking = r instanceof com.ibm.workplace.elearn.model.BookingRequirementBean; %>
    <tr><td><lms:lmsRadio property="selectedIndex" value="<%= String.valueOf(i) %>"/></td>
      <td><%= t(request, booking ? "catalog.requirement.booking" : "catalog.requirement.vc") %></td>
      <td><%= t(request, "catalog.requirement.scheduleOnDay") %> <%= p(r, "scheduleOnDay") %></td>
      <% if (booking) { %>
      <td><%= p(r, "activitytype") %></td><td><%= p(r, "days") %> / <%= p(r, "hrsperday") %></td><td><%= p(r, "roomtype") %></td><td><%= p(r, "comments") %></td>
      <% } else { %>
      <td colspan="4"><%= p(r, "sessionDuration") %></td>
      <% } %>
      <td><a href="<%= u(request, booking ? "/bookingRequirement" : "/lvcRequirement") %>?index=<%= i %>&amp;single=false" target="_blank"><%= t(request, "button.edit") %></a></td>
    </tr>
  <% } %>
  </table>
  <button type="submit" onclick="this.form.userEvent.value='moveUp'"><%= t(request, "button.moveUp") %></button>
  <button type="submit" onclick="this.form.userEvent.value='moveDown'"><%= t(request, "button.moveDown") %></button>
  <button type="submit" onclick="this.form.userEvent.value='delete'"><%= t(request, "button.delete") %></button>
  <a href="<%= u(request, "/bookingRequirement") %>?single=false" target="_blank"><%= t(request, "catalog.requirement.addBooking") %></a>
  <a href="<%= u(request, "/lvcRequirement") %>?single=false" target="_blank"><%= t(request, "catalog.requirement.addVc") %></a>
</lms:lmsForm>
<% Object requirementsWizard = session.getAttribute("wizard");
   if (requirementsWizard instanceof com.ibm.workplace.elearn.action.catalog.CreateMasterWizard) { %>
<a href="<%= u(request, "/saveMaster") %>?userEvent=browse"><%= t(request, "button.continue") %></a>
<% } %>
