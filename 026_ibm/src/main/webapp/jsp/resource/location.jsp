<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A location's form (resource.LocationAction; nav resources.createLocation, and
     resources.searchLocation.viewLocation.editLocation from resource.EditLocationAction, the form then
     filled from the wizard's location): name, address, directions and contact; saving goes to the
     confirm step, a missing name stays here with its error. --%>
<h2><lms:lmsMessage key="<%= com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request) %>"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/location.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<lms:lmsHidden property="oid"/><lms:lmsHidden property="contactOid"/>
<table>
<% String[] props = { "name", "addrLine1", "addrLine2", "city", "state", "zipCode", "country", "directions", "contactName", "contactEmail", "contactPhone", "contactComment" };
   for (int i = 0; i < props.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"resources.location.\" + props[i] %>"/></td><td><lms:lmsText property="<%= props[i] %>"/></td></tr>
<% } %>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
</lms:lmsForm>
