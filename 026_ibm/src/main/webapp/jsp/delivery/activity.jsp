<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The activity frame set (FrameActivityAction): the activity's tools above its content. --%>
<% String base = request.getContextPath() + "/delivery"; %>
<html>
<head>
<delivery:doReloadFrame>
<delivery:frame name="activityTools"><%= base %>/activityTools.do</delivery:frame>
<delivery:frame name="content"><%= base %>/content.do</delivery:frame>
</delivery:doReloadFrame>
</head>
<frameset rows="40,*">
  <frame name="activityTools" src="<%= base %>/activityTools.do"/>
  <frame name="content" src="<%= base %>/content.do"/>
</frameset>
</html>
