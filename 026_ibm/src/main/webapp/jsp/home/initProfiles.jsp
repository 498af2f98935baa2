<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The learner's profiles (home.InitProfilesAction, posting to ProfilesAction): the profile categories,
     the profiles of the category chosen, those the learner has, saved with continue. --%>
<%@ page import="java.util.List" %>
<%@ page import="java.util.Arrays" %>
<%@ page import="com.ibm.workplace.elearn.action.home.ProfilesWizard" %>
<%@ page import="com.ibm.workplace.elearn.model.UserProfileBean" %>
<%@ page import="com.ibm.workplace.elearn.model.UserProfileCategoryBean" %>
<% ProfilesWizard profiles = (ProfilesWizard) session.getAttribute("wizard");
   List categories = profiles.getCategories(), profileList = profiles.getProfiles();
   List chosen = profiles.getSelectedProfiles() == null ? java.util.Collections.EMPTY_LIST : Arrays.asList(profiles.getSelectedProfiles()); %>
<lms:lmsForm action="/profiles">
<select name="selected">
<% for (int i = 0; categories != null && i < categories.size(); i++) { UserProfileCategoryBean category = (UserProfileCategoryBean) categories.get(i); %>
  <option value="<%= category.getOid() %>"<%= category.getOid().equals(profiles.getSelected()) ? " selected" : "" %>><%= org.apache.struts.util.ResponseUtils.filter(category.getName()) %></option>
<% } %>
</select>
<button type="submit" name="userEvent" value="change"><lms:lmsMessage key="button.show"/></button>
<table id="profiles">
<% for (int i = 0; profileList != null && i < profileList.size(); i++) { UserProfileBean profile = (UserProfileBean) profileList.get(i); %>
  <tr><td><input type="checkbox" name="selectedProfiles" value="<%= profile.getOid() %>"<%= chosen.contains(profile.getOid()) ? " checked" : "" %>/></td>
      <td><%= org.apache.struts.util.ResponseUtils.filter(profile.getName()) %></td><td><%= org.apache.struts.util.ResponseUtils.filter(profile.getDescription()) %></td></tr>
<% } %>
</table>
<button type="submit" name="userEvent" value="continue"><lms:lmsMessage key="button.save"/></button>
</lms:lmsForm>
