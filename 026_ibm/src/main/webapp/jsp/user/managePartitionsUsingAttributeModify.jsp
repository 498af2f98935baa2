<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (user.ManagePartitionsUsingAttributeModify): changes a partition of the users whose attribute matches the rule (request oid, one of the wizard's), its users (those it holds, ticked, and those chosen through the user search); "continue" stores it and submits the page
     that opened the popup as it closes, cancel closes it; a missing field stays with its error. --%>
<h1><lms:lmsMessage key="users.managePartitions.Modify"/></h1>
<lms:lmsForm action="/managePartitionsUsingAttributeModify.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<lms:displayBusinessException popup="true"/>
<% pageContext.setAttribute("attributeOperators", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "attributeOperators", null)); %>
<% if (request.getParameter("oid") != null) { %><input type="hidden" name="oid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("oid")) %>"/><% } %>
<table>
  <tr><td><lms:lmsMessage key="users.partition.attributeName"/></td><td><lms:lmsText property="attributeName"/></td></tr>
  <tr><td><lms:lmsMessage key="users.partition.attributeOperator"/></td><td><lms:lmsSelect property="attributeOperator"><lms:lmsOptions collection="attributeOperators" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="users.partition.attributeValue"/></td><td><lms:lmsText property="attributeValue"/></td></tr>
  <tr><td><lms:lmsMessage key="users.partition.description"/></td><td><lms:lmsText property="description"/></td></tr>
</table>
<table id="selectedUsers">
<lms:pageIterator name="org.apache.struts.taglib.html.BEAN" property="selectedResultsAsObjects">
  <lms:getAttribute id="userOid" property="oid"/>
  <tr><td><lms:lmsMultibox property="selectedResults" value="<%= (String) pageContext.getAttribute(\"userOid\") %>"/></td><td><lms:getAttribute property="displayName"/></td><td><lms:getAttribute property="ldapId"/></td></tr>
</lms:pageIterator>
</table>
<% String key = "OID"; %><%@ include file="/jsp/user/userSearch.jspf" %>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
<button type="submit" name="userEvent" value="cancel"><lms:lmsMessage key="button.cancel"/></button>
</lms:lmsForm>
