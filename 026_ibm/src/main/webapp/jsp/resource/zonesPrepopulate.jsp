<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The zones (nav resources.manageZones, the session's zonesList that the prepopulate and delete actions set): each to edit in a popup
     or delete, and the popup that adds one; a refused deletion shows its error. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="resources.manageZones"/></h2>
<lms:displayBusinessException/>
<table id="zonesList">
<lms:pageIterator name="zonesList" noElementsKey="resources.manageZones.none">
  <lms:getAttribute id="itemOid" property="oid"/>
  <tr><td><lms:getAttribute property="name"/></td><td><lms:getAttribute property="description"/></td>
      <td><a href="<%= c %>/zonesGet.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/deleteZones.do?nav=resources.manageZones&amp;oid=<%= pageContext.getAttribute("itemOid") %>"><lms:lmsMessage key="button.delete"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/zonesGet.do" target="popup"><lms:lmsMessage key="resources.manageZones.add"/></a>
