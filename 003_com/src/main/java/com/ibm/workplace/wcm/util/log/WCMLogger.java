/*
 * Hands out java.util.logging loggers by name, checking a soft cache, then the global LogManager,
 * and otherwise registering a new WCMLogger. getLogger(Class, String) also applies static settings
 * to the returned logger: test mode attaches a stdout console handler and a rotating file handler,
 * disableLog sets level OFF, and additional handlers with a handler level are attached last. These
 * settings reach a logger only when it is fetched through that overload, so they should be set
 * before loggers are obtained.
 */
package com.ibm.workplace.wcm.util.log;

import java.io.File;
import java.io.IOException;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class WCMLogger extends Logger
{
    private static boolean s_testMode = false;

    private static FileHandler testFileHandler;

    private static String testFileHandlerPath;

    private static TestConsoleHandler testConsoleHandler;
    
    /**
     * Soft references let cached loggers be reclaimed; a miss falls back to the LogManager lookup.
     */
    private static ConcurrentSoftCache<String, Logger> s_loggerCache = new ConcurrentSoftCache<String, Logger>();

    private static Handler[] s_additionalHandlers = null;

    private static Level s_handlerLevel = null;

    private static Level s_testHandlerLevel = null;

    private static boolean s_disableLog = false;

    protected WCMLogger(String name, String rbName)
    {
        super(name, rbName);
    }

    protected WCMLogger(Class<?> clazz, String name)
    {
        super(clazz.getName(), name);
    }
    
    public static Logger getLogger(Class<?> clazz)
    {
        return cachedGetLogger(clazz.getName(), null);
    }
    
    public static Logger getLogger(String name)
    {
        return cachedGetLogger(name, null);
    }    
    
    /**
     * resourceBundleName is used only when a new logger has to be created.
     */
    private static Logger cachedGetLogger(String name, String resourceBundleName)
    {
        // Check the cache for an already created instance
        Logger logger = s_loggerCache.get(name);
        
        if (logger != null)
        {
            // We found a cached instance
            return logger;
        }

        // Now check through the loggers the LogManager already knows about
        LogManager logManager = LogManager.getLogManager();
        logger = logManager.getLogger(name);
        if (logger != null)
        {
            s_loggerCache.put(name, logger);
            return logger;
        }

        // Not in our cache or LogManager - need to create and add one.
        WCMLogger newLogger = new WCMLogger(name, resourceBundleName);
        // addLogger returns false when another thread registered the name first; the loop then
        // takes that logger and retries only if the lookup returns null.
        do
        {
            if (logManager.addLogger(newLogger))
            {
                // Add it to our cache
                s_loggerCache.put(name, newLogger);
                return newLogger;
            }
            else
            {
                // Somebody else has created this logger
                // instance before us, so let's use theirs
                logger = logManager.getLogger(name);
            }
        }
        // Retry if the new logger could not be added and the existing
        // logger could not be found either
        while (logger == null);

        return logger;
    }
    
    public static Logger getLogger(Class<?> clazz, String name)
    {    
        // This may find an existing instance
        Logger logger = cachedGetLogger(clazz.getName(), s_testMode ? null : name);

        if (s_testMode)
        {
            // Test handlers are built once and shared by every logger; if creating the file
            // handler fails, the next call tries again.
            if (testFileHandler == null)
            {
                try
                {
                    testConsoleHandler = new TestConsoleHandler();
                    // %u and %g are the FileHandler unique and generation fields; files rotate at
                    // 10 MiB (10485760 bytes) across 5 generations, appending to existing files.
                    testFileHandler = new FileHandler(testFileHandlerPath + File.separator + "trace%u.%g.log", 10 * 1024 * 1024,
                            5, true);
                    testFileHandler.setLevel(s_testHandlerLevel != null ? s_testHandlerLevel : Level.FINEST);
                    testFileHandler.setFormatter(new SimpleFormatter());
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            // addHandlerOnce keeps repeated getLogger calls from stacking duplicate handlers.
            addHandlerOnce(logger, testConsoleHandler);
            if (testFileHandler != null)
            {
                addHandlerOnce(logger, testFileHandler);
            }
            logger.setLevel(s_testHandlerLevel != null ? s_testHandlerLevel : Level.FINEST);
        }
        else if (s_disableLog)
        {
            logger.setLevel(Level.OFF);
        }
        
        // Runs after the mode handling, so s_handlerLevel overrides the level set in test or
        // disabled mode.
        if (s_additionalHandlers != null && s_handlerLevel != null)
        {
            for (Handler handler : s_additionalHandlers)
            {
                addHandlerOnce(logger, handler);
            }

            logger.setLevel(s_handlerLevel);
        }

        return logger;
    }

    public static void setAdditionalHandlers(Handler[] additionHandlers)
    {
        s_additionalHandlers = additionHandlers;
    }

    public static void setHandlerLevel(Level handlerLevel)
    {
        s_handlerLevel = handlerLevel;
    }

    public static boolean getTestMode()
    {
        return s_testMode;
    }

    public static void setTestMode(boolean testMode)
    {
        setTestMode(testMode, null);
    }

    public static void setTestTraceLevel(Level testTraceLevel)
    {
        // Enables test mode with the default directory before the levels are stored.
        setTestMode(true);
        s_testHandlerLevel = testTraceLevel;
        s_handlerLevel = testTraceLevel;
        
        if (testConsoleHandler == null)
        {
            testConsoleHandler = new TestConsoleHandler();
        }
        testConsoleHandler.setLevel(testTraceLevel);
        s_handlerLevel = testTraceLevel;
    }

    public static void disableLog()
    {
        setTestMode(false);
        s_testHandlerLevel = null;
        if (testConsoleHandler != null)
        {
            testConsoleHandler.setLevel(Level.OFF);
        }
        if (s_handlerLevel != null)
        {
            // Forced to OFF so the additional-handler block in getLogger cannot raise the level
            // again.
            s_handlerLevel = Level.OFF;
        }

        // Must come last: setTestMode above resets this flag to false.
        s_disableLog = true;
    }

    public static void setTestMode(boolean testMode, String path)
    {
        s_testMode = testMode;
        // Every call cancels an earlier disableLog.
        s_disableLog = false;

        if (path == null)
        {
            // The default trace directory is a logs folder under the user's home.
            testFileHandlerPath = System.getProperty("user.home") + File.separator + "logs";
        }
        else
        {
            testFileHandlerPath = path;
        }

        File file = new File(testFileHandlerPath);
        if (!file.exists())
        {
            // The directory is created even when test mode is being turned off.
            file.mkdirs();
        }
    }

    private static void addHandlerOnce(Logger logger, Handler handler)
    {
        for (Handler existing : logger.getHandlers())
        {
            // Identity comparison: an equal but distinct handler is still added.
            if (existing == handler)
            {
                return;
            }
        }
        logger.addHandler(handler);
    }

    private static class TestConsoleHandler extends ConsoleHandler
    {
        public TestConsoleHandler()
        {
            // ConsoleHandler writes to System.err by default; this sends test output to System.out
            // and lets every level through.
            setOutputStream(System.out);
            setLevel(Level.FINEST);
        }
    }
}
