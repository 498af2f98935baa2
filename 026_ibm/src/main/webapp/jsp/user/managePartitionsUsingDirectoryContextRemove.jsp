<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (user.ManagePartitionsUsingDirectoryContextRemove): removes a partition of the users under a directory context (request oid, one of the wizard's) on save, its users chosen through the user search; "save" stores it and submits the page
     that opened the popup as it closes, cancel closes it; a missing field stays with its error. --%>
<h1><lms:lmsMessage key="users.managePartitions.Remove"/></h1>
<lms:lmsForm action="/managePartitionsUsingDirectoryContextRemove.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<lms:displayBusinessException popup="true"/>
<% if (request.getParameter("oid") != null) { %><input type="hidden" name="oid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("oid")) %>"/><% } %>
<table>
  <tr><td><lms:lmsMessage key="users.partition.searchContext"/></td><td><lms:lmsText property="searchContext"/></td></tr>
  <tr><td><lms:lmsMessage key="users.partition.description"/></td><td><lms:lmsText property="description"/></td></tr>
</table>
<% String key = "OID"; %><%@ include file="/jsp/user/userSearch.jspf" %>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
