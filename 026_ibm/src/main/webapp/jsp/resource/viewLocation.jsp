<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A location (nav resources.searchLocation.viewLocation, and the confirm steps after it was created or
     saved): the location of the wizard (the location found, created or saved, or the room's location),
     with the links to edit it, to delete it and to its access list; a refused change shows its error. --%>
<%@ page import="com.ibm.workplace.elearn.model.LocationBean" %>
<%@ page import="com.ibm.workplace.elearn.action.resource.ManageLocationWizard, com.ibm.workplace.elearn.action.resource.ManageRoomWizard" %>
<% String c = request.getContextPath(); Object w = session.getAttribute("wizard");
   LocationBean l = w instanceof ManageLocationWizard ? ((ManageLocationWizard) w).getLocation() : w instanceof ManageRoomWizard ? ((ManageRoomWizard) w).getLocation() : null; %>
<h2><lms:lmsMessage key="<%= com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request) %>"/></h2>
<lms:displayBusinessException/>
<% if (l != null) { pageContext.setAttribute("location", l); %>
<table id="location">
<% String[] props = { "name", "addrLine1", "addrLine2", "city", "state", "zipcode", "country", "drivingDirections", "contactName", "contactEmail", "contactPhone", "contactComment" };
   for (int i = 0; i < props.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"resources.location.\" + props[i] %>"/></td><td><lms:staticText name="location" property="<%= props[i] %>"/></td></tr>
<% } %>
</table>
<% if (w instanceof ManageLocationWizard && l.getOid() != null) { %>
<a href="<%= c %>/editLocation.do?nav=resources.searchLocation.viewLocation.editLocation"><lms:lmsMessage key="button.edit"/></a>
<a href="<%= c %>/deleteLocation.do?nav=resources.searchLocation&amp;oid=<%= l.getOid() %>"><lms:lmsMessage key="button.delete"/></a>
<a href="<%= c %>/resourceACL.do?nav=resources.searchLocation.viewLocation.editLocationAccess"><lms:lmsMessage key="resources.searchLocation.viewLocation.editLocationAccess"/></a>
<% } } %>
