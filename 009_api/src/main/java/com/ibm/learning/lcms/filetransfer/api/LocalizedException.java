package com.ibm.learning.lcms.filetransfer.api;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Please note that the Locale used should be the Locale the client
 * had at the time the exception was thrown. If the Locale is null
 * the default Locale of the server is used.
 * The default Locale is only used if a resource bundle for the specified
 * Locale could not be found.
 */

public class LocalizedException extends Exception {

    static final long serialVersionUID = 1L;

    private static final String RESOURCE_BUNDLE_NAME = LocalizedException.class.getName();

    private Object[] _parameters = new Object[0];

    private String _messageId = null;

    public LocalizedException() {
        super();
    }

    public LocalizedException(String messageId) {
        super();
        this._messageId = messageId;
    }

    public LocalizedException(String messageId, Object[] parameters) {
        this(messageId);
        this._parameters = parameters;
    }

    public LocalizedException(String messageId, Object[] parameters, Throwable cause) {
        this(messageId, cause);
        this._parameters = parameters;
    }

    public LocalizedException(String messageId, String parameter) {
        this(messageId);
        this._parameters = new Object[] {
            parameter
        };
    }

    public LocalizedException(String messageId, String parameter, Throwable cause) {
        this(messageId, cause);
        this._parameters = new Object[] {
            parameter
        };
    }

    public LocalizedException(Throwable cause) {
        super(cause);
    }

    public LocalizedException(String messageId, Throwable cause) {
        this(cause);
        this._messageId = messageId;
    }

    public String getMessage() {
        return this.getLocalizedMessage();
    }

    public String getLocalizedMessage() {
        return this.getLocalizedMessage(null);
    }

    public String getLocalizedMessage(Locale pLocale) {
        ResourceBundle bundle = null;
        try {
            if (pLocale == null) {
                bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
            } else {
                bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, pLocale);
            }
        } catch (Exception e) {
            // Ignore
        }
        String pattern = _messageId; // Fallback to key if pattern not found.

        if (bundle != null && _messageId != null) {
            try {
                pattern = bundle.getString(_messageId);
                pattern = MessageFormat.format(pattern, this._parameters);
            } catch (Exception e) {
            }
        }
        return pattern;
    }
}
