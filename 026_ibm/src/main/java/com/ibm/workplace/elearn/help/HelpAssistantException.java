/*
 * Exception for help-link failures that can wrap another exception. When it wraps one, the message
 * names the wrapped class and message, and the stream and writer forms of printStackTrace print
 * that message followed by the wrapped exception's own trace.
 */
package com.ibm.workplace.elearn.help;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This is the exception thrown by the HelpAssistant for any
 * operation-specific errors.
 */
public class HelpAssistantException extends Exception
{
    private static final long serialVersionUID = 1L;

    private Exception wrappedException = null;

    /**
     * Creates a new exception.
     */
    public HelpAssistantException(String msg)
    {
        super(msg);
    }

    /**
     * Creates a new excaption that wraps another exception.
     */
    public HelpAssistantException(Exception ex)
    {
        // For an IOException with message "x", the text is "HelpAssistantException (class
        // java.io.IOException: x)", since Class.toString adds the "class " prefix.
        super("HelpAssistantException ("+ex.getClass()+
            ": "+ex.getMessage()+")");
        wrappedException = ex;
    }

    public void printStackTrace()
    {
        super.printStackTrace();
    }

    public void printStackTrace(PrintStream ps)
    {
        // With a wrapped exception, the wrapped one's stack frames are printed instead of this
        // exception's.
        if(null != wrappedException)
        {
            ps.println(super.getMessage());
            wrappedException.printStackTrace(ps);
        }
        else
        {
            super.printStackTrace(ps);
        }
    }

    public void printStackTrace(PrintWriter pw)
    {
        if(null != wrappedException)
        {
            pw.println(super.getMessage());
            wrappedException.printStackTrace(pw);
        }
        else
        {
            super.printStackTrace(pw);
        }
    }
}
