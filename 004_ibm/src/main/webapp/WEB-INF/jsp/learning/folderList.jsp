<%-- The user's learning folders, with their management --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.myLearningFolders"/></h2>
<ul class="folders">
<c:forEach var="folder" items="${folderListKey}">
  <li><c:out value="${folder.name}"/> <c:out value="${folder.description}"/></li>
</c:forEach>
</ul>
<a href="<%= PortletUtil.encodeUrl(request, "/manageFolders.do") %>&amp;action=create"><bean:message key="button.create"/></a>
