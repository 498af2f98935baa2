package com.ibm.workplace.wcm.api.extensions.digitalasset;

/**
 * The id of a digital asset.
 */
public interface DigitalAssetID
{
}
