<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The results of the course or offering chosen, by course or by instructor (ResultsByCourseSearchAction,
     ResultsByCourseViewResultsAction, ResultsByInstructorAction): one row per enrolled student. --%>
<%@ page import="com.ibm.workplace.elearn.action.courseManagement.results.ResultsWizard" %>
<% ResultsWizard resultsWizard = (ResultsWizard) session.getAttribute("wizard");
   String resultsSource = resultsWizard.getSource(); %>
<lms:displayBusinessException/>
<h2><%= org.apache.struts.util.ResponseUtils.filter(resultsWizard.getCourseTitle()) %></h2>
<table class="courseResults">
<lms:pageIterator name="courseResults" noElementsKey="results.noResults">
<%@ include file="resultsRows.jspf" %>
</lms:pageIterator>
</table>
<a href="<%= request.getContextPath() %>/resultsByCourseViewResults.do?nav=<%= com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request) %>"><lms:lmsMessage key="button.refresh"/></a>
