<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The profiles (nav users.manageSystemProfiles): from user.ManageProfilesAction the profile categories
     to choose from, the profiles of the chosen one (to edit, or select and remove) with the popups that
     add a category or a profile, and deleting the category when it is empty; from
     user.GetCategoriesAction the list of categories. --%>
<% String c = request.getContextPath(); %>
<h2><lms:lmsMessage key="users.manageSystemProfiles"/></h2>
<% if (request.getAttribute("manageProfilesForm") != null) { %>
<lms:lmsForm action="/manageProfiles.do">
<input type="hidden" name="nav" value="users.manageSystemProfiles"/>
<lms:lmsSelect property="selectedProfileCategory"><lms:lmsOptions property="profileCategoryOid" labelProperty="profileCategories"/></lms:lmsSelect>
<button type="submit" name="userEvent" value="change"><lms:lmsMessage key="button.show"/></button>
<% if ("true".equals(org.apache.struts.util.RequestUtils.lookup(pageContext, "manageProfilesForm", "showProfiles", null))) { %>
<a href="<%= c %>/manageProfilesEditProfileCategory.do?oid=<lms:staticText property="selectedProfileCategory"/>" target="popup"><lms:lmsMessage key="users.manageSystemProfiles.editCategory"/></a>
<table id="profiles">
<lms:pageIterator name="manageProfilesForm" property="profiles" noElementsKey="users.manageSystemProfiles.noProfiles">
  <lms:getAttribute id="profileOid" property="oid"/>
  <tr><td><lms:lmsMultibox property="selectedProfiles" value="<%= (String) pageContext.getAttribute(\"profileOid\") %>"/></td>
      <td><lms:getAttribute property="name"/></td><td><lms:getAttribute property="description"/></td>
      <td><a href="<%= c %>/manageProfilesEditProfile.do?oid=<%= pageContext.getAttribute("profileOid") %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td></tr>
</lms:pageIterator>
</table>
<button type="submit" name="userEvent" value="remove"><lms:lmsMessage key="button.remove"/></button>
<a href="<%= c %>/manageProfilesAddProfile.do?oid=<lms:staticText property="selectedProfileCategory"/>" target="popup"><lms:lmsMessage key="users.manageSystemProfiles.addProfile"/></a>
<% if ("true".equals(org.apache.struts.util.RequestUtils.lookup(pageContext, "manageProfilesForm", "deleteCategory", null))) { %>
<button type="submit" name="userEvent" value="delete"><lms:lmsMessage key="users.manageSystemProfiles.deleteCategory"/></button>
<% } } %>
</lms:lmsForm>
<% } else { %>
<ul id="categories">
<lms:pageIterator name="manageProfilesGetCategoriesForm" property="categories" noElementsKey="users.manageSystemProfiles.noCategories">
  <lms:getAttribute id="categoryOid" property="oid"/>
  <li><a href="<%= c %>/manageProfiles.do?nav=users.manageSystemProfiles&amp;selectedProfileCategory=<%= pageContext.getAttribute("categoryOid") %>"><lms:getAttribute property="name"/></a> <lms:getAttribute property="description"/></li>
</lms:pageIterator>
</ul>
<% } %>
<a href="<%= c %>/manageProfilesAddProfileCategory.do?profileCategoryType=1" target="popup"><lms:lmsMessage key="users.manageSystemProfiles.addCategory"/></a>
