package com.ibm.workplace.wcm.api.extensions.digitalasset.publishing;

import java.lang.Exception;

/**
 * Thrown when the URL of a published resource cannot be made.
 */
public class PublishedResourceURLException extends Exception
{
    private static final long serialVersionUID = 1L;
}
