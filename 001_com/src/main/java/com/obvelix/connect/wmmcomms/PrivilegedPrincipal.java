/*
 * Represents a principal with no stored user data: it reports its DN as display name, returns new
 * empty keyword, category and user-data collections on each call, and ignores setUserData and
 * store.
 */
package com.obvelix.connect.wmmcomms;

import com.selmevio.util.PersistencyConstructorArgument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivilegedPrincipal extends PrincipalInformation implements PermanentPrincipal, VirtualPrincipal
{
    public PrivilegedPrincipal()
        {
        }

    private PrivilegedPrincipal (PersistencyConstructorArgument persistencyConstructorArgument )
        {
        super( persistencyConstructorArgument );
        }

    /**
     * Built as a user flagged not valid; the DN is set separately from the name and member ID.
     */
    public PrivilegedPrincipal( String p_username, String p_memberId, String p_dn )
        {
        super( p_username, p_memberId );
        this.setDistinguishedName( p_dn );
        this.setUser();
        this.setValidUser( false );
        }

    @Override
    public String getDisplayName()
        {
        return this.getDistinguishedName();
        }

    @Override
    public List getKeywords()
        {
        // A new list on each call, so additions by callers change nothing on the principal.
        return new ArrayList(0);
        }

    @Override
    public List getCategories()
        {
        return new ArrayList(0);
        }

    @Override
    public Map getUserData()
        {
        return new HashMap(0);
        }

    @Override
    public void setUserData( Map p_map )
        {
        // ignored (VirtualPrincipal)
        }

    public void store()
        {
        // ignored (PermanentPrincipal)
        }
}
