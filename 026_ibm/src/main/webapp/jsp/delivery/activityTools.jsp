<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.delivery.HttpDeliveryContext" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The navigation bar of the activity (FrameActivityToolsAction and the navigation requests issued from
     it: previous, continue, exit, abandon, set complete, and their bifurcated forms): each tool that the
     learner may use now. A bifurcated request that must first end the current activity is sent on as
     the plain request once this frame has loaded. --%>
<% HttpDeliveryContext dctx = (HttpDeliveryContext) request.getAttribute("delivery_context");
   String base = request.getContextPath() + "/delivery/";
   String pending = dctx == null ? null : dctx.isBifurcatedContinueRequest() ? "continue.do" : dctx.isBifurcatedPreviousRequest() ? "previous.do"
       : dctx.isBifurcatedExitRequest() ? "exit.do" : dctx.isBifurcatedChoiceRequest() ? "choose.do?nodeID=" + dctx.getBifurcatedNavigationRequestTarget() : null; %>
<html>
<head><%@ include file="frameScript.jspf" %>
<% if (pending != null) { %><script type="text/javascript">location.replace('<%= base + pending %>');</script><% } %>
</head>
<body>
<% String[] tools = { "previous", "continue", "setComplete", "close", "abandon" };
   for (int i = 0; i < tools.length; i++) { %>
<delivery:activityTool name="<%= tools[i] %>"><a id="<%= tools[i] %>" href="<%= url %>" title="<%= JspUtil.getFacade(request).getString(request, tooltipKey) %>"><%= JspUtil.getFacade(request).getString(request, titleKey) %></a></delivery:activityTool>
<% } %>
</body>
</html>
