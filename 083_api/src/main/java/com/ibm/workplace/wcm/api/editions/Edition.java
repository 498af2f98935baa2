package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.Identity;

/**
 * An edition: the state of a set of libraries at one time.
 */
public interface Edition
{
    public Identity<Edition> getIdentity();
}
