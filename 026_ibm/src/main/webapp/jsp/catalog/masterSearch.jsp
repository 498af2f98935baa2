<%@ include file="common.jspf" %>
<%-- Popup: the search of the masters (masterSearch.do): title, code, keyword,
     description; the masters found, those checked chosen with userEvent continue, which closes the
     popup and submits the page that opened it. --%>
<% String searchAction = "/masterSearch"; %>
<html><body>
<lms:lmsForm action="<%= searchAction %>">
  <%@ include file="errors.jspf" %>
  <lms:lmsHidden property="userEvent" value="search"/>
  <table>
    <tr><td><%= t(request, "catalog.attrib.course.title") %></td><td><lms:lmsText property="courseTitle"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.course.code") %></td><td><lms:lmsText property="courseCode"/></td></tr>
    <tr><td><%= t(request, "catalog.search.keyword") %></td><td><lms:lmsText property="keyword"/></td></tr>
    <tr><td><%= t(request, "catalog.attrib.course.description") %></td><td><lms:lmsText property="description"/></td></tr>
  </table>
  <button type="submit"><%= t(request, "button.search") %></button>
  <table id="results">
    <lms:pageIterator name="courseSearchForm" property="pageIterator" noElementsKey="catalog.search.none">
      <lms:getAttribute property="OID" id="oid"/>
      <tr><td><input type="<%= "true".equals(f(request, "isSingleSelect")) ? "radio" : "checkbox" %>" name="selectedResults" value="<%= oid %>"/></td>
        <td><lms:getAttribute property="CODE"/></td><td><lms:getAttribute property="TITLE"/></td></tr>
    </lms:pageIterator>
  </table>
  <button type="submit" onclick="this.form.userEvent.value='continue'"><%= t(request, "button.continue") %></button>
</lms:lmsForm>
</body></html>
