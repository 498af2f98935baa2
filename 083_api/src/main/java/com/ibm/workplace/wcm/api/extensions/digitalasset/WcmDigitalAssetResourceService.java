package com.ibm.workplace.wcm.api.extensions.digitalasset;

/**
 * Creates digital asset resources.
 */
public interface WcmDigitalAssetResourceService
{
}
