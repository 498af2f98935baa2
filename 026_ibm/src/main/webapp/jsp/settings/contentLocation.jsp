<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Content locations (settings.ContentLocationAction, nav settings.Location): the locations of the content
     server being edited, from the session's content-server wizard, to change or remove in popups;
     "continue" goes back to the settings menu. --%>
<%@ page import="com.ibm.workplace.elearn.action.settings.CreateContentServerWizard" %>
<% String c = request.getContextPath(); Object w = session.getAttribute("wizard");
   if (w instanceof CreateContentServerWizard) pageContext.setAttribute("contentLocations", ((CreateContentServerWizard) w).getContentLocations()); %>
<h2><lms:lmsMessage key="settings.Location"/></h2>
<table id="contentLocations">
<lms:pageIterator name="contentLocations" noElementsKey="settings.contentLocation.none">
  <lms:getAttribute id="itemOid" property="oid"/>
  <tr><td><lms:getAttribute property="name"/></td><td><lms:getAttribute property="locationType"/></td><td><lms:getAttribute property="location"/></td>
      <td><a href="<%= c %>/contentLocationUpdate.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c %>/contentLocationRemove.do?oid=<%= pageContext.getAttribute("itemOid") %>" target="popup"><lms:lmsMessage key="button.remove"/></a></td></tr>
</lms:pageIterator>
</table>
<lms:lmsForm action="/contentLocation.do">
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
