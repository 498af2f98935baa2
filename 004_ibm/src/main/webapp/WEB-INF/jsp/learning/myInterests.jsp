<%-- My learning interests --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<tiles:insert definition="learning.myLearningInterests" flush="false"/>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
