<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%@ page import="com.ibm.workplace.elearn.user.User" %>
<%-- Popup: a user's entry in the directory (user.UserLDAPDetailsAction, request oid: the user's id or
     login name): the user on the request with the manager's name, address, city, country and phone that
     the action read. --%>
<% User u = (User) request.getAttribute("userDetail"); %>
<h1><lms:lmsMessage key="users.details"/></h1>
<% if (u != null) { %>
<table id="details">
<% Object[][] rows = { { "displayName", u.getDisplayName() }, { "ldapId", u.getLdapId() }, { "distinguishedName", u.getDistinguishedName() },
     { "emailAddress", u.getEmailAddress() }, { "organization", u.getOrganization() }, { "departmentNumber", u.getDepartmentNumber() },
     { "manager", request.getAttribute("userManager") }, { "addr1", request.getAttribute("addr1") }, { "addr2", request.getAttribute("addr2") },
     { "city", request.getAttribute("city") }, { "country", request.getAttribute("country") }, { "phoneNumber", request.getAttribute("phoneNumber") } };
   for (int i = 0; i < rows.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"users.details.\" + rows[i][0] %>"/></td><td><%= rows[i][1] == null ? "" : org.apache.struts.util.ResponseUtils.filter(String.valueOf(rows[i][1])) %></td></tr>
<% } %>
</table>
<% } %>
<a href="javascript:window.close();"><lms:lmsMessage key="button.close"/></a>
