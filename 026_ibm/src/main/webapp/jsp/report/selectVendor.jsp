<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.db.persist.PageIterator" %>
<%@ page import="com.ibm.workplace.elearn.action.search.BaseSearchForm" %>
<%@ page import="com.ibm.workplace.elearn.navigation.NavigationManager" %>
<%@ page import="com.ibm.workplace.elearn.navigation.NavigationUtil" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A vendor criterion of the report wizard (report.SelectVendorAction): the vendors found by name and address. --%>
<% String navKey = NavigationUtil.getNavKey(request);
   String action = NavigationManager.getControllerInstance().getSelectedItem(navKey).getTarget();
   String choice = navKey.indexOf("multiple") >= 0 ? "checkbox" : "radio"; %>
<h2><lms:lmsMessage key="<%= navKey %>"/></h2>
<lms:lmsForm action="<%= action %>">
<input type="hidden" name="nav" value="<%= navKey %>"/>
<p><lms:lmsMessage key="resources.name"/> <lms:lmsText property="name"/>
   <lms:lmsMessage key="resources.city"/> <lms:lmsText property="city"/>
   <lms:lmsMessage key="resources.country"/> <lms:lmsText property="country"/></p>
<%@ include file="searchButtons.jspf" %>
<% BaseSearchForm searchForm = (BaseSearchForm) request.getAttribute("reportVendorSearchForm");
   PageIterator resultPages = searchForm == null ? null : searchForm.getPageIterator(); %>
<%@ include file="results.jspf" %>
</lms:lmsForm>
