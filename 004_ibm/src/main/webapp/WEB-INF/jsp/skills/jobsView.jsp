<%-- Jobs: the search for jobs, and the job being edited --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="sd.dd.Jobs"/></h2>
<lwp:form action="/searchJobs.do">
  <html:text property="searchJobsName"/>
  <html:submit><bean:message key="button.search"/></html:submit>
</lwp:form>
<c:if test="${sessionScope.storedJobViewForm != null}"><h3><c:out value="${sessionScope.storedJobViewForm.jobName}"/></h3></c:if>
