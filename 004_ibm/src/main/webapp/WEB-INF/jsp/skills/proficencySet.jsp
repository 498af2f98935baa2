<%-- A proficiency set: its levels --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<c:if test="${proficencySetForm != null}">
<h3><c:out value="${proficencySetForm.setName}"/></h3>
</c:if>
