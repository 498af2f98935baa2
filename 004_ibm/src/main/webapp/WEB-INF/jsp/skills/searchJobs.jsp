<%-- The job search: jobs by name, id or description; a job found is chosen in the table and handed back to the page
     that asked for it (OK), or nothing is (cancel) --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ taglib uri="/WEB-INF/tld/wcl.tld" prefix="wcl" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<h2><bean:message key="sd.dd.Jobs"/></h2>
<lwp:form action="/searchJobs.do">
  <bean:message key="sd.th.name"/> <html:text property="searchJobsName"/>
  <bean:message key="sd.jobId.colon"/> <html:text property="searchJobsJobsId"/>
  <html:text property="searchJobsDescription"/>
  <html:submit><bean:message key="button.search"/></html:submit>
</lwp:form>
<wcl:foundation name="searchJobsPage">
<lwp:form action="/searchJobs.do?return=ok">
  <wcl:table id="searchJobsTable" model="${sessionScope.searchJobsData}" selectionMode="single">
    <td><c:out value="${sessionScope.searchJobsResult[row].name}"/></td><td><c:out value="${sessionScope.searchJobsResult[row].jobId}"/></td>
    <td><c:out value="${sessionScope.searchJobsResult[row].description}"/></td>
  </wcl:table>
  <html:submit><bean:message key="button.ok"/></html:submit>
</lwp:form>
</wcl:foundation>
<a href="<%= PortletUtil.encodeUrl(request, "/searchJobs.do") %>&amp;return=cancel"><bean:message key="button.cancel"/></a>
