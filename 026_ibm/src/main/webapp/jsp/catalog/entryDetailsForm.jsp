<%@ include file="common.jspf" %>
<%-- The details of a catalog entry, while creating it (the *Details actions of the entry wizards) or
     editing it (the Manage*EntryDetails actions): title, code, description, language, keywords, expiry,
     status, enrollment rules with the approvers (added in the user search popup, userEvent updateWizard),
     delivery options, discussion or team space and a certificate's validity; save or continue. --%>
<lms:lmsForm action="<%= action %>">
  <lms:lmsHidden property="userEvent" value="continue"/>
  <%@ include file="errors.jspf" %>
  <% Object form = request.getAttribute("org.apache.struts.taglib.html.BEAN"); %>
  <table>
    <tr><td><lms:lmsLabel property="title"><%= t(request, "catalog.attrib.course.title") %></lms:lmsLabel></td><td><lms:lmsText property="title"/></td></tr>
    <tr><td><lms:lmsLabel property="code"><%= t(request, "catalog.attrib.course.code") %></lms:lmsLabel></td><td><%= f(request, "code") %></td></tr>
    <tr><td><lms:lmsLabel property="description"><%= t(request, "catalog.attrib.course.description") %></lms:lmsLabel></td><td><lms:lmsTextarea property="description"/></td></tr>
    <tr><td><lms:lmsLabel property="lang"><%= t(request, "catalog.attrib.course.language") %></lms:lmsLabel></td><td><select name="lang"><%= o((Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "languageIds"), (Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "languageNames"), f(request, "lang")) %></select></td></tr>
    <tr><td><lms:lmsLabel property="keywords"><%= t(request, "catalog.attrib.course.keywords") %></lms:lmsLabel></td><td><lms:lmsText property="keywords"/><lms:lmsHidden property="unmodifiedKeywords"/></td></tr>
    <tr><td><lms:lmsLabel property="expireDay"><%= t(request, "catalog.attrib.course.expireDate") %></lms:lmsLabel></td><td><lms:lmsText property="expireDay" size="2"/> <lms:lmsText property="expireMonth" size="2"/> <lms:lmsText property="expireYear" size="4"/></td></tr>
    <tr><td><lms:lmsLabel property="status"><%= t(request, "catalog.attrib.offering.status") %></lms:lmsLabel></td><td><select name="status"><%= o((Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "statuses"), (Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "statusNames"), f(request, "status")) %></select></td></tr>
    <tr><td><lms:lmsLabel property="enrollMinString"><%= t(request, "catalog.attrib.catentry.enrollMin") %></lms:lmsLabel></td><td><lms:lmsText property="enrollMinString"/></td></tr>
    <tr><td><lms:lmsLabel property="enrollMaxString"><%= t(request, "catalog.attrib.catentry.enrollMax") %></lms:lmsLabel></td><td><lms:lmsText property="enrollMaxString"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.catentry.hasWaitList") %></td><td><lms:lmsCheckbox property="hasWaitList"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.catentry.allowSelfEnrollment") %></td><td><lms:lmsCheckbox property="allowSelfEnrollment"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.catentry.allowSelfUnEnrollment") %></td><td><lms:lmsCheckbox property="allowSelfUnEnrollment"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.catentry.requiresManagerApproval") %></td><td><lms:lmsCheckbox property="requiresManagerApproval"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.catentry.requiresApproverApproval") %></td><td><lms:lmsCheckbox property="requiresApproverApproval"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.catentry.approvers") %></td><td>
      <% List approvers = (List) org.apache.struts.util.PropertyUtils.getProperty(form, "approvers");
         for (int i = 0; approvers != null && i < approvers.size(); i++) { %><input type="checkbox" name="approverOids" value="<%= p(approvers.get(i), "oid") %>"/><%= p(approvers.get(i), "displayName") %> <% } %>
      <a href="<%= u(request, "/userSearch") %>?formName=<%= v(((org.apache.struts.action.ActionMapping) request.getAttribute(org.apache.struts.action.Action.MAPPING_KEY)).getName()) %>&amp;searchId=userSearchApprovers" target="_blank" onclick="document.forms[0].userEvent.value='updateWizard'"><%= t(request, "button.add") %></a>
      <button type="submit" onclick="this.form.userEvent.value='removeApprovers'"><%= t(request, "button.remove") %></button></td></tr>
    <tr><td><%= t(request, "catalog.attrib.catentry.requiresStudentOnCanAttendList") %></td><td><lms:lmsCheckbox property="requiresStudentOnCanAttendList"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.catentry.isForCredit") %></td><td><lms:lmsCheckbox property="isForCredit"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.catentry.allowAnonymousEnrollment") %></td><td><lms:lmsCheckbox property="allowAnonymousEnrollment"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.catentry.allowDisconnected") %></td><td><lms:lmsCheckbox property="allowDisconnected"/> <lms:lmsCheckbox property="allowDisconnectedForceOnline"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.catentry.emailContact") %></td><td><lms:lmsText property="emailContactEmailAddr"/></td></tr>
    <% if (((Boolean) org.apache.struts.util.PropertyUtils.getProperty(form, "requiresContentServer")).booleanValue()) { %>
    <tr><td><%= t(request, "catalog.attrib.catentry.contentServer") %></td><td><select name="contentServer"><%= o((Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "contentServerOids"), (Collection) org.apache.struts.util.PropertyUtils.getProperty(form, "contentServerNames"), f(request, "contentServer")) %></select></td></tr>
    <% } %>
  </table>
  <%@ include file="collaboration.jspf" %>
  <% if (has(request, "validityPeriod")) { %>
  <%@ include file="certificateFields.jspf" %>
  <% } %>
  <a href="<%= u(request, "/manageCatalogEntryCustomFields") %>?userEvent=none" target="_blank"><%= t(request, "catalog.createEntry.customFields") %></a>
  <button type="submit" onclick="this.form.userEvent.value='continue'"><%= t(request, "button.continue") %></button>
</lms:lmsForm>
