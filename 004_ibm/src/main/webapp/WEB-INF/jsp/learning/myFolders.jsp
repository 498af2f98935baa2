<%-- My learning folders: the folders, then the folder chosen --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<tiles:insert definition="learning.learningFolderList" flush="false"/>
<tiles:insert definition="learning.folderDetails" flush="false"/>
