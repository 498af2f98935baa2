/*
 * Declares the read side of a stored document: its id, name and newness, the workspace, library
 * and project it belongs to, its version catalog, and who holds each access level.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

/**
 * A web content document.
 */
public interface Document extends Item
{
    public DocumentId getId();

    public String getName();

    public boolean isNew();

    public Workspace getSourceWorkspace();

    public DocumentLibrary getOwnerLibrary();

    public Project getProject();

    /**
     * Takes the access level as a parameter; each of the four getters below fixes one level and
     * pairs with an inherited flag.
     */
    public String[] getMembersForAccess(Access access);

    public String[] getUserAccessMembers();

    public String[] getContributorAccessMembers();

    public String[] getEditorAccessMembers();

    public String[] getManagerAccessMembers();

    public boolean isUserAccessInherited();

    public boolean isContributorAccessInherited();

    public boolean isEditorAccessInherited();

    public boolean isManagerAccessInherited();

    public VersionCatalog getVersionCatalog();
}
