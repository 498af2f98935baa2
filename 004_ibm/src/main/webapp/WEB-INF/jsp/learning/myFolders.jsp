<%-- My learning folders: the folders, then the folder chosen --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<tiles:insert definition="learning.learningFolderList" flush="false"/>
<tiles:insert definition="learning.folderDetails" flush="false"/>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
