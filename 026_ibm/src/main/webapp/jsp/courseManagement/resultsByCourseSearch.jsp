<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Results by course, first step (results.ResultsByCourseSearchAction): the course or offering whose
     results to see. --%>
<% request.setAttribute("select", "single"); %>
<lms:lmsForm action="/resultsByCourseSearch">
<%@ include file="/jsp/search/courseSearchFields.jspf" %>
</lms:lmsForm>
