<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (resource.ResourceACLAction, resource.RoomAccessPrepopulateAction or settings.LMMAclAction, posting back to it; forward editAcl): an access-list entry of the wizard's room or location: its level and scope, and for a new one its first matching rule; saving
     stores it, closes the popup and submits the list that opened it; a duplicate stays here. --%>
<% String aclAction = ((org.apache.struts.action.ActionMapping) request.getAttribute("org.apache.struts.action.mapping.instance")).getPath() + ".do"; %>
<h1><lms:lmsMessage key="resources.acl.add"/></h1>
<lms:lmsForm action="<%= aclAction %>">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<input type="hidden" name="userEvent" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("userEvent")) %>"/>
<lms:lmsHidden property="aclOid"/><lms:lmsHidden property="aclCriteriaOid"/>
<table>
  <tr><td><lms:lmsMessage key="resources.acl.level"/></td><td><lms:lmsSelect property="aclLevel"><lms:lmsOptions property="aclLevelOptions" labelProperty="aclLevelOptionNames"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="resources.acl.scope"/></td><td><lms:lmsSelect property="aclScope"><lms:lmsOptions property="aclScopeOptions" labelProperty="aclScopeOptionNames"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="resources.acl.matchType"/></td><td><lms:lmsSelect property="matchType"><lms:lmsOptions property="matchTypeOptions" labelProperty="matchTypeOptionNames"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="resources.acl.matchString"/></td><td><lms:lmsText property="matchString"/></td></tr>
</table>
<button type="submit"><lms:lmsMessage key="button.save"/></button>
<a href="javascript:window.close();"><lms:lmsMessage key="button.cancel"/></a>
</lms:lmsForm>
