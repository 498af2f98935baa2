<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The user search popup (search.UserSearchAction): the users found; continuing closes the popup and
     submits the form of the page that opened it (request "formName"). --%>
<html>
<body>
<lms:lmsForm action="/userSearch">
<%@ include file="/jsp/search/userSearchFields.jspf" %>
</lms:lmsForm>
</body>
</html>
