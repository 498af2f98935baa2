<%-- My schedule --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<tiles:insert definition="learning.scheduledActivities" flush="false"/>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
