<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (settings.ContentTestAction, forward wait): shown while the test of the content server or
     location of the request's oid runs; it asks for the results at once. --%>
<h1><lms:lmsMessage key="settings.content.test"/></h1>
<lms:lmsForm action="/settingsContentTest.do">
<lms:lmsHidden property="oid"/><% if (request.getParameter("oid") != null) { %><input type="hidden" name="oid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("oid")) %>"/><% } %>
<input type="hidden" name="userEvent" value="displayResults"/>
<input type="submit" value="<lms:lmsMessage key="button.continue"/>"/>
</lms:lmsForm>
<script type="text/javascript">document.forms[0].submit();</script>
