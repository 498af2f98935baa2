<%-- The learning plan of a person: for a job and one of its skills (the level the job asks for, the person's current
     and target levels) and for an additional skill, the plan's courses and activities with their comments; courses are
     found and added, activities added, items removed or opened; the plan is saved or left --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ page import="com.ibm.psw.wcl.core.form.DefaultExtendedListModel, com.ibm.psw.wcl.core.form.Option" %>
<%! /** A choice of the options of the list that the session holds under the choice's name, or the name given. */
    static String select(javax.servlet.http.HttpSession session, String model, String name) {
        DefaultExtendedListModel list = (DefaultExtendedListModel) session.getAttribute(model);
        StringBuffer s = new StringBuffer("<select name=\"" + name + "\">");
        for (int i = 0; list != null && i < list.getSize(); i++) {
            Option o = list.getOption(i);
            s.append("<option value=\"" + o.getValue() + "\"" + (list.isSelectedIndex(i) ? " selected" : "") + ">" + o.getText() + "</option>");
        }
        return s.append("</select>").toString();
    } %>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<h2><c:out value="${sessionScope.lpCurrentUser.firstName}"/> <c:out value="${sessionScope.lpCurrentUser.lastName}"/></h2>
<lwp:form action="/modifyLearningPlan.do">
  <h3><bean:message key="sd.dd.Jobs"/></h3>
  <%= select(session, "lpJobsDropdown", "jobSelection") %> <button type="submit" name="lpEvent" value="lpSelectJob"><bean:message key="button.ok"/></button>
  <%= select(session, "lpSkillsDropdown", "skillSelection") %> <button type="submit" name="lpEvent" value="lpSelectSkill"><bean:message key="button.ok"/></button>
  <c:set var="skill" value="${sessionScope.lpCurrentJobSkillSkillHelper}"/>
  <c:if test="${not empty sessionScope.lpCurrentSkill}">
    <c:out value="${skill.skillName}"/> <c:out value="${skill.requiredProficiencyLevelName}"/>
    <%= select(session, "lpCurrentProfLevelDropdown1", "lpCurrentProfLevelDropdown1") %> <%= select(session, "lpTargetProfLevelDropdown1", "lpTargetProfLevelDropdown1") %>
    <table class="jobSkillItems">
    <c:forEach var="item" items="${skill.learningPlanProfLevelHelpers[skill.requiredProficiencyLevelOid].learningPlanItemHelpers}" varStatus="row">
      <tr><td><c:out value="${item.value.learningPlanItem.name}"/><c:out value="${item.value.course.title}"/><input type="hidden" name="skillInJobRefOid${row.index}" value="<c:out value="${item.key}"/>"/>
        <input type="hidden" name="skillInJobStatus${row.index}" value="<c:out value="${item.value.learningPlanItem.status}"/>"/> <c:out value="${item.value.learningPlanItem.status}"/></td>
        <td><input type="text" name="skillInJobComment${row.index}" value="<c:out value="${item.value.learningPlanItem.itemInfo}"/>"/></td>
        <td><a href="<%= PortletUtil.encodeUrl(request, "/modifyLearningPlan.do") %>&amp;lpEvent=lpModifyJobSkillActivity&amp;lpRefOid=<c:out value="${item.key}"/>"><bean:message key="button.modify"/></a>
          <a href="<%= PortletUtil.encodeUrl(request, "/modifyLearningPlan.do") %>&amp;lpEvent=lpRemoveJobSkillItemFromPlan&amp;lpRefOid=<c:out value="${item.key}"/>"><bean:message key="button.delete"/></a></td></tr>
    </c:forEach>
    </table>
    <button type="submit" name="lpEvent" value="lpAddCourseToJobSkill"><bean:message key="button.add"/></button>
    <button type="submit" name="lpEvent" value="lpAddActivityToJobSkill"><bean:message key="button.new"/></button>
  </c:if>
  <h3><bean:message key="sd.dd.Skills"/></h3>
  <%= select(session, "lpAdditionalSkillsDropdown", "additionalSkillSelection") %> <button type="submit" name="lpEvent" value="lpSelectAdditionalSkill"><bean:message key="button.ok"/></button>
  <c:set var="additional" value="${sessionScope.lpCurrentAdditionalSkillSkillHelper}"/>
  <c:if test="${not empty sessionScope.lpCurrentAdditionalSkill}">
    <c:out value="${additional.skillName}"/>
    <%= select(session, "lpCurrentProfLevelDropdown2", "lpCurrentProfLevelDropdown2") %> <%= select(session, "additionalSkillTargetProfLevelSelection", "additionalSkillTargetProfLevelSelection") %>
    <button type="submit" name="lpEvent" value="lpSelectAdditionalSkillProfLevel"><bean:message key="button.ok"/></button>
    <table class="additionalSkillItems">
    <c:forEach var="item" items="${additional.learningPlanProfLevelHelpers[sessionScope.lpCurrentAdditionalSkillTargetProfLevel].learningPlanItemHelpers}" varStatus="row">
      <tr><td><c:out value="${item.value.learningPlanItem.name}"/><c:out value="${item.value.course.title}"/><input type="hidden" name="additionalSkillRefOid${row.index}" value="<c:out value="${item.key}"/>"/>
        <input type="hidden" name="additionalSkillStatus${row.index}" value="<c:out value="${item.value.learningPlanItem.status}"/>"/> <c:out value="${item.value.learningPlanItem.status}"/></td>
        <td><input type="text" name="additionalSkillComment${row.index}" value="<c:out value="${item.value.learningPlanItem.itemInfo}"/>"/></td>
        <td><a href="<%= PortletUtil.encodeUrl(request, "/modifyLearningPlan.do") %>&amp;lpEvent=lpModifyAdditionalSkillActivity&amp;lpRefOid=<c:out value="${item.key}"/>"><bean:message key="button.modify"/></a>
          <a href="<%= PortletUtil.encodeUrl(request, "/modifyLearningPlan.do") %>&amp;lpEvent=lpRemoveAdditionalSkillItemFromPlan&amp;lpRefOid=<c:out value="${item.key}"/>"><bean:message key="button.delete"/></a></td></tr>
    </c:forEach>
    </table>
    <button type="submit" name="lpEvent" value="lpAddCourseToAdditionalSkill"><bean:message key="button.add"/></button>
    <button type="submit" name="lpEvent" value="lpAddActivityToAdditionalSkill"><bean:message key="button.new"/></button>
  </c:if>
  <button type="submit" name="lpEvent" value="lpSave"><bean:message key="button.save"/></button>
  <button type="submit" name="lpEvent" value="lpCancel"><bean:message key="button.cancel"/></button>
</lwp:form>
