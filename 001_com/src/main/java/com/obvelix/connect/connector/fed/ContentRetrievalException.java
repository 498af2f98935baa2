package com.obvelix.connect.connector.fed;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

/**
 * Thrown when an attempt to retrieve content fails.
 */
public class ContentRetrievalException extends ConnectionException
{
    /**
     * Constructs a new ContentRetrievalException.
     */
    public ContentRetrievalException()
    {
        super(ResourceBundleUtils.getString(
            "com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_RETRIEVE_CONTENT"));
    }

    /**
     * Constructs a new ContentRetrievalException with the specified content name that could not be retrieved.
     *
     * @param a_name The name of the content that could not be retrieved.
     */
    public ContentRetrievalException(String a_name)
    {
        super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed",
            "FRAM_UNABLE_TO_RETRIEVE_CONTENT_1", new Object[]{ a_name }));
    }

    /**
     * Constructs a new ContentRetrievalException with the specified content name and cause.
     *
     * @param a_name The name of the content that could not be retrieved.
     * @param a_cause The cause of this exception.
     */
    public ContentRetrievalException(String a_name, Throwable a_cause)
    {
        super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed",
            "FRAM_UNABLE_TO_RETRIEVE_CONTENT_1", new Object[]{ a_name }), a_cause);
    }
}
