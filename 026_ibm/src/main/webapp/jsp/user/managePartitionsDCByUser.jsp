<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The directory-context partitions of the user chosen in the search (user.ManagePartitionsDCByUserAction, and the search's continue; nav users.managePartitions.dcByUser.addRemoveModify), held by the wizard: to edit, remove or add in a popup. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="users.managePartitions.dcByUser.addRemoveModify"/></h2>
<lms:lmsForm action="/managePartitionsDCByUser.do">
<input type="hidden" name="nav" value="users.managePartitions.dcByUser.addRemoveModify"/>
<input type="hidden" name="userEvent" value="updateWizard"/>
<table id="partitions">
<lms:pageIterator name="wizard" property="helpers" noElementsKey="users.managePartitions.none">
  <lms:getAttribute id="partitionOid" property="oid"/>
  <tr><td><lms:getAttribute property="description"/></td>
      <td><lms:getAttribute property="searchContext"/></td>
      <td><a href="<%= c %>/managePartitionsUsingDirectoryContextByUserModify.do?oid=<%= pageContext.getAttribute("partitionOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/managePartitionsUsingDirectoryContextByUserRemove.do?oid=<%= pageContext.getAttribute("partitionOid") %>" target="popup"><lms:lmsMessage key="button.remove"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/managePartitionsUsingDirectoryContextByUserAdd.do" target="popup"><lms:lmsMessage key="users.managePartitions.add"/></a>
</lms:lmsForm>
