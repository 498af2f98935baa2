package com.ibm.workplace.wcm.services.query.object;

import com.ibm.workplace.wcm.api.query.AccessFilter;
import com.ibm.workplace.wcm.api.query.FilterOperation;
import com.ibm.workplace.wcm.services.query.object.selector.XPathSelector;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.Iterator;
import java.util.List;

/**
 * Selects the items on which given members hold an access role. Access is kept by the access
 * control of the repository, not in item properties, so this selector adds nothing to the XPath;
 * the items are checked one by one through accepts.
 */
public class AccessRoleFilter extends AtomicSelector implements AccessFilter, XPathSelector
{
    private AccessRole m_role;
    private FilterOperation m_operation;
    private List<PrincipalInformation> m_members;

    private AccessRoleFilter(AccessRole p_role, FilterOperation p_operation, List<PrincipalInformation> p_members)
    {
        m_role = p_role;
        m_operation = p_operation;
        m_members = p_members;
    }

    /**
     * @param p_role the role checked
     * @param p_operation how the members are combined
     * @param p_members the PrincipalInformation of the users or groups
     * @return the filter
     */
    public static AccessRoleFilter forUsers(AccessRole p_role, FilterOperation p_operation, List p_members)
    {
        return new AccessRoleFilter(p_role, p_operation, p_members);
    }

    /**
     * FilterOperation names no operation yet, so a member holding the role is enough.
     *
     * @param p_id id of the item
     * @return true if one of the members holds the role on the item
     * @throws RepositoryException
     */
    public boolean accepts(String p_id) throws RepositoryException
    {
        for (Iterator<PrincipalInformation> members = m_members.iterator(); members.hasNext();)
        {
            if (m_role.access().hasAccess(members.next(), p_id))
            {
                return true;
            }
        }
        return false;
    }

    public Expression getPredicate()
    {
        return Predicate.NONE;
    }

    public boolean requiresPredicate()
    {
        return false;
    }
}
