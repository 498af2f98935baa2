package com.ibm.workplace.interfaces.value;

import com.ibm.websphere.wmm.datatype.MemberIdentifier;

/** 
 * Used to assign a role to the specified memberIdentifier
 */

public class MemberRoleVo extends AbstractVo
{
	static final long serialVersionUID = 8317209578494775182L;

    /**
     * The WMMID and DN constants have equal values in pairs, e.g. ANONYMOUS_WMMID equals
     * ANONYMOUS_DN.
     */
    public static final String UNKNOWN_WMMID = "???";
    public static final String ALL_AUTHENTICATED_USERS_WMMID = "All Authenticated";
    public static final String ANONYMOUS_WMMID = "Anonymous";
    public static final String ALL_USER_GROUPS_WMMID = "All User Groups";
    public static final String UNKNOWN_DN = "???";
    public static final String ALL_AUTHENTICATED_USERS_DN = "All Authenticated";
    public static final String ANONYMOUS_DN = "Anonymous";
    public static final String ALL_USER_GROUPS_DN = "All User Groups";
    
    private static final String ATTRIB_ROLES = "_roles";
    private static final String ATTRIB_MEMBERIDENTIFIER = "_memberIdentifier";

    
    public MemberRoleVo( MemberIdentifier memberIdentifier, RoleVo role[] )
    {
        setMemberIdentifier( memberIdentifier );
	// The roles array is stored by reference.
	setRoles( role );
    }
    
    /**
     * Roles stay unset, so getRoles returns null.
     */
    public MemberRoleVo( MemberIdentifier memberIdentifier )
    {
        setMemberIdentifier( memberIdentifier );
    }
    
    public MemberRoleVo()
    {
    }
    

    /**
     * _roles attribute
     * @param role
     */
    public void setRoles( RoleVo role[] )
    {
        setProperty( ATTRIB_ROLES, role );
    }
    
    
    /**
     * _roles attribute
     * @return
     */
    public RoleVo[] getRoles()
    {
        return  ( RoleVo[] )getProperty( ATTRIB_ROLES );
    }
       
    
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isRolesDirty()
    {
        return isPropertyDirty( ATTRIB_ROLES );
    }
    
    
    /**
     * _memberIdentifier attribute
     * @param roleName
     */
    public void setMemberIdentifier( MemberIdentifier roleName )
    {
        // Despite the parameter name roleName, this holds the MemberIdentifier.
        setProperty( ATTRIB_MEMBERIDENTIFIER, roleName );
    }
    
    
    /**
     * _memberIdentifier attribute
     * @return
     */
    public MemberIdentifier getMemberIdentifier()
    {
        return  ( MemberIdentifier )getProperty( ATTRIB_MEMBERIDENTIFIER );
    }

    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isMemberIdentifierDirty()
    {
        return isPropertyDirty( ATTRIB_MEMBERIDENTIFIER );
    }

}
