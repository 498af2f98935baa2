package com.ibm.workplace.wcm.api.extensions.digitalasset.publishing;

/**
 * The request for the URL of a published resource.
 */
public interface PublishedResourceURLRequest
{
    public String getResourceId();

    public boolean isLibraryResource();

    public String getResourceComponentName();

    public String getResourceName();

    public String getRequestedResourceFormat();

    public String getDocumentLibraryId();
}
