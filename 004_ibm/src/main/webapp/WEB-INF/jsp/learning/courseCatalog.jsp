<%-- The catalog search of My Learning: a query, posted to the catalog search --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.courseCatalog"/></h2>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<form method="post" action="<%= PortletUtil.encodeUrl(request, "/catalogSearch.do") %>">
  <input type="text" name="searchText"/> <input type="submit" value="<bean:message key="button.search"/>"/>
</form>
