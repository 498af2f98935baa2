<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A destination of search.SearchUserAction: the user chosen in the user search popup, whose fields the
     request carries (name parts or display name, e-mail, phone number, oid), set into the fields of the
     same names of the form of the page that opened the popup, which then closes. --%>
<html>
<body>
<ul>
<% for (java.util.Enumeration names = request.getParameterNames(); names.hasMoreElements();) { String name = (String) names.nextElement(); %>
  <li id="<%= org.apache.struts.util.ResponseUtils.filter(name) %>"><%= org.apache.struts.util.ResponseUtils.filter(request.getParameter(name)) %></li>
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
