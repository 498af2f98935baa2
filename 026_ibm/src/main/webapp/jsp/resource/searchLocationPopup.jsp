<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup: choosing a room's location (resource.SearchLocationPopupAction): search by name and city; the
     location chosen goes back to the room's form as the popup closes. --%>
<% String c = request.getContextPath(); %>
<h1><lms:lmsMessage key="resources.searchLocation"/></h1>
<lms:lmsForm action="/searchLocationPopup.do">
<table>
  <tr><td><lms:lmsMessage key="resources.location.name"/></td><td><lms:lmsText property="name"/></td></tr>
  <tr><td><lms:lmsMessage key="resources.location.city"/></td><td><lms:lmsText property="city"/></td></tr>
</table>
<button type="submit" name="userEvent" value="search"><lms:lmsMessage key="button.search"/></button>
<table class="searchResults">
<lms:pageIterator name="locationSearchForm" property="pageIterator" noElementsKey="search.noResults">
  <lms:getAttribute id="rowKey" property="OID"/>
  <tr><td><a href="<%= c %>/searchLocationPopup.do?userEvent=continue&amp;selectedOid=<%= pageContext.getAttribute("rowKey") %>"><lms:getAttribute property="NAME"/></a></td><td><lms:getAttribute property="CITY"/></td></tr>
</lms:pageIterator>
</table>
<lms:lmsHidden property="data"/>
</lms:lmsForm>
