package com.ibm.workplace.wcm.api.extensions.digitalasset;

/**
 * Thrown when the data about a digital asset cannot be read or written.
 */
public class DigitalAssetMetaDataSerializationException extends DigitalAssetException
{
    private static final long serialVersionUID = 1L;
}
