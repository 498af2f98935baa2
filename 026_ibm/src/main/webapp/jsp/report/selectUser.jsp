<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.db.persist.PageIterator" %>
<%@ page import="com.ibm.workplace.elearn.action.search.BaseSearchForm" %>
<%@ page import="com.ibm.workplace.elearn.navigation.NavigationManager" %>
<%@ page import="com.ibm.workplace.elearn.navigation.NavigationUtil" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A user criterion of the report wizard (report.SelectUserAction): the directory's users found by the fields given, one or several of them chosen. --%>
<% String navKey = NavigationUtil.getNavKey(request);
   String action = NavigationManager.getControllerInstance().getSelectedItem(navKey).getTarget();
   String choice = navKey.indexOf("multiple") >= 0 ? "checkbox" : "radio"; %>
<h2><lms:lmsMessage key="<%= navKey %>"/></h2>
<lms:lmsForm action="<%= action %>">
<input type="hidden" name="nav" value="<%= navKey %>"/>
<p><lms:lmsMessage key="users.lastName"/> <lms:lmsText property="lastName"/>
   <lms:lmsMessage key="users.firstName"/> <lms:lmsText property="firstName"/>
   <lms:lmsMessage key="users.userId"/> <lms:lmsText property="userId"/>
   <lms:lmsMessage key="users.email"/> <lms:lmsText property="email"/></p>
<%@ include file="searchButtons.jspf" %>
<% BaseSearchForm searchForm = (BaseSearchForm) request.getAttribute("reportUserSearchForm");
   PageIterator resultPages = searchForm == null ? null : searchForm.getPageIterator(); %>
<%@ include file="results.jspf" %>
</lms:lmsForm>
