<%-- My learning interests --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<tiles:insert definition="learning.myLearningInterests" flush="false"/>
