<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The settings module's menu (nav settings, where the settings screens go on "continue"): the
     announcements, the servers of content, delivery and collaboration, the customization sets and the
     administration settings. --%>
<% String c = request.getContextPath(); %>
<ul id="settingsMenu">
  <li><a href="<%= c %>/announcement.do?nav=settings.Announcement"><lms:lmsMessage key="settings.Announcement"/></a></li>
  <li><a href="<%= c %>/content.do?nav=settings.Content"><lms:lmsMessage key="settings.Content"/></a></li>
  <li><a href="<%= c %>/delivery.do?nav=settings.Delivery"><lms:lmsMessage key="settings.Delivery"/></a></li>
  <li><a href="<%= c %>/customizationSet.do?nav=settings.CustomizationSet"><lms:lmsMessage key="settings.CustomizationSet"/></a></li>
<% String[] collaboration = { "Chat", "Disc", "KM", "LVC", "Quickr", "STVC" };
   for (int i = 0; i < collaboration.length; i++) { %>
  <li><a href="<%= c %>/collaboration<%= collaboration[i] %>.do?nav=settings.Collaboration<%= collaboration[i] %>"><lms:lmsMessage key="<%= \"settings.Collaboration\" + collaboration[i] %>"/></a></li>
<% } %>
  <li><a href="<%= c %>/lMM.do?nav=settings.LMM"><lms:lmsMessage key="settings.LMM"/></a></li>
</ul>
