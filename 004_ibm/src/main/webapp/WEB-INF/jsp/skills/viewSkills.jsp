<%-- The views of match skills: the courses of a skill, the skills of a job --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ page import="com.ibm.psw.wcl.core.form.DefaultExtendedListModel, com.ibm.psw.wcl.core.form.Option" %>
<ul class="views">
<% DefaultExtendedListModel views = (DefaultExtendedListModel) session.getAttribute("matchSkillsList");
   for (int i = 0; views != null && i < views.getSize(); i++) { Option view = views.getOption(i); %>
  <li><a href="<%= PortletUtil.encodeUrl(request, "/viewSkills.do") %>&amp;activeSkillsTile=<%= view.getValue() %>"><%= view.getValue().equals(session.getAttribute("activeSkillsTile")) ? "* " : "" %><%= view.getText() %></a></li>
<% } %>
</ul>
