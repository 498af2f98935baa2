<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The search for the user whose partitions to manage (user.ManagePartitionsUsingAttributeByUserSearchAction,
     nav users.managePartitions.attByUser): the users of the server by name; selecting one and continuing
     shows that user's partitions. --%>
<h2><lms:lmsMessage key="users.managePartitions.attByUser"/></h2>
<lms:lmsForm action="/managePartitionsUsingAttributeByUserSearch.do">
<input type="hidden" name="nav" value="users.managePartitions.attByUser"/>
<% String key = "OID"; %><%@ include file="/jsp/user/userSearch.jspf" %>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
