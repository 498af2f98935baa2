<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Working offline (home.InitOfflineAction): where the disconnected client is downloaded from, when the
     server names it. --%>
<% String url = (String) request.getAttribute("url"); %>
<% if (url != null && url.length() > 0) { %><p><a href="<%= org.apache.struts.util.ResponseUtils.filter(url) %>"><lms:lmsMessage key="offline.download"/></a></p>
<% } else { %><p><lms:lmsMessage key="offline.notAvailable"/></p><% } %>
