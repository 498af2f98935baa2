package com.selmevio.pluto.security;

import com.selmevio.pluto.control.ControlSummary;

import java.io.Serializable;

// Summary object is used instead of getting full control object whenever
// possible.
/**
 * Summary of PermissionEntry
 * 
 */
public class SecurityControlSummary implements ControlSummary,Serializable
{

    // ----------------------------------------------------------------------------
    // VARIABLES
    // ----------------------------------------------------------------------------

    private PermissionEntry m_effective = null;

    // ----------------------------------------------------------------------------
    // CTOR
    // ----------------------------------------------------------------------------

    /**
     * Constructor for SecurityControlSummary
     */
    public SecurityControlSummary(PermissionEntry _effective)
    {
        // Keeps the reference as given, without a copy; it may be null, and getEffective then
        // returns null.
        m_effective = _effective;
    }

    // ----------------------------------------------------------------------------
    // ACCESSORS
    // ----------------------------------------------------------------------------

    /**
     * Get PermissionEntry summarizing ALL user accesses.
     * 
     * @return Returns the PermissionEntry summarizing ALL user accesses.
     */
    public PermissionEntry getEffective()
    {
        // Returns the same object passed to the constructor, so changes made to it are visible to
        // every holder.
        return m_effective;
    }

}
