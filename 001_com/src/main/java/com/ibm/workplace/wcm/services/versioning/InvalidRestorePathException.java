package com.ibm.workplace.wcm.services.versioning;

/**
 * This exception is thrown when an attempt to restore an Item to an invalid 
 * location is made
 * 
 */
public class InvalidRestorePathException extends VersioningException {
	
	/**
	 * Protected, like the cause-only constructor, so callers outside this package and its
	 * subclasses must supply a message.
	 */
	protected  InvalidRestorePathException() {
		super();
	}
        
	protected  InvalidRestorePathException(Throwable p_throwable) {
		super(p_throwable);
	}
		
	public InvalidRestorePathException( java.lang.String p_detailMessage ) {		
		super(p_detailMessage);
	}
	    
	public InvalidRestorePathException( java.lang.String p_detailMessage, java.lang.Throwable p_rootCause ) {		
		super(p_detailMessage, p_rootCause);
	}
}
