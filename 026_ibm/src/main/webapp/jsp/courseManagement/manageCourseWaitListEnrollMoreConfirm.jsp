<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Confirming the users to add to the wait list of the managed offering
     (ManageCourseWaitListEnrollMoreConfirmAction). --%>
<%@ page import="java.util.List" %>
<%@ include file="manageCourseHeader.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/manageCourseWaitListEnrollMoreConfirm.do">
<input type="hidden" name="<%= org.apache.struts.taglib.html.Constants.TOKEN_KEY %>" value="<%= session.getAttribute(org.apache.struts.action.Action.TRANSACTION_TOKEN_KEY) %>"/>
<ul class="selectedUsers">
<% List users = manageWizard == null ? null : manageWizard.getSelectedUsers();
   for (int i = 0; users != null && i < users.size(); i++) { %>
  <li><%= org.apache.struts.util.ResponseUtils.filter(((com.ibm.workplace.elearn.user.User) users.get(i)).getDisplayName()) %></li>
<% } %>
</ul>
<button type="submit" name="userEvent" value="submit"><lms:lmsMessage key="button.confirm"/></button>
</form>
