<%-- Recommended learning --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<tiles:insert definition="learning.recommendedCourses" flush="false"/>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
