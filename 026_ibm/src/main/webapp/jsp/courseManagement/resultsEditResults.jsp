<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The popup editing the results of an enrollment or of one of its activities (ResultsEditResultsAction):
     completion, scores, passed or failed, time spent, start and completion dates; saving closes the popup. --%>
<%@ page import="java.util.Iterator" %>
<%@ page import="com.ibm.workplace.elearn.action.courseManagement.results.ResultsEditResultsForm" %>
<% ResultsEditResultsForm editForm = (ResultsEditResultsForm) request.getAttribute("resultsEditResultsForm"); %>
<html>
<body>
<lms:displayBusinessException/>
<ul class="students">
<% for (Iterator it = editForm.getStudentNames().iterator(); it.hasNext();) { %><li><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(it.next())) %></li><% } %>
</ul>
<% com.ibm.workplace.elearn.action.LMSActionForm errorForm = editForm; %>
<%@ include file="/jsp/errorList.jspf" %>
<lms:lmsForm action="/resultsEditResults">
<input type="hidden" name="enrollmentOid" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("enrollmentOid")) %>"/>
<table class="results">
  <tr><td><lms:lmsMessage key="results.completionAmount"/></td><td><lms:lmsText property="completionAmount"/></td></tr>
  <tr><td><lms:lmsMessage key="results.rawScore"/></td><td><lms:lmsText property="rawScore"/></td></tr>
  <tr><td><lms:lmsMessage key="results.minScore"/></td><td><lms:lmsText property="minScore"/></td></tr>
  <tr><td><lms:lmsMessage key="results.maxScore"/></td><td><lms:lmsText property="maxScore"/></td></tr>
  <tr><td><lms:lmsMessage key="results.satisfied"/></td><td><select name="satisfied">
    <option value="2"<%= "2".equals(editForm.getSatisfied()) ? " selected" : "" %>><lms:lmsMessage key="results.undefined"/></option>
    <option value="1"<%= "1".equals(editForm.getSatisfied()) ? " selected" : "" %>><lms:lmsMessage key="results.passed"/></option>
    <option value="0"<%= "0".equals(editForm.getSatisfied()) ? " selected" : "" %>><lms:lmsMessage key="results.failed"/></option>
  </select></td></tr>
  <tr><td><lms:lmsMessage key="results.timeSpent"/></td><td><lms:lmsText property="hoursSpent" size="3"/> <lms:lmsText property="minutesSpent" size="3"/> <lms:lmsText property="secondsSpent" size="3"/></td></tr>
  <tr><td><lms:lmsMessage key="results.startDate"/></td><td><lms:lmsText property="startDay" size="2"/> <lms:lmsText property="startMonth" size="2"/> <lms:lmsText property="startYear" size="4"/></td></tr>
  <tr><td><lms:lmsMessage key="results.completionDate"/></td><td><lms:lmsText property="completionDay" size="2"/> <lms:lmsText property="completionMonth" size="2"/> <lms:lmsText property="completionYear" size="4"/></td></tr>
</table>
<button type="submit" name="userEvent" value="saveResults"><lms:lmsMessage key="button.save"/></button>
</lms:lmsForm>
</body>
</html>
