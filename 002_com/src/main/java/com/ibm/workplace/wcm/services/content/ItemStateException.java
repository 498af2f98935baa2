package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.Identity;
import com.selmevio.util.SelmevioException;

/**
 * Superclass for all ContentService exceptions that
 * correspond to a CmItem state issue. This allows
 * client code to catch this group of exceptions
 * to handle them more generically. 
 *
 */
public class ItemStateException extends SelmevioException {

    private static final long serialVersionUID = 1L;

    /**
     * Package-private, so subclasses in other packages can set it only through a constructor. It
     * is null whenever the no-argument constructor is used.
     */
    Identity m_itemId;
	    
    /**
     * Basic constructor.
     */
    public ItemStateException() {
    	super();
    }

    /**
     * Throwable causing this exception.
     * @param throwable the throwable.
     */
    public ItemStateException(Identity id, Throwable throwable) {
        super(throwable);
        m_itemId = id;
    }

    /**
    * @param localizedMessageParam a localized error message
    */
    public ItemStateException(Identity id, String localizedMessageParam) {
    	super(localizedMessageParam);
    	m_itemId = id;
    }
    
    /**
     * @param localizedErrorMessage A message that is supplied when an exception occurs
     * @param exception The exception that has occurred
     */
     public ItemStateException(Identity id, String localizedErrorMessage, Throwable exception) {
        super(localizedErrorMessage, exception);
        m_itemId = id;
    }

      /**
     * @param item thw content item which is in a bad state.
     */
    public ItemStateException(Identity item) {
        // Calls the implicit no-argument super constructor, so no message or cause is passed.
        m_itemId = item;
    }
    
    /**
     * @return the id of the content item
     * that caused the problem.
     */
    public Identity getItemIdentity() {
        // May be null; several subclasses pass null when only a throwable is known.
        return m_itemId;
    }
}
