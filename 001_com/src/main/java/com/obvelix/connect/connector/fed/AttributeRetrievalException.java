package com.obvelix.connect.connector.fed;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

/**
 * Thrown when an error occurs while retrieving an attribute.
 */
public class AttributeRetrievalException extends ConnectionException
{
    /**
     * Constructs a new AttributeRetrievalException.
     */
    public AttributeRetrievalException()
    {
        super(ResourceBundleUtils.getString(
            "com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE"));
    }

    /**
     * Constructs a new AttributeRetrievalException with the specified attribute name.
     *
     * @param a_name The name of the attribute that could not be retrieved.
     */
    public AttributeRetrievalException(String a_name)
    {
        super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed",
            "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_1", new Object[]{ a_name }));
    }

    /**
     * Constructs a new AttributeRetrievalException with the specified attribute name and exception cause.
     *
     * @param a_name The name of the attribute that could not be retrieved.
     * @param a_cause The cause for the exception.
     */
    public AttributeRetrievalException(String a_name, Throwable a_cause)
    {
        super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed",
            "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_1", new Object[]{ a_name }), a_cause);
    }
}
