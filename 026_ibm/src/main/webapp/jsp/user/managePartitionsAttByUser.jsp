<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The attribute partitions of the user chosen in the search (user.ManagePartitionsAttByUserAction, and the search's continue; nav users.managePartitions.attByUser.addRemoveModify), held by the wizard: to edit, remove or add in a popup. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="users.managePartitions.attByUser.addRemoveModify"/></h2>
<lms:lmsForm action="/managePartitionsAttByUser.do">
<input type="hidden" name="nav" value="users.managePartitions.attByUser.addRemoveModify"/>
<input type="hidden" name="userEvent" value="updateWizard"/>
<table id="partitions">
<lms:pageIterator name="wizard" property="helpers" noElementsKey="users.managePartitions.none">
  <lms:getAttribute id="partitionOid" property="oid"/>
  <tr><td><lms:getAttribute property="description"/></td>
      <td><lms:getAttribute property="attributeName"/></td><td><lms:getAttribute property="attributeOperator"/></td><td><lms:getAttribute property="attributeValue"/></td>
      <td><a href="<%= c %>/managePartitionsUsingAttributeByUserModify.do?oid=<%= pageContext.getAttribute("partitionOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/managePartitionsUsingAttributeByUserRemove.do?oid=<%= pageContext.getAttribute("partitionOid") %>" target="popup"><lms:lmsMessage key="button.remove"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/managePartitionsUsingAttributeByUserAdd.do" target="popup"><lms:lmsMessage key="users.managePartitions.add"/></a>
</lms:lmsForm>
