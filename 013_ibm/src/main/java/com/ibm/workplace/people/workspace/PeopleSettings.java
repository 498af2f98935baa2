package com.ibm.workplace.people.workspace;

/**
 * Settings of a people store: the attributes a name search looks at, for people and for groups.
 */
public class PeopleSettings
{
    private String[] _personNameAttributes;
    private String[] _groupNameAttributes;

    public PeopleSettings(String[] personNameAttributes, String[] groupNameAttributes)
    {
        _personNameAttributes = personNameAttributes;
        _groupNameAttributes = groupNameAttributes;
    }

    public String[] getPersonNameAttributes()
    {
        return _personNameAttributes;
    }

    public String[] getGroupNameAttributes()
    {
        return _groupNameAttributes;
    }
}
