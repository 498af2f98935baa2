<%@ page contentType="text/html; charset=UTF-8" %>
<%-- Popup: an instructor group's name and description again, with the errors of a missing name or a refused
     change (resource.InstructorGroupsAction comes back here; the popup of resource.InstructorGroupsGetAction
     holds the same form). The page named by the code: /resourcesEditInstructorGroup.jsp. --%>
<html>
<body>
<jsp:include page="/jsp/resource/instructorGroupsGet.jsp"/>
</body>
</html>
