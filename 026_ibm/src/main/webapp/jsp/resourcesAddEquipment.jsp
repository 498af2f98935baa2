<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Popup (resource.EquipmentAction redirects to popup.do?popupNav=resourcesAddEquipment.jsp, the page the
     code names): a piece of equipment, one of the usual ones or any other, added to the room's form that
     opened the popup. --%>
<%@ page import="java.util.ArrayList, com.ibm.workplace.elearn.view.JspUtil" %>
<% ArrayList names = JspUtil.getFacade(request).getPreferenceStoreInstance(JspUtil.getLanguage(request)).getEquipmentsNameValues(); %>
<h1><lms:lmsMessage key="resources.room.addEquipment"/></h1>
<form name="equipmentForm" onsubmit="var f = window.opener.document.forms[0]; var e = f.ownerDocument.createElement('input'); e.type = 'hidden'; e.name = 'selectedEquipment'; e.value = this.equipmentName.value; f.appendChild(e); window.opener.document.getElementById('equipment').appendChild(window.opener.document.createTextNode(' ' + this.equipmentName.value)); window.close(); return false;">
<input type="text" name="equipmentName" list="equipmentNames"/>
<datalist id="equipmentNames"><% for (int i = 0; i < names.size(); i++) { %><option value="<%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(names.get(i))) %>"/><% } %></datalist>
<input type="submit" value="<lms:lmsMessage key="button.add"/>"/>
</form>
