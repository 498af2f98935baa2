package com.selmevio.pluto.security;

import com.ibm.workplace.wcm.user.PrincipalInfo;
import com.ibm.workplace.wcm.user.Profile;

/**
 * An access context is a context in which security access is checked.
 */
public interface AccessCtx {

    /**
     * Returns the accessor.
     * @return PrincipalInfo
     */
    public PrincipalInfo getAccessor();

    /**
     * Return the access type this object is being used for.
     * @return the access type
     */
    int getAccessType();
    /**
     * Profile for this context. In AuthorisationException messages, toString(side, brief) receives
     * the target ID, and brief is true for the short message.
     */
    public Profile getAccessProfile();

    /**
     * Display the context.
     * @param brief  true if you want a brief version of this.
     */
    String toString(boolean brief);

    /**
     * Display the context for the given target.
     * @param side  the target being described
     * @param brief  true if you want a brief version of this.
     */
    String toString(String side, boolean brief);
}
