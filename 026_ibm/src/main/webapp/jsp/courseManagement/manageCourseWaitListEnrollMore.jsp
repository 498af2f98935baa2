<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Adding users to the wait list of the managed offering (courseManagement.ManageCourseWaitListEnrollMoreAction). --%>
<lms:lmsForm action="/manageCourseWaitListEnrollMore">
<%@ include file="/jsp/search/userSearchFields.jspf" %>
</lms:lmsForm>
