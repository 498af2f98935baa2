<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The course's chat place (ToolChatAction): the chat server's place of the course, its title and the
     user's name there, when a chat server is configured. --%>
<html>
<head><%@ include file="frameScript.jspf" %></head>
<body>
<h1><%= JspUtil.getFacade(request).getString(request, "delivery.tools.chat") %></h1>
<delivery:chat><dl>
  <dt><%= JspUtil.getFacade(request).getString(request, "delivery.chat.place") %></dt><dd><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(chatHelper.getPlaceTitle())) %></dd>
  <dt><%= JspUtil.getFacade(request).getString(request, "delivery.chat.user") %></dt><dd><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(chatHelper.getDisplayName())) %></dd>
</dl></delivery:chat>
</body>
</html>
