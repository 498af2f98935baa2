<%-- A course of a learning plan (the item the request names among the current skills' items): its title, code and
     description, then back to the plan --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<c:forEach var="helper" items="${sessionScope.lpCurrentJobSkillSkillHelper.learningPlanProfLevelHelpers}">
  <c:set var="found" value="${helper.value.learningPlanItemHelpers[param.lpRefOid]}"/>
  <c:if test="${found != null}"><c:set var="item" value="${found}"/></c:if>
</c:forEach>
<c:forEach var="helper" items="${sessionScope.lpCurrentAdditionalSkillSkillHelper.learningPlanProfLevelHelpers}">
  <c:set var="found" value="${helper.value.learningPlanItemHelpers[param.lpRefOid]}"/>
  <c:if test="${found != null}"><c:set var="item" value="${found}"/></c:if>
</c:forEach>
<h2><c:out value="${item.course.title}"/><c:out value="${item.learningPlanItem.name}"/></h2>
<c:out value="${item.course.code}"/>
<c:out value="${item.course.description}"/><c:out value="${item.learningPlanItem.description}"/>
<a href="<%= PortletUtil.encodeUrl(request, "/modifyLearningPlan.do") %>&amp;lpEvent=lpActivityCancel"><bean:message key="button.back"/></a>
