<%-- A new job: its id, name and description, saved (then shown in the job view) or left --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<h2><bean:message key="sd.dd.Jobs"/></h2>
<lwp:form action="/jobEdit.do">
  <input type="hidden" name="evt" value="save"/>
  <bean:message key="sd.jobId.colon"/> <input type="text" name="jobId"/>
  <bean:message key="sd.th.name"/> <input type="text" name="name"/>
  <textarea name="description"></textarea>
  <html:submit><bean:message key="button.save"/></html:submit>
</lwp:form>
<a href="<%= PortletUtil.encodeUrl(request, "/jobEdit.do") %>&amp;evt=cancel"><bean:message key="button.cancel"/></a>
