package com.ibm.workplace.wcm.api.prerender;

/**
 * The credentials that prerendering logs in with.
 */
public interface PrerenderAuthenticationCredentials
{
    public String getUserName(String resource);

    public String getPassword(String resource, String userName);
}
