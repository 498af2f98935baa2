<%-- The outcome of an action: its messages, and the way back --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<a href="<%= PortletUtil.encodeUrl(request, "/init.do") %>"><bean:message key="button.back"/></a>
