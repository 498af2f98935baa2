<%-- The user's invitations: each with its course, inviter and dates; accepted from the course's details (enrolling
     there), declined by removing it --%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<f:loadBundle basename="nls.CourseCatalogPortletResource" var="msg"/>
<h:messages/>
<h:dataTable id="invitations" value="#{inviteHandler.model}" var="invitation">
  <h:column><h:outputLink value="?catalogEntryOid=#{invitation.courseOid}&offeringOid=#{invitation.offeringOid}&courseType=#{invitation.hiddenType}"><h:outputText value="#{invitation.courseTitle}"/></h:outputLink></h:column>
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
