package com.ibm.workplace.wcm.services.task;

/**
 * This is an exception signalling that a task could not be initialized
 */
public class TaskInitializationException extends Exception
{
    /** The standard serial version uid */
    private static final long serialVersionUID = 4123590834778202978L;
    
    /** Holds the message key of a message localized for the end user */
    private String m_messageKey = null;
    
    /** Holds the bundle name for a localized message */
    private String m_bundleName = null;
    
    /** A flag indicating whether the message is localized*/
    boolean isLocalized = false;
    
    /**
     * Instantiates a TaskInitializationException with a localized message
     * @param msgKey the key of the localized message
     * @param bundleName the name of the bundle holding the message
     */
    public TaskInitializationException(String msgKey, String bundleName)
    {
        // No message goes to the superclass, so getMessage returns null. The text has to be
        // resolved from the key and the bundle.
        super();
        m_messageKey = msgKey;
        m_bundleName = bundleName;
        // Only this constructor sets the flag. When it is true, key and bundle came from the
        // caller, though either may still be null.
        isLocalized = true;
    }
    
    /**
     * Base Exception constuctor 
     * @param message the exception message meant to be read by an administrator
     */
    public TaskInitializationException(String message)
    {
        // This form leaves the key and bundle null and the flag false, so the message is read as
        // plain administrator text.
        super(message);
    }
    
    /**
     * Returns the key of the message localized for end-users
     * @return the key of the localized message
     */
    public String getMessageKey()
    {
        return m_messageKey;
    }
    
    /**
     * Returns the name of a bundle holding a localized message 
     * @return <code>m_bundleName</code>
     */
    public String getBundleName()
    {
        return m_bundleName;
    }
    
    /**
     * Checks whether the exception message is localized. If true, the key to the message
     * and the bundle name can be retrieved. 
     * @return <code>isLocalized</code>
     */
    public boolean isLocalized()
    {
        return isLocalized;
    }
}
