<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="java.util.Iterator" %>
<%@ page import="com.ibm.workplace.elearn.action.report.ReportWizard" %>
<%@ page import="com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- An activity criterion of the report wizard (report.SelectActivityAction): the activities of the
     course chosen before, as the wizard holds them, one of them chosen. --%>
<h2><lms:lmsMessage key="reports.run.singleActivity"/></h2>
<lms:lmsForm action="/reportSelectActivity.do">
<ul class="activities">
<% ReportWizard wizard = (ReportWizard) session.getAttribute("wizard");
   for (Iterator it = wizard.getActivityTreeList().iterator(); it.hasNext();) { MetaDataTreeNodeHelper node = (MetaDataTreeNodeHelper) it.next(); %>
  <li><input type="radio" name="selectedOid" value="<%= node.getTreeNode().getOid() %>"/> <%= org.apache.struts.util.ResponseUtils.filter(node.getMetaData().getItemTitle()) %></li>
<% } %>
</ul>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="continue"/></button>
</lms:lmsForm>
