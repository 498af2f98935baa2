package com.ibm.workplace.wcm.api.extensions.digitalasset.publishing;

/**
 * The response that receives the URL of a published resource.
 */
public interface PublishedResourceURLResponse
{
    public void setPublishedResourceURL(String url);
}
