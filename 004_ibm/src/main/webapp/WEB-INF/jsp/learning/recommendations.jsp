<%-- Recommended learning --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<html:errors/>
<tiles:insert definition="learning.recommendedCourses" flush="false"/>
