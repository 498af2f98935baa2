package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.services.repository.security.AccessRole;

/**
 * A role of a library with its members.
 */
public interface LibraryMemberRole
{
    /** Those who read the library's items. */
    public static final LibraryMemberRole USER = new WCM_LibraryMemberRole(AccessRole.User);

    /** Those who create items in the library. */
    public static final LibraryMemberRole CONTRIBUTOR = new WCM_LibraryMemberRole(AccessRole.Contributor);

    /** Those who edit the library's items. */
    public static final LibraryMemberRole EDITOR = new WCM_LibraryMemberRole(AccessRole.Editor);

    /** Those who manage the library. */
    public static final LibraryMemberRole MANAGER = new WCM_LibraryMemberRole(AccessRole.Manager);
}
