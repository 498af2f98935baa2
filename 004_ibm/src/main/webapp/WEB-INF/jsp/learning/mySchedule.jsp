<%-- My schedule --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<html:errors/>
<tiles:insert definition="learning.scheduledActivities" flush="false"/>
