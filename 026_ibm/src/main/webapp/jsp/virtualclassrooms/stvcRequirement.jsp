<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The popup of a virtual-classroom requirement of a course master (virtualclassrooms.st.ui.STVCRequirementAction,
     the requirement page that settings.xml names for this virtual classroom): the day of the session, its
     length and the number of instructors; saving adds it to the master's requirements and closes the
     popup. --%>
<html>
<body>
<lms:lmsForm action="/stvcRequirement">
<% com.ibm.workplace.elearn.action.LMSActionForm errorForm = (com.ibm.workplace.elearn.action.LMSActionForm) request.getAttribute("stvcRequirementForm"); %>
<%@ include file="/jsp/errorList.jspf" %>
<lms:lmsHidden property="requirementOid"/>
<lms:lmsHidden property="index"/>
<input type="hidden" name="single" value="<%= "true".equals(request.getParameter("single")) %>"/>
<table>
  <tr><td><lms:lmsMessage key="vcRequirement.scheduleOnDay"/></td><td><lms:lmsText property="scheduleOnDay"/></td></tr>
  <tr><td><lms:lmsMessage key="vcRequirement.duration"/></td><td><lms:lmsText property="duration"/></td></tr>
  <tr><td><lms:lmsMessage key="vcRequirement.instructorCount"/></td><td><lms:lmsText property="instructorCount"/></td></tr>
</table>
<button type="submit" name="userEvent" value="<%= request.getParameter("requirementOid") == null ? "save" : "update" %>"><lms:lmsMessage key="button.save"/></button>
</lms:lmsForm>
</body>
</html>
