<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.CustomizationSet (settings.CustomizationSetAction, nav settings.CustomizationSet): the customization sets (request customizationSets), each with the users it matches, each to change or remove in a popup, and the popup that
     adds one; "continue" goes back to the settings menu. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="settings.CustomizationSet"/></h2>
<lms:lmsForm action="/customizationSet.do">
<table id="customizationSets">
<lms:pageIterator name="customizationSets" noElementsKey="settings.CustomizationSet.none">
  <lms:getAttribute id="itemOid" property="oid"/>
  <tr><td><lms:getAttribute property="name"/></td><td><lms:getAttribute property="matchType"/></td><td><lms:getAttribute property="matchString"/></td>
      <td><a href="<%= c %>/customizationSetUpdate.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/customizationSetRemove.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.remove"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/customizationSetAdd.do" target="popup"><lms:lmsMessage key="settings.CustomizationSet.add"/></a>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
