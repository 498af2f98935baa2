<%-- The learning objects of a learning folder, each removable --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<table class="folderContents">
<c:forEach var="object" items="${folderContents}">
  <tr><td><learning:displayCourseName name="object"/></td><td><learning:displayCourseType name="object"/></td>
    <td><a href="<%= PortletUtil.encodeUrl(request, "/deleteFromFolder.do") %>&amp;catalogEntryOid=${object.catalogEntryOid}"><bean:message key="button.delete"/></a></td></tr>
</c:forEach>
</table>
