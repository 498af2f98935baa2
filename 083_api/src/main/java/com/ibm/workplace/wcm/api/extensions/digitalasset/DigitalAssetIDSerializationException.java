package com.ibm.workplace.wcm.api.extensions.digitalasset;

/**
 * Thrown when the id of a digital asset cannot be read or written.
 */
public class DigitalAssetIDSerializationException extends DigitalAssetException
{
    private static final long serialVersionUID = 1L;
}
