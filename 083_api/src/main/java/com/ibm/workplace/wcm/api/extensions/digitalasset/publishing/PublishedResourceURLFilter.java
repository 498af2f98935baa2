package com.ibm.workplace.wcm.api.extensions.digitalasset.publishing;

/**
 * A filter that takes part in making the URL of a published resource.
 */
public interface PublishedResourceURLFilter
{
    public int getFilterChainWeight();

    public void generateURL(PublishedResourceURLRequest request, PublishedResourceURLResponse response, PublishedResourceURLFilterChain chain) throws PublishedResourceURLException;
}
