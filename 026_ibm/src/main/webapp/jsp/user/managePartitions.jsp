<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The partitions menu (nav users.managePartitions, where the partition screens go on "continue"):
     partitions by an attribute or a directory context, listed by partition or for one user. --%>
<% String c = request.getContextPath(); %>
<ul id="partitionsMenu">
  <li><a href="<%= c %>/managePartitionsUsingAttribute.do?nav=users.managePartitions.attByPart"><lms:lmsMessage key="users.managePartitions.attByPart"/></a></li>
  <li><a href="<%= c %>/managePartitionsUsingDirectoryContext.do?nav=users.managePartitions.dcByPart"><lms:lmsMessage key="users.managePartitions.dcByPart"/></a></li>
  <li><a href="<%= c %>/managePartitionsUsingAttributeByUserSearch.do?nav=users.managePartitions.attByUser"><lms:lmsMessage key="users.managePartitions.attByUser"/></a></li>
  <li><a href="<%= c %>/managePartitionsUsingDirectoryContextByUserSearch.do?nav=users.managePartitions.dcByUser"><lms:lmsMessage key="users.managePartitions.dcByUser"/></a></li>
</ul>
