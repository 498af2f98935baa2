<%-- My learning plan --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<html:errors/>
<tiles:insert definition="learning.myPlan" flush="false"/>
