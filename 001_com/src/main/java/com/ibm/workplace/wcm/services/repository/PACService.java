package com.ibm.workplace.wcm.services.repository;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.selmevio.pluto.security.SecurityPropagationOptions;
import com.selmevio.tree.ControllableNodeValue;
import com.selmevio.util.SelmevioException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.ac.ActionSetI;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.security.PrivilegedExceptionAction;
import java.util.Collection;
import java.util.List;

import javax.jcr.Ticket;

/**
 * Access control operations on repository nodes keyed by node object ID strings, with roles given
 * as ActionSetI and the caller given as an access context, ACPrincipal, Principal,
 * PrincipalInformation or Ticket.
 */
public interface PACService extends WCMService
{
    /**
     * @return the userActionSet
     */
    public ActionSetI getUserActionSet();

    /**
     * @return the member privilegedUserActionSet
     */
    public ActionSetI getPriviledgedUserActionSet();

    /**
     * @return the member contributorActionSet
     */
    public ActionSetI getContributorActionSet();

    /**
     * @return the member author ActionSet
     */
    public ActionSetI getEditorActionSet();

    /**
     * @return the member managerActionSet
     */
    public ActionSetI getManagerActionSet();

    /**
     * Gets the Delegator action set.
     * 
     * @return
     */
    public ActionSetI getDelegatorActionSet();

    /**
     * @return the member security admin ActionSet
     */
    public ActionSetI getSecurityAdminActionSet();

    /**
     * @return the member admin ActionSet
     */
    public ActionSetI getAdminActionSet();

    /**
     * Returns the MarkupEditor action set.
     * 
     * @return MarkupEditor ActionSet.
     */
    public ActionSetI getMarkupEditorActionSet();

    /**
     * @return the object ID of the domain administrator
     */
    public ObjectID getDomainAdminOID();

    public boolean hasNodeRoleMembers(String nodeOID, ActionSetI actionSet, Collection<ACPrincipal> acPrincipals) throws RepositoryException;

    /**
     * Add and remove principals from a node for the given action set.
     * 
     * @param nodeOID - The node UUID.
     * @param actionSet - The security role.
     * @param acPrincipals - The principals; may be an empty set.
     * @param isNew - If false then the new permissions will replace the existing ones.
     * The principals in the param will be added and any previous principals not in param will be removed. If true 
     * then the node's existing permissions are not read and the new principals are only added.
     * 
     * @throws RepositoryException
     */
    public void setNodeRoleMembers(String nodeOID, ActionSetI actionSet, Collection<ACPrincipal> acPrincipals, boolean isNew) throws RepositoryException;

    /**
     * Counterparts of setNodeRoleMembers that add or remove the given principals for one action
     * set on the node.
     */
    public void addNodeRoleMembers(String nodeOID, ActionSetI actionSet, Collection<ACPrincipal> acPrincipals) throws RepositoryException;

    public void removeNodeRoleMembers(String nodeOID, ActionSetI actionSet, Collection<ACPrincipal> acPrincipals) throws RepositoryException;

    /**
     * Read side of the role member methods: the principals bound to the action set on the node.
     */
    public Collection<ACPrincipal> queryNodeRoleMembers(String nodeOID, ActionSetI actionSet) throws RepositoryException;

    /**
     * Single-role shortcuts checked for the caller described by the access context.
     */
    public boolean hasAdministratorPermission(String nodeOID, AccessContext ac) throws RepositoryException;

    public boolean hasManagerPermission(String nodeOID, AccessContext ac) throws RepositoryException;

    public boolean hasEditorPermission(String nodeOID, AccessContext ac) throws RepositoryException;

    public boolean hasContributorPermission(String nodeOID, AccessContext ac) throws RepositoryException;

    public boolean hasUserPermission(String nodeOID, AccessContext ac) throws RepositoryException;

    /**
     * @param nodeOID = the object id of the node to check.
     * @param ac = the Access context of the current user.
     * @param actionSet = the action set to check.
     * @return
     * @throws RepositoryException
     */
    public boolean hasPermission(String nodeOID, AccessContext ac, ActionSetI actionSet) throws RepositoryException;

