package com.obvelix.connect.connector.fed;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

/**
 * Thrown when there is a problem retrieving a template.
 */
public class TemplateRetrievalException extends ConnectionException
{
    /**
     * Create a new template retrieval exception.
     */
	public TemplateRetrievalException()
    {
        // The lookup is by exact key in the "fed" bundle; renaming the key here without renaming
        // the bundle entry loses the message.
        super(ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_RETIREVE_TEMPLATE")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Create a new template retrieval exception with the specified message.
     * 
     * @param sMsg The exception message.
     */
	public TemplateRetrievalException(String sMsg)
    {
        // sMsg fills the first placeholder of the "_1" message.
        super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_RETIREVE_TEMPLATE_1", new Object[] { sMsg })); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Create a new template retrieval exception with the specified message and
     * wrapping the specified <code>cause</code> exception.
     * 
     * @param sMsg The exception message.
     * @param cause The exception cause.
     */
	public TemplateRetrievalException(String sMsg, Throwable cause)
    {
        // Same formatted text as the one-argument constructor, with the cause attached.
        super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_RETIREVE_TEMPLATE_1", new Object[] { sMsg }), cause); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
