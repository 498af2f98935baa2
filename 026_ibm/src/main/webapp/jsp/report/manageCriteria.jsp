<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="java.util.Iterator" %>
<%@ page import="com.ibm.workplace.elearn.action.report.ReportWizard" %>
<%@ page import="com.ibm.workplace.elearn.model.ReportSelectionHelper" %>
<%@ page import="com.ibm.workplace.elearn.model.ReportSelectionItemBean" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The criteria of a scheduled report (report.ManageCriteriaAction): each criterion with its date range
     or chosen items; the checked items are removed. --%>
<h2><lms:lmsMessage key="reports.manage.criteria"/></h2>
<%@ include file="manageTabs.jspf" %>
<lms:lmsForm action="/manageCriteria.do">
<% ReportWizard wizard = (ReportWizard) session.getAttribute("wizard");
   java.util.List selections = wizard == null || wizard.getScheduledReport() == null ? null : wizard.getScheduledReport().getReportSelectionHelpers(); %>
<dl class="criteria">
<% for (Iterator it = selections == null ? java.util.Collections.EMPTY_LIST.iterator() : selections.iterator(); it.hasNext();) {
     ReportSelectionHelper s = (ReportSelectionHelper) it.next(); %>
  <dt><lms:lmsMessage key='<%= "reports.run." + s.getSelectionType() %>'/>
      <%= s.getStartDate() == null ? "" : s.getStartDate() + " - " + s.getEndDate() %></dt>
<%   java.util.List items = s.getReportSelection().getReportSelectionItems();
     for (Iterator i = items == null ? java.util.Collections.EMPTY_LIST.iterator() : items.iterator(); i.hasNext();) {
       ReportSelectionItemBean item = (ReportSelectionItemBean) i.next(); %>
  <dd><input type="checkbox" name="_<%= item.getOid() %>"/> <%= item.getPtrOid() %></dd>
<%   }
   } %>
</dl>
<button type="submit" name="userEvent" value="delete"><lms:lmsMessage key="delete"/></button>
</lms:lmsForm>
