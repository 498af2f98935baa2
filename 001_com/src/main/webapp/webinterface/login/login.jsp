<%@ page contentType="text/html; charset=UTF-8" %>
<%-- The login page the login servlet sends a visitor to: posts the user id and password to it, with the
     pages to go to after a success or a failure, as the request named them. --%>
<%! static String attribute(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    } %>
<html>
<body>
<form method="post" action="<%= request.getContextPath() %>/login">
  <input type="text" name="username">
  <input type="password" name="password">
  <input type="hidden" name="success" value="<%= attribute(request.getParameter("success")) %>">
  <input type="hidden" name="failure" value="<%= attribute(request.getParameter("failure")) %>">
  <input type="submit">
</form>
</body>
</html>
