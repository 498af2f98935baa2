<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The help desk (helpdesk.HelpDeskAction): the user's message to the help desk, sent by e-mail to the
     help desk's address; an empty message is refused. --%>
<%@ page import="com.ibm.workplace.elearn.action.helpdesk.HelpDeskForm" %>
<% HelpDeskForm helpDesk = (HelpDeskForm) request.getAttribute("helpDeskForm"); %>
<html>
<body>
<lms:displayBusinessException/>
<% if (helpDesk != null && helpDesk.getConfirmation()) { %><p><lms:lmsMessage key="helpDesk.sent"/></p><% } %>
<% com.ibm.workplace.elearn.action.LMSActionForm errorForm = helpDesk; %>
<%@ include file="/jsp/errorList.jspf" %>
<lms:lmsForm action="/helpDesk">
<lms:lmsTextarea property="submission" rows="8" cols="60"/>
<button type="submit" name="userEvent" value="submit"><lms:lmsMessage key="button.send"/></button>
</lms:lmsForm>
</body>
</html>
