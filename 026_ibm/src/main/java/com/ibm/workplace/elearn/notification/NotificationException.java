/*
 * Checked exception for notification failures that holds either a plain description or a wrapped
 * exception. When it wraps one, stack-trace printing shows its own message line followed by the
 * wrapped exception's trace.
 */
package com.ibm.workplace.elearn.notification;

import com.ibm.workplace.util.logging.LogMgr;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Notification exception
 */
public class NotificationException extends Exception{
    private static final long serialVersionUID = 1L;
    private Exception wrappedException=null;
	static private LogMgr _logger = NotificationLogMgr.get();

    /** standard constructor */
    public NotificationException(String desc){
        super(desc);
    }

    /**
     * Wraps the supplied exception by referring back to its print-stuff
     * @param argException The exception being wrapped
     */
    public NotificationException(Exception argException){
		// The message embeds the wrapped class and its message: an IOException with message "disk
		// full" yields "NotificationException (class java.io.IOException: disk full)". A null
		// argument throws NullPointerException here.
		super("NotificationException ("+argException.getClass()+": "+argException.getMessage()+")");
		wrappedException=argException;
    }
    public void printStackTrace(){
		super.printStackTrace();
    }
    public void printStackTrace(PrintStream ps){
		if (null!=wrappedException){
	    	ps.println(super.getMessage());
	    	wrappedException.printStackTrace(ps);
		}else{
		    super.printStackTrace(ps);
	    }
    }
    public void printStackTrace(PrintWriter pw){
		if (null!=wrappedException){
	    	pw.println(super.getMessage());
	    	wrappedException.printStackTrace(pw);
	    }else{
	    	super.printStackTrace(pw);
		}
    }
}
