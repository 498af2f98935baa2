package com.ibm.workplace.wcm.services.repository.security;

import java.util.Set;

import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityConstants;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.selmevio.pluto.security.SecurityPropagationOptions;
import com.selmevio.pluto.workflow.stages.WorkflowPermission;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

/**
 * The access roles of an item. Each role reads and changes its own members of a permission entry,
 * its own inheritance and propagation option, and is checked against the repository through a
 * PacAccessChecker.
 */
public enum AccessRole
{
    User(SecurityConstants.USER_ACCESS),
    PrivilegedUser(SecurityConstants.PRIVILEGED_USER_ACCESS),
    Contributor(SecurityConstants.CONTRIBUTOR_ACCESS),
    Editor(SecurityConstants.EDITOR_ACCESS),
    Manager(SecurityConstants.MANAGER_ACCESS),
    MarkupEditor(SecurityConstants.MARKUP_EDITOR_ACCESS),
    SecurityAdmin(SecurityConstants.SECURITY_ADMINISTRATOR_ACCESS),
    Admin(SecurityConstants.ADMINISTRATOR_ACCESS),
    Approver(SecurityConstants.APPROVER_ACCESS),
    /** Workflow role with no member list of its own in a permission entry */
    Reviewer(SecurityConstants.NO_ACCESS),
    /** Workflow role with no member list of its own in a permission entry */
    DraftCreator(SecurityConstants.NO_ACCESS);

    /** One of the SecurityConstants access types */
    private int m_securityType;

    private AccessRole(int p_securityType)
    {
        m_securityType = p_securityType;
    }

    /**
     * @return the SecurityConstants access type of this role
     */
    public int getSecurityType()
    {
        return m_securityType;
    }

    /**
     * @return a checker of this role against the repository
     */
    public PacAccessChecker access()
    {
        return new PacAccessChecker(m_securityType);
    }

    /**
     * @param p_entry the permission entry; a WorkflowPermission for Approver
     * @return the modifier of the members of this role in the entry
     */
    public AccessModifier access(final PermissionEntry p_entry)
    {
        if ((m_securityType == SecurityConstants.NO_ACCESS)
                || ((this == Approver) && !(p_entry instanceof WorkflowPermission)))
        {
            throw new IllegalArgumentException("No " + name() + " members in " + p_entry);
        }
        return new AccessModifier()
        {
            public Set<PrincipalInformation> getMembers()
            {
                if (AccessRole.this == Approver)
                {
                    return ((WorkflowPermission) p_entry).getApproverAccess();
                }
                return p_entry.getPrincipalInformations(m_securityType);
            }

            public void addMember(PrincipalInformation p_member)
            {
                switch (AccessRole.this)
                {
                    case User: p_entry.addUser(p_member); break;
                    case PrivilegedUser: p_entry.addPrivilegedUser(p_member); break;
                    case Contributor: p_entry.addContributor(p_member); break;
                    case Editor: p_entry.addEditor(p_member); break;
                    case Manager: p_entry.addManager(p_member); break;
                    case MarkupEditor: p_entry.addMarkupEditor(p_member); break;
                    case SecurityAdmin: p_entry.addSecurityAdmin(p_member); break;
                    case Admin: p_entry.addAdministrator(p_member); break;
                    case Approver: ((WorkflowPermission) p_entry).addApprover(p_member); break;
                }
            }

            public void removeMember(PrincipalInformation p_member)
            {
                switch (AccessRole.this)
                {
                    case User: p_entry.removeUser(p_member); break;
                    case PrivilegedUser: p_entry.removePrivilegedUser(p_member); break;
                    case Contributor: p_entry.removeContributor(p_member); break;
                    case Editor: p_entry.removeEditor(p_member); break;
                    case Manager: p_entry.removeManager(p_member); break;
                    case MarkupEditor: p_entry.removeMarkupEditor(p_member); break;
                    case SecurityAdmin: p_entry.removeSecurityAdmin(p_member); break;
                    case Admin: p_entry.removeAdministrator(p_member); break;
                    case Approver: ((WorkflowPermission) p_entry).removeApprover(p_member); break;
                }
            }

            public void clear()
            {
                switch (AccessRole.this)
                {
                    case User: p_entry.clearUser(); break;
                    case PrivilegedUser: p_entry.clearPrivilegedUser(); break;
                    case Contributor: p_entry.clearContributor(); break;
                    case Editor: p_entry.clearEditor(); break;
                    case Manager: p_entry.clearManager(); break;
                    case MarkupEditor: p_entry.clearMarkupEditor(); break;
                    case SecurityAdmin: p_entry.clearSecurityAdmin(); break;
                    case Admin: p_entry.clearAdministrator(); break;
                    case Approver: ((WorkflowPermission) p_entry).clearApprover(); break;
                }
            }
        };
    }

    /**
     * @param p_options the inheritance options of an item
     * @return the modifier of the inheritance of this role in the options
     */
    public InheritanceModifier inheritance(final SecurityInheritanceOptions p_options)
    {
        return new InheritanceModifier()
        {
            public boolean isInherited()
            {
                return p_options.getInheritanceOption(m_securityType);
            }

            public void setInheritance(boolean p_inherit)
            {
                p_options.setInheritanceOption(m_securityType, p_inherit);
            }
        };
    }

    /**
     * @param p_options the propagation options of an item
     * @return the modifier of the propagation of this role in the options
     */
    public PropagationModifier propagation(final SecurityPropagationOptions p_options)
    {
        return new PropagationModifier()
        {
            public boolean isPropagated()
            {
                return p_options.getPropagationOption(m_securityType);
            }

            public void setPropagation(boolean p_propagate)
            {
                switch (AccessRole.this)
                {
                    case User: p_options.setUserPropagated(p_propagate); break;
                    case PrivilegedUser: p_options.setPrivilegedUserPropagated(p_propagate); break;
                    case Contributor: p_options.setContributorPropagated(p_propagate); break;
                    case Editor: p_options.setEditorPropagated(p_propagate); break;
                    case Manager: p_options.setManagerPropagated(p_propagate); break;
                    case MarkupEditor: p_options.setMarkupEditorPropagated(p_propagate); break;
                    case SecurityAdmin: p_options.setSecurityAdminPropagated(p_propagate); break;
                    case Admin: p_options.setAdminPropagated(p_propagate); break;
                    default: throw new IllegalArgumentException("No propagation option for " + name());
                }
            }
        };
    }
}
