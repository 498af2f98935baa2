<%-- The course search: courses by their texts; for a page that asked for courses, those chosen in the table are
     handed back to it (OK), or none are (cancel) --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ taglib uri="/WEB-INF/tld/wcl.tld" prefix="wcl" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<lwp:form action="/searchCourses.do">
  <html:text property="searchCoursesText"/>
  <html:submit><bean:message key="button.search"/></html:submit>
</lwp:form>
<wcl:foundation name="searchCoursesPage">
<lwp:form action="/searchCourses.do?return=ok">
  <wcl:table id="searchCoursesTable" model="${sessionScope.searchCoursesData}" selectionMode="multiple">
    <td><c:out value="${sessionScope.searchCoursesResult[row].title}"/></td><td><c:out value="${sessionScope.searchCoursesResult[row].code}"/></td>
    <td><c:out value="${sessionScope.searchCoursesResult[row].description}"/></td>
  </wcl:table>
  <c:if test="${sessionScope.searchCoursesReturn != null}"><html:submit><bean:message key="button.ok"/></html:submit></c:if>
</lwp:form>
</wcl:foundation>
<c:if test="${sessionScope.searchCoursesReturn != null}"><a href="<%= PortletUtil.encodeUrl(request, "/searchCourses.do") %>&amp;return=cancel"><bean:message key="button.cancel"/></a></c:if>
