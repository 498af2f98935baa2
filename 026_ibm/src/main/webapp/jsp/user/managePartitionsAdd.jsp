<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup: the user search of the partition screens (user.ManagePartitionsAdd): the users found can be
     selected; continue hands them to the wizard's search and submits the page that opened the popup. --%>
<h1><lms:lmsMessage key="users.managePartitions.searchUsers"/></h1>
<lms:lmsForm action="/managePartitionsAdd.do">
<% String key = "OID"; %><%@ include file="/jsp/user/userSearch.jspf" %>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
