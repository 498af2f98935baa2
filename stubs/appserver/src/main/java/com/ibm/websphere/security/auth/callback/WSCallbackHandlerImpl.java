/* Stand-in for the application server's JAAS callback handler for a credential token or a user
   name and password (no public artifact): called members only. */
package com.ibm.websphere.security.auth.callback;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Hands a single sign-on token, or a user name and password, to the login modules of a
 * LoginContext. Outside the application server no login module asks for a token, so a token
 * callback is refused; name and password callbacks get the values handed in.
 */
public class WSCallbackHandlerImpl implements CallbackHandler {
    private byte[] token;
    private String userName;
    private String password;

    public WSCallbackHandlerImpl(byte[] token) {
        this.token = token;
    }

    public WSCallbackHandlerImpl(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
        for (int i = 0; i < callbacks.length; i++) {
            if (token == null && callbacks[i] instanceof NameCallback) {
                ((NameCallback) callbacks[i]).setName(userName);
            } else if (token == null && callbacks[i] instanceof PasswordCallback) {
                ((PasswordCallback) callbacks[i]).setPassword(password == null ? null : password.toCharArray());
            } else {
                throw new UnsupportedCallbackException(callbacks[i], "no token callback outside the application server");
            }
        }
    }
}
