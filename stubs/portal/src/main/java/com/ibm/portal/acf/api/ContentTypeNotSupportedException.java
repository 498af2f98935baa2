/* Stand-in for the portal server's active content filter (no public artifact): no processor filters the content type. Called members
   only. */
package com.ibm.portal.acf.api;

public class ContentTypeNotSupportedException extends Exception {
    public ContentTypeNotSupportedException(String message) {
        super(message);
    }
}
