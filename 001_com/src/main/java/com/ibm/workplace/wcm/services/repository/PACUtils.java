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
import com.ibm.workplace.wcm.concurrent.DoubleCheckedLockingInitialiser;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.ac.ActionSetI;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.security.PrivilegedExceptionAction;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import javax.jcr.Ticket;

/**
 * Utility class that contains convenience methods to call 
 * PAC service functions.
 */
@Deprecated
public class PACUtils
{
    /**
     * init() runs only when the initialiser has no value yet. It looks PACService up in
     * WCMServiceManager, so nothing is resolved until the first delegate call.
     */
    private static DoubleCheckedLockingInitialiser<PACService> s_pacServiceInitialiser =
        new DoubleCheckedLockingInitialiser<PACService>()
        {
            @Override
            public PACService init()
            {
                // obtain the service from the service manager and return
                return WCMServiceManager.getService(PACService.class);
            }
        };
    
    private static final Logger s_log = WCMLogger.getLogger(PACUtils.class);
    
    /**
     * Every delegate below goes through this method, so all of them use whichever service the
     * initialiser currently holds: the one looked up by init() or the one passed to setService.
     */
    private static PACService getService()
    {
        return s_pacServiceInitialiser.get();
    }
    
    /**
     * Passes the given service to the initialiser's set(), and get() hands it out afterwards.
     * Every static delegate in this class then calls that instance.
     */
    public static void setService(PACService pacService)
    {
        s_pacServiceInitialiser.set(pacService);
    }

    //***************************
    // Delegate methods to delegate service
    //***************************

    public static ActionSetI getUserActionSet() {
    	return getService().getUserActionSet();
    }

    /**
     * The spelling "Priviledged" matches the PACService method it calls, so renaming one side
     * means renaming the other.
     */
    public static ActionSetI getPriviledgedUserActionSet() {
    	return getService().getPriviledgedUserActionSet();
    }

    public static ActionSetI getContributorActionSet() {
    	return getService().getContributorActionSet();
    }

    public static ActionSetI getEditorActionSet() {
    	return getService().getEditorActionSet();
    }

    public static ActionSetI getManagerActionSet() {
    	return getService().getManagerActionSet();
    }

    public static ObjectID getDomainAdminOID() {
    	return getService().getDomainAdminOID();
    }

    public static ActionSetI getDelegatorActionSet() {
    	return getService().getDelegatorActionSet();
    }

    public static ActionSetI getSecurityAdminActionSet() {
    	return getService().getSecurityAdminActionSet();
    	}

    public static ActionSetI getAdminActionSet() {
    	return getService().getAdminActionSet();
    }

    public static ActionSetI getMarkupEditorActionSet() {
    	return getService().getMarkupEditorActionSet();
    }

    /**
     * Every oid, id and principal argument is handed to PACService unchanged. Null or empty
     * handling is whatever the service does.
     */
    public static boolean hasNodeRoleMembers(String oid, ActionSetI actionSet, Collection<ACPrincipal> principals) throws RepositoryException {
    	return getService().hasNodeRoleMembers(oid, actionSet, principals);
    }

    /**
     * The boolean flag is passed through as given; its meaning is decided by PACService.
     */
    public static void setNodeRoleMembers(String id, ActionSetI actionSet, Collection<ACPrincipal> principals, boolean replaceExisting) throws RepositoryException {
    	getService().setNodeRoleMembers(id, actionSet, principals, replaceExisting);
    }

    public static void addNodeRoleMembers(String oid, ActionSetI actionSet, Collection<ACPrincipal> principals) throws RepositoryException {
    	getService().addNodeRoleMembers(oid, actionSet, principals);
    }

    public static void removeNodeRoleMembers(String oid, ActionSetI actionSet, Collection<ACPrincipal> principals) throws RepositoryException {
    	getService().removeNodeRoleMembers(oid, actionSet, principals);
    }

