<%-- Learning progress: the progress report and the completed learning --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<tiles:insert definition="learning.progressReport" flush="false"/>
<tiles:insert definition="learning.learningHistory" flush="false"/>
