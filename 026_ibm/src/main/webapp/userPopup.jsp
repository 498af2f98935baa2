<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The user search popup of search.SearchUserAction, which names this page: choosing a user goes on to
     the page named in the request's destination, which hands the user to the page that opened the popup. --%>
<html>
<body>
<lms:lmsForm action="/searchUser">
<input type="hidden" name="destination" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("destination")) %>"/>
<% request.setAttribute("select", "single"); %>
<%@ include file="/jsp/search/userSearchFields.jspf" %>
</lms:lmsForm>
</body>
</html>
