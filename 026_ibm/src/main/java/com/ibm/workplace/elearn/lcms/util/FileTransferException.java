package com.ibm.workplace.elearn.lcms.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * An exception that can be thrown to indicate something
 * has gone wrong with a file transfer.
 */
public class FileTransferException
    extends Exception
{
    /**
     * The bundle is looked up by this class's fully qualified name, so its properties files must
     * use that name as their base name.
     */
    private static final String RESOURCE_BUNDLE_NAME = FileTransferException.class
                                                         .getName();

    private Object[] _parameters = {};
    private String _messageId = null;

    /**
     * Constructs a FileTransferException.
     */
    public FileTransferException()
    {
        super();
    }

    /**
     * Constructs a FileTransferException with the specified message.
     * 
     * @param msgId The resource key of an exception message.
     */
    public FileTransferException(String msgId)
    {
        super();
        _messageId = msgId;
    }

    /**
     * Constructs a FileTransferException with the specified message.
     * 
     * @param msgId The resource key of an exception message.
     * @param args An array of values indicating the dynamic data to used
     *            when constructing the resource message.
     */
    public FileTransferException(String msgId, Object[] args)
    {
        this(msgId);
        _parameters = args;
    }
    
    /**
     * Constructs a FileTransferException with the specified root cause and
     * message.
     * 
     * @param msgId The resource key of an exception message.
     * @param args An array of values indicating the dynamic data to used
     *            when constructing the resource message.
     * @param cause A Throwable object indicating the exception that caused
     *            the FileTransferException to be thrown. 
     */
    public FileTransferException(String msgId, Object[] args, Throwable cause)
    {
        // The chained call must come first, so the arguments are assigned afterwards and replace
        // the empty default array.
        this(msgId, cause);
        _parameters = args;
    }    
    
    /**
     * Constructs a FileTransferException with the specified message.
     * 
     * @param msgId The resource key of an exception message.
     * @param arg The value indicating the dynamic data to used when
     *            constructing the resource message.
     */
    public FileTransferException(String msgId, String arg)
    {
        this(msgId);
        _parameters = new Object[1];
        _parameters[0] = arg;
    }
    
    /**
     * Constructs a FileTransferException with the specified root cause and
     * message.
     * 
     * @param msgId The resource key of an exception message.
     * @param arg The value indicating the dynamic data to used when
     *            constructing the resource message
     * @param cause A Throwable object indicating the exception that caused
     *            the FileTransferException to be thrown.
     */
    public FileTransferException(String msgId, String arg, Throwable cause)
    {
        this(msgId, cause);
        _parameters = new Object[1];
        _parameters[0] = arg;
    }    
    
    /**
     * Constructs a FileTransferException with the specified root cause.
     * 
     * @param cause A Throwable object indicating the exception that caused
     *            the FileTransferException to be thrown.
     */
    public FileTransferException(Throwable cause)
    {
        super(cause);
    }
    
    /**
     * Constructs a FileTransferException with the specified root cause and message.
     * 
     * @param msgId The resource key of an exception message.
     * @param cause A Throwable object indicating the exception that caused
     *            the FileTransferException to be thrown.
     */
    public FileTransferException(String msgId, Throwable cause)
    {
        // Goes through the cause constructor so the cause is kept; the message id is set after it.
        this(cause);
        _messageId = msgId;
    }

    /**
     * Returns the detail message string of this Throwable object.
     * 
     * @return The message associated with this Throwable, localized for
     *         the default locale.
     */
    public String getMessage()
    {
        // The superclass detail message is never used here. With only a cause given, the id is
        // null and this returns null.
        return getLocalizedMessage();
    }
  
    /**
     * Gets the locale-specific detail message of this Throwable object.
     * <p>
     * 
     * This method can be over-ridden in a subclass to produce a more
     * specific localized message.
     * 
     * @return The localized message associated with this Throwable.
     */
    public String getLocalizedMessage()
    {
        return getLocalizedMessage(null);
    }

    /**
     * Gets the locale-specific detail message of this Throwable object.
     * <p>
     * 
     * This method can be over-ridden in a subclass to produce a more
     * specific localized message.
     * 
     * @param locale The Locale for which a localized message should be
     *            retrieved.
     * @return The localized message associated with this Throwable.
     */
    public String getLocalizedMessage(Locale locale)
    {
        ResourceBundle resources = null;
        
        // first, attempt to retrieve the message for the specified locale
        try
        {
            // A null locale means the default locale. Lookup errors are swallowed so the message
            // can still fall back to the raw id.
            if (locale == null)
                resources = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
            else
                resources = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, locale);
        }
        catch (Exception e)
        { }

        // This raw id is returned when no bundle could be loaded.
        String resourceMessage = _messageId;
       
        if ( (resources != null) && (_messageId != null) )
        {
            // If the key is missing, getString throws and the raw id is kept. If formatting
            // throws, the unformatted pattern is returned. For example, the pattern "Cannot
            // transfer {0}" with the parameter "a.txt" gives "Cannot transfer a.txt".
            try 
            {
                resourceMessage = resources.getString(_messageId);
                resourceMessage = MessageFormat.format(resourceMessage,
                                                       _parameters);
            } catch (Exception e)
            { }
        }
        return resourceMessage;
    }
}
