<%-- The learning interests the user chose, posted back --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h2><bean:message key="view.myLearningInterests"/></h2>
<lwp:form action="/myLearningInterests.do">
  <html:submit><bean:message key="button.ok"/></html:submit>
</lwp:form>
