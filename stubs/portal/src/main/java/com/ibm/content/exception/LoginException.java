/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.exception;

public class LoginException extends ServiceException {
    public LoginException(String message) {
        super(message);
    }
}
