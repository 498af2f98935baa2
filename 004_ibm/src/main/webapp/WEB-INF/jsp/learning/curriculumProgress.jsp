<%-- The progress in a curriculum --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<h2><c:out value="${progressCurriculumProgressKey.title}"/></h2>
<p><c:out value="${progressCurriculumProgressKey.status}"/> <c:out value="${progressCurriculumProgressKey.score}"/></p>
