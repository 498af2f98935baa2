<%-- The welcome header: the user --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h1><bean:message key="welcome.header"/> <%= PortletUtil.getDisplayName(request) %></h1>
