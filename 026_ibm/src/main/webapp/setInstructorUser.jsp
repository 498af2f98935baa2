<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A destination of search.SearchUserAction: the user chosen in the user search popup of the instructor's
     page (resource.InstructorAction), whose fields the request carries (name parts, e-mail, phone number,
     oid), set into the instructor form's fields of the page that opened the popup, which then closes. --%>
<html>
<body>
<ul>
<% String[][] fields = { { "firstName", "firstName" }, { "secondName", "secondName" }, { "lastName", "lastName" },
       { "secondLastName", "secondLastName" }, { "email", "instructorEmail" }, { "phoneNumber", "instructorPhone" }, { "oid", "userOid" } };
   for (int i = 0; i < fields.length; i++) { %>
  <li id="<%= fields[i][1] %>"><%= org.apache.struts.util.ResponseUtils.filter(request.getParameter(fields[i][0])) %></li>
<% } %>
</ul>
<script type="text/javascript">
var items = document.getElementsByTagName("li");
if (window.opener && window.opener.document.forms.length > 0) {
  var form = window.opener.document.forms[0];
  for (var i = 0; i < items.length; i++) { if (form[items[i].id]) { form[items[i].id].value = items[i].textContent; } }
  window.close();
}
</script>
</body>
</html>
