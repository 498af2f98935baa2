<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup: The matching string (request oid) of an automatic rostering rule (user.AutoRosterEditMatchingStringAction): the matching string and its type (a user or group name, or an
     attribute); saving closes the popup, an empty string stays with its error. --%>
<h1><lms:lmsMessage key="users.autoAssign.details"/></h1>
<lms:lmsForm action="/autoRosterEditMatchingString.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<lms:lmsHidden property="oid"/>
<% pageContext.setAttribute("menuList", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "menuList", null)); %>
<table>
  <tr><td><lms:lmsMessage key="users.matchingString"/></td><td><lms:lmsText property="matchingString"/></td></tr>
  <tr><td><lms:lmsMessage key="users.matchType"/></td><td><lms:lmsSelect property="selectedType"><lms:lmsOptions collection="menuList" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
<a href="javascript:window.close();"><lms:lmsMessage key="button.cancel"/></a>
</lms:lmsForm>
