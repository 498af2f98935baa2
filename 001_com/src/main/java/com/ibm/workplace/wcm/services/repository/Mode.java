package com.ibm.workplace.wcm.services.repository;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 * Processing modes.
 */
public enum Mode
{
    /**
     * Unspecified / default mode
     */
    NONE,

    /**
     * Lazy processing mode
     */
    LAZY,

    /**
     * Privileged processing mode
     */
    PRIVILEGED;

    /** Shared logger object */
    private static Logger s_log = WCMLogger.getLogger(Mode.class);

    /**
     * Checks if the given list of modes contains the {@link #PRIVILEGED}
     * mode.
     *
     * @param    modes  List of processing modes to test.
     *
     * @return  <code>true</code> if the {@link #PRIVILEGED} mode is contained,
     *          <code>false</code> otherwise, also if <code>modes</code> is
     *          <code>null</code> or empty.
     */
    public static boolean isPrivileged(Mode... modes)
    {
        // Modes collection is null
        if (modes == null)
        {
            // Modes collection does not contain the PRIVILEGED mode
            return false;
        }

        // Search for PRIVILEGED mode in modes
        for (Mode mode : modes)
        {
            // Identity comparison is enough for enum constants; null entries never match and cause
            // no exception.
            if (mode == PRIVILEGED)
            {
                // Modes collection contains the PRIVILEGED mode
                return true;
            }
        }

        // Modes collection does not contain the PRIVILEGED mode
        return false;
    }

    /**
     * Checks if the given list of modes contains the {@link #LAZY}
     * mode.
     *
     * @param    modes  List of processing modes to test.
     *
     * @return  <code>true</code> if the {@link #LAZY} mode is contained,
     *          <code>false</code> otherwise, also if <code>modes</code> is
     *          <code>null</code> or empty.
     */
    public static boolean isLazy(Mode... modes)
    {
        // Modes collection is null
        if (modes == null)
        {
            // Modes collection does not contain the LAZY mode
            return false;
        }

        // Search for LAZY mode in modes
        for (Mode mode : modes)
        {
            if (mode == LAZY)
            {
                // Modes collection contains the LAZY mode
                return true;
            }
        }

        // Modes collection does not contain the LAZY mode
        return false;
    }
    
    /**
     * General form of isPrivileged and isLazy; false for a null or empty array. If m is null, a
     * null entry in modes matches and true is returned.
     */
    public static boolean is(Mode m, Mode... modes)
    {
        // Modes collection is null
        if (modes == null)
        {
            // Modes collection does not contain the given mode
            return false;
        }

        // Search for MODE in modes
        for (Mode mode : modes)
        {
            if (mode == m)
            {
                // Modes collection contains the MODE mode
                return true;
            }
        }

        // Modes collection does not contain the MODE mode
        return false;
    }
}
