<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (user.ManagePartitionsUsingDirectoryContextByUserAdd): adds a partition of the users under a directory context, for the user of the wizard; "continue" stores it and submits the page
     that opened the popup as it closes, cancel closes it; a missing field stays with its error. --%>
<h1><lms:lmsMessage key="users.managePartitions.Add"/></h1>
<lms:lmsForm action="/managePartitionsUsingDirectoryContextByUserAdd.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<lms:displayBusinessException popup="true"/>
<% if (request.getParameter("oid") != null) { %><input type="hidden" name="oid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("oid")) %>"/><% } %>
<table>
  <tr><td><lms:lmsMessage key="users.partition.searchContext"/></td><td><lms:lmsText property="searchContext"/></td></tr>
  <tr><td><lms:lmsMessage key="users.partition.description"/></td><td><lms:lmsText property="description"/></td></tr>
</table>
<p><lms:staticText property="user"/></p>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
