<%-- Invitations: shown by the course catalog and invitations portlet --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.invitations"/></h2>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
