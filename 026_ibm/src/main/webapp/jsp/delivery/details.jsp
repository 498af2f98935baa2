<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.delivery.ActivityTreeNode" %>
<%@ page import="com.ibm.workplace.elearn.delivery.HttpDeliveryContext" %>
<%@ page import="com.ibm.workplace.elearn.model.MetaDataBean" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The details of the selected activity when nothing is launched in the content frame
     (FrameContentAction: a course, a topic, a live or face-to-face session or any other activity): its
     title and description, the learner's progress, and the instructors, session or meeting that the
     action found. --%>
<% HttpDeliveryContext dctx = (HttpDeliveryContext) request.getAttribute("delivery_context");
   ActivityTreeNode node = dctx == null ? null : dctx.getDisplayNode();
   MetaDataBean meta = node == null ? null : node.getStaticNode().getMetaData(); %>
<html>
<head><%@ include file="frameScript.jspf" %></head>
<body>
<% if (meta != null) { %>
<h1><%= org.apache.struts.util.ResponseUtils.filter(new com.ibm.workplace.elearn.delivery.ActivityTextHelper(dctx, node).getTitle()) %></h1>
<% com.ibm.workplace.elearn.delivery.UserProgress progress = node.getUserProgress();
   if (progress != null) { %>
<p class="progress"><%= progress.getCompletionAmount() == null ? "" : progress.getCompletionAmount().toString() %></p>
<% } %>
<% } %>
<% java.util.List instructors = (java.util.List) request.getAttribute("offeringInstructors");
   if (instructors != null) { %><p class="instructors"><%= instructors.size() %></p><% } %>
<% Object meeting = request.getAttribute("offeringLVC") != null ? request.getAttribute("offeringLVC") : request.getAttribute("offeringFaceToFace");
   if (meeting != null) { %><p class="session"><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(meeting)) %></p><% } %>
</body>
</html>