    /**
     * @param nodeOID = node OID
     * @param ac = Access Context
     * @param actionSet = the action set to check.
     * @param classTypeObjectID = object id of the class type to check.
     * @return
     * @throws RepositoryException
     */
    public boolean hasPermission(String nodeOID, AccessContext ac, ActionSetI actionSet, ObjectID classTypeObjectID) throws RepositoryException;

    /**
     * These overloads differ in how the caller is identified: ACPrincipal, access context, Ticket
     * or Principal.
     */
    public boolean hasPermission(String nodeOID, ACPrincipal acPrincipal, ActionSetI actionSet) throws RepositoryException;

    public boolean hasPermission(String nodeOID, AccessContext accessContext) throws RepositoryException;

    /**
     * The role here is an int security role, the kind getActionSetForSecurityRole takes, rather
     * than an action set.
     */
    public boolean hasPermission(String nodeOID, Ticket ticket, int role) throws RepositoryException;

    public ActionSetI getActionSetForSecurityRole(int securityRole);

    public boolean hasPermission(String nodeOID, Principal memberPrincipal, ActionSetI actionSet) throws RepositoryException;

    /**
     * Checks whether the user with the given unique name has the permission to perform the given action set on some item.
     * 
     * @param uniqueName The uniqueName of the user to perform the action.
     * @param user The user to check the PAC binding on.
     * @param actionSet The action set to check.
     * @return True if the user has permission to perform the action; false otherwise.
     * @throws RepositoryException If there is a problem checking the user's access to the current node.
     */
    public boolean checkPermissionByUniqueNameForUser(String uniqueName, User user, ActionSetI actionSet) throws RepositoryException;

    /**
     * Returned as ACPrincipal so they can be passed straight to the role member methods.
     */
    public ACPrincipal getAllAuthenticatedGroup();

    public ACPrincipal getAnonymousUser();

    /**
     * Map a principal name that has come from the controller to an
     * ACPrincipal/ACTeam that access control can work with.
     * 
     * @param memberPrincipal
     * 
     * @return List of ACPrincipals mapped to the principal name.
     */
    public List<ACPrincipal> getACPrincipals(PrincipalInformation memberPrincipal);

    /**
     * Single result, unlike getACPrincipals, which may map one principal to several ACPrincipals.
     */
    public ACPrincipal getACPrincipal(PrincipalInformation principalInfo);

    public PrincipalInformation getPrincipalInformation(ACPrincipal acPrincipal);

    public List<ACPrincipal> convertPrincipalInformationsToACPrincipals(Collection<PrincipalInformation> principals);

    public Collection<PrincipalInformation> convertACPrincipalsToPrincipalInformations(Collection<ACPrincipal> principals);

    public void invalidatePACCachesForJCRDomain();

    /**
     * Get the owner of a node.
     * 
     * @param nodeOID
     * @return
     * @throws RepositoryException
     */
    public ACPrincipal getOwner(String nodeOID) throws RepositoryException;

    /**
     * Remove any owner that has been assigned to this node.
     * 
     * @param nodeOID
     * @throws RepositoryException
     */
    public void clearOwner(String nodeOID) throws RepositoryException;

    /**
     * Set the specified owner on the node.
     * 
     * @param nodeOID
     * @param acPrincipal
     * @throws RepositoryException
     */
    public void setOwner(String nodeOID, ACPrincipal acPrincipal) throws RepositoryException;

    /**
     * Sets both blocks from option objects; blockInheritance and blockPropagation take explicit
     * action sets instead.
     */
    public void setPermissionBlocks(String nodeOID, SecurityInheritanceOptions inheritanceOptions, SecurityPropagationOptions propagationOptions) throws RepositoryException;

    public void blockInheritance(String nodeOID, ActionSetI[] actionSets) throws RepositoryException;

    public void blockPropagation(String nodeOID, ActionSetI[] actionSets) throws RepositoryException;

    /**
     * @param actionSets
     * @return
     */
    public ActionSet[] convertActionSetArray(ActionSetI[] actionSets);

    /**
     * These declare no checked exception, so an implementation can report failure only through the
     * boolean or an unchecked exception.
     */
    public boolean isNodeInherited(String nodeOID, ActionSetI actionSet);

