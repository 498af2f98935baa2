<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.BuildInfo" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%-- About course delivery (DeliveryAboutAction): the version and build of the server and the user. --%>
<html>
<head><title><%= JspUtil.getFacade(request).getString(request, "about.title") %></title></head>
<body>
<dl>
  <dt><%= JspUtil.getFacade(request).getString(request, "about.version") %></dt><dd><%= BuildInfo.getAppVersion() %> <%= BuildInfo.getAppRevision() %> <%= BuildInfo.getBuildDate() %></dd>
  <dt><%= JspUtil.getFacade(request).getString(request, "about.user") %></dt><dd><%= request.getRemoteUser() %></dd>
</dl>
</body>
</html>
