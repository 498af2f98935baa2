<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/delivery.tld" prefix="delivery" %>
<%-- A frame with nothing to show (FrameBlankAction, the content frame with no launched activity): it still
     reloads the frames that the action named and shows its error. --%>
<html>
<head><%@ include file="frameScript.jspf" %></head>
<body></body>
</html>
