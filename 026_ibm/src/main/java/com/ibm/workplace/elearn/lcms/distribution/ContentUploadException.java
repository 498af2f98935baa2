package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.elearn.lcms.filemanager.ContentManagerException;

/**
 *  ContentUploadException class
 */
public class ContentUploadException extends ContentManagerException {

	/**
	 * Kept at 1; the class adds no fields, so what gets serialized is the state inherited from
	 * ContentManagerException.
	 */
	private static final long serialVersionUID = 1L;

    /**
     *  Constructor with error message.
     *
     *  @param msg The error message
     */
    public ContentUploadException(String msg) {
        super(msg);
    }

   /**
     *  Constructor with reference to embedded exception
     *
     *  @param msg   The error message
     *  @param ex    The embedded exception
     */
    public ContentUploadException(String msg, Exception ex) {
        super(msg, ex);
    }

    /**
     *  Constructor with substitution arguments
     *
     *  @param msgID   The resource message
     *  @param args    The arguments
      */
    public ContentUploadException(String msgID, Object[] args) {
        // Nothing is stored here. The msgID and args are handed unchanged to the matching
        // ContentManagerException constructor, which does any formatting.
        super(msgID, args);
    }

    /**
     *  Constructor with substitution arguments and reference to embedded exception.
     *
     *  @param msgID   The resource message
     *  @param args    The arguments
     *  @param ex      The embedded exception
     */
    public ContentUploadException(String msgID, Object[] args, Exception ex) {
        super(msgID, args, ex);
    }

    /**
     *  Constructor with detailed message
     *  @param  msgID   The resource message
     *  @param  msgKey  The detail message key
     *  @param  args    The arguments
     *  @param  ex      The embedded exception
     */
    public ContentUploadException(String msgID, Object[] args, String msgKey, Exception ex)
    {
        // Note the parameter order: args comes before msgKey here, unlike the two-string forms
        // below.
        super(msgID, args, msgKey, ex);
    }

    /**
     *   Constructor with detailed message and embedded exception
     *  @param  msgID   The resource message
     *  @param  msgKey  The detail message key
     *  @param  ex      The embedded exception
     */
    public ContentUploadException(String msgID, String msgKey, Exception ex)
    {
        super(msgID, msgKey, ex);
    }
    /**
     *   Constructor with detailed message
     *  @param  msgID   The resource message
     *  @param  msgKey  The detail message key
     */
    public ContentUploadException(String msgID, String msgKey)
    {
        super(msgID, msgKey);
    }

}
