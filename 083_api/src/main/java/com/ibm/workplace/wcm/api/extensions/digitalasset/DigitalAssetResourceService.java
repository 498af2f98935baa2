package com.ibm.workplace.wcm.api.extensions.digitalasset;

/**
 * Creates digital asset resources; the portal publishes it at portal:service/wcm/DigitalAssetResourceService.
 */
public abstract class DigitalAssetResourceService
{
}
