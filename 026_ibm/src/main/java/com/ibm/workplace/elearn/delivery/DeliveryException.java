/*
 * Servlet exception that carries a lookup key instead of message text; callers read it back
 * through getMessageKey.
 */
package com.ibm.workplace.elearn.delivery;

import javax.servlet.ServletException;

public class DeliveryException extends ServletException {
    private static final long serialVersionUID = 1L;

    private String mKey = null;

    public DeliveryException(String key) {
        super();
        mKey = key;
    }

    /**
     * The cause goes to ServletException, while the key is kept separately here.
     */
    public DeliveryException(String key, Throwable t) {
        super(t);
        mKey = key;
    }
    
    public String getMessageKey() {
        return mKey;
    }
}
