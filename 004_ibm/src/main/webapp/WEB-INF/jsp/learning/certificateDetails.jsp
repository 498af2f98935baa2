<%-- A certificate: its details and requirements --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><c:out value="${certificateDetails.title}"/></h2>
<p><c:out value="${certificateDetails.code}"/> <c:out value="${certificateDetails.description}"/></p>
<p><bean:message key="details.status"/> <c:out value="${certificateDetails.certificateStatus}"/></p>
