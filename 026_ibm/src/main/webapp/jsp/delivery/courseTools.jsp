<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The course tools (FrameCourseToolsAction and the tools: calendar, chat, e-mail, knowledge search,
     progress report): each tool the learner may use, its page shown in the content frame. --%>
<html>
<head><%@ include file="frameScript.jspf" %></head>
<body>
<% String[] tools = { "progressReport", "calendar", "email", "chat", "knowledgeSearch" };
   for (int i = 0; i < tools.length; i++) { %>
<delivery:courseTool name="<%= tools[i] %>"><a id="<%= tools[i] %>" href="<%= url %>" target="content" title="<%= tooltipKey == null ? "" : JspUtil.getFacade(request).getString(request, tooltipKey) %>"><%= JspUtil.getFacade(request).getString(request, titleKey) %></a></delivery:courseTool>
<% } %>
<% java.util.List keywords = (java.util.List) request.getAttribute("keywordsList");
   if (keywords != null && !keywords.isEmpty()) { %>
<span class="keywords"><%= org.apache.struts.util.ResponseUtils.filter(keywords.toString()) %></span>
<% } %>
</body>
</html>
