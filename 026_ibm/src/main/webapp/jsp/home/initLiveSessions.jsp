<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The live virtual-classroom sessions the instructor teaches (home.InitLiveSessionsAction); each opens
     in a popup to change its times (LiveSessionsAction). --%>
<table id="liveSessions">
<lms:pageIterator name="liveSessions" noElementsKey="liveSessions.noSessions">
  <tr>
    <td><a href="<%= request.getContextPath() %>/liveSessions.do?session=<lms:getAttribute property="OID"/>" target="_blank"><lms:getAttribute property="NAME"/></a></td>
    <td><lms:getAttribute property="CODE"/></td>
    <td><lms:getAttribute property="START_TIME"/></td>
    <td><lms:getAttribute property="END_TIME"/></td>
  </tr>
</lms:pageIterator>
</table>
