<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The popup of a virtual-classroom session of an offering (virtualclassrooms.st.ui.STVCSessionDetailsAction,
     the session page that settings.xml names for this virtual classroom): name, description, start and
     end (their hour, minute and AM/PM in the order of the session locale's time, without AM/PM where it
     has none), and the server; saving updates the offering's session and closes the popup. --%>
<html>
<body>
<lms:lmsForm action="/stvcSessionDetails">
<% com.ibm.workplace.elearn.action.LMSActionForm errorForm = (com.ibm.workplace.elearn.action.LMSActionForm) request.getAttribute("stvcSessionDetailsForm"); %>
<%@ include file="/jsp/errorList.jspf" %>
<table>
  <tr><td><lms:lmsMessage key="vcSession.name"/></td><td><lms:lmsText property="name"/></td></tr>
  <tr><td><lms:lmsMessage key="vcSession.description"/></td><td><lms:lmsTextarea property="description" rows="4" cols="50"/></td></tr>
  <tr><td><lms:lmsMessage key="vcSession.start"/></td><td><lms:lmsText property="startYear" size="4"/> <lms:lmsText property="startMonth" size="2"/> <lms:lmsText property="startDay" size="2"/>
      <lms:formatTimeOrder id="timePart"><% String timePart = (String) pageContext.getAttribute("timePart"); %><% if ("hh".equals(timePart)) { %><lms:lmsText property="startHour" size="2"/><% } else if ("mm".equals(timePart)) { %>:<lms:lmsText property="startMin" size="2"/><% } else if ("ampm".equals(timePart)) { %> <lms:lmsText property="startAMPM" size="2"/><% } %></lms:formatTimeOrder></td></tr>
  <tr><td><lms:lmsMessage key="vcSession.end"/></td><td><lms:lmsText property="endYear" size="4"/> <lms:lmsText property="endMonth" size="2"/> <lms:lmsText property="endDay" size="2"/>
      <lms:formatTimeOrder id="timePart"><% String timePart = (String) pageContext.getAttribute("timePart"); %><% if ("hh".equals(timePart)) { %><lms:lmsText property="endHour" size="2"/><% } else if ("mm".equals(timePart)) { %>:<lms:lmsText property="endMin" size="2"/><% } else if ("ampm".equals(timePart)) { %> <lms:lmsText property="endAMPM" size="2"/><% } %></lms:formatTimeOrder></td></tr>
  <tr><td><lms:lmsMessage key="vcSession.server"/></td><td><lms:staticText property="stvcServerDisplayName"/><lms:lmsHidden property="stvcServerId"/></td></tr>
</table>
<button type="submit" name="userEvent" value="updateWizard"><lms:lmsMessage key="button.update"/></button>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
</lms:lmsForm>
</body>
</html>
