<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The roles whose automatic assignments can be managed (user.AutoAssignRolesShowRolesAction, nav
     users.AutoAssign): each leads to its matching strings. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="users.AutoAssign"/></h2>
<table id="roles">
<lms:pageIterator name="autoAssignRolesShowRolesForm" property="roles" noElementsKey="users.manageRoles.noRoles">
  <lms:getAttribute id="roleOid" property="oid"/>
  <tr><td><a href="<%= c %>/autoAssignRolesShowMatchingStrings.do?nav=users.AutoAssign.details&amp;oid=<%= pageContext.getAttribute("roleOid") %>"><lms:getAttribute property="name"/></a></td>
      <td><lms:getAttribute property="description"/></td><td><lms:getAttribute property="numAutoAssignments"/></td></tr>
</lms:pageIterator>
</table>
