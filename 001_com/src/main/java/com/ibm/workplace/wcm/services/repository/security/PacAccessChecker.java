package com.ibm.workplace.wcm.services.repository.security;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.workplace.wcm.services.ac.ActionSetI;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

/**
 * Checks one access role against the access control of the repository.
 */
public class PacAccessChecker
{
    /** The security role checked, one of the SecurityConstants access types */
    private int m_securityType;

    PacAccessChecker(int p_securityType)
    {
        m_securityType = p_securityType;
    }

    private PACService getService()
    {
        return WCMServiceManager.getService(PACService.class);
    }

    private ActionSetI getActionSet(PACService p_service)
    {
        return p_service.getActionSetForSecurityRole(m_securityType);
    }

    /**
     * Returns true if one of the principals of the member holds the role on the node.
     *
     * @param p_member the member
     * @param p_nodeId id of the node
     * @return true if the member has the role on the node
     * @throws RepositoryException
     */
    public boolean hasAccess(PrincipalInformation p_member, String p_nodeId) throws RepositoryException
    {
        PACService service = getService();
        ActionSetI actionSet = getActionSet(service);
        Iterator principals = service.getACPrincipals(p_member).iterator();
        while (principals.hasNext())
        {
            if (service.hasPermission(p_nodeId, (ACPrincipal) principals.next(), actionSet))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * @param p_nodeId id of the node
     * @return the members that the node inherits for the role
     */
    public Set<PrincipalInformation> getInheritedMembers(String p_nodeId)
    {
        PACService service = getService();
        return new HashSet<PrincipalInformation>(service.getInheritedPrincipalInformationsForId(p_nodeId, getActionSet(service)));
    }
}
