package com.ibm.workplace.util.logging;

import java.io.PrintStream;

/**
 * Debugging control class for level/pattern debugging.
 *
 * Using the factory, create an instance of this class named
 * after your package or class. For example:
 *
 * private static final Debug TRACE = Debug.factory("mypackage.MyClass");
 * [...]
 * TRACE.println("Message");
 *
 */
public class Debug
{
    /**
     * The DebugController we use for configuration and logging
     */
    private static DebugController s_debugController = NaganoDebugController.factory();
    
    /**
     * Logging destination
     */
    private PrintStream _out;
    
    /**
     * Option for stack printing
     */
    private boolean _stackTraceOnEnter;
    
    /**
     * Option for enter/exit tracing
     */
    private boolean _enterExitTrace;
    
    /**
     * The current verbosity level
     */
    private int _debugLevel;
    
    /**
     * Whether or not we are enabled at any level
     */
    private boolean _debug;
    
    /**
     * This is the factory for all instances of this class. Create it using
     * this method, and send it the name of the package or class for which
     * you wish to debug.
     * 
     * @param name the name of the package
     * @return a debugger instance
     */
    public static final Debug factory(String name)
    {
    	// The level is read under "debug." plus the name, e.g. "debug.mypackage.MyClass".
    	int level         = s_debugController.getVerbosityLevel("debug." + name);
   		return new Debug(level, s_debugController.getLogger());
    }
    
    /**
     * Constructor
     * 
     * @param level The debug level to use
     * @param outs The logging destination
     */
    private Debug(int level, PrintStream outs)
    {
    	// Levels are cumulative: above 0 enables printing, above 1 adds enter and exit lines,
    	// above 2 adds a stack trace on each enter. Zero or below disables everything.
    	_out              = outs;
		  _debugLevel       = level;
		  _debug            = (_debugLevel > 0);
		  _stackTraceOnEnter = (_debugLevel > 2);
		  _enterExitTrace   = (_debugLevel > 1);
    }
    
    /**
     * Reports whether or not we are actively logging at level &gt;= 1
     * @return true if we are logging at level &gt;= 1, false otherwise
     */
    public boolean enabled()
    {
    	return _debug;
    }
    
    /**
     * Returns the current debugging level, or 0 if disabled for this instance.
     * 
     * @return the current debugging level, or 0 if disabled for this instance
     */
    public int level()
    {
    	return _debugLevel;
    }
    
    /**
     * Prints a stack trace at the given level if enabled.
     * 
     * @param level the level at which to do this
     */
    public void printStack(int level)
    {
    	if ((_debug) && (_debugLevel >= level))
    	{
    		// The exception is only a way to capture the current stack. printStackTrace() writes
    		// it to standard error, not to the logger stream.
    		final Exception e = new Exception("DEBUG");
    		e.printStackTrace();
    	}
    }
    
    /**
     * Prints a stack trace at level 1 if enabled.
     */
    public void printStack()
    {
    	printStack(1);
    }
    
    /**
     * Prints the name of the enclosing scope at level 2 if enabled.
     * 
     * @param s The name of the scope
     */
    public void enter(String s)
    {
    	if (_enterExitTrace)
    	{
    		println("Entering: " + s);
    		if (_stackTraceOnEnter)
    		{
    			// Prints at level 1, which is always met once enter tracing is on.
    			printStack();
    		}
    	}
    }
    
    /**
     * Prints the name of the exiting scope at level 2 if enabled.
     * 
     * @param s The name of the scope
     */
    public void exit(String s)
    {
    	if (_enterExitTrace)
    	{
    		println("Exiting: " + s);
    	}
    }
    
    /**
     * This is used to include thread information in enabled debug messages.
     * 
     * @param o The object to format like toString()
     */
    protected String decorate(Object o)
    {
        final Thread t = Thread.currentThread();
    	// Prefixes the thread name, e.g. "[main] Entering: foo". A null message throws here.
    	return "[" + t.getName() + "] " + o.toString();
    }
    
    /**
     * Logs a message with a carriage return if enabled.
     * 
     * @param o The message
     */
    public void println(Object o)
    {
    	if (_debug)
    	{
    		_out.println(decorate(o));
    	}
    }
    
    /**
     * Logs a message with a carriage return at the given level if enabled.
     * 
     * @param level The debug level required to log
     * @param o The message
     */
    public void println(int level, Object o)
    {
    	if ((_debug) && (_debugLevel >= level))
    	{
    		_out.println(decorate(o));
    	}
    }
    
    /**
     * Logs a message if enabled.
     * 
     * @param o The message
     */
    public void print(Object o)
    {
      if (_debug)
      {
      	_out.print(decorate(o));
      }
    }
    
    /**
     * Logs a message at the given level if enabled.
     * 
     * @param level The debug level required to log
     * @param o The message
     */
    public void print(int level, Object o)
    {
      if ((_debug) && (_debugLevel >= level))
      {
     		_out.print(decorate(o));
      }
    }
    
    /**
     * Prints out the stack trace for the Throwable given at the given
     * level if enabled.
     * 
     * @param level the level at which to print
     * @param t the Throwable
     */
    public void printStackTrace(int level, Throwable t)
    {
      if ((_debug) && (_debugLevel >= level))
      {
      	t.printStackTrace(_out);
      }
    }
    
    /**
     * Prints out the stack trace for the Throwable given at level 1 if enabled.
     * 
     * @param t the Throwable
     */
    public void printStackTrace(Throwable t)
    {
        // Same as printStackTrace(1, t), since enabled means level 1 or more.
        if (_debug)
        {
      	    t.printStackTrace(_out);
        }
    }
}
