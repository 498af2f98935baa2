package com.ibm.workplace.wcm.api;

/**
 * The access control list of a document library.
 */
public interface DocumentLibraryACL
{
    /** The names of the members of the role. */
    public String[] getMembers(LibraryMemberRole role);

    /** Adds the users or groups of the names to the role. */
    public void addMembers(LibraryMemberRole role, String[] names);
}
