<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The knowledge search of the course (ToolKnowledgeSearchAction): a search of the discovery server for
     the course's keywords, when one is configured. --%>
<% String server = (String) request.getAttribute("discoveryServer");
   java.util.List keywords = (java.util.List) request.getAttribute("keywordsList"); %>
<html>
<head><%@ include file="frameScript.jspf" %></head>
<body>
<h1><%= JspUtil.getFacade(request).getString(request, "delivery.tools.knowledgeSearch") %></h1>
<form method="get" action="<%= server == null ? "" : org.apache.struts.util.ResponseUtils.filter(server) %>" target="_blank">
  <input type="text" name="query" value="<%= keywords == null ? "" : org.apache.struts.util.ResponseUtils.filter(keywords.toString()) %>"/>
  <button type="submit"><%= JspUtil.getFacade(request).getString(request, "search") %></button>
</form>
</body>
</html>
