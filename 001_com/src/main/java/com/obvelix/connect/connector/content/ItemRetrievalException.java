/*
 * Signals that a content item could not be retrieved, with a localized message. The message is the
 * _1 text formatted with the item key, or the _2 text formatted with key and version when a
 * version is given. Each form has a variant that also records the underlying cause.
 */
package com.obvelix.connect.connector.content;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

public class
ItemRetrievalException 
    extends
        ConnectionException
{
    public
    ItemRetrievalException(String key)
    {
        super(ResourceBundleUtils.getFormattedString(
                ContentAPIConnectorBundleKeyConstants.FRAM_CONNECTOR_BUNDLE_NAME,
                ContentAPIConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETRIEVE_ITEM_1,
                new Object[]{key}));
    }

    public ItemRetrievalException(String key, String version) {
        // Key and version fill the message's two arguments in that order.
        super(ResourceBundleUtils.getFormattedString(
                ContentAPIConnectorBundleKeyConstants.FRAM_CONNECTOR_BUNDLE_NAME,
                ContentAPIConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETRIEVE_ITEM_2,
                new Object[]{key, version}));
    }
    
    public
    ItemRetrievalException(String key, Throwable cause)
    {
        // Same message as the key-only constructor, with the cause attached so its stack trace is
        // kept.
        super(
            ResourceBundleUtils.getFormattedString(
                ContentAPIConnectorBundleKeyConstants.FRAM_CONNECTOR_BUNDLE_NAME,
                ContentAPIConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETRIEVE_ITEM_1,
                new Object[]{key}),
            cause);
    }

    public ItemRetrievalException(String key, String version, Throwable cause) {
        // Same two-argument message as the key-and-version constructor, with the cause attached.
        super(ResourceBundleUtils.getFormattedString(
                ContentAPIConnectorBundleKeyConstants.FRAM_CONNECTOR_BUNDLE_NAME,
                ContentAPIConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETRIEVE_ITEM_2,
                new Object[]{key, version}),
                cause);
    }
}
