<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Rostering users from a file (user.RosterUsersByFileAction; nav users.rosterUsers.importFile and its
     confirm and fail steps): the file to upload, one user's login name a line; the confirm or fail step
     tells how it went, a missing or unreadable file stays here with its error. --%>
<% Object nav = com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request); %>
<h2><lms:lmsMessage key="users.rosterUsers.importFile"/></h2>
<% if ("users.rosterUsers.importFile.confirm".equals(nav) || "users.rosterUsers.importFile.fail".equals(nav)) { %>
<p id="result"><lms:lmsMessage key="<%= (String) nav %>"/></p>
<% } %>
<lms:lmsForm action="/rosterUsersByFile.do" enctype="multipart/form-data">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<lms:lmsFile property="fileName"/>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.upload"/></button>
</lms:lmsForm>
