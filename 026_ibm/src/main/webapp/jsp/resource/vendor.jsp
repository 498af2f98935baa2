<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A vendor's form (resource.VendorAction; nav resources.createVendor, and
     resources.searchVendor.viewVendor.editVendor, the form then filled from the wizard's vendor): name,
     address and contact; saving goes to the confirm step, a missing name stays here with its error. --%>
<h2><lms:lmsMessage key="<%= com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request) %>"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/vendor.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<lms:lmsHidden property="oid"/><lms:lmsHidden property="contactOid"/>
<table>
<% String[] props = { "name", "addrLine1", "addrLine2", "city", "state", "zipCode", "country", "contactName", "contactEmail", "contactPhone", "contactFax", "contactBillingInfo", "contactNotes" };
   for (int i = 0; i < props.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"resources.vendor.\" + props[i] %>"/></td><td><lms:lmsText property="<%= props[i] %>"/></td></tr>
<% } %>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
</lms:lmsForm>
