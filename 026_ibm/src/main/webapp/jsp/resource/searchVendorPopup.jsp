<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup: choosing an external instructor's vendor (resource.SearchVendorPopupAction): search by name and
     city; the vendor chosen goes back to the instructor's form as the popup closes. --%>
<% String c = request.getContextPath(); %>
<h1><lms:lmsMessage key="resources.searchVendor"/></h1>
<lms:lmsForm action="/searchVendorPopup.do">
<table>
  <tr><td><lms:lmsMessage key="resources.vendor.name"/></td><td><lms:lmsText property="name"/></td></tr>
  <tr><td><lms:lmsMessage key="resources.vendor.city"/></td><td><lms:lmsText property="city"/></td></tr>
</table>
<button type="submit" name="userEvent" value="search"><lms:lmsMessage key="button.search"/></button>
<table class="searchResults">
<lms:pageIterator name="vendorSearchForm" property="pageIterator" noElementsKey="search.noResults">
  <lms:getAttribute id="rowKey" property="OID"/>
  <tr><td><a href="<%= c %>/searchVendorPopup.do?userEvent=continue&amp;selectedOid=<%= pageContext.getAttribute("rowKey") %>"><lms:getAttribute property="NAME"/></a></td><td><lms:getAttribute property="CITY"/></td></tr>
</lms:pageIterator>
</table>
<lms:lmsHidden property="data"/>
</lms:lmsForm>
