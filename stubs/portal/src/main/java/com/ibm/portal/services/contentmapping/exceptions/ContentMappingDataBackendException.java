/* Stand-in for the portal server's content mapping exception (no public artifact). */
package com.ibm.portal.services.contentmapping.exceptions;

public class ContentMappingDataBackendException extends ContentMappingException {
    public ContentMappingDataBackendException(String message, Throwable cause) {
        super(message, cause);
    }
}
