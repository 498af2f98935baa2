<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The partitions by a directory context (user.ManagePartitionsUsingDirectoryContextAction, nav users.managePartitions.dcByPart): each with its description and context, to edit or remove in a popup, and the popup that adds one; the popups submit this form when they close, which lists them again. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="users.managePartitions.dcByPart"/></h2>
<lms:lmsForm action="/managePartitionsUsingDirectoryContext.do">
<input type="hidden" name="nav" value="users.managePartitions.dcByPart"/>
<input type="hidden" name="userEvent" value="updateWizard"/>
<table id="partitions">
<lms:pageIterator name="partitions" noElementsKey="users.managePartitions.none">
  <lms:getAttribute id="partitionOid" property="oid"/>
  <tr><td><lms:getAttribute property="description"/></td>
      <td><lms:getAttribute property="searchContext"/></td>
      <td><a href="<%= c %>/managePartitionsUsingDirectoryContextModify.do?oid=<%= pageContext.getAttribute("partitionOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/managePartitionsUsingDirectoryContextRemove.do?oid=<%= pageContext.getAttribute("partitionOid") %>" target="popup"><lms:lmsMessage key="button.remove"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/managePartitionsUsingDirectoryContextAdd.do" target="popup"><lms:lmsMessage key="users.managePartitions.add"/></a>
</lms:lmsForm>
