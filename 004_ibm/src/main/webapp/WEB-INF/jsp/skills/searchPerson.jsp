<%-- The person search: people by any of their names, or by the value of one attribute; for a page that asked for
     people, those chosen in the table are handed back to it (OK), or none are (cancel) --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ taglib uri="/WEB-INF/tld/wcl.tld" prefix="wcl" %>
<%@ page import="com.ibm.psw.wcl.core.form.DefaultExtendedListModel, com.ibm.psw.wcl.core.form.Option" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<h2><bean:message key="tab.personnel"/></h2>
<lwp:form action="/searchPerson.do">
  <html:hidden property="rows" value="10"/><html:text property="searchAll"/>
  <select name="ldapAttribute"><option value="searchPersonDefault"></option>
<% DefaultExtendedListModel attributes = (DefaultExtendedListModel) session.getAttribute("searchPersonList");
   for (int i = 0; attributes != null && i < attributes.getSize(); i++) { Option attribute = attributes.getOption(i); %>
    <option value="<%= attribute.getValue() %>"><%= attribute.getText() %></option>
<% } %>
  </select> <input type="text" name="value" value=""/>
  <html:submit><bean:message key="button.search"/></html:submit>
</lwp:form>
<wcl:foundation name="searchPersonPage">
<lwp:form action="/searchPerson.do?return=ok">
  <wcl:table id="searchPersonTable" model="${sessionScope.searchPersonData}" selectionMode="multiple">
    <c:set var="person" value="${sessionScope.searchPersonResult[row]}"/>
    <td><c:out value="${person.firstName}"/> <c:out value="${person.lastName}"/></td><td><c:out value="${person.emailAddress}"/></td><td><c:out value="${person.title}"/></td>
  </wcl:table>
  <c:if test="${sessionScope.searchPersonReturn != null}"><html:submit><bean:message key="button.ok"/></html:submit></c:if>
</lwp:form>
</wcl:foundation>
<c:if test="${sessionScope.searchPersonReturn != null}"><a href="<%= PortletUtil.encodeUrl(request, "/searchPerson.do") %>&amp;return=cancel"><bean:message key="button.cancel"/></a></c:if>
