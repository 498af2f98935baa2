<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The activity tree of an enrollment with the results of each activity (ResultsCourseTreeAction); each
     activity's results are edited in a popup. --%>
<%@ page import="java.util.List" %>
<%@ page import="com.ibm.workplace.elearn.action.courseManagement.results.ResultsWizard" %>
<%@ page import="com.ibm.workplace.elearn.action.courseManagement.results.ResultsCourseTreeForm" %>
<%@ page import="com.ibm.workplace.elearn.model.ResultsHelper" %>
<% ResultsWizard resultsWizard = (ResultsWizard) session.getAttribute("wizard");
   ResultsCourseTreeForm treeForm = (ResultsCourseTreeForm) request.getAttribute("resultsCourseTreeForm");
   List activities = treeForm == null ? null : treeForm.getResultsList();
   String lang = com.ibm.workplace.elearn.view.JspUtil.getLanguageAsString(request); %>
<lms:displayBusinessException/>
<h2><%= org.apache.struts.util.ResponseUtils.filter(resultsWizard.getPersonName() + " " + resultsWizard.getCourseTitle()) %></h2>
<table class="activities">
<% for (int i = 0; activities != null && i < activities.size(); i++) { ResultsHelper activity = (ResultsHelper) activities.get(i); %>
  <tr>
    <td><%= activity.getLevel() %></td>
    <td><%= activity.getTitle(lang) == null ? "" : org.apache.struts.util.ResponseUtils.filter(activity.getTitle(lang)) %></td>
    <td><%= activity.getCompletionAmount() == null ? "" : activity.getCompletionAmount().toString() %></td>
    <td><%= activity.getNormalizedScore() == null ? "" : activity.getNormalizedScore().toString() %></td>
    <td><%= activity.getIsSatisfied() == null ? "" : activity.getIsSatisfied().toString() %></td>
    <td><a href="<%= request.getContextPath() %>/resultsEditResults.do?enrollmentOid=<%= resultsWizard.getEnrollmentOid() %>&editLevel=node&selectedActivity=<%= i %>" target="_blank"><lms:lmsMessage key="results.editResults"/></a></td>
  </tr>
<% } %>
</table>
