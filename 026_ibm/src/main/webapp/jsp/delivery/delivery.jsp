<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The delivery window (NavigationStartAction, NavigationResumeAllAction, FrameDeliveryAction): the
     system bar, the course tree, the activity with its tools and content, the course tools; its
     doReloadFrame reloads one of them by name, or asks the activity frame set for its own. A launch
     that could not open the course (the enrollment is another user's, the course is not deployed)
     shows its error instead. --%>
<% String base = request.getContextPath() + "/delivery";
   com.ibm.workplace.elearn.delivery.HttpDeliveryContext dctx = (com.ibm.workplace.elearn.delivery.HttpDeliveryContext) request.getAttribute("delivery_context");
   if (dctx != null && dctx.getErrorMessageKey() != null && dctx.getCourseNodeID() == null) { %>
<jsp:include page="error.jsp"/>
<% } else { %>
<html>
<head><title><%= com.ibm.workplace.elearn.view.JspUtil.getFacade(request).getString(request, "delivery.title") %></title>
<delivery:doReloadFrame>
<delivery:frame name="system"><%= base %>/system.do</delivery:frame>
<delivery:frame name="courseTree"><%= base %>/courseTree.do</delivery:frame>
<delivery:frame name="activity"><%= base %>/activity.do</delivery:frame>
<delivery:frame name="courseTools"><%= base %>/courseTools.do</delivery:frame>
</delivery:doReloadFrame>
</head>
<frameset rows="40,*,40">
  <frame name="system" src="<%= base %>/system.do"/>
  <frameset cols="30%,*">
    <frame name="courseTree" src="<%= base %>/courseTree.do"/>
    <frame name="activity" src="<%= base %>/activity.do"/>
  </frameset>
  <frame name="courseTools" src="<%= base %>/courseTools.do"/>
</frameset>
</html>
<% } %>
