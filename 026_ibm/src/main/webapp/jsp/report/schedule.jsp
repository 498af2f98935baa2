<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="java.util.Iterator" %>
<%@ page import="com.ibm.workplace.elearn.action.LMSActionForm" %>
<%@ page import="com.ibm.workplace.elearn.model.ReportRecipientBean" %>
<%@ page import="com.ibm.workplace.elearn.navigation.NavigationManager" %>
<%@ page import="com.ibm.workplace.elearn.navigation.NavigationUtil" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The schedule of a report (report.RunScheduleAction for a new one, ManageScheduleSaveAction for a
     saved one): its name, how often and from when it runs, until when, and who gets its results. --%>
<% String navKey = NavigationUtil.getNavKey(request);
   String action = NavigationManager.getControllerInstance().getSelectedItem(navKey).getTarget();
   LMSActionForm errorForm = (LMSActionForm) request.getAttribute("reportScheduleForm"); %>
<h2><lms:lmsMessage key="<%= navKey %>"/></h2>
<%@ include file="formErrors.jspf" %>
<lms:lmsForm action="<%= action %>">
<input type="hidden" name="nav" value="<%= navKey %>"/>
<p><lms:lmsMessage key="reports.schedule.name"/> <lms:lmsText property="name"/></p>
<p><lms:lmsMessage key="reports.schedule.scheduleUnit"/>
  <lms:lmsSelect property="scheduleUnit"><lms:lmsOptions property="scheduleUnitValues" labelProperty="scheduleUnitLabels"/></lms:lmsSelect></p>
<p><lms:lmsMessage key="reports.schedule.start"/>
  <lms:lmsText property="startDay" size="2"/> <lms:lmsText property="startMonth" size="2"/> <lms:lmsText property="startYear" size="4"/>
  <lms:formatTimeOrder id="timePart"><% String timePart = (String) pageContext.getAttribute("timePart"); %><% if ("hh".equals(timePart)) { %><lms:lmsText property="startHour" size="2"/><% } else if ("mm".equals(timePart)) { %>:<lms:lmsText property="startMin" size="2"/><% } else if ("ampm".equals(timePart)) { %> <lms:lmsText property="startAMPM" size="2"/><% } %></lms:formatTimeOrder></p>
<p><lms:lmsRadio property="terminationType" value="never"/><lms:lmsMessage key="reports.schedule.never"/>
  <lms:lmsRadio property="terminationType" value="repetition"/><lms:lmsMessage key="reports.schedule.repetitions"/> <lms:lmsText property="repetitions" size="3"/>
  <lms:lmsRadio property="terminationType" value="date"/><lms:lmsMessage key="reports.schedule.end"/>
  <lms:lmsText property="endDay" size="2"/> <lms:lmsText property="endMonth" size="2"/> <lms:lmsText property="endYear" size="4"/>
  <button type="submit" name="userEvent" value="change"><lms:lmsMessage key="change"/></button></p>
<p><lms:lmsMessage key="reports.schedule.recipients"/> <lms:lmsText property="emailAddress"/>
  <button type="submit" name="userEvent" value="add"><lms:lmsMessage key="add"/></button></p>
<ul class="recipients">
<% java.util.List recipients = ((com.ibm.workplace.elearn.action.report.ScheduleForm) request.getAttribute("org.apache.struts.taglib.html.BEAN")).getRecipients();
   for (Iterator it = recipients == null ? java.util.Collections.EMPTY_LIST.iterator() : recipients.iterator(); it.hasNext();) {
     ReportRecipientBean r = (ReportRecipientBean) it.next(); %>
  <li><input type="checkbox" name="recipientOids" value="<%= r.getOid() != null ? r.getOid() : r.getEmailAddress() %>"/> <%= org.apache.struts.util.ResponseUtils.filter(r.getEmailAddress()) %></li>
<% } %>
</ul>
<button type="submit" name="userEvent" value="remove"><lms:lmsMessage key="remove"/></button>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="save"/></button>
</lms:lmsForm>
