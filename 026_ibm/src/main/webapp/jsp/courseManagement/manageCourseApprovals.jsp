<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The enrollments of the managed course waiting for approval (InitManageCourseApprovalsAction,
     ManageCourseApprovalsAction): the student, the approvers, and approve (enroll) or deny (unenroll). --%>
<%@ include file="manageCourseHeader.jspf" %>
<lms:lmsForm action="/manageCourseApprovals">
<table class="approvals">
<lms:pageIterator name="students" noElementsKey="courseManagement.approvals.noRequests">
  <tr>
    <td><input type="checkbox" name="selectedIds" value="<lms:getAttribute property="id"/>"/></td>
    <td><lms:getAttribute property="user.displayName"/></td>
    <td><lms:getAttribute property="actionType"/></td>
    <td><lms:getAttribute id="approvers" property="approver" type="java.util.Collection"/>
<% for (java.util.Iterator it = approvers.iterator(); it.hasNext();) { %><%= org.apache.struts.util.ResponseUtils.filter(((com.ibm.workplace.elearn.user.User) it.next()).getDisplayName()) %> <% } %></td>
  </tr>
</lms:pageIterator>
</table>
<button type="submit" name="userEvent" value="enroll"><lms:lmsMessage key="button.approve"/></button>
<button type="submit" name="userEvent" value="unenroll"><lms:lmsMessage key="button.deny"/></button>
</lms:lmsForm>
