<%-- People found --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<html:errors/>
<h2><bean:message key="tab.personnel"/></h2>
<lwp:form action="/searchPerson.do">
  <html:hidden property="ldapAttribute" value="searchPersonDefault"/><html:hidden property="rows" value="10"/><html:text property="searchAll"/>
  <html:submit><bean:message key="button.search"/></html:submit>
</lwp:form>
<table class="people">
<c:forEach var="person" items="${sessionScope.searchPersonResult}">
  <tr><td><c:out value="${person.firstName}"/> <c:out value="${person.lastName}"/></td><td><c:out value="${person.emailAddress}"/></td><td><c:out value="${person.title}"/></td>
    <td><a href="<%= PortletUtil.encodeUrl(request, "/skillsPersonnelAdd.do") %>&amp;singleUserOid=${person.oid}"><bean:message key="skills.personnel.info"/></a></td></tr>
</c:forEach>
</table>
