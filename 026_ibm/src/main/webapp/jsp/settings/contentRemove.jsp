<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (settings.ContentRemoveAction): the content server of the request oid with the number of its offerings, removed on save (a warning when it is the last one or has offerings; no save while it has offerings). --%>
<h1><lms:lmsMessage key="settings.contentRemove"/></h1>
<lms:displayBusinessException popup="true"/>
<% java.util.List warnings = (java.util.List) request.getAttribute("warnings");
   for (int i = 0; warnings != null && i < warnings.size(); i++) { %><p class="warnings"><lms:lmsMessage key="<%= (String) warnings.get(i) %>"/></p><% } %>
<% if (request.getAttribute("failureMessage") != null) { %><p class="failure"><lms:lmsMessage key="<%= String.valueOf(request.getAttribute(\"failureMessage\")) %>"/></p><% } %>
<lms:lmsForm action="/contentRemove.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<% if (request.getParameter("oid") != null) { %><input type="hidden" name="oid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("oid")) %>"/><% } %>
<table>
  <tr><td><lms:lmsMessage key="settings.content.offeringCount"/></td><td><lms:staticText property="offeringCount"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.serverDesc"/></td><td><lms:staticText property="serverDesc"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.serverName"/></td><td><lms:staticText property="serverName"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.serverURL"/></td><td><lms:staticText property="serverURL"/></td></tr>
</table>
<% if (request.getAttribute("hideOK") == null) { %><button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button><% } %>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
