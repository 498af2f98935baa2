<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The popup with the room and location of a booking (home.RoomLocationDetailsAction). --%>
<%@ page import="com.ibm.workplace.elearn.action.home.RoomLocationDetailsForm" %>
<% RoomLocationDetailsForm room = (RoomLocationDetailsForm) request.getAttribute("roomLocationDetailsForm"); %>
<html>
<body>
<table>
  <tr><td><lms:lmsMessage key="room.name"/></td><td><%= org.apache.struts.util.ResponseUtils.filter(room.getName()) %></td></tr>
  <tr><td><lms:lmsMessage key="room.location"/></td><td><%= org.apache.struts.util.ResponseUtils.filter(room.getLocationName()) %></td></tr>
  <tr><td><lms:lmsMessage key="room.address"/></td><td><lms:formatAddress addr1="<%= room.getAddrLine1() %>" addr2="<%= room.getAddrLine2() %>" city="<%= room.getCity() %>" state="<%= room.getState() %>" pcode="<%= room.getZipCode() %>" country="<%= room.getCountry() %>"/></td></tr>
  <tr><td><lms:lmsMessage key="room.directions"/></td><td><%= org.apache.struts.util.ResponseUtils.filter(room.getDirections()) %></td></tr>
  <tr><td><lms:lmsMessage key="room.roomType"/></td><td><%= org.apache.struts.util.ResponseUtils.filter(room.getRoomType()) %></td></tr>
  <tr><td><lms:lmsMessage key="room.capacity"/></td><td><%= room.getCapacity() %> / <%= room.getNumPcs() %></td></tr>
  <tr><td><lms:lmsMessage key="room.equipment"/></td><td><%= org.apache.struts.util.ResponseUtils.filter(room.getEquipmentList()) %></td></tr>
  <tr><td><lms:lmsMessage key="room.phone"/></td><td><%= org.apache.struts.util.ResponseUtils.filter(room.getPhoneNumber1()) %> <%= org.apache.struts.util.ResponseUtils.filter(room.getPhoneNumber2()) %></td></tr>
  <tr><td><lms:lmsMessage key="room.contact"/></td><td><%= org.apache.struts.util.ResponseUtils.filter(room.getContactName()) %> <%= org.apache.struts.util.ResponseUtils.filter(room.getContactEmail()) %> <%= org.apache.struts.util.ResponseUtils.filter(room.getContactPhone()) %></td></tr>
  <tr><td><lms:lmsMessage key="room.comments"/></td><td><%= org.apache.struts.util.ResponseUtils.filter(room.getComments()) %></td></tr>
</table>
</body>
</html>
