/*
 * Checked exception for file-transfer failures that carries a message key and format parameters.
 * Each constructor hands its arguments unchanged to LocalizedException, which turns the key into
 * text from its resource bundle when the message is read.
 */
package com.ibm.learning.lcms.filetransfer.api;

public class FileTransferException extends LocalizedException {

    /**
     * Fixed at 1, so serialized instances stay readable across builds.
     */
    static final long serialVersionUID = 1L;

    public FileTransferException() {
        super();
    }

    public FileTransferException(String messageId, Object[] parameters, Throwable cause) {
        super(messageId, parameters, cause);
    }

    public FileTransferException(String messageId, Object[] parameters) {
        super(messageId, parameters);
    }

    public FileTransferException(String messageId, String parameter, Throwable cause) {
        super(messageId, parameter, cause);
    }

    public FileTransferException(String messageId, String parameter) {
        super(messageId, parameter);
    }

    public FileTransferException(String messageId, Throwable cause) {
        super(messageId, cause);
    }

    public FileTransferException(String messageId) {
        super(messageId);
    }

    public FileTransferException(Throwable e) {
        super(e);
    }
}
