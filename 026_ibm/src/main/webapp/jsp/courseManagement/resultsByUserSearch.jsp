<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Results by user, first step (results.ResultsByUserSearchAction): the user whose results to see. --%>
<% request.setAttribute("select", "single"); %>
<lms:lmsForm action="/resultsByUserSearch">
<%@ include file="/jsp/search/userSearchFields.jspf" %>
</lms:lmsForm>
