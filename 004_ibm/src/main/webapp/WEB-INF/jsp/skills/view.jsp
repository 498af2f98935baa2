<%-- The views of the skills database: jobs, skills, rating scales --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ page import="com.ibm.psw.wcl.core.form.DefaultExtendedListModel, com.ibm.psw.wcl.core.form.Option" %>
<ul class="views">
<% DefaultExtendedListModel views = (DefaultExtendedListModel) session.getAttribute("skillsDBViewSelectionList");
   for (int i = 0; views != null && i < views.getSize(); i++) { Option view = views.getOption(i); %>
  <li><a href="<%= PortletUtil.encodeUrl(request, "/view.do") %>&amp;viewMode=<%= view.getValue() %>"><%= view.getValue().equals(session.getAttribute("activeSkillsDBTile")) ? "* " : "" %><%= view.getText() %></a></li>
<% } %>
</ul>
