<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="java.util.Iterator" %>
<%@ page import="com.ibm.workplace.db.persist.RowSet" %>
<%@ page import="com.ibm.workplace.elearn.action.report.SelectFixedListForm" %>
<%@ page import="com.ibm.workplace.elearn.navigation.NavigationManager" %>
<%@ page import="com.ibm.workplace.elearn.navigation.NavigationUtil" %>
<%@ page import="org.apache.struts.util.PropertyUtils" %>
<%@ page import="org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- A criterion of the report wizard chosen from a fixed list (report.SelectCategoryAction,
     SelectProfileAction, SelectInstructorGroupAction: the wizard's objects; SelectEnrolledUserAction,
     SelectEnrolledCourseAction: the enrolled users of the offering or the enrollments of the user chosen
     before): each item checked by its oid. --%>
<% String navKey = NavigationUtil.getNavKey(request);
   String action = NavigationManager.getControllerInstance().getSelectedItem(navKey).getTarget();
   String rowKey = navKey.endsWith("EnrolledCourse") ? "offering_oid" : "oid"; %>
<h2><lms:lmsMessage key="<%= navKey %>"/></h2>
<lms:lmsForm action="<%= action %>">
<% SelectFixedListForm list = (SelectFixedListForm) request.getAttribute("reportSelectFixedListForm"); %>
<table class="items">
<% if (list != null && list.getAvailableObjectsList() != null) {
     for (Iterator it = list.getAvailableObjectsList().iterator(); it.hasNext();) { Object item = it.next(); %>
  <tr><td><input type="checkbox" name="_<%= PropertyUtils.getProperty(item, "oid") %>"/></td>
      <td><%= ResponseUtils.filter(String.valueOf(PropertyUtils.getProperty(item, "name"))) %></td></tr>
<%   }
   } else if (list != null && list.getAvailableObjectsPaged() != null && list.getAvailableObjectsPaged().getNumRecs() > 0) {
     RowSet rows = list.getAvailableObjectsPaged().getPageByNumber(0);
     for (boolean more = rows.first(); more; more = rows.next()) {
       String oid = rows.getString(rowKey) != null ? rows.getString(rowKey) : rows.getString("catalogentry_oid"); %>
  <tr><td><input type="checkbox" name="_<%= oid %>"/></td>
<%     for (int c = 0; c < rows.getNumColumns(); c++) { %><td><%= ResponseUtils.filter(String.valueOf(rows.getObject(c))) %></td><% } %></tr>
<%   }
   } else { %>
  <tr><td><lms:lmsMessage key="noListElements"/></td></tr>
<% } %>
</table>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="continue"/></button>
</lms:lmsForm>
