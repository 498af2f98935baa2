package com.ibm.learning.lcms.cam.exception;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Failure of reading or depositing a content package. The message is either plain text or the
 * key of a message in the LCMSException bundle, which may take one parameter ({0}). A key the
 * bundle does not hold is returned as it is.
 */
public class LCMSException extends Exception
{
    static final long serialVersionUID = 1L;

    private static final String RESOURCE_BUNDLE_NAME = LCMSException.class.getName();

    private String mMessageId = null;

    private String mParameter = null;

    public LCMSException(String messageId)
    {
        super(messageId);
        mMessageId = messageId;
    }

    public LCMSException(String messageId, Throwable cause)
    {
        super(messageId, cause);
        mMessageId = messageId;
    }

    public LCMSException(String messageId, String parameter)
    {
        this(messageId);
        mParameter = parameter;
    }

    public LCMSException(String messageId, String parameter, Throwable cause)
    {
        this(messageId, cause);
        mParameter = parameter;
    }

    public String getMessageId()
    {
        return mMessageId;
    }

    public String getParameter()
    {
        return mParameter;
    }

    public String getMessage()
    {
        String pattern = mMessageId;
        if (pattern == null)
         return null;
        try
        {
            pattern = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME).getString(mMessageId);
        }
        catch (MissingResourceException e)
        {
            // plain text, or a key without a message
        }
        if (mParameter == null)
         return pattern;
        return MessageFormat.format(pattern, new Object[] { mParameter });
    }
}
