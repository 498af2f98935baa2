<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The popup with a course master's details and the courses and offerings made from it
     (home.InitMasterDetailsAction): enrolling into one of them posts back with the event enrolloffering. --%>
<%@ page import="com.ibm.workplace.elearn.model.MasterHelper" %>
<% MasterHelper master = (MasterHelper) request.getAttribute("masterHelper");
   java.util.Map enrolled = (java.util.Map) request.getAttribute("enrolled");
   java.util.List unmet = (java.util.List) request.getAttribute("unmetprereqs"); %>
<html>
<body>
<h2><%= org.apache.struts.util.ResponseUtils.filter(master.getCode() + " " + master.getTitle()) %></h2>
<p><%= org.apache.struts.util.ResponseUtils.filter(master.getDescription()) %></p>
<% if (unmet != null) { %><ul class="unmetPrerequisites"><% for (int i = 0; i < unmet.size(); i++) { %><li><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(unmet.get(i))) %></li><% } %></ul><% } %>
<table class="enrollables">
<lms:pageIterator name="enrollables" noElementsKey="masterDetails.noOfferings">
<lms:getAttribute id="offeringOid" property="OFFERING_OID"/>
<lms:getAttribute id="enrollableCatOid" property="CATALOGENTRY_OID"/>
<% String enrollableOid = offeringOid.length() > 0 ? offeringOid : enrollableCatOid; %>
  <tr>
    <td><lms:getAttribute property="TITLE"/></td>
    <td><lms:getAttribute property="STARTDATE"/></td>
    <td><lms:getAttribute property="ENDDATE"/></td>
    <td><% if (enrolled == null || !enrolled.containsKey(enrollableOid)) { %>
      <form method="post" action="<%= request.getContextPath() %>/initMasterDetails.do">
        <input type="hidden" name="oid" value="<%= master.getOid() %>"/>
        <input type="hidden" name="catOid" value="<%= enrollableCatOid %>"/>
        <input type="hidden" name="offrOid" value="<%= offeringOid %>"/>
        <button type="submit" name="userEvent" value="enrolloffering"><lms:lmsMessage key="button.enroll"/></button>
      </form><% } else { %><%= enrolled.get(enrollableOid) %><% } %></td>
  </tr>
</lms:pageIterator>
</table>
</body>
</html>
