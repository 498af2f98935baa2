<%-- A rating scale: its name, the order of its levels and each level's name, value and description, saved or left;
     levels added and removed; the scale deleted; a new scale made in the rating-scale dialog --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ page import="com.ibm.psw.wcl.core.form.DefaultExtendedListModel, com.ibm.psw.wcl.core.form.Option" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<c:if test="${proficencySetForm != null}">
<lwp:form action="/proficencySetView.do">
  <input type="hidden" name="oid" value="<c:out value="${proficencySetForm.oid}"/>"/>
  <bean:message key="sd.th.ratingScale"/> <input type="text" name="profName" value="<c:out value="${proficencySetForm.profName}"/>"/>
  <select name="sortOrder">
<% DefaultExtendedListModel orders = (DefaultExtendedListModel) session.getAttribute("skillsDb.proficiencySetRadio");
   for (int i = 0; orders != null && i < orders.getSize(); i++) { Option order = orders.getOption(i); %>
    <option value="<%= order.getValue() %>"<%= orders.isSelectedIndex(i) ? " selected" : "" %>><%= order.getText() %></option>
<% } %>
  </select>
  <table class="levels">
  <c:forEach var="levelName" items="${proficencySetForm.name}" varStatus="level">
    <tr><td><input type="hidden" name="levelOid" value="<c:out value="${proficencySetForm.levelOid[level.index]}"/>"/><input type="hidden" name="delete" value="<c:out value="${proficencySetForm.delete[level.index]}"/>"/>
      <bean:message key="sd.th.name"/> <input type="text" name="name" value="<c:out value="${levelName}"/>"/></td>
      <td><bean:message key="sd.th.value"/> <input type="text" name="value" value="<c:out value="${proficencySetForm.value[level.index]}"/>"/></td>
      <td><input type="text" name="description" value="<c:out value="${proficencySetForm.description[level.index]}"/>"/></td>
      <td><button type="submit" name="profSetAction" value="deleteNewProficiencyLevelView" formaction="<%= PortletUtil.encodeUrl(request, "/proficencySetView.do") %>&amp;uid=${level.index}"><bean:message key="button.delete"/></button></td></tr>
  </c:forEach>
  </table>
  <button type="submit" name="profSetAction" value="createNewProficiencyLevelView"><bean:message key="button.add"/></button>
  <button type="submit" name="profSetAction" value="okView"><bean:message key="button.save"/></button>
</lwp:form>
<a href="<%= PortletUtil.encodeUrl(request, "/proficencySetView.do") %>&amp;profSetAction=cancelView"><bean:message key="button.cancel"/></a>
<a href="<%= PortletUtil.encodeUrl(request, "/proficencySetView.do") %>&amp;profSetAction=deleteSetView&amp;oid=<c:out value="${proficencySetForm.oid}"/>"><bean:message key="button.delete"/></a>
</c:if>
<a href="<%= PortletUtil.encodeUrl(request, "/proficencySetView.do") %>&amp;profSetAction=newSetDialog&amp;forward=View"><bean:message key="newProfSet.name"/></a>
