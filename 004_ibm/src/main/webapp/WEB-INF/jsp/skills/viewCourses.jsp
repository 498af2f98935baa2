<%-- The courses of a skill: a skill is found, then for each level of its rating scale the courses that teach it;
     courses are found and added to the levels chosen, recommended, enrolled in or planned, removed, and the choices saved or left --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ taglib uri="/WEB-INF/tld/wcl.tld" prefix="wcl" %>
<h3><bean:message key="matchSkills.courses.option1"/></h3>
<a href="<%= PortletUtil.encodeUrl(request, "/searchSkills.do") %>&amp;forward=skillsDBSuccess"><bean:message key="button.search"/></a>
<c:if test="${sessionScope.skillSearchResult != null}">
<h4><c:out value="${sessionScope.skillSearchResult.name}"/></h4>
<wcl:foundation name="skills.viewCourses">
<lwp:form action="/viewCourses.do">
  <c:forEach var="level" items="${sessionScope.proficiencyLevels}" varStatus="levels">
    <h5><input type="checkbox" name="selectedRows" value="${levels.index}"/> <c:out value="${level.name}"/></h5>
    <c:set var="courses" value="${sessionScope.allAssociatedCourses[levels.index]}"/>
    <wcl:table id="profLevelTable_${levels.index}" model="${courses}">
      <td><c:out value="${courses[row].title}"/></td>
      <td><select name="requiredComboBox"><c:forEach var="type" items="recommend,autoEnroll,plan" varStatus="types">
        <option value="${types.index}"<c:if test="${courses[row].isRequired == types.index}"> selected</c:if>><bean:message key="matchSkills.courses.${type}"/></option></c:forEach></select></td>
      <td><a href="<%= PortletUtil.encodeUrl(request, "/viewCourses.do") %>&amp;vca_evt=remove&amp;tableNumber=${levels.index}&amp;courseOid=<c:out value="${courses[row].catalogEntryOid}"/>"><bean:message key="button.delete"/></a></td>
    </wcl:table>
  </c:forEach>
  <button type="submit" name="vca_evt" value="forwardToCoursesSearch"><bean:message key="button.add"/></button>
  <button type="submit" name="vca_evt" value="save"><bean:message key="button.save"/></button>
</lwp:form>
</wcl:foundation>
<a href="<%= PortletUtil.encodeUrl(request, "/viewCourses.do") %>&amp;vca_evt=cancel"><bean:message key="button.cancel"/></a>
</c:if>
