<%-- A curriculum: its details and requirements --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><c:out value="${curriculumDetails.title}"/></h2>
<p><c:out value="${curriculumDetails.code}"/> <c:out value="${curriculumDetails.description}"/></p>
