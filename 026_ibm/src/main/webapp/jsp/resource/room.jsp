<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A room's form (resource.RoomAction; nav resources.createRoom, and
     resources.searchRoom.viewRoom.editRoom from resource.EditRoomAction, the form then filled from the
     wizard's room): name, type, capacity, computers, location (chosen in the location search popup),
     equipment, phones, contact and comments; saving goes to the confirm step, missing or wrong fields stay
     here with their errors. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="<%= com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request) %>"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/room.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<lms:lmsHidden property="oid"/><lms:lmsHidden property="contactOid"/><lms:lmsHidden property="locationOid"/>
<% pageContext.setAttribute("roomTypes", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "roomTypes", null));
   pageContext.setAttribute("equipment", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "equipment", null)); %>
<table>
  <tr><td><lms:lmsMessage key="resources.room.name"/></td><td><lms:lmsText property="name"/></td></tr>
  <tr><td><lms:lmsMessage key="resources.room.roomType"/></td><td><lms:lmsSelect property="roomType"><lms:lmsOptions collection="roomTypes" property="value" labelProperty="label"/></lms:lmsSelect></td></tr>
  <tr><td><lms:lmsMessage key="resources.room.capacity"/></td><td><lms:lmsText property="capacity"/></td></tr>
  <tr><td><lms:lmsMessage key="resources.room.numPcs"/></td><td><lms:lmsText property="numPcs"/></td></tr>
  <tr><td><lms:lmsMessage key="resources.room.location"/></td><td><lms:staticText property="locationName"/> <a href="<%= c %>/searchLocationPopup.do" target="popup"><lms:lmsMessage key="resources.searchLocation"/></a></td></tr>
  <tr><td><lms:lmsMessage key="resources.room.equipment"/></td><td id="equipment"><lms:pageIterator name="equipment" noElementsKey="resources.room.noEquipment"><lms:getAttribute id="eq" property="value"/><input type="checkbox" name="selectedEquipment" checked="checked" value="<%= org.apache.struts.util.ResponseUtils.filter((String) pageContext.getAttribute("eq")) %>"/><lms:getAttribute property="label"/> </lms:pageIterator>
      <input type="text" name="selectedEquipment"/> <a href="<%= c %>/equipment.do" target="popup"><lms:lmsMessage key="resources.room.addEquipment"/></a></td></tr>
<% String[] props = { "phoneNumber1", "phoneNumber2", "contactName", "contactEmail", "contactPhone", "contactComment", "comments" };
   for (int i = 0; i < props.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"resources.room.\" + props[i] %>"/></td><td><lms:lmsText property="<%= props[i] %>"/></td></tr>
<% } %>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
</lms:lmsForm>
