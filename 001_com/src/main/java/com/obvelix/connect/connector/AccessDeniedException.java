package com.obvelix.connect.connector;

import com.selmevio.util.SelmevioException;

/**
 * The exception occurred when the user dont have access to the resources
 */
public class AccessDeniedException extends SelmevioException {
    
    /**
     * Starts empty so getMessage returns "" rather than null after the no-argument constructor.
     */
    public String m_msg = "";
    public AccessDeniedException()  {
    }
    
    public AccessDeniedException(String msg) {
        super(msg);
        m_msg = msg;
    }
    
    public AccessDeniedException(String msg, Throwable e) {
        super(msg, e);
        m_msg = msg;
    }
    
    /**
     * Returns m_msg, not the superclass message.
     */
    @Override
    public String getMessage() {
        return m_msg;        
    }
}
