<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (settings.ContentLocationRemoveAction): the content location (request oid) of the content server being edited, removed on save (the last one: a warning and no save). --%>
<h1><lms:lmsMessage key="settings.contentLocationRemove"/></h1>
<lms:displayBusinessException popup="true"/>
<% java.util.List warnings = (java.util.List) request.getAttribute("warnings");
   for (int i = 0; warnings != null && i < warnings.size(); i++) { %><p class="warnings"><lms:lmsMessage key="<%= (String) warnings.get(i) %>"/></p><% } %>
<% if (request.getAttribute("failureMessage") != null) { %><p class="failure"><lms:lmsMessage key="<%= String.valueOf(request.getAttribute(\"failureMessage\")) %>"/></p><% } %>
<lms:lmsForm action="/contentLocationRemove.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<% if (request.getParameter("oid") != null) { %><input type="hidden" name="oid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("oid")) %>"/><% } %>
<table>
  <tr><td><lms:lmsMessage key="settings.content.ftpHost"/></td><td><lms:staticText property="ftpHost"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.ftpUser"/></td><td><lms:staticText property="ftpUser"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.location"/></td><td><lms:staticText property="location"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.locationType"/></td><td><lms:staticText property="locationType"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.oid"/></td><td><lms:staticText property="oid"/></td></tr>
</table>
<% if (request.getAttribute("hideOK") == null) { %><button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button><% } %>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
