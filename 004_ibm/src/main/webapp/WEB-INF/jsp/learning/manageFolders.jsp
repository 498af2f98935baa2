<%-- Creating, renaming or deleting a learning folder --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<lwp:form action="/manageFolders.do">
  <html:hidden property="action"/>
  <html:select property="folderOid"><c:forEach var="folder" items="${folderListKey}"><option value="${folder.folderOid}"><c:out value="${folder.name}"/></option></c:forEach></html:select>
  <html:text property="folderName"/>
  <html:submit><bean:message key="button.ok"/></html:submit>
</lwp:form>
