package com.ibm.workplace.wcm.services.repository.security;

/**
 * Reads and sets whether one access role is inherited in a set of inheritance options.
 */
public interface InheritanceModifier
{
    public boolean isInherited();

    public void setInheritance(boolean p_inherit);
}
