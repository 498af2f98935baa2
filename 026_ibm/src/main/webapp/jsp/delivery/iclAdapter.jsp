<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- The ICL adapter frame (FrameICLAdapterAction): the adapter applet through which the content of an
     ICL launch reports to the server. --%>
<html>
<head><%@ include file="frameScript.jspf" %></head>
<body>
<delivery:iclAdapter/>
</body>
</html>
