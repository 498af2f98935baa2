package com.ibm.workplace.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;

/**
    This class implements the interface of the logger used for error/info/debug (etc)
    reporting that uses the Websphere RAS trace libraries/module.
*/
class WasLogger
{
    static {
        // Registers the trace component once, when the class initializes. If the Config class is
        // missing, that initialization fails with NoClassDefFoundError.
        tc = Tr.register( WasLogger.configClass == null ? (WasLogger.configClass = loadClass( "com.ibm.workplace.util.Config" ) ) : WasLogger.configClass,
                          null,
                          "com.ibm.workplace.util.logging.util.util" );
    }
    
    public static void error( String key, Throwable throwable )
    {
        Tr.error( tc, key, throwable );
    }
    
    public static void info( String key, Object[] args )
    {
        // A null args uses the overload without substitution arguments.
        if (args == null)
        {
            Tr.info( tc, key );
        }
        else
        {
            Tr.info( tc, key, args );
        }
    }
    
    static Class loadClass(String s) {
            try {
                    return Class.forName( s );
            } catch ( ClassNotFoundException e ) {
                    throw new NoClassDefFoundError( e.getMessage() );
            }
        } // loadClass()
    
    
    /** Trace component setup for logging. */
    private static TraceComponent tc;
    // variables
    static Class configClass;
}
