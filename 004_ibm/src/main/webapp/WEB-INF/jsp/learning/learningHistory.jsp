<%-- Completed learning: the completed courses, curricula or certificates, the kind chosen in the form (a course with its status, a certificate with its dates and its renewal) --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<% java.util.TimeZone userTimeZone = com.ibm.workplace.learning.portlet.StrutsLocaleUtil.getTimeZone(request); %>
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
  <tr><td><c:out value="${completed.title}"/></td><td><c:out value="${completed.code}"/></td><c:if test="${learningHistoryForm.filter == 'completedCourses'}"><td><learning:displayCourseStatus name="completed"/></td></c:if>
  <c:if test="${learningHistoryForm.filter == 'completedCertificates'}"><td><c:if test="${completed.acquiredDate != null}"><learning:formatDate timeZone="<%= userTimeZone %>" type="date" date="${completed.acquiredDate}"/></c:if></td><td><c:if test="${completed.expirationDate != null}"><learning:formatDate timeZone="<%= userTimeZone %>" type="date" date="${completed.expirationDate}"/></c:if></td>
    <td><a href="<%= PortletUtil.encodeUrl(request, "/renewCertificate.do") %>&amp;lhEnrollmentOid=<c:out value="${completed.enrollmentOid}"/>&amp;lhCertificateOid=<c:out value="${completed.certificateOid}"/>"><bean:message key="view.completedCertificates.renew"/></a></td></c:if></tr>
</c:forEach>
</table>
