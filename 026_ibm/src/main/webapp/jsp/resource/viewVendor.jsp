<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A vendor (nav resources.searchVendor.viewVendor, from resource.SearchVendorAction, and the confirm
     steps of resource.VendorAction): the wizard's vendor with the links to edit and delete it; a refused
     change shows its error. --%>
<%@ page import="com.ibm.workplace.elearn.action.resource.ManageVendorWizard" %>
<% String c = request.getContextPath(); Object w = session.getAttribute("wizard"); %>
<h2><lms:lmsMessage key="<%= com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request) %>"/></h2>
<lms:displayBusinessException/>
<% if (w instanceof ManageVendorWizard && ((ManageVendorWizard) w).getVendor() != null) { String oid = ((ManageVendorWizard) w).getVendor().getOid(); %>
<table id="vendor">
<% String[] props = { "name", "addrLine1", "addrLine2", "city", "state", "zipcode", "country", "contactName", "contactEmail", "contactPhone", "contactFax", "companyBillingInfo" };
   for (int i = 0; i < props.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"resources.vendor.\" + props[i] %>"/></td><td><lms:staticText name="wizard" property="<%= \"vendor.\" + props[i] %>"/></td></tr>
<% } %>
</table>
<% if (oid != null) { %>
<a href="<%= c %>/default.do?nav=resources.searchVendor.viewVendor.editVendor"><lms:lmsMessage key="button.edit"/></a>
<a href="<%= c %>/deleteVendor.do?nav=resources.searchVendor&amp;oid=<%= oid %>"><lms:lmsMessage key="button.delete"/></a>
<% } } %>
