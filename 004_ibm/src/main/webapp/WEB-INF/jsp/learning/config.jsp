<%-- The portlet settings: rows per page, default view and the views shown --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<lwp:form action="/config.do">
  <bean:message key="config.rowsPerPage"/> <html:text property="rowsPerPage"/>
  <bean:message key="config.defaultPage"/> <html:text property="defaultPage"/>
  <html:submit><bean:message key="button.ok"/></html:submit>
</lwp:form>
