/*
 * Declares the setters shared by editable web content objects: the name, the title, the names and
 * keys of the text providers, and member lists passed as string arrays.
 */
package com.ibm.workplace.wcm.api;

/**
 * A web content object that can be changed and saved.
 */
public interface Editable
{
    public void setName(String name);

    public void setTitle(String title);

    public void setTitleTextProviderName(String name);

    public void setTitleTextProviderKey(String key);

    public void setDescriptionTextProviderName(String name);

    public void setDescriptionTextProviderKey(String key);

    /**
     * Authors and owners come in add and remove pairs, while the access-member methods below only
     * add.
     */
    public void addAuthors(String[] authors);

    public void removeAuthors(String[] authors);

    public void addOwners(String[] owners);

    public void removeOwners(String[] owners);

    public void addLiveAccessMembers(String[] members);

    public void addReadAccessMembers(String[] members);

    public void addEditAccessMembers(String[] members);

    public void addDeleteAccessMembers(String[] members);

    public void addUserAccessMembers(String[] members);

    public void addPrivilegedUserAccessMembers(String[] members);

    public void addContributorAccessMembers(String[] members);
}