    public boolean isNodePropagated(String nodeOID, ActionSetI actionSet);

    /**
     * getAccessLevel takes the caller's access context, while determineAccessLevel takes only the
     * node.
     */
    public int getAccessLevel(String nodeOID, AccessContext ac) throws RepositoryException;

    /**
     * Determine the access level on a node.
     * 
     * @param nodeOID
     * @return
     * @throws RepositoryException
     */
    public int determineAccessLevel(String nodeOID) throws RepositoryException;

    <T> T runAsAdmin(PrivilegedExceptionAction<T> item) throws SelmevioException;

    <T> T runAsPrivileged(java.security.PrivilegedExceptionAction<T> item) throws SelmevioException;

    /**
     * Unlike most node methods here, this declares no RepositoryException.
     */
    Collection<PrincipalInformation> getPrincipalInformationsForId(String nodeOID, ActionSetI actionSet);

    /**
     * @param nodeOID
     * @param actionSet
     * @return
     */
    public Collection<PrincipalInformation> getInheritedPrincipalInformationsForId(String nodeOID, ActionSetI actionSet);

    /**
     * Filters a list of identity references by the read permission of the ticket.
     * 
     * @param ticket
     *            the ticket
     * @param ids
     *            list of identity refs
     * @return a filtered list of identities
     * @throws RepositoryException
     *             if something went wrong in the retrieval and checking of the identities
     */
    public List<IdentityReference> filterIdRefs(Ticket ticket, List<IdentityReference> ids) throws RepositoryException;

    /**
     * Lets filterIdsUsingPAC work on lists of any item type: getID yields the node ID each item is
     * checked against.
     */
    public static interface IDRetriever
    {
        /**
         * Get a class type that this retriever can retrieve
         * 
         * @return the type
         */
        public Class getType(Object obj);

        /**
         * Get the ID for the item
         * 
         * @param item to extract id from
         * @return an ID to match against a node
         */
        public String getID(Object item);
    }

    /**
     * Returns List<Object> rather than the input element type, so callers must cast the items
     * kept.
     */
    public List<Object> filterIdsUsingPAC(ACPrincipal acPrincipal, List<?> items, IDRetriever resolver) throws RepositoryException;

    public List<Object> filterIdsUsingPAC(Ticket ticket, ACPrincipal acPrincipal, List<?> items, IDRetriever resovler) throws RepositoryException;

    public ACPrincipal getPrincipalForTicket(Ticket ticket) throws RepositoryException;

    public ACPrincipal getRenderableACPrincipal() throws RepositoryException;

    /**
     * String ID form of filterIdRefs; the ACPrincipal overload below filters for a principal
     * without a ticket.
     */
    List<String> filterIds(Ticket ticket, List<String> ids) throws RepositoryException;

    /**
     * Filter a List of Ids based on an ACPrincipal.
     * 
     * @param principal ACPrincipal that represents the mapped controller Principal
     * @param ids The Ids to be filtered by the principal.
     * @return A filtered list of Ids based on the passed principal.
     * @throws RepositoryException
     */
    public List<String> filterIds(ACPrincipal principal, List<String> ids) throws RepositoryException;

    /**
     * This overload also takes the parent node ID alongside the ticket.
     */
    public List<ControllableNodeValue> filterCNVs(String parentId, Ticket ticket, List<ControllableNodeValue> cnvs) throws RepositoryException;

    public List<ControllableNodeValue> filterCNVs(Ticket ticket, List<ControllableNodeValue> cnvs) throws RepositoryException;

    public List<Controllable> filterControllables(Ticket ticket, List<Controllable> items) throws RepositoryException;

    boolean hasManagerPermission(Ticket ticket, String nodeOID);

    /**
     * Indicates if the service layer is "wcmRun()"
     * @return True if the service layer is executing with in a WCMRunner.wcmRun() 
     * or similar method, false otherwise.
     */
    boolean isExecutingWithinRunAs();

    /**
     * Overloads for a java.security.Principal and for PrincipalInformation; neither declares an
     * exception.
     */
    boolean isAdministrator(java.security.Principal principal);
    
    boolean isAdministrator(PrincipalInformation principalInformation);
}
