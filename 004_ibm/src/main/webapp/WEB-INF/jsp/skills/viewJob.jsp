<%-- The skills of a job: a job is found, then each of its skills with the level the job asks for and the courses that
     teach that level --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<h3><bean:message key="matchSkills.courses.option2"/></h3>
<a href="<%= PortletUtil.encodeUrl(request, "/searchJobs.do") %>&amp;forward=skillsDBSuccess"><bean:message key="button.search"/></a>
<c:if test="${sessionScope.jobSearchResult != null}">
<h4><c:out value="${sessionScope.jobSearchResult.name}"/></h4>
<table class="jobSkills">
<c:forEach var="skill" items="${sessionScope.allJobSkills}" varStatus="row">
  <tr><td><c:out value="${skill.name}"/></td><td><c:out value="${sessionScope.allSkillProficiencies[row.index].name}"/></td>
    <td><c:forEach var="course" items="${sessionScope.allJobCourses[row.index]}"><c:out value="${course.title}"/> </c:forEach></td></tr>
</c:forEach>
</table>
</c:if>
