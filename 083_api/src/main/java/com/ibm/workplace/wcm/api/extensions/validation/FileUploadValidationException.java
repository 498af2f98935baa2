package com.ibm.workplace.wcm.api.extensions.validation;

import java.lang.Exception;
import java.util.Locale;

/**
 * Thrown by a validation plug-in that rejects an uploaded file.
 */
public class FileUploadValidationException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final boolean m_considerFileContentsValid;

    /**
     * A validation plug-in reports a failure with this message; when the file contents are still
     * to be taken as valid, the failure is only logged.
     */
    public FileUploadValidationException(String failureMessage, boolean considerFileContentsValid)
    {
        super(failureMessage);
        m_considerFileContentsValid = considerFileContentsValid;
    }

    public String getValidationFailureMessage(Locale locale)
    {
        return getMessage();
    }

    public boolean isConsiderFileContentsValid()
    {
        return m_considerFileContentsValid;
    }
}
