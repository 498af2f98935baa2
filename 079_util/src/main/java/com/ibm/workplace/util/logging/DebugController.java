package com.ibm.workplace.util.logging;

import java.io.PrintStream;

/**
 * Debug Controller interface.  This is called upon to provide verbosity levels for components and packages, as well as
 * set up the stream for debug information
 * 
 */
public interface DebugController
{
    /**
     * Obtain the current level for debugging 
     * @param category  The category or component name
     * @return the verbosity level.  If below 1, no debug tracing will be shown.  If above, it will.
     */
    int getVerbosityLevel(String category);

    /**
     * Get the stream to write the debugging output to 
     * @return The logger for writing debug
     */
    PrintStream getLogger();
    
}
