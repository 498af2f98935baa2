/*
 * Signals that a requested content item does not exist, with a localized message from the
 * package's bundle. The message is plain when no key is given, or formatted with the key
 * otherwise, and can carry the underlying cause.
 */
package com.obvelix.connect.connector.content;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

public class 
ItemDoesNotExistException
    extends
        ConnectionException
{
    public
    ItemDoesNotExistException()
    {
        super(
            ResourceBundleUtils.getString(
                ContentAPIConnectorBundleKeyConstants.FRAM_CONNECTOR_BUNDLE_NAME,
                ContentAPIConnectorBundleKeyConstants.FRAM_ITEM_DOES_NOT_EXIST));
    }

    public
    ItemDoesNotExistException(String key)
    {
        // The item key fills the single argument of the _1 message.
        super(
                    ResourceBundleUtils.getFormattedString(
                        ContentAPIConnectorBundleKeyConstants.FRAM_CONNECTOR_BUNDLE_NAME,
                        ContentAPIConnectorBundleKeyConstants.FRAM_ITEM_DOES_NOT_EXIST_1,
                        new Object[]{key}));
    }

    public
    ItemDoesNotExistException(String key, Throwable cause)
    {
        super(
            ResourceBundleUtils.getFormattedString(
                ContentAPIConnectorBundleKeyConstants.FRAM_CONNECTOR_BUNDLE_NAME,
                ContentAPIConnectorBundleKeyConstants.FRAM_ITEM_DOES_NOT_EXIST_1,
                new Object[]{key}),
            cause);
    }
}
