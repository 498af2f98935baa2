<%-- The learning objects of a learning folder, each removable from it --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ page import="com.ibm.workplace.learning.portlet.RequestDataContext" %>
<c:set var="folderOid" value='<%= RequestDataContext.getInstance(request).getData("folderOid") %>'/>
<table class="folderContents">
<c:forEach var="object" items="${folderContents}">
  <tr><td><learning:displayCourseName name="object"/></td><td><learning:displayCourseType name="object"/></td>
    <td><a href="<%= PortletUtil.encodeUrl(request, "/deleteFromFolder.do") %>&amp;oid=${object.catalogEntryOid}&amp;folderOid=${folderOid}"><bean:message key="button.delete"/></a></td></tr>
</c:forEach>
</table>
