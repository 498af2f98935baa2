<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The popup marking the students of an offering who did not attend (home.InitNoShowAction, posting to
     NoShowAction, which closes it). --%>
<html>
<body>
<h2><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(request.getAttribute("title"))) %> <%= request.getAttribute("startDate") %> <%= request.getAttribute("startTime") == null ? "" : request.getAttribute("startTime") %></h2>
<lms:lmsForm action="/noShow">
<input type="hidden" name="offOid" value="<%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(request.getAttribute("offOid"))) %>"/>
<table>
<lms:pageIterator name="students" noElementsKey="courseManagement.roster.noStudents">
  <tr>
    <td><input type="hidden" name="noshow" value="<lms:getAttribute property="OID"/>"/>
        <input type="checkbox" name="selectedIds" value="<lms:getAttribute property="OID"/>"/></td>
    <td><lms:getAttribute property="DISPLAY_NAME"/></td>
    <td><lms:getAttribute property="STATE"/></td>
  </tr>
</lms:pageIterator>
</table>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="button.save"/></button>
</lms:lmsForm>
</body>
</html>
