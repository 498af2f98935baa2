<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The learner's progress in the course (ToolProgressReportAction): each activity of the course tree
     with its status. --%>
<html>
<head><%@ include file="frameScript.jspf" %></head>
<body>
<h1><%= JspUtil.getFacade(request).getString(request, "delivery.tools.progressReport") %></h1>
<table class="progressReport">
<delivery:progressReportTree>
<delivery:treeNode>
  <tr class="level<%= indentLevel %>"><td><%= org.apache.struts.util.ResponseUtils.filter(metaDataText == null ? item.getID() : metaDataText.getTitle()) %></td>
<delivery:treeNodeStatus><td><%= statusImageTooltipKey == null ? "" : JspUtil.getFacade(request).getString(request, statusImageTooltipKey) %></td></delivery:treeNodeStatus></tr>
</delivery:treeNode>
</delivery:progressReportTree>
</table>
</body>
</html>
