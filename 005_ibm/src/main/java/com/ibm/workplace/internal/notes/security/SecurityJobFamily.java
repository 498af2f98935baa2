package com.ibm.workplace.internal.notes.security;

/**
 * The Security Job family related objects.
 */
public final class SecurityJobFamily {

    /**
     * Compared with Object.equals, so only this exact instance matches the family.
     */
    private static Object securityFamilyObj = new Object();

    /**
     * Returns the Security Family Object that can be used
     * by all the jobs.
     *
     * @return The Job Family Object.
     */
    public static Object getObject() {
        return securityFamilyObj;
    }
}
