package com.ibm.workplace.util.logging;

import java.io.PrintStream;

/**
 * Prints debug messages depending on a verbosity level and message level.
 * To enable debugging output a verbosity level specified in case the
 * category level in the logging component must be greater then 0. 
 * To print messages a the lower level or equal to the categry debug level must
 * be used.
 * For example, if a level 2 message is printed with a categry at debug level 1 
 * then the message will not be printed.
 * <ul>
 * <li>debugLevel=0: debugging disabled</li>
 * <li>debugLevel=1: debugging enabled</li>
 * <li>debugLevel=2: debugging enabled, enter/exit messages printed</li>
 * <li>debugLevel=3: debugging enabled, enter/exit messages and stack traces printed</li>
 * </ul>
 *
 */
public class Debug 
{
    /**
     * Created once when the class loads. Every Debug from factory shares this controller's stream
     * and verbosity lookup.
     */
    private static DebugController s_debugController = NaganoDebugController.factory();

    private PrintStream _out;
    private boolean     _stackTraceOnEnter;
    private boolean     _enterExitTrace;
    private int         _debugLevel;
    private boolean     _debug;

    /**
     * Creates an instance of the Debug class with a specified category.
     * @param category Category of the debug to print, which debug level
     * will be read from the configuration file.
     * @return Debug object in the category specified.
     */
    public static final Debug factory(String category)
    {
        // The category is prefixed before lookup, so factory("net") asks the controller for
        // "debug.net".
        int verbosity = s_debugController.getVerbosityLevel("debug." + category);
        return new Debug(verbosity, s_debugController.getLogger());
    }

    private Debug(int debugLevel, PrintStream out) 
    {
        _out = out;
        _debugLevel = debugLevel;
        // All flags are fixed here. Level 1 enables output, 2 adds enter/exit lines, and 3 or more
        // adds a stack on enter. A later change to the configured verbosity does not affect an
        // existing instance.
        _debug = _debugLevel>0;
        _stackTraceOnEnter = _debugLevel>2;
        _enterExitTrace = _debugLevel>1;
    }

    public boolean enabled() {
        return _debug;
    }

    public int level() {
        return _debugLevel;
    }

    /**
     * Prints the current stack trace if the debug level is at least the given level.
     * @param level Minimum debug level needed to print the stack trace.
     */
    public void printStack(int level) {
        if (_debug && _debugLevel>=level) {
            try {
               // Throwing and catching captures the current call stack. The no-argument
               // printStackTrace writes it to System.err, not to _out.
               throw new Exception("DEBUG");
            } catch (Exception e){
               e.printStackTrace();
            }
        }

    }

    /**
     * Prints the stack trace. The output depends on the current level.
     */
    public void printStack() {
        printStack(1);
    }

    /**
     * Prints an 'Entering: &lt;value>' message to report that a method is about to be entered.
     * This method prints if the current level is > 1.
     * @param methodName Method name.
     */
    public void enter(String methodName)
    {
        if (_enterExitTrace)
        {
            println("Entering: " + methodName);
            if (_stackTraceOnEnter)
            {
                // printStack() needs only level 1, which always holds here because
                // _stackTraceOnEnter means the level is above 2.
                printStack();
            }
        }
    }

    /**
     * Prints an 'Exiting: &lt;value>' message to report that a method is about to be exited.
     * This method prints if the current level is > 1.
     * @param methodName Method name.
     */
    public void exit(String methodName)
    {
        if (_enterExitTrace) {
            println("Exiting: " + methodName);
        }
    }

    protected String decorate(Object msg)
    {
        Thread thread = Thread.currentThread();
        // msg must not be null, since toString on null throws NullPointerException. On thread
        // "main", "text" becomes "[main] text".
        return "[" + thread.getName() + "] " + msg.toString();
    }

    /**
     * Prints a debugging message if debugging is enabled.
     * @param message Message to print.
     */
    public void println(Object message)
    {
        if (_debug)
        {
            _out.println(decorate(message));
        }
    }

    /**
     * Prints a debugging message if debugging is enabled
     * and the current debugLevel >= level.
     * @param level Level number to trigger the print.
     * @param message Message to print.
     */
    public void println(int level, Object message)
    {
        // A level of 0 or below prints whenever debugging is enabled at all.
        if (_debug && _debugLevel>=level)
        {
            _out.println(decorate(message));
        }
    }

    /**
     * Prints a debugging message if debugging is enabled.
     * @param message Message to print.
     */
    public void print(Object message)
    {
        if (_debug)
        {
            _out.print(decorate(message));
        }
    }

    /**
     * Prints a debugging message if debugging is enabled
     * and the current debugLevel >= level.
     * 
     * @param level Level which must be equal or lower to the current level.
     * @param message Message to print.
     */
    public void print(int level, Object message)
    {
        if (_debug && _debugLevel>=level)
        {
            _out.print(decorate(message));
        }
    }

    /**
     * Prints the stack trace of the given throwable if debugging is enabled
     * and the current debugLevel >= level.
     * @param level Level which must be equal or lower to the current level.
     * @param thrown Throwable to print.
     */
    public void printStackTrace(int level, Throwable thrown)
    {
        if (_debug && _debugLevel>=level)
        {
           // thrown must not be null.
           thrown.printStackTrace(_out);
        }
    }
    
    /**
     * Prints the stack trace of the given throwable if debugging is enabled.
     * The stack trace will be printed out regardless of the debug level.
     * @param thrown Throwable object whose stack trace will print.
     */
    public void printStackTrace(Throwable thrown)
    {
        if (_debug)
        {
           // Ignores the level; any level from 1 up prints the trace.
           thrown.printStackTrace(_out);
        }
    }
    
    public static void stackTrace(Throwable catchit)
    {
    }
}
