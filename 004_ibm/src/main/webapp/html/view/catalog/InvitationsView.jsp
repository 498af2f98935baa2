<%-- The user's invitations: each with its course and its code, inviter and dates, sorted by the title, code or date
     chosen; accepted from the course's details (enrolling there), declined by removing it --%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<f:loadBundle basename="nls.CourseCatalogPortletResource" var="msg"/>
<h:messages/>
<h:form id="sort">
  <h:selectOneMenu id="sortBy" value="#{pc_InvitationsView.sortBy}">
    <f:selectItem itemValue="Name" itemLabel="#{msg.title}"/><f:selectItem itemValue="Number" itemLabel="#{msg.courseId}"/><f:selectItem itemValue="Date" itemLabel="#{msg.dateSent}"/>
  </h:selectOneMenu>
  <h:commandButton id="sortButton" value="#{msg.sort}" action="#{pc_InvitationsView.sortButtonAction}"/>
</h:form>
<h:dataTable id="invitations" value="#{inviteHandler.model}" var="invitation">
  <h:column><h:outputLink value="?catalogEntryOid=#{invitation.courseOid}&offeringOid=#{invitation.offeringOid}&courseType=#{invitation.hiddenType}"><h:outputText value="#{invitation.courseTitle}"/></h:outputLink></h:column>
  <h:column><h:outputText value="#{invitation.courseId}"/></h:column>
  <h:column><h:outputText value="#{invitation.inviterDisplayName}"/></h:column>
  <h:column><h:outputText value="#{invitation.inviteDate}"/></h:column>
  <h:column><h:outputText value="#{invitation.location}"/></h:column>
  <h:column>
    <h:form id="remove">
      <f:verbatim><input type="hidden" name="hiddenOfferingOidInput" value="</f:verbatim><h:outputText value="#{invitation.inviteOid}"/><f:verbatim>"/></f:verbatim>
      <h:commandButton id="removeInvitation" value="#{msg.remove}" action="#{pc_InvitationsView.removeInvitationAction}"/>
    </h:form>
  </h:column>
</h:dataTable>
</f:view>