    public static Collection<ACPrincipal> queryNodeRoleMembers(String oid, ActionSetI actionSet) throws RepositoryException {
    	return getService().queryNodeRoleMembers(oid, actionSet);
    }

    public static boolean hasAdministratorPermission(String oid, AccessContext context) throws RepositoryException {
    	return getService().hasAdministratorPermission(oid, context);
    }

    public static boolean hasManagerPermission(String oid, AccessContext context) throws RepositoryException {
    	return getService().hasManagerPermission(oid, context);
    }

    public static boolean hasEditorPermission(String oid, AccessContext context) throws RepositoryException {
    	return getService().hasEditorPermission(oid, context);
    }

    public static boolean hasContributorPermission(String oid, AccessContext context) throws RepositoryException {
    	return getService().hasContributorPermission(oid, context);
    }

    public static boolean hasUserPermission(String oid, AccessContext accessContext) throws RepositoryException {
    	return getService().hasUserPermission(oid, accessContext);
    }

    public static boolean hasPermission(String oid, AccessContext context, ActionSetI actionSet) throws RepositoryException {
    	return getService().hasPermission(oid, context, actionSet);
    }

    public static boolean hasPermission(String oid, AccessContext context, ActionSetI actionSet, ObjectID id) throws RepositoryException {
    	return getService().hasPermission(oid, context, actionSet, id);
    }

    public static boolean hasPermission(String oid, ACPrincipal principal, ActionSetI actionSet) throws RepositoryException {
    	return getService().hasPermission(oid, principal, actionSet);
    }

    public static boolean hasPermission(String oid, AccessContext context) throws RepositoryException {
    	return getService().hasPermission(oid, context);
    }

    /**
     * securityRole is a plain int, and getActionSetForSecurityRole below maps such a role to an
     * action set.
     */
    public static boolean hasPermission(String oid, Ticket ticket, int securityRole) throws RepositoryException {
    	return getService().hasPermission(oid, ticket, securityRole);
    }

    public static ActionSetI getActionSetForSecurityRole(int securityRole) {
    	return getService().getActionSetForSecurityRole(securityRole);
    }

    /**
     * Principal here is the imported com.ibm.portal.um.Principal, not the java.security.Principal
     * taken by isAdministrator.
     */
    public static boolean hasPermission(String oid, Principal user, ActionSetI actionSet) throws RepositoryException {
    	return getService().hasPermission(oid, user, actionSet);
    }

    public static boolean checkPermissionByUniqueNameForUser(String uniqueName, User user, ActionSetI actionSet) throws RepositoryException {
        return getService().checkPermissionByUniqueNameForUser(uniqueName, user, actionSet);
    }

    public static ACPrincipal getAllAuthenticatedGroup() {
        return getService().getAllAuthenticatedGroup();
    }
    
    public static ACPrincipal getAnonymousUser() {
        return getService().getAnonymousUser();
    }

    public static List<ACPrincipal> getACPrincipals(PrincipalInformation principalInfo) {
        return getService().getACPrincipals(principalInfo);
    }

    public static ACPrincipal getACPrincipal(PrincipalInformation principalInfo) {
        return getService().getACPrincipal(principalInfo);
    }

    public static PrincipalInformation getPrincipalInformation(ACPrincipal acPrincipal) {
        return getService().getPrincipalInformation(acPrincipal);
    }

    public static List<ACPrincipal> convertPrincipalInformationsToACPrincipals(Collection<PrincipalInformation> list) {
        return getService().convertPrincipalInformationsToACPrincipals(list);
    }

    public static Collection<PrincipalInformation> convertACPrincipalsToPrincipalInformations(Collection<ACPrincipal> list) {
        return getService().convertACPrincipalsToPrincipalInformations(list);
    }

	/**
	 * Clears the PAC caches for the JCR domain, so later permission checks are not answered from
	 * cached results.
	 */
	public static void invalidatePACCachesForJCRDomain() {
    	getService().invalidatePACCachesForJCRDomain();
    }

    public static ACPrincipal getOwner(String oid) throws RepositoryException {
    	return getService().getOwner(oid);
    }

