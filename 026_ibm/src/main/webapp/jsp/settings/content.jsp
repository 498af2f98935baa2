<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The content servers (settings.ContentAction, nav settings.Content; request contentServers): each with its
     address and last test, to change (its settings and locations) or remove by choosing it, and adding one;
     "continue" goes back to the settings menu. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="settings.Content"/></h2>
<lms:lmsForm action="/content.do">
<table id="contentServers">
<lms:pageIterator name="contentServers" noElementsKey="settings.Content.none">
  <lms:getAttribute id="itemOid" property="oid"/>
  <tr><td><lms:lmsRadio property="selectedIndex" value="<%= (String) pageContext.getAttribute(\"itemOid\") %>"/></td>
      <td><lms:getAttribute property="name"/></td><td><lms:getAttribute property="description"/></td><td><lms:getAttribute property="baseUrl"/></td><td><lms:getAttribute property="testResult"/></td>
      <td><a href="<%= c %>/settingsContentTest.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.test"/></a></td>
      <td><a href="<%= c %>/contentMoveAssociatedOfferings.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="settings.content.label.selectAContentServer"/></a></td></tr>
</lms:pageIterator>
</table>
<button type="submit" name="userEvent" value="add"><lms:lmsMessage key="button.add"/></button>
<button type="submit" name="userEvent" value="update"><lms:lmsMessage key="button.edit"/></button>
<button type="submit" name="userEvent" value="delete"><lms:lmsMessage key="button.remove"/></button>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
