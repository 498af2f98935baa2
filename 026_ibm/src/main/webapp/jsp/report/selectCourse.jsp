<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.db.persist.PageIterator" %>
<%@ page import="com.ibm.workplace.elearn.action.search.BaseSearchForm" %>
<%@ page import="com.ibm.workplace.elearn.navigation.NavigationManager" %>
<%@ page import="com.ibm.workplace.elearn.navigation.NavigationUtil" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A course, curriculum, certificate or offering criterion of the report wizard (report.SelectMasterAction, SelectEnrollableAction): the catalog entries found by title, code or keyword. --%>
<% String navKey = NavigationUtil.getNavKey(request);
   String action = NavigationManager.getControllerInstance().getSelectedItem(navKey).getTarget();
   String choice = navKey.indexOf("multiple") >= 0 ? "checkbox" : "radio"; %>
<h2><lms:lmsMessage key="<%= navKey %>"/></h2>
<lms:lmsForm action="<%= action %>">
<input type="hidden" name="nav" value="<%= navKey %>"/>
<p><lms:lmsMessage key="catalog.title"/> <lms:lmsText property="courseTitle"/>
   <lms:lmsMessage key="catalog.code"/> <lms:lmsText property="courseCode"/>
   <lms:lmsMessage key="catalog.keyword"/> <lms:lmsText property="keyword"/></p>
<%@ include file="searchButtons.jspf" %>
<% BaseSearchForm searchForm = (BaseSearchForm) request.getAttribute("reportCourseSearchForm");
   PageIterator resultPages = searchForm == null ? null : searchForm.getPageIterator(); %>
<%@ include file="results.jspf" %>
</lms:lmsForm>
