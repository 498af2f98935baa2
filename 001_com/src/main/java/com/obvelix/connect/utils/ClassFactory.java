package com.obvelix.connect.utils;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class loads a class given its class name.
 * <p>
 * 
 */

public class ClassFactory
{
    /**
     * Class logger.
     */
    private static final Logger s_log = WCMLogger.getLogger(ClassFactory.class);

    /**
     * <p>
     * This loads a class corresponding to the passed in String.
     * </p>
     * 
     * @param fullClassName
     *            The full name of the class to be loaded.
     * 
     * @return An instance of the class corresponding to the passed in name.
     * 
     * @throws ClassNotFoundException
     *             If the class can't be found
     * @throws IllegalAccessException
     *             If the class is not accessible
     * @throws InstantiationException
     *             If the class can not be instantiated.
     */
    public static Object loadClass(String fullClassName) throws Exception
    {
        Object newObject = null;

        try
        {
            // Class.forName initializes the class, and newInstance needs an accessible no-argument
            // constructor. Any exception thrown by that constructor passes through unchanged,
            // including checked ones.
            newObject = Class.forName(fullClassName).newInstance();
        }
        catch (ClassNotFoundException e)
        {
            // The three expected failures are logged only at FINE and rethrown as they are, so
            // callers see the original type. Other throwables are not logged here.
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "Class " + fullClassName + " could not be loaded", e);
            }
            throw e;
        }
        catch (InstantiationException e)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "Class " + fullClassName + " could not be instantiated", e);
            }
            throw e;
        }
        catch (IllegalAccessException e)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "Class " + fullClassName
                        + " could not be instantiated - class not accessible", e);
            }
            throw e;
        }
        // newInstance never returns null, so on a normal return this is always a new object.
        return newObject;
    }
}
