<%-- Rating scales: the proficiency sets, and the one chosen with its levels --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ page import="com.ibm.psw.wcl.core.form.DefaultExtendedListModel, com.ibm.psw.wcl.core.form.Option" %>
<h2><bean:message key="sd.dd.Rating.Scales"/></h2>
<ul class="proficiencySets">
<% DefaultExtendedListModel sets = (DefaultExtendedListModel) session.getAttribute("skillsDBProfSetList");
   for (int i = 0; sets != null && i < sets.getSize(); i++) { Option set = sets.getOption(i); %>
  <li><a href="<%= PortletUtil.encodeUrl(request, "/proficencySetView.do") %>&amp;profSetAction=changeSetView&amp;oid=<%= set.getValue() %>"><%= set.getText() %></a></li>
<% } %>
</ul>
<tiles:insert definition="skills.proficencySet" flush="false"/>
