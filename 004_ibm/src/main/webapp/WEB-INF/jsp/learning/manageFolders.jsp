<%-- Creating, renaming or deleting a learning folder: the folders, then a form for each --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<tiles:insert definition="learning.learningFolderList" flush="false"/>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<lwp:form action="/manageFolders.do">
  <input type="hidden" name="userEvent" value="createFolder"/>
  <html:text property="newFolderName"/> <html:text property="newFolderDescription"/>
  <html:submit><bean:message key="button.create"/></html:submit>
</lwp:form>
<lwp:form action="/manageFolders.do">
  <input type="hidden" name="userEvent" value="renameFolder"/>
  <html:select property="renameFolderSelect"><c:forEach var="folder" items="${folderListKey}"><option value="${folder.folderOid}"><c:out value="${folder.name}"/></option></c:forEach></html:select>
  <html:text property="renameFolderName"/>
  <html:submit><bean:message key="button.ok"/></html:submit>
</lwp:form>
<lwp:form action="/manageFolders.do">
  <input type="hidden" name="userEvent" value="deleteFolder"/>
  <html:select property="deleteFolderSelect"><c:forEach var="folder" items="${folderListKey}"><option value="${folder.folderOid}"><c:out value="${folder.name}"/></option></c:forEach></html:select>
  <html:submit><bean:message key="button.delete"/></html:submit>
</lwp:form>
