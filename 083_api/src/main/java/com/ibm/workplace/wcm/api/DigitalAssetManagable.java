package com.ibm.workplace.wcm.api;

/**
 * A component whose file can be kept in a digital asset manager.
 */
public interface DigitalAssetManagable
{
}
