<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (resource.SearchVendorAction redirects to popup.do?popupNav=assignVendor.jsp when its destination
     is "Assign", the page the code names): the vendor found, which goes to the form that opened the
     popup as it closes. --%>
<%@ page import="com.ibm.workplace.elearn.action.resource.ManageVendorWizard, com.ibm.workplace.elearn.model.VendorBean" %>
<% Object w = session.getAttribute("wizard"); VendorBean v = w instanceof ManageVendorWizard ? ((ManageVendorWizard) w).getVendor() : null; %>
<h1><lms:lmsMessage key="resources.searchVendor"/></h1>
<% if (v != null) { %>
<p id="vendor"><%= org.apache.struts.util.ResponseUtils.filter(v.getName()) %></p>
<script type="text/javascript">
var f = window.opener ? window.opener.document.forms[0] : null;
if (f && f.vendorOid) { f.vendorOid.value = '<%= v.getOid() %>'; }
</script>
<% } %>
<a href="javascript:window.close();"><lms:lmsMessage key="button.close"/></a>
