package com.ibm.workplace.wcm.api.extensions.digitalasset.rendition;

/**
 * Makes the URLs of renditions of digital assets.
 */
public interface DigitalAssetRenditionProvider
{
    public String getRenderableDigitalAssetURLString(Rendition rendition);
}
