<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- An instructor's form (resource.InstructorAction; nav resources.createInstructor from
     resource.InstructorCreatePrepopulateAction, and resources.searchInstructor.viewInstructor.editInstructor
     from resource.InstructorPrepopulateAction, the form filled from the wizard's instructor): internal (a
     user of the server, chosen in the user search popup) or external (a vendor's), names, phone and e-mail,
     the instructor group, and the skills and zones checked among all of them; saving goes to the confirm
     step, missing fields stay here with their errors. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="<%= com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request) %>"/></h2>
<lms:displayBusinessException/>
<lms:lmsForm action="/instructor.do">
<jsp:include page="/jsp/system/formErrors.jsp"/>
<lms:lmsHidden property="oid"/><lms:lmsHidden property="userOid"/><lms:lmsHidden property="vendorOid"/>
<% pageContext.setAttribute("instructorGroups", org.apache.struts.util.RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", "instructorGroups", null)); %>
<p><lms:lmsRadio property="instructorType" value="internal"/><lms:lmsMessage key="resources.instructor.internal"/>
   <a href="<%= c %>/searchUser.do?destination=setInstructorUser" target="popup"><lms:lmsMessage key="button.search"/></a>
   <lms:lmsRadio property="instructorType" value="external"/><lms:lmsMessage key="resources.instructor.external"/>
   <lms:staticText property="vendorName"/> <a href="<%= c %>/searchVendorPopup.do" target="popup"><lms:lmsMessage key="resources.searchVendor"/></a></p>
<table>
<% String[] props = { "firstName", "secondName", "lastName", "secondLastName", "instructorPhone", "instructorEmail" };
   for (int i = 0; i < props.length; i++) { %>
  <tr><td><lms:lmsMessage key="<%= \"resources.instructor.\" + props[i] %>"/></td><td><lms:lmsText property="<%= props[i] %>"/></td></tr>
<% } %>
  <tr><td><lms:lmsMessage key="resources.instructor.group"/></td><td><lms:lmsSelect property="instructorGroupOid"><option value=""></option><lms:lmsOptions collection="instructorGroups" property="oid" labelProperty="name"/></lms:lmsSelect></td></tr>
</table>
<h3><lms:lmsMessage key="resources.manageSkills"/></h3>
<lms:pageIterator name="instructorForm" property="allSkills" noElementsKey="resources.skills.none">
  <lms:getAttribute id="skillOid" property="oid"/><lms:lmsMultibox property="skillOids" value="<%= (String) pageContext.getAttribute(\"skillOid\") %>"/><lms:getAttribute property="name"/>
</lms:pageIterator>
<h3><lms:lmsMessage key="resources.manageZones"/></h3>
<lms:pageIterator name="instructorForm" property="allZones" noElementsKey="resources.zones.none">
  <lms:getAttribute id="zoneOid" property="oid"/><lms:lmsMultibox property="zoneOids" value="<%= (String) pageContext.getAttribute(\"zoneOid\") %>"/><lms:getAttribute property="name"/>
</lms:pageIterator>
<p><button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button></p>
</lms:lmsForm>
