<%-- The announcements for the user --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.announcements"/></h2>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<ul class="announcements">
<c:forEach var="announcement" items="${announcements}">
  <li><c:out value="${announcement.text}"/></li>
</c:forEach>
</ul>
