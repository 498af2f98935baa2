<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- After the logout (system.LogoutAction): the session is gone; a link logs in again. Reached by a redirect, so
     lms:initBrowserSniffer sets up the texts that the action servlet would have. --%>
<lms:initBrowserSniffer/>
<html>
<head><title><lms:lmsMessage key="logout.title"/></title></head>
<body>
<h1><lms:lmsMessage key="logout.title"/></h1>
<p><a href="<%= request.getContextPath() %>/login.do"><lms:lmsMessage key="logout.loginAgain"/></a></p>
</body>
</html>
