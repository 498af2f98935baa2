package com.ibm.workplace.wcm.api.extensions.digitalasset;

/**
 * Lets the user choose a digital asset.
 */
public interface DigitalAssetChooser
{
}
