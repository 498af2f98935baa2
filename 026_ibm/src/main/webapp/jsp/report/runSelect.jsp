<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="java.util.Iterator" %>
<%@ page import="com.ibm.workplace.elearn.action.report.ListForm" %>
<%@ page import="com.ibm.workplace.elearn.reporter.CategoryBean" %>
<%@ page import="com.ibm.workplace.elearn.reporter.ReportBean" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The reports the user may run (report.RunSelectAction): the categories, the reports of the selected
     one; choosing a report starts the wizard at its first criterion. --%>
<% ListForm list = (ListForm) request.getAttribute("reportListForm");
   String base = request.getContextPath() + "/runSelect.do?nav=reports.run&userEvent="; %>
<h2><lms:lmsMessage key="reports.run"/></h2>
<% if (list == null || list.getCategories() == null) { %>
<p><a href="<%= base %>none"><lms:lmsMessage key="reports.run"/></a></p>
<% } else { %>
<ul id="categories">
<% for (Iterator it = list.getCategories().iterator(); it.hasNext();) { CategoryBean c = (CategoryBean) it.next(); %>
  <li<%= c.getId().equals(list.getSelectedId()) ? " class=\"selected\"" : "" %>><a href="<%= base %>expansion&amp;selectedId=<%= c.getId() %>"><lms:lmsMessage key="<%= c.getKey() %>"/></a></li>
<% } %>
</ul>
<table id="reports">
<% for (Iterator it = list.getReports().iterator(); it.hasNext();) { ReportBean r = (ReportBean) it.next(); %>
  <tr><td><a href="<%= base %>selection&amp;selectedId=<%= r.getId() %>"><lms:lmsMessage key="<%= r.getName() %>"/></a></td>
      <td><lms:lmsMessage key="<%= r.getDescription() %>"/></td></tr>
<% } %>
</table>
<% } %>
