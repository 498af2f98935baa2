<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- About (system.AboutAction, a popup): the version, revision and build date of buildinfo.properties,
     the user, the session and the server. --%>
<html>
<head><title><lms:lmsMessage key="about.title"/></title></head>
<body>
<h1><lms:lmsMessage key="about.title"/></h1>
<lms:lmsForm action="/about.do">
<table id="about">
  <tr><td><lms:lmsMessage key="about.appVersion"/></td><td><lms:staticText property="appVersion"/></td></tr>
  <tr><td><lms:lmsMessage key="about.appRevision"/></td><td><lms:staticText property="appRevision"/></td></tr>
  <tr><td><lms:lmsMessage key="about.buildDate"/></td><td><lms:staticText property="buildDate"/></td></tr>
  <tr><td><lms:lmsMessage key="about.userID"/></td><td><lms:staticText property="userID"/></td></tr>
  <tr><td><lms:lmsMessage key="about.sessionID"/></td><td><lms:staticText property="sessionID"/></td></tr>
  <tr><td><lms:lmsMessage key="about.serverName"/></td><td><lms:staticText property="serverName"/></td></tr>
</table>
</lms:lmsForm>
<a href="javascript:window.close();"><lms:lmsMessage key="button.close"/></a>
</body>
</html>
