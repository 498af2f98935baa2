<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- E-mail to the people of the offering (ToolEmailAction): its instructors and its students, each a
     mailto link. --%>
<html>
<head><%@ include file="frameScript.jspf" %></head>
<body>
<h1><%= JspUtil.getFacade(request).getString(request, "delivery.tools.email") %></h1>
<% String[] lists = { "instructors", "students" };
   for (int i = 0; i < lists.length; i++) { %>
<h2><%= JspUtil.getFacade(request).getString(request, "delivery.email." + lists[i]) %></h2>
<ul><delivery:email listType="<%= lists[i] %>"><li><a href="mailto:<%= emailAddress %>"><%= org.apache.struts.util.ResponseUtils.filter(emailName) %></a></li></delivery:email></ul>
<% } %>
</body>
</html>
