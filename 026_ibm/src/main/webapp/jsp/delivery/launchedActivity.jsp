<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The window of an activity launched in a window of its own (FrameLaunchedActivityAction): its tools
     above its content. --%>
<% String base = request.getContextPath() + "/delivery"; %>
<html>
<head>
<delivery:doReloadFrame>
<delivery:frame name="activityTools"><%= base %>/launchedActivityTools.do?forward=window</delivery:frame>
<delivery:frame name="content"><%= base %>/launchedContent.do</delivery:frame>
</delivery:doReloadFrame>
</head>
<frameset rows="40,*">
  <frame name="activityTools" src="<%= base %>/launchedActivityTools.do?forward=window"/>
  <frame name="content" src="<%= base %>/launchedContent.do"/>
</frameset>
</html>
