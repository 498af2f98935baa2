<%-- My learning interests --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<html:errors/>
<tiles:insert definition="learning.myLearningInterests" flush="false"/>
