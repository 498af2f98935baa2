package com.ibm.workplace.wcm.api;

/**
 * A role of a library with its members.
 */
public interface LibraryMemberRole
{
}