    public static void clearOwner(String oid) throws RepositoryException {
    	getService().clearOwner(oid);
    }
    
    public static void setOwner(String oid, ACPrincipal owner) throws RepositoryException {
    	getService().setOwner(oid, owner);
    }

    /**
     * Sets inheritance and propagation blocks in one call through the two option objects.
     * blockInheritance and blockPropagation below each set one side from action sets.
     */
    public static void setPermissionBlocks(String oid, SecurityInheritanceOptions inheritanceOptions, SecurityPropagationOptions propagationOptions) throws RepositoryException {
    	getService().setPermissionBlocks(oid, inheritanceOptions, propagationOptions);
    }

    public static void blockInheritance(String oid, ActionSetI[] actions) throws RepositoryException {
    	getService().blockInheritance(oid, actions);
    }

    public static void blockPropagation(String oid, ActionSetI[] actions) throws RepositoryException {
    	getService().blockPropagation(oid, actions);
    }

    /**
     * Converts the ActionSetI wrappers into the ActionSet array form.
     */
    public static ActionSet[] convertActionSetArray(ActionSetI[] actionSets) {
    	return getService().convertActionSetArray(actionSets);
    }

    public static boolean isNodeInherited(String oid, ActionSetI action) {
    	return getService().isNodeInherited(oid, action);
    }

    public static boolean isNodePropagated(String oid, ActionSetI action) {
    	return getService().isNodePropagated(oid, action);
    }

    /**
     * Takes the AccessContext to measure. determineAccessLevel below takes no context, so the
     * service decides whose access it measures.
     */
    public static int getAccessLevel(String oid, AccessContext context) throws RepositoryException {
    	return getService().getAccessLevel(oid, context);
    }

    public static int determineAccessLevel(String oid) throws RepositoryException {
    	return getService().determineAccessLevel(oid);
    }

    /**
     * Intended for PrivilegedAdminExceptionAction, whose run() switches the current user to the
     * portal administrator unless already within runAs. Failures come back as SelmevioException.
     */
    public static <T> T runAsAdmin(PrivilegedAdminExceptionAction<T> action) throws SelmevioException {
    	return getService().runAsAdmin(action);
    }

	/**
	 * Any PrivilegedExceptionAction can run here. QuadThrowAction.execute calls the service's
	 * runAsPrivileged directly.
	 */
	public static <T> T runAsPrivileged(PrivilegedExceptionAction<T> action) throws SelmevioException {
    	return getService().runAsPrivileged(action);
    }
	
	public static Collection<PrincipalInformation> getPrincipalInformationsForId(String id, ActionSetI actionSet)
	{
		return getService().getPrincipalInformationsForId(id, actionSet);
	}
	
	public static Collection<PrincipalInformation> getInheritedPrincipalInformationsForId(String id, ActionSetI actionSet)
	{
		return getService().getInheritedPrincipalInformationsForId(id, actionSet);
	}
	
	/**
	 * Filters the given identity references using PAC security for the ticket.
	 * @param ticket
	 * @param idrefs
	 * @return the permitted identity references
	 * @throws RepositoryException 
	 */
	public static List<IdentityReference> filterIdRefs(Ticket ticket, List<IdentityReference> idrefs) throws RepositoryException
	{
		return getService().filterIdRefs(ticket, idrefs);
	}
	
	/**
	 * Filters a list of objects using PAC security for the principal.
	 * Takes in a list of objects, and a function to determine the id based on the object.  The return list
	 * contains the same objects that were passed in (with some of them filtered out).
	 * @param principal
	 * @param objects
	 * @param idRetriever
	 * @return the permitted objects
	 * @throws RepositoryException 
	 */
    public static List<Object> filterIdsUsingPAC(ACPrincipal principal, List<?> objects, PACService.IDRetriever idRetriever) throws RepositoryException 
    {
    	// The returned list holds the same object instances as the input, minus those not
    	// permitted. idRetriever supplies the id checked for each object.
    	return getService().filterIdsUsingPAC(principal, objects, idRetriever);
    }
    
