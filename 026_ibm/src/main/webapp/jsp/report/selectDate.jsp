<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.action.LMSActionForm" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A date-range criterion of the report wizard (report.SelectDateAction): an absolute range (start and
     end day, month, year) or a range relative to the run (offset, range and unit). --%>
<h2><lms:lmsMessage key="reports.run.dateRange"/></h2>
<% LMSActionForm errorForm = (LMSActionForm) request.getAttribute("reportSelectDateForm"); %>
<%@ include file="formErrors.jspf" %>
<lms:lmsForm action="/reportSelectDate.do">
<lms:lmsHidden property="popup"/>
<% if (request.getAttribute("popupMultiple") != null || "true".equals(request.getParameter("popup"))) { %>
<input type="hidden" name="currentStep" value="<%= request.getParameter("currentStep") %>"/>
<% } %>
<p><lms:lmsRadio property="dateRangeType" value="absolute"/><lms:lmsMessage key="reports.dateRange.absolute"/>
  <lms:lmsMessage key="reports.dateRange.start"/>
  <lms:lmsText property="startDay" size="2"/> <lms:lmsText property="startMonth" size="2"/> <lms:lmsText property="startYear" size="4"/>
  <lms:lmsMessage key="reports.dateRange.end"/>
  <lms:lmsText property="endDay" size="2"/> <lms:lmsText property="endMonth" size="2"/> <lms:lmsText property="endYear" size="4"/></p>
<p><lms:lmsRadio property="dateRangeType" value="relativeFixed"/><lms:lmsMessage key="reports.dateRange.relativeFixed"/>
  <lms:lmsText property="offset" size="3"/> <lms:lmsText property="range" size="3"/> <lms:lmsText property="unit" size="6"/></p>
<p><lms:lmsRadio property="dateRangeType" value="relativeVariable"/><lms:lmsMessage key="reports.dateRange.relativeVariable"/></p>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="continue"/></button>
</lms:lmsForm>
