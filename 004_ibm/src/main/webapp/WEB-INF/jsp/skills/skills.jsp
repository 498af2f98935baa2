<%-- The choice of a skill's rating scale among those that the controller lists in the session --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ page import="com.ibm.psw.wcl.core.form.DefaultExtendedListModel, com.ibm.psw.wcl.core.form.Option" %>
<bean:message key="sd.th.ratingScale"/> <select name="proficiencySet">
<% DefaultExtendedListModel sets = (DefaultExtendedListModel) session.getAttribute("proficiencySetListModel");
   for (int i = 0; sets != null && i < sets.getSize(); i++) { Option set = sets.getOption(i); %>
  <option value="<%= set.getValue() %>"<%= set.getValue().equals(request.getParameter("proficiencySet")) ? " selected" : "" %>><%= set.getText() %></option>
<% } %>
</select>
