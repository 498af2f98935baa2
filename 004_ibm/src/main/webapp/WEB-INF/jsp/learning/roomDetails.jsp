<%-- A room of a classroom offering --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><c:out value="${roomDetails.roomName}"/></h2>
<p><c:out value="${roomDetails.locationName}"/> <c:out value="${roomDetails.address}"/> <c:out value="${roomDetails.roomCapacity}"/></p>
<p><c:out value="${roomDetails.directions}"/></p>
