<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The course tree (FrameCourseTreeAction, TreeExpandAction, TreeCollapseAction, TreeSelectAction,
     NavigationChooseAction): each visible activity, indented as it nests, with its status, opened or
     closed, and chosen when the sequencing lets the learner choose it. --%>
<% String base = request.getContextPath() + "/delivery/"; %>
<html>
<head><%@ include file="frameScript.jspf" %></head>
<body>
<ul class="courseTree">
<delivery:tree>
<delivery:treeNode>
  <li class="level<%= indentLevel %><%= selected.booleanValue() ? " selected" : "" %>">
<delivery:treeExpandCollapse><% if (hasVisibleChildren.booleanValue()) { %><a href="<%= base %><%= expanded.booleanValue() ? "treeCollapse" : "treeExpand" %>.do?nodeID=<%= item.getID() %>"><%= expanded.booleanValue() ? "-" : "+" %></a><% } %></delivery:treeExpandCollapse>
<delivery:treeNodeStatus><span class="status"><%= statusImageTooltipKey == null ? "" : JspUtil.getFacade(request).getString(request, statusImageTooltipKey) %></span></delivery:treeNodeStatus>
<delivery:treeNodeTitle><% String title = org.apache.struts.util.ResponseUtils.filter(metaDataText == null ? item.getID() : metaDataText.getTitle());
   if (canChooseItem.booleanValue()) { %><a href="<%= base %>bifurcatedChoose.do?nodeID=<%= item.getID() %>"><%= title %></a><% } else { %><a href="<%= base %>treeSelect.do?nodeID=<%= item.getID() %>"><%= title %></a><% } %></delivery:treeNodeTitle>
  </li>
</delivery:treeNode>
</delivery:tree>
</ul>
</body>
</html>
