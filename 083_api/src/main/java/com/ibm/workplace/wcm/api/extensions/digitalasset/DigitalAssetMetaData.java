package com.ibm.workplace.wcm.api.extensions.digitalasset;

/**
 * The data about a digital asset: name, size, type and properties.
 */
public interface DigitalAssetMetaData
{
    public long getSize();

    public String getContentType();

    public String getResourceName();

    public Object getProperty(String name);
}
