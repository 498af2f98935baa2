<%-- The folders to add a learning object to --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<ul class="folders">
<c:forEach var="folder" items="${folderListKey2}">
  <li><c:out value="${folder.name}"/></li>
</c:forEach>
</ul>
