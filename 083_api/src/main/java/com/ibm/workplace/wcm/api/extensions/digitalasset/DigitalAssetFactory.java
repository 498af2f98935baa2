package com.ibm.workplace.wcm.api.extensions.digitalasset;

/**
 * Creates digital assets.
 */
public interface DigitalAssetFactory
{
}
