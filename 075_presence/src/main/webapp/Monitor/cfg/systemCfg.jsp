<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.workplace.presence.monitor.MonitorUtil" %>
<%-- The result of HandleSystemConfiguration: its message and the configuration document it stored. --%>
<html>
<head><title>System Configuration</title></head>
<body>
<p><%= MonitorUtil.getCurrentHost() %> <%= MonitorUtil.getCurrentTime() %></p>
<p><%= MonitorUtil.prepareXML2HTML(String.valueOf(request.getAttribute("resultMsg"))) %></p>
<pre><%= MonitorUtil.prepareXML2HTML(String.valueOf(request.getAttribute("xmlStr"))) %></pre>
<p><a href="<%= request.getContextPath() %>/Monitor/cfg/systemCfgForm.jsp">System Configuration</a></p>
</body>
</html>
