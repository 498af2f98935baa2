<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (settings.ContentMoveAssociatedOfferingsAction): moving the offerings of the content server of the request oid to another one, chosen here. --%>
<h1><lms:lmsMessage key="settings.contentMoveAssociatedOfferings"/></h1>
<lms:displayBusinessException popup="true"/>
<% if (request.getAttribute("warnings") != null) { %><p class="warnings"><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(request.getAttribute("warnings"))) %></p><% } %>
<% if (request.getAttribute("failureMessage") != null) { %><p class="failure"><lms:lmsMessage key="<%= String.valueOf(request.getAttribute(\"failureMessage\")) %>"/></p><% } %>
<lms:lmsForm action="/contentMoveAssociatedOfferings.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<% if (request.getParameter("oid") != null) { %><input type="hidden" name="oid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("oid")) %>"/><% } %>
<table>
  <tr><td><lms:lmsMessage key="settings.content.associatedOfferingCount"/></td><td><lms:lmsText property="associatedOfferingCount"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.destinationContentServerOid"/></td><td><lms:lmsSelect property="destinationContentServerOid"><lms:lmsOptions property="contentServerOids" labelProperty="contentServerNames"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.sourceContentServerName"/></td><td><lms:lmsText property="sourceContentServerName"/></td></tr>
  <tr><td><lms:lmsMessage key="settings.content.sourceContentServerOid"/></td><td><lms:lmsText property="sourceContentServerOid"/></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
