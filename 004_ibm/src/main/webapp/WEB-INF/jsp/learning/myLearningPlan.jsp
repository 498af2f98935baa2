<%-- My learning plan --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<tiles:insert definition="learning.myPlan" flush="false"/>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
