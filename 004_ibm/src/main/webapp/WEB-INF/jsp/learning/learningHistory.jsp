<%-- Completed learning: the completed courses, curricula or certificates, the kind chosen in the form (a course with its status) --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.completedLearning"/></h2>
<lwp:form action="/learningHistory.do">
  <html:select property="filter">
    <html:option value="completedCourses"><bean:message key="view.completedCourses"/></html:option>
    <html:option value="completedCurriculums"><bean:message key="view.completedCurriculums"/></html:option>
    <html:option value="completedCertificates"><bean:message key="view.completedCertificates"/></html:option>
  </html:select>
  <html:submit><bean:message key="button.ok"/></html:submit>
</lwp:form>
<table class="learningHistory">
<c:forEach var="completed" items="${learningHistoryObjects}">
  <tr><td><c:out value="${completed.title}"/></td><td><c:out value="${completed.code}"/></td><c:if test="${learningHistoryForm.filter == 'completedCourses'}"><td><c:out value="${completed.enrollmentStatus}"/></td></c:if></tr>
</c:forEach>
</table>
