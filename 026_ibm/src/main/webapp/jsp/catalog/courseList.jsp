<%@ include file="common.jspf" %>
<%-- The courses of a curriculum or certificate, or its renewal courses (the action that the navigation
     item names: the *CourseList and *RenewalList actions): in order, groups with the number of their
     courses to take (MSFOR_<position>); adding those chosen in the master search (masterSearch.do,
     userEvent updateWizard; not on an entry's lists, whose actions take no picks), removing, grouping and
     ungrouping the checked ones, moving one, saving or continuing the wizard (from the renewal step to
     its folder step). --%>
<lms:lmsForm action="<%= action %>">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="updateWizard"/>
  <lms:lmsHidden property="currentPositionOnList"/>
  <lms:lmsHidden property="currentPositionOnTree"/>
  <% if (has(request, "title")) { %>
  <h2><%= f(request, "title") %></h2>
  <% } %>
  <table id="courses">
  <% List courses = (List) org.apache.struts.util.PropertyUtils.getProperty(request.getAttribute("org.apache.struts.taglib.html.BEAN"), "courseList");
     for (int i = 0; courses != null && i < courses.size(); i++) { Object course = courses.get(i); %>
    <tr><td><input type="checkbox" name="selectCourses" value="<%= p(course, "nodePosition") %>"/></td>
    <% if (((Integer) org.apache.struts.util.PropertyUtils.getProperty(course, "groupSize")).intValue() > 0) { %>
      <td colspan="2"><%= t(request, "catalog.courseList.group") %> <input type="text" name="MSFOR_<%= p(course, "nodePosition") %>" value="<%= p(course, "minSet") %>" size="2"/> / <%= p(course, "groupSize") %></td>
    <% } else { %>
      <td><%= p(course, "title") %></td><td><%= p(course, "description") %></td>
    <% } %>
      <td><button type="submit" onclick="this.form.userEvent.value='moveUp'; this.form.currentPositionOnList.value='<%= p(course, "nodePosition") %>'; this.form.currentPositionOnTree.value='<%= i + 1 %>'"><%= t(request, "button.moveUp") %></button>
        <button type="submit" onclick="this.form.userEvent.value='moveDown'; this.form.currentPositionOnList.value='<%= p(course, "nodePosition") %>'; this.form.currentPositionOnTree.value='<%= i + 1 %>'"><%= t(request, "button.moveDown") %></button></td></tr>
  <% } %>
  </table>
  <% if (action.indexOf("Entry") < 0) { %><a href="<%= u(request, "/masterSearch") %>?userEvent=none" target="_blank"><%= t(request, "button.add") %></a><% } %>
  <button type="submit" onclick="this.form.userEvent.value='delete'"><%= t(request, "button.remove") %></button>
  <button type="submit" onclick="this.form.userEvent.value='makegroup'"><%= t(request, "catalog.courseList.makeGroup") %></button>
  <button type="submit" onclick="this.form.userEvent.value='ungroup'"><%= t(request, "catalog.courseList.ungroup") %></button>
  <button type="submit" onclick="this.form.userEvent.value='save'"><%= t(request, "button.save") %></button>
  <% if ("/masterCertificateRenewalList".equals(action)) { %><a href="<%= u(request, "/masterCertificateSetFolder") %>?userEvent=browse"><%= t(request, "button.continue") %></a>
  <% } else if (action.startsWith("/master")) { %><button type="submit" onclick="this.form.userEvent.value='continue'"><%= t(request, "button.continue") %></button><% } %>
</lms:lmsForm>
