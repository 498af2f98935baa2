package com.ibm.workplace.wcm.services.repository.security;

import java.util.Set;

import com.obvelix.connect.wmmcomms.PrincipalInformation;

/**
 * Reads and changes the members that one access role holds in one permission entry.
 */
public interface AccessModifier
{
    /**
     * @return a copy of the members of the role
     */
    public Set<PrincipalInformation> getMembers();

    public void addMember(PrincipalInformation p_member);

    public void removeMember(PrincipalInformation p_member);

    /**
     * Removes every member of the role.
     */
    public void clear();
}
