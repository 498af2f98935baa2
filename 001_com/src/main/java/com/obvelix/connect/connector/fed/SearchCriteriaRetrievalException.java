package com.obvelix.connect.connector.fed;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

/**
 * Thrown when there is a problem retrieving search criteria.
 */
public class SearchCriteriaRetrievalException extends ConnectionException
{
    /**
     * Create a new search criteria retrieval exception.
     */
	public SearchCriteriaRetrievalException()
    {
        // The text comes from the "fed" resource bundle by key, so the wording is changed in the
        // bundle and the key must match its entry exactly.
        super(ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_RETRIEVE_SEARCH_CRITERIA")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Create a new search criteria retrieval exception with the specified
     * message.
     * 
     * @param sMsg The exception message.
     */
	public SearchCriteriaRetrievalException(String sMsg)
    {
        // sMsg fills the first placeholder of the "_1" variant of the message; the plain key is
        // used only when no detail is given.
        super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_RETRIEVE_SEARCH_CRITERIA_1", new Object[] { sMsg })); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Create a new search criteria retrieval exception with the specified
     * message and wrapping the specified <code>cause</code> exception.
     * 
     * @param sMsg The exception message.
     * @param cause The exception cause.
     */
	public SearchCriteriaRetrievalException(String sMsg, Throwable cause)
    {
        super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_RETRIEVE_SEARCH_CRITERIA_1", new Object[] { sMsg }), cause); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Create a new search criteria retrieval exception wrapping the specified
     * <code>cause</code> exception.
     * 
     * @param cause The exception cause.
     */
	public SearchCriteriaRetrievalException(Throwable cause)
    {
        // Uses the same fixed text as the no-argument constructor; the detail is carried only by
        // the cause.
        super(ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_UNABLE_TO_RETRIEVE_SEARCH_CRITERIA"), cause); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
