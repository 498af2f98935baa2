package com.ibm.workplace.wcm.api;

import com.ibm.portal.um.User;
import java.security.Principal;

/**
 * A copy option that gives the copy another creator.
 */
public interface ReplaceCreatorCopyOption extends CopyOption
{
    public Principal getCreator();

    public User creator();
}
