<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- settings.Delivery (settings.DeliveryAction, nav settings.Delivery): the delivery servers (request deliveryServers), each to change or remove in a popup, and the popup that
     adds one; "continue" goes back to the settings menu. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="settings.Delivery"/></h2>
<lms:lmsForm action="/delivery.do">
<table id="deliveryServers">
<lms:pageIterator name="deliveryServers" noElementsKey="settings.Delivery.none">
  <lms:getAttribute id="itemOid" property="oid"/>
  <tr><td><lms:getAttribute property="serverId"/></td><td><lms:getAttribute property="description"/></td><td><lms:getAttribute property="baseUrl"/></td>
      <td><a href="<%= c %>/deliveryUpdate.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/deliveryRemove.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.remove"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/deliveryAdd.do" target="popup"><lms:lmsMessage key="settings.Delivery.add"/></a>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
