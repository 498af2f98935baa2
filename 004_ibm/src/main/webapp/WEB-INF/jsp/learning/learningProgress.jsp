<%-- Learning progress: the progress report and the completed learning --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<tiles:insert definition="learning.progressReport" flush="false"/>
<tiles:insert definition="learning.learningHistory" flush="false"/>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
