/* Stand-in for the application server's JAAS callback handler for a credential token (no public artifact): called members only. */
package com.ibm.websphere.security.auth.callback;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Hands a single sign-on token to the login modules of a LoginContext. Outside the application
 * server no login module asks for a token, so every callback is refused.
 */
public class WSCallbackHandlerImpl implements CallbackHandler {
    private byte[] token;

    public WSCallbackHandlerImpl(byte[] token) {
        this.token = token;
    }

    public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
        if (callbacks.length > 0) {
            throw new UnsupportedCallbackException(callbacks[0], "no token callback outside the application server");
        }
    }
}
