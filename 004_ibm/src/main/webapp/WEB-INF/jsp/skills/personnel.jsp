<%-- Personnel (a tab of the Skills portlet): the people found through the person search, each with their jobs and additional skills; the people
     chosen in the table have their jobs and skills changed, or are taken off the list; a person's learning plan is
     opened --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ taglib uri="/WEB-INF/tld/wcl.tld" prefix="wcl" %>
<%@ page import="com.ibm.psw.wcl.components.table.DefaultExtendedTableModel, java.util.List" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<%@ include file="/WEB-INF/jsp/skills/tabs.jspf" %>
<h2><bean:message key="tab.personnel"/></h2>
<a href="<%= PortletUtil.encodeUrl(request, "/searchPerson.do") %>&amp;forward=findPersonnel"><bean:message key="button.search"/></a>
<% List people = (List) session.getAttribute("all_user_beans_on_session_list");
   DefaultExtendedTableModel model = (DefaultExtendedTableModel) session.getAttribute("tableModel");
   if (model == null) {
       model = new DefaultExtendedTableModel(0, 3);
       session.setAttribute("tableModel", model);
   }
   model.setRowCount(people == null ? 0 : people.size()); %>
<wcl:foundation name="skillsPersonnelPage">
<lwp:form action="/skillsPersonnelAdd.do">
  <wcl:table id="EmployeesTable" model="${sessionScope.tableModel}" selectionMode="multiple">
    <c:set var="person" value="${sessionScope.all_user_beans_on_session_list[row]}"/>
    <td><c:out value="${person.firstName}"/> <c:out value="${person.lastName}"/></td>
    <td><c:forEach var="job" items="${sessionScope.user_jobs_on_session[person.oid]}"><c:out value="${job.name}"/> </c:forEach></td>
    <td><c:forEach var="skill" items="${sessionScope.user_skills_on_session[person.oid]}"><c:out value="${skill.name}"/> </c:forEach></td>
    <td><a href="<%= PortletUtil.encodeUrl(request, "/modifyLearningPlan.do") %>&amp;lpEvent=lpInit&amp;lpUser=<c:out value="${person.oid}"/>"><bean:message key="tab.learningPlan"/></a></td>
  </wcl:table>
  <button type="submit" name="evt" value="modifyJobsSkillsButton"><bean:message key="button.modify"/></button>
  <button type="submit" name="evt" value="removeusers"><bean:message key="button.delete"/></button>
</lwp:form>
</wcl:foundation>
