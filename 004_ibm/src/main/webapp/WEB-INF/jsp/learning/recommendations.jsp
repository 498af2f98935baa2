<%-- Recommended learning --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<tiles:insert definition="learning.recommendedCourses" flush="false"/>
