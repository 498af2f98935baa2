/* Stand-in for the portal server's composite application API (no public artifact): a call on a
   composite application failed. Called members only. */
package com.ibm.portal.app.service.exceptions;

public class ApplicationException extends Exception {
    public ApplicationException(String message) {
        super(message);
    }
}
