<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The access list of the wizard's room or location (resource.ResourceACLAction and
     resource.RoomAccessPrepopulateAction, and settings.LMMAclAction with nav settings.LMM.LMMAcl; the
     links post back to the action that showed the list; nav resources.searchRoom.viewRoom.editRoomAccess or
     resources.searchLocation.viewLocation.editLocationAccess): each entry's level, scope and matching rule,
     to edit or delete, with the popups that add an entry or a rule; the inherited entries apart; a user
     without access sees only that. --%>
<% String aclAction = ((org.apache.struts.action.ActionMapping) request.getAttribute("org.apache.struts.action.mapping.instance")).getPath() + ".do"; %>
<% String c = request.getContextPath(); String nav = com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request); %>
<h2><lms:lmsMessage key="<%= nav %>"/></h2>
<% if (!Boolean.TRUE.equals(org.apache.struts.util.RequestUtils.lookup(pageContext, "manageAclForm", "hasAccess", null))) { %>
<p><lms:lmsMessage key="error.noPermission"/></p>
<% } else { %>
<table id="acls">
<% java.util.List acls = ((com.ibm.workplace.elearn.action.ManageAclForm) request.getAttribute("manageAclForm")).getAcls();
   if (acls == null || acls.isEmpty()) { %><tr><td><lms:lmsMessage key="resources.acl.none"/></td></tr><% }
   for (int i = 0; acls != null && i < acls.size(); i++) {
     com.ibm.workplace.elearn.acl.ACLHelper acl = (com.ibm.workplace.elearn.acl.ACLHelper) acls.get(i); String a = acl.getOid(); %>
  <tr><td><%= org.apache.struts.util.ResponseUtils.filter(acl.getLevelString()) %></td><td><%= org.apache.struts.util.ResponseUtils.filter(acl.getScopeString()) %></td>
      <td><% for (java.util.Iterator it = acl.getAclCriteria().iterator(); it.hasNext();) {
             com.ibm.workplace.elearn.acl.ACLCriteriaHelper rule = (com.ibm.workplace.elearn.acl.ACLCriteriaHelper) it.next(); %>
          <%= org.apache.struts.util.ResponseUtils.filter(rule.getMatchTypeString() + " " + rule.getMatchString()) %>
          <a href="<%= c + aclAction %>?userEvent=eventEditAclEntry&amp;aclOid=<%= a %>&amp;aclCriteriaOid=<%= rule.getOid() %>" target="popup"><lms:lmsMessage key="button.edit"/></a>
          <a href="<%= c + aclAction %>?nav=<%= nav %>&amp;userEvent=eventDeleteAclEntry&amp;parentAclOid=<%= a %>&amp;aclCriteriaOid=<%= rule.getOid() %>"><lms:lmsMessage key="button.delete"/></a><br/>
<% } %></td>
      <td><a href="<%= c + aclAction %>?userEvent=eventEditAcl&amp;aclOid=<%= a %>" target="popup"><lms:lmsMessage key="button.edit"/></a></td>
      <td><a href="<%= c + aclAction %>?userEvent=eventAddAclEntry&amp;aclOid=<%= a %>" target="popup"><lms:lmsMessage key="resources.acl.addEntry"/></a></td>
      <td><a href="<%= c + aclAction %>?nav=<%= nav %>&amp;userEvent=eventDeleteAcl&amp;aclOid=<%= a %>"><lms:lmsMessage key="button.delete"/></a></td></tr>
<% } %>
</table>
<a href="<%= c + aclAction %>?userEvent=eventAddAcl" target="popup"><lms:lmsMessage key="resources.acl.add"/></a>
<h3><lms:lmsMessage key="resources.acl.inherited"/></h3>
<table id="inheritedAcls">
<% java.util.List inherited = ((com.ibm.workplace.elearn.action.ManageAclForm) request.getAttribute("manageAclForm")).getInheritedAcls();
   if (inherited == null || inherited.isEmpty()) { %><tr><td><lms:lmsMessage key="resources.acl.none"/></td></tr><% }
   for (int i = 0; inherited != null && i < inherited.size(); i++) {
     com.ibm.workplace.elearn.action.catalog.InheritedAcl folder = (com.ibm.workplace.elearn.action.catalog.InheritedAcl) inherited.get(i);
     for (java.util.Iterator it = folder.getAcls().iterator(); it.hasNext();) { com.ibm.workplace.elearn.acl.ACLHelper acl = (com.ibm.workplace.elearn.acl.ACLHelper) it.next(); %>
  <tr><td><%= org.apache.struts.util.ResponseUtils.filter(folder.getFolderTitle()) %></td><td><%= org.apache.struts.util.ResponseUtils.filter(acl.getLevelString()) %></td><td><%= org.apache.struts.util.ResponseUtils.filter(acl.getScopeString()) %></td></tr>
<% } } %>
</table>
<% } %>
<form name="manageAclForm" action="<%= c + aclAction %>" method="get"><input type="hidden" name="nav" value="<%= nav %>"/></form>
