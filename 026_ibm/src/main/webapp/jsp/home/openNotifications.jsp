<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- One notification's text in a popup (home.OpenNotificationsAction; the action has put its line breaks
     in as HTML). --%>
<html>
<body>
<p><%= request.getAttribute("msgText") %></p>
</body>
</html>
