<%-- The view switcher: a link per view of the portlet's settings, the active one marked --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<ul class="views">
<c:forEach var="view" items="${sessionScope.switcherViews}">
  <li><a href="<%= PortletUtil.encodeUrl(request, "/view.do") %>&amp;activeTile=${view.primaryValue}"><c:if test="${view.primaryValue == sessionScope.activeTile}">* </c:if><bean:message key="${view.secondaryValue}"/></a></li>
</c:forEach>
</ul>
