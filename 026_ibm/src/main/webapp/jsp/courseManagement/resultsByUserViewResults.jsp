<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The results of the user chosen (ResultsByUserSearchAction, ResultsByUserViewResultsAction): one row per
     course the user is enrolled in. --%>
<%@ page import="com.ibm.workplace.elearn.action.courseManagement.results.ResultsWizard" %>
<% ResultsWizard resultsWizard = (ResultsWizard) session.getAttribute("wizard");
   String resultsSource = "byUser"; %>
<lms:displayBusinessException/>
<h2><%= org.apache.struts.util.ResponseUtils.filter(resultsWizard.getPersonName()) %></h2>
<table class="userResults">
<lms:pageIterator name="userResults" noElementsKey="results.noResults">
<%@ include file="resultsRows.jspf" %>
</lms:pageIterator>
</table>
<a href="<%= request.getContextPath() %>/resultsByUserViewResults.do?nav=<%= com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request) %>"><lms:lmsMessage key="button.refresh"/></a>
