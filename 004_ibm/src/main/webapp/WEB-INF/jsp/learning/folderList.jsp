<%-- The user's learning folders, each opening its details, with their management --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.myLearningFolders"/></h2>
<ul class="folders">
<c:forEach var="folder" items="${folderListKey}">
  <li><a href="<%= PortletUtil.encodeUrl(request, "/linkToForward.do") %>&amp;forwardName=folderDetails&amp;folderOid=${folder.folderOid}"><c:out value="${folder.name}"/></a> <c:out value="${folder.description}"/></li>
</c:forEach>
</ul>
<a href="<%= PortletUtil.encodeUrl(request, "/linkToForward.do") %>&amp;forwardName=manageFoldersCreate"><bean:message key="button.create"/></a>
