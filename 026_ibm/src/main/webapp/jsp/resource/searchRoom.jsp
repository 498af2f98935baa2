<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Finding rooms (resource.SearchRoomAction after resource.RoomSearchPrepopulateAction, nav
     resources.searchRoom): by name, type, location, contact, capacity and computers; choosing one shows it. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="resources.searchRoom"/></h2>
<lms:lmsForm action="/searchRoom.do">
<table>
  <tr><td><lms:lmsMessage key="resources.room.name"/></td><td><lms:lmsText property="name"/></td></tr>
  <tr><td><lms:lmsMessage key="resources.room.location"/></td><td><lms:lmsText property="locationName"/></td></tr>
  <tr><td><lms:lmsMessage key="resources.room.contactName"/></td><td><lms:lmsText property="contactName"/></td></tr>
  <tr><td><lms:lmsMessage key="resources.room.capacity"/></td><td><lms:lmsText property="capacity"/></td></tr>
</table>
<button type="submit" name="userEvent" value="search"><lms:lmsMessage key="button.search"/></button>
<table class="searchResults">
<lms:pageIterator name="roomSearchForm" property="pageIterator" noElementsKey="search.noResults">
  <lms:getAttribute id="rowKey" property="OID"/>
  <tr><td><a href="<%= c %>/searchRoom.do?nav=resources.searchRoom&amp;userEvent=continue&amp;selectedOid=<%= pageContext.getAttribute("rowKey") %>"><lms:getAttribute property="NAME"/></a></td>
      <td><lms:getAttribute property="CAPACITY"/></td><td><lms:getAttribute property="locationName"/></td></tr>
</lms:pageIterator>
</table>
<lms:lmsHidden property="data"/>
</lms:lmsForm>
