<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The instructor groups (nav resources.manageInstructorGroups, the session's instructorGroupsList that the prepopulate and delete actions set): each to edit in a popup
     or delete, and the popup that adds one; a refused deletion shows its error. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="resources.manageInstructorGroups"/></h2>
<lms:displayBusinessException/>
<table id="instructorGroupsList">
<lms:pageIterator name="instructorGroupsList" noElementsKey="resources.manageInstructorGroups.none">
  <lms:getAttribute id="itemOid" property="oid"/>
  <tr><td><lms:getAttribute property="name"/></td><td><lms:getAttribute property="description"/></td>
      <td><a href="<%= c %>/instructorGroupsGet.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/deleteInstructorGroups.do?nav=resources.manageInstructorGroups&amp;oid=<%= pageContext.getAttribute("itemOid") %>"><lms:lmsMessage key="button.delete"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/instructorGroupsGet.do" target="popup"><lms:lmsMessage key="resources.manageInstructorGroups.add"/></a>
