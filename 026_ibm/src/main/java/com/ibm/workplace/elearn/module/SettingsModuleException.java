package com.ibm.workplace.elearn.module;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This is a try/catch wrapper exception for the Settings Module.  It is basically
 * here to handle the various exceptions that can be thrown from below the module.
 * This will be handled by a catch n' throw approach; the impl classes will catch
 * the exception and throw a new SettingsModuleException with the original one
 * as its parent exception.
 */
public class SettingsModuleException extends Exception
{
	private static final long	serialVersionUID	= 1L;
	// The parent exception whose stack trace printStackTrace reports instead
	// of this wrapper's.
    private Exception wrappedException = null;

    /**
     * Constructs a SettingsModuleException with the given message.
     */
    public SettingsModuleException(String err)
    {
        super(err);
    }

    /**
     * Constructs a SettingsModuleException wrapping the given exception.
     */
    public SettingsModuleException( Exception err )
    {
        // The message embeds the wrapped exception's class and message. A null argument throws
        // NullPointerException here.
        super( "SettingsModuleException ("+err.getClass()+": "
                    +err.getMessage()+")" );
        this.wrappedException = err;
    }

    /**
     * This overrides nothing new. Throwable's no-argument form prints through
     * printStackTrace(PrintStream) on System.err, so it still reaches the override below.
     */
    public void printStackTrace()
    {
        super.printStackTrace();
    }

    /**
     * Prints this message followed by the wrapped exception's stack trace, if any.
     */
    public void printStackTrace( PrintStream ps )
    {
        // When an exception is wrapped, this wrapper's own frames are dropped. Only its message
        // and the wrapped trace are printed.
        if( null != this.wrappedException )
        {
            ps.println( super.getMessage() );
            this.wrappedException.printStackTrace( ps );
        }
        else
        {
            super.printStackTrace( ps );
        }
    }

    /**
     * Prints this message followed by the wrapped exception's stack trace, if any.
     */
    public void printStackTrace( PrintWriter pw )
    {
        if( null != this.wrappedException )
        {
            pw.println( super.getMessage() );
            this.wrappedException.printStackTrace( pw );
        }
        else
        {
            super.printStackTrace( pw );
        }
    }
}
