<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Finding locations (resource.SearchLocationAction, nav resources.searchLocation): by name, city,
     state, zip code and country; choosing one shows it. --%>
<h2><lms:lmsMessage key="resources.searchLocation"/></h2>
<lms:lmsForm action="/searchLocation.do">
<table>
<% String[] props = { "name", "city", "state", "zipCode", "country" };
   for (int i = 0; i < props.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"resources.location.\" + props[i] %>"/></td><td><lms:lmsText property="<%= props[i] %>"/></td></tr>
<% } %>
</table>
<button type="submit" name="userEvent" value="search"><lms:lmsMessage key="button.search"/></button>
<table class="searchResults">
<lms:pageIterator name="locationSearchForm" property="pageIterator" noElementsKey="search.noResults">
  <lms:getAttribute id="rowKey" property="OID"/>
  <tr><td><a href="<%= request.getContextPath() %>/searchLocation.do?nav=resources.searchLocation&amp;userEvent=continue&amp;selectedOid=<%= pageContext.getAttribute("rowKey") %>"><lms:getAttribute property="NAME"/></a></td>
      <td><lms:getAttribute property="CITY"/></td><td><lms:getAttribute property="STATE"/></td><td><lms:getAttribute property="COUNTRY"/></td></tr>
</lms:pageIterator>
</table>
<lms:lmsHidden property="data"/>
</lms:lmsForm>
