<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The partitions by a user attribute (user.ManagePartitionsUsingAttributeAction, nav users.managePartitions.attByPart): each with its description and rule, to edit or remove in a popup, and the popup that adds one; the popups submit this form when they close, which lists them again. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="users.managePartitions.attByPart"/></h2>
<lms:lmsForm action="/managePartitionsUsingAttribute.do">
<input type="hidden" name="nav" value="users.managePartitions.attByPart"/>
<input type="hidden" name="userEvent" value="updateWizard"/>
<table id="partitions">
<lms:pageIterator name="partitions" noElementsKey="users.managePartitions.none">
  <lms:getAttribute id="partitionOid" property="oid"/>
  <tr><td><lms:getAttribute property="description"/></td>
      <td><lms:getAttribute property="attributeName"/></td><td><lms:getAttribute property="attributeOperator"/></td><td><lms:getAttribute property="attributeValue"/></td>
      <td><a href="<%= c %>/managePartitionsUsingAttributeModify.do?oid=<%= pageContext.getAttribute("partitionOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/managePartitionsUsingAttributeRemove.do?oid=<%= pageContext.getAttribute("partitionOid") %>" target="popup"><lms:lmsMessage key="button.remove"/></a></td></tr>
</lms:pageIterator>
</table>
<a href="<%= c %>/managePartitionsUsingAttributeAdd.do" target="popup"><lms:lmsMessage key="users.managePartitions.add"/></a>
</lms:lmsForm>