    /**
     * Retrieve the Principal for the given Ticket.
     * 
     * @param ticket Ticket
     * 
     * @return {@link com.ibm.wps.ac.ACPrincipal}
     * 
     * @throws RepositoryException if an error is encountered while getting the PACPrincipal for the ticket.
     */
    public static ACPrincipal getPrincipalForTicket(Ticket ticket) throws RepositoryException {
    	return getService().getPrincipalForTicket(ticket);
    }

	/**
     * Method getRenderableACPrincipal. Return the renderable principal for the current user.
     * 
     * @return ACPrincipal
     */
    public static ACPrincipal getRenderableACPrincipal() throws RepositoryException {
    	return getService().getRenderableACPrincipal();
    }

    /**
     * Utility method to filter a list of ids (Strings) given a ticket.
     * @param ticket
     * @param ids
     * @return the permitted ids
     * @throws RepositoryException
     */
    public static List<String> filterIds(Ticket ticket, List<String> ids) throws RepositoryException
    {
    	return getService().filterIds(ticket, ids);
    }
    
    /**
     * Utility method to filter a list of ids (Strings) given a principal.
     * @param acPrincipal
     * @param idList
     * @return the permitted ids
     * @throws RepositoryException
     */
	public static List<String> filterIds(ACPrincipal acPrincipal, List<String> idList) throws RepositoryException
	{
		return getService().filterIds(acPrincipal, idList);
	}
    
    /**
     * Utility method to filter a list of ControllableNodeValues given a ticket.
     * 
     * @param id
     * @param ticket
     * @param cnvList
     * @return the permitted node values
     * @throws RepositoryException
     */
    public static List<ControllableNodeValue> filterCNVs(String id, Ticket ticket, List<ControllableNodeValue> cnvList) throws RepositoryException
    {
        return getService().filterCNVs(id, ticket, cnvList);
    }
    
    /**
     * Utility method to filter a list of ControllableNodeValues given a ticket.
     *  
     * @param ticket
     * @param cnvList
     * @return the permitted node values
     * @throws RepositoryException
     */
    public static List<ControllableNodeValue> filterCNVs(Ticket ticket, List<ControllableNodeValue> cnvList) throws RepositoryException 
    {
        return getService().filterCNVs(ticket, cnvList);
    }
    
    /**
     * Utility method to filter a list of Controllables given a ticket.
     * 
     * @param ticket
     * @param list
     * @return a list containing the items passed-in that have the correct security role
     * @throws RepositoryException
     */
    public static List<Controllable> filterControllables(Ticket ticket, List<Controllable> list) throws RepositoryException 
    {
        return getService().filterControllables(ticket, list);
    }
    
    /**
     * Check whether the ticket user has manager permission on the given id.
     * 
     * @param ticket
     * @param id
     * @return true if the ticket user has manager permission
     */
    public static boolean hasManagerPermission(Ticket ticket, final String id)
    {
    	return getService().hasManagerPermission(ticket, id);
    }

    /**
     * Whether the current execution is within a runAs block.
     * @return true when executing within runAs
     */
    public static boolean isExecutingWithinRunAs() {
    	// PrivilegedAdminExceptionAction reads this both before and after its action to decide
    	// whether to switch and restore the current user.
    	return getService().isExecutingWithinRunAs();
    }

    /**
	 * Checks if the given principal is a User Administrator or a
	 * Portal Administrator.
	 * @param principal
	 * @return true if the principal is an administrator
	 */
	public static boolean isAdministrator(java.security.Principal principal)
	{
	    return getService().isAdministrator(principal);
	}
    
	/**
	 * Checks if the given principal is a portal or user administrator
	 * based on PrincipalInformation.
	 * @param principal
	 * @return true if the principal is an administrator
	 */
	public static boolean isAdministrator(PrincipalInformation principal)
	{
	    return getService().isAdministrator(principal);
	}
}
