<%-- An activity of a learning plan: its name and description, saved to the plan or left --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<form method="post" action="<%= PortletUtil.encodeUrl(request, "/learningPlanActivity.do") %>">
  <bean:message key="sd.th.name"/> <input type="text" name="lpActivityName" value="<c:out value="${sessionScope.lpCurrentActivity.learningPlanItem.name}"/>"/>
  <textarea name="lpActivityDescription"><c:out value="${sessionScope.lpCurrentActivity.learningPlanItem.description}"/></textarea>
  <button type="submit" name="lpEvent" value="lpActivitySave"><bean:message key="button.save"/></button>
  <button type="submit" name="lpEvent" value="lpActivityCancel"><bean:message key="button.cancel"/></button>
</form>
