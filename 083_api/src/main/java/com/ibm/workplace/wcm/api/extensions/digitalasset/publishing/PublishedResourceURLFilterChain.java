package com.ibm.workplace.wcm.api.extensions.digitalasset.publishing;

/**
 * Passes the making of a published resource URL on to the next filter.
 */
public interface PublishedResourceURLFilterChain
{
    public void generateURL(PublishedResourceURLRequest request, PublishedResourceURLResponse response) throws PublishedResourceURLException;
}
