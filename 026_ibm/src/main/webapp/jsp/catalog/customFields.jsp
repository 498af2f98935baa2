<%@ include file="common.jspf" %>
<%-- Popup: the custom fields of a kind of item (manageCustomFields.do, domain; manageCatalogEntryCustomFields.do
     for catalog entries): the fields, one selected for editing (userEvent selection), a new one (add),
     its name, type, default, options, whether it is required, searchable and active (save), deleting
     it (the field being edited, posted as selectedCustomFieldOid); close submits the page that opened the popup. --%>
<% String fieldsAction = String.valueOf(request.getAttribute("javax.servlet.forward.servlet_path")).startsWith("/manageCustomFields") ? "/manageCustomFields" : "/manageCatalogEntryCustomFields";
   String fields = u(request, fieldsAction); %>
<html><body>
<lms:lmsForm action="<%= fieldsAction %>">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="save"/>
  <% if (has(request, "domain")) { %><lms:lmsHidden property="domain"/><% } %>
  <lms:lmsHidden property="customFieldOid"/>
  <input type="hidden" name="selectedCustomFieldOid" value="<%= f(request, "customFieldOid") %>"/>
  <table id="customFields">
  <% List list = (List) org.apache.struts.util.PropertyUtils.getProperty(request.getAttribute("org.apache.struts.taglib.html.BEAN"), "customFields");
     for (int i = 0; list != null && i < list.size(); i++) { Object cf = list.get(i); %>
    <tr><td><a href="<%= fields %>?userEvent=selection&amp;selectedCustomFieldOid=<%= p(cf, "oid") %><%= has(request, "domain") ? "&amp;domain=" + f(request, "domain") : "" %>"><%= p(cf, "name") %></a></td></tr>
  <% } %>
  </table>
  <a href="<%= fields %>?userEvent=add<%= has(request, "domain") ? "&amp;domain=" + f(request, "domain") : "" %>"><%= t(request, "button.add") %></a>
  <% if ("true".equals(f(request, "displayForm"))) { %>
  <table>
    <tr><td><lms:lmsLabel property="name"><%= t(request, "catalog.attrib.course.customField") %></lms:lmsLabel></td><td><lms:lmsText property="name"/></td></tr>
    <tr><td><lms:lmsLabel property="type"><%= t(request, "catalog.attrib.course.customField.type") %></lms:lmsLabel></td><td><select name="type"><%= o((Collection) org.apache.struts.util.PropertyUtils.getProperty(request.getAttribute("org.apache.struts.taglib.html.BEAN"), "types"), (Collection) org.apache.struts.util.PropertyUtils.getProperty(request.getAttribute("org.apache.struts.taglib.html.BEAN"), "typeNames"), f(request, "type")) %></select></td></tr>
    <tr><td><lms:lmsLabel property="defaultValue"><%= t(request, "catalog.customField.defaultValue") %></lms:lmsLabel></td><td><lms:lmsText property="defaultValue"/></td></tr>
    <tr><td><lms:lmsLabel property="optionsAsString"><%= t(request, "catalog.attrib.course.customField.type.dropDown") %></lms:lmsLabel></td><td><lms:lmsTextarea property="optionsAsString"/><lms:lmsHidden property="unmodifiedOptionsAsString"/></td></tr>
    <tr><td><%= t(request, "catalog.customField.required") %></td><td><lms:lmsCheckbox property="required"/></td></tr>
    <tr><td><%= t(request, "catalog.customField.searchable") %></td><td><lms:lmsCheckbox property="searchable"/></td></tr>
    <tr><td><%= t(request, "catalog.customField.active") %></td><td><lms:lmsCheckbox property="active"/></td></tr>
  </table>
  <button type="submit"><%= t(request, "button.save") %></button>
  <button type="submit" onclick="this.form.userEvent.value='delete'"><%= t(request, "button.delete") %></button>
  <% } %>
  <button type="submit" onclick="this.form.userEvent.value='close'"><%= t(request, "button.close") %></button>
</lms:lmsForm>
</body></html>
