<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Enrolling more users in the managed course (courseManagement.ManageCourseRosterEnrollMoreAction). --%>
<lms:lmsForm action="/manageCourseRosterEnrollMore">
<%@ include file="/jsp/search/userSearchFields.jspf" %>
</lms:lmsForm>
