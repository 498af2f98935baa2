<%@ include file="common.jspf" %>
<%-- Popup: which offerings of the selected course the list shows (limitOfferings.do): all dates, a range
     around today or a given period, by status and location (city, state, country); applying it (userEvent limitOfferings)
     closes the popup and submits the list that opened it, which then shows the limited offerings. --%>
<html><body>
<lms:lmsForm action="/limitOfferings">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="limitOfferings"/>
  <table>
    <tr><td><%= t(request, "catalog.offering.limit.date") %></td><td>
      <lms:lmsRadio property="dateType" value="showOfferingDateAll"/><%= t(request, "catalog.offering.limit.dateAll") %>
      <lms:lmsRadio property="dateType" value="showOfferingDateRelativeToday"/><%= t(request, "catalog.offering.limit.dateToday") %>
      <lms:lmsRadio property="dateType" value="showOfferingDateRelativeSpecRange"/><%= t(request, "catalog.offering.limit.dateRange") %>
      <lms:lmsText property="offset" size="3"/> <lms:lmsText property="range" size="3"/> <lms:lmsText property="unit" size="6"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.offering.status") %></td><td><lms:lmsText property="statusType" size="2"/></td></tr>
    <tr><td><%= t(request, "catalog.offering.location") %></td><td>
      <lms:lmsRadio property="locationType" value="showOfferingLocationAll"/><%= t(request, "catalog.offering.limit.locationAll") %>
      <lms:lmsRadio property="locationType" value="showOfferingLocationSpec"/><%= t(request, "catalog.offering.limit.locationSpec") %></td></tr>
    <tr><td><%= t(request, "resources.location.city") %></td><td><lms:lmsText property="city"/></td></tr>
    <tr><td><%= t(request, "resources.location.state") %></td><td><lms:lmsText property="state"/></td></tr>
    <tr><td><%= t(request, "resources.location.country") %></td><td><lms:lmsText property="country"/></td></tr>
  </table>
  <button type="submit"><%= t(request, "button.apply") %></button>
</lms:lmsForm>
</body></html>
