package com.ibm.workplace.wcm.services.validation;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.extensions.validation.FileUploadValidationException;
import com.ibm.workplace.wcm.services.WCMServiceException;

import java.util.Locale;

/**
 * A central exception representing the failure of some aspect of the WCM
 * Validation service.
 */
public class ValidationException extends WCMServiceException implements
        ValidationServiceMessageConstants {

    /**
     * Wraps the FileUploadValidationException that signalled failure
     * of the file; null if none.
     */
    private FileUploadValidationException m_validationException;

    /**
     * Indicates that the validation still failed but we can consider the
     * contents of the file valid.
     */
    private boolean m_considerFileContentsValid = false;

    /**
     * Wrapped message id for the upload validation message; null if not using
     * message ids. Only used if m_validationException is null.
     */
    private String m_messageId;

    /**
     * Wrapped message parameters for the upload validation message; null if not
     * using message ids or if there are no parameters. Only used if
     * m_validationException is null.
     */
    private Object[] m_messageParams;

    /**
     * Creates a new ValidationException.
     * 
     * @param exception
     *            triggering exception
     */
    public ValidationException(FileUploadValidationException exception) {
        // Only this constructor sets the wrapped exception, which then takes precedence for the
        // failure message.
        super(exception);
        m_validationException = exception;
    }

    /**
     * Creates a validation exception with the specified detail message.
     * 
     * @param msg
     *            the detail message.
     */
    public ValidationException(String msg) {
        super(msg);
    }

    /**
     * Creates a validation exception with the specified message id and
     * parameters.
     * 
     * @param aMsgId
     *            message id for the detail message
     * @param aParams
     *            detail message parameters array; may be <code>null</code>.
     */
    public ValidationException(String aMsgId, Object[] aParams) {
        // The message id also becomes the detail message, so getMessage() returns the raw id.
        // Localized text comes only from getValidationFailureMessage.
        super(aMsgId);
        m_messageId = aMsgId;
        m_messageParams = aParams;
    }

    /**
     * Creates a validation exception with the specified detail message and
     * cause.
     * 
     * @param msg
     *            the detail message
     * @param nested
     *            exception that triggered this exception
     */
    public ValidationException(String msg, Throwable nested) {
        super(msg, nested);
    }

    /**
     * Creates a validation exception with the specified cause.
     * 
     * @param nested
     *            exception that triggered this exception
     */
    public ValidationException(Throwable nested) {
        super(nested);
    }

    /**
     * Retrieve the message that either indicates failure or, in the exception
     * that triggered this exception, the warning to display.
     * 
     * @param aLocale
     *            locale for the message
     * @return message (or warning) to display
     * @see com.ibm.workplace.wcm.api.extensions.validation.FileUploadValidationException#getValidationFailureMessage(java.util.Locale)
     */
    public String getValidationFailureMessage(Locale aLocale) {
        // First check if we have a wrapped FileUploadValidationException
        String fm = null;
        // Precedence is the wrapped upload exception, then the message id, then the plain detail
        // message. An exception built from an id and a wrapped cause reads the cause.
        if(m_validationException != null) {
            fm = m_validationException.getValidationFailureMessage(aLocale);
        }
        
        // next check if we have a wrapped message id
        else if(m_messageId != null) {
            // Checks for message parameters
            if(m_messageParams != null) {
                // Parameters are substituted only when an array was given. A null array uses the
                // plain lookup, so the bundle text is returned without formatting.
                fm = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.validation.validation",m_messageId,m_messageParams,aLocale);
            } else {
                fm = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.validation.validation",m_messageId,aLocale);                
            }
        } else {
            // This is not localized. aLocale is ignored for exceptions built from a plain message
            // or a cause.
            fm = getMessage();            
        }
        return fm;
    }

    /**
     * @see com.ibm.workplace.wcm.api.extensions.validation.FileUploadValidationException#isConsiderFileContentsValid()
     */
    public boolean isConsiderFileContentsValid() {
        // This is false unless setConsiderFileContentsValid was called; no constructor sets it.
        return m_considerFileContentsValid;
    }

    /**
     * Set whether the file contents should be considered valid.
     * 
     * @param bValid
     *            true if the file contents should be considered valid.
     */
    public void setConsiderFileContentsValid(boolean bValid) {
        m_considerFileContentsValid = bValid;
    }

}
