<%@ include file="common.jspf" %>
<%-- Editing the selected folder of a catalog (masterFolderDetails.do, entryFolderDetails.do): its title
     and description. --%>
<lms:lmsForm action="<%= action %>">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="save"/>
  <table>
    <tr><td><lms:lmsLabel property="title"><%= t(request, "catalog.folder.title") %></lms:lmsLabel></td><td><lms:lmsText property="title"/></td></tr>
    <tr><td><lms:lmsLabel property="description"><%= t(request, "catalog.folder.description") %></lms:lmsLabel></td><td><lms:lmsTextarea property="description"/></td></tr>
  </table>
  <button type="submit"><%= t(request, "button.save") %></button>
</lms:lmsForm>
