<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The search for the user whose partitions to manage (user.ManagePartitionsUsingDirectoryContextByUserSearchAction,
     nav users.managePartitions.dcByUser): the users of the server by name; selecting one and continuing
     shows that user's partitions. --%>
<h2><lms:lmsMessage key="users.managePartitions.dcByUser"/></h2>
<lms:lmsForm action="/managePartitionsUsingDirectoryContextByUserSearch.do">
<input type="hidden" name="nav" value="users.managePartitions.dcByUser"/>
<% String key = "OID"; %><%@ include file="/jsp/user/userSearch.jspf" %>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
