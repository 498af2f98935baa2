<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (settings.ContentLocationUpdateAction): a content location of the content server being edited (request oid, none for a new one): where its files go, on the file system or by FTP, and where the tracking frameset goes; test tries it, save keeps it in the wizard and submits the server page. --%>
<h1><lms:lmsMessage key="settings.contentLocationUpdate"/></h1>
<lms:displayBusinessException popup="true"/>
<% if (request.getAttribute("warnings") != null) { %><p class="warnings"><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(request.getAttribute("warnings"))) %></p><% } %>
<% if (request.getAttribute("failureMessage") != null) { %><p class="failure"><lms:lmsMessage key="<%= String.valueOf(request.getAttribute(\"failureMessage\")) %>"/></p><% } %>
<lms:lmsForm action="/contentLocationUpdate.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<% if (request.getParameter("oid") != null) { %><input type="hidden" name="oid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("oid")) %>"/><% } %>
<table>
  <tr><td><lms:lmsMessage key="settings.content.associatedContentServerName"/></td><td><lms:lmsText property="associatedContentServerName"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.description"/></td><td><lms:lmsText property="description"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.ftpHost"/></td><td><lms:lmsText property="ftpHost"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.ftpPassword"/></td><td><lms:lmsPassword property="ftpPassword"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.ftpUser"/></td><td><lms:lmsText property="ftpUser"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.location"/></td><td><lms:lmsText property="location"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.locationType"/></td><td><lms:lmsSelect property="locationType"><lms:lmsOptions property="locationTypes" labelProperty="locationTypeNames"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.name"/></td><td><lms:lmsText property="name"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.oid"/></td><td><lms:lmsText property="oid"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.rtfFtpHost"/></td><td><lms:lmsText property="rtfFtpHost"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.rtfFtpPassword"/></td><td><lms:lmsPassword property="rtfFtpPassword"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.rtfFtpUser"/></td><td><lms:lmsText property="rtfFtpUser"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.rtfLocation"/></td><td><lms:lmsText property="rtfLocation"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.rtfLocationType"/></td><td><lms:lmsSelect property="rtfLocationType"><lms:lmsOptions property="rtfLocationTypes" labelProperty="rtfLocationTypeNames"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.specifyFtpFields"/></td><td><lms:lmsCheckbox property="specifyFtpFields"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.specifyRtfFields"/></td><td><lms:lmsCheckbox property="specifyRtfFields"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.specifyRtfFtpFields"/></td><td><lms:lmsCheckbox property="specifyRtfFtpFields"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.testContentLocationOnSave"/></td><td><lms:lmsCheckbox property="testContentLocationOnSave"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="test"><lms:lmsMessage key="button.test"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
