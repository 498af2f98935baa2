<%@ page contentType="text/html; charset=UTF-8" %>
<%-- The popup window (popup.do, forward popupContainer): the page that the request's popupNav names,
     under /jsp. --%>
<% String popupNav = request.getParameter("popupNav"); %>
<html>
<body>
<% if (popupNav != null) { %>
<jsp:include page="<%= \"/jsp/\" + popupNav %>"/>
<% } %>
</body>
</html>
