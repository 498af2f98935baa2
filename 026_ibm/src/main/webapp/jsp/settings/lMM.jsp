<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The administration settings' menu (settings.LMMAction, nav settings.LMM, where their screens go on
     "cancel"): general, directory, users' defaults, e-mail and its schedule, errors, FTP servers, notices
     and the access lists. --%>
<% String c = request.getContextPath();
   String[][] items = { { "lMMGeneral", "LMMGeneral" }, { "lMMLDAP", "LMMLDAP" }, { "lMMUser", "LMMUser" }, { "lMMEmail", "LMMEmail" },
     { "lMMEmailSched", "LMMESched" }, { "lMMError", "LMMError" }, { "lMMFTP", "LMMFTP" }, { "lMMNoticesGeneral", "LMMNoticeGeneral" },
     { "lMMNoticesEnroll", "LMMNoticeEnr" }, { "lMMNoticesCourse", "LMMNoticeCourse" }, { "lMMNoticesCurriculum", "LMMNoticeCurric" },
     { "lMMNoticesCertificate", "LMMNoticeCert" }, { "lMMAcl", "LMMAcl" } }; %>
<ul id="lmmMenu">
<% for (int i = 0; i < items.length; i++) { %>
  <li><a href="<%= c %>/<%= items[i][0] %>.do?nav=settings.LMM.<%= items[i][1] %>"><lms:lmsMessage key="<%= \"settings.LMM.\" + items[i][1] %>"/></a></li>
<% } %>
</ul>
