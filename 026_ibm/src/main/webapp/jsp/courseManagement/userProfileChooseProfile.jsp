<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- User profiles and auto-enrollment (InitUserProfilesAction, UserProfileChooseProfileAction): the profile
     categories, the profiles of the category chosen, and continuing to the courses of a profile. --%>
<%@ page import="java.util.List" %>
<%@ page import="com.ibm.workplace.elearn.action.courseManagement.UserProfilesWizard" %>
<%@ page import="com.ibm.workplace.elearn.model.UserProfileBean" %>
<%@ page import="com.ibm.workplace.elearn.model.UserProfileCategoryBean" %>
<% UserProfilesWizard profilesWizard = (UserProfilesWizard) session.getAttribute("wizard");
   List categories = profilesWizard.getCategories(), profiles = profilesWizard.getProfiles(); %>
<lms:lmsForm action="/userProfileChooseProfile">
<select name="selected">
<% for (int i = 0; categories != null && i < categories.size(); i++) { UserProfileCategoryBean category = (UserProfileCategoryBean) categories.get(i); %>
  <option value="<%= category.getOid() %>"<%= category.getOid().equals(profilesWizard.getSelected()) ? " selected" : "" %>><%= org.apache.struts.util.ResponseUtils.filter(category.getName()) %></option>
<% } %>
</select>
<button type="submit" name="userEvent" value="change"><lms:lmsMessage key="button.show"/></button>
<table class="profiles">
<% for (int i = 0; profiles != null && i < profiles.size(); i++) { UserProfileBean profile = (UserProfileBean) profiles.get(i); %>
  <tr><td><input type="radio" name="selectedProfile" value="<%= profile.getOid() %>"/></td><td><%= org.apache.struts.util.ResponseUtils.filter(profile.getName()) %></td><td><%= org.apache.struts.util.ResponseUtils.filter(profile.getDescription()) %></td></tr>
<% } %>
</table>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.continue"/></button>
</lms:lmsForm>
