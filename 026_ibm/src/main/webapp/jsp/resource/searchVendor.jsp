<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Finding vendors (resource.SearchVendorAction, nav resources.searchVendor): by name, city, state, zip
     code and country; choosing one shows it. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="resources.searchVendor"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/searchVendor.do">
<table>
<% String[] props = { "name", "city", "state", "zipCode", "country" };
   for (int i = 0; i < props.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"resources.vendor.\" + props[i] %>"/></td><td><lms:lmsText property="<%= props[i] %>"/></td></tr>
<% } %>
</table>
<button type="submit" name="userEvent" value="search"><lms:lmsMessage key="button.search"/></button>
<table class="searchResults">
<lms:pageIterator name="vendorSearchForm" property="pageIterator" noElementsKey="search.noResults">
  <lms:getAttribute id="rowKey" property="OID"/>
  <tr><td><a href="<%= c %>/searchVendor.do?nav=resources.searchVendor&amp;userEvent=continue&amp;destination=Get&amp;selectedOid=<%= pageContext.getAttribute("rowKey") %>"><lms:getAttribute property="NAME"/></a></td>
      <td><lms:getAttribute property="CITY"/></td><td><lms:getAttribute property="COUNTRY"/></td></tr>
</lms:pageIterator>
</table>
<lms:lmsHidden property="data"/>
</lms:lmsForm>
