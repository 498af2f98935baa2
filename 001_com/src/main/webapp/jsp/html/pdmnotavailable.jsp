<%@ page contentType="text/html; charset=UTF-8" %>
<%-- Where a document-manager element links to: the document library is not available to this server.
     The element's item id and title come as the request's parameters. --%>
<%@ taglib uri="/WEB-INF/tld/connect.tld" prefix="connect" %>
<%! static String text(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;");
    } %>
<html>
<body>
<p><connect:text bundle="com.selmevio.pluto.cmpnt.pdm" key="PDM_NOT_SUPPORTED"/></p>
<p><%= text(request.getParameter("title")) %></p>
</body>
</html>
