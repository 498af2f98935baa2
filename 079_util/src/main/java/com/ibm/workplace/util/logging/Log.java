package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.global.GlobalResources;

/**
 * Static factory methods for obtaining a LogMgr given either a package, 
 * a class, or an object.
 *
 *
 * @see LogMgr
 */
public class Log
{
    private static final String COPYRIGHT = "(C) Copyright Example Corp. 2003, 2004 \n"
            + "The source code for this program is not published or otherwise\n"
            + "divested of its trade secrets, irrespective of what has\n"
            + "been deposited with the U.S. Copyright Office.\n"
            + "All rights reserved\n";


    /**
     * Returns a LogMgr for the given package name, using the
     * given class loader.
     * @param packageName Package to return a LogMgr instance for
     * @param loader Class loader to use
     * @return The logger for the given package and given laoder
     */
    public static LogMgr get(String packageName, ClassLoader loader)
    {
        try
        {
            // The factory is looked up again on every call rather than kept here.
            LogMgrFactory lmf = (LogMgrFactory) GlobalResources.getResource("workplace.logging.factory");
            return lmf.getLogMgr(packageName, loader);
        }
        catch (Throwable e)
        {
            // Catching Throwable covers errors as well as exceptions. Callers get a NullLogMgr for
            // the package instead of a failure, with the cause printed to standard output.
            System.out.println("Unable to get logger. Will write errors to System.out");
            e.printStackTrace();
            return new NullLogMgr(packageName);
        }
    }
    
    
    /**
     * Returns a LogMgr for the given package name, using the
     * given class loader and the aspect flag.
     * @param packageName Package to return logger for
     * @param loader Class loader to use 
     * @param aspect Indicates if the logger should be aspect aware or not
     * @return The logger for the given package and given laoder
     */
    public static LogMgr get(String packageName, ClassLoader loader, boolean aspect)
    {
        try
        {
            String loggingFactory;
            if (aspect) {
                // Only aspect=true selects a different factory key; false uses the same key as the
                // two-argument get.
                loggingFactory = "workplace.filtering.logging.factory";
            } else {
                loggingFactory = "workplace.logging.factory";
            }
            LogMgrFactory lmf = (LogMgrFactory) GlobalResources.getResource(loggingFactory);
            return lmf.getLogMgr(packageName, loader);
        }
        catch (Throwable e)
        {
            System.out.println("Unable to get logger. Will write errors to System.out");
            e.printStackTrace();
            return new NullLogMgr(packageName);
        }
    }

    /**
     * Returns a LogMgr for the package of the given object, using the
     * object's class loader.
     * @param o Object whose package and class loader is used to get the logger
     * @return The logger for the given object
     */
    public static LogMgr get(Object o)
    {
        // o must not be null. A class from the bootstrap loader has a null class loader, which is
        // passed on unchanged.
        return get(getPackageName(o.getClass()), o.getClass().getClassLoader());
    }

   /**
     * Returns a LogMgr for the package of the given object, using the
     * object's class loader and the aspect flag
     * @param o Object whose package and class loader is used to get the logger
     * @param aspect Indicates if the logger should be aspect aware or not
     * @return The logger for the given object
     */
    public static LogMgr get(Object o, boolean aspect)
    {
        if (aspect) {
            // Both branches resolve the package the same way; only the factory key lookup differs.
            return get(getPackageName(o.getClass()), o.getClass().getClassLoader(), aspect);
        } else {
            return get(getPackageName(o.getClass()), o.getClass().getClassLoader());
        }
    }

    /**
     * Returns a LogMgr for the package of the given class, using the
     * class's class loader.
     * @param klass Class with package and class loader used to get the logger
     * @return Logger for the given class
     */
    public static LogMgr get(Class klass)
    {
        return get(getPackageName(klass), klass.getClassLoader());
    }

    /**
     * Returns a LogMgr for the package of the given class, using the
     * class's class loader and the aspect flag.
     * @param klass Class with package and class loader used to get the logger
     * @param aspect Indicates if the logger should be aspect aware or not
     * @return Logger for the given class
     */
    public static LogMgr get(Class klass, boolean aspect)
    {
        if (aspect) {
            return get(getPackageName(klass), klass.getClassLoader(), aspect);
        } else {
            return get(getPackageName(klass), klass.getClassLoader());
        }
    }

    private static String getPackageName(Class klass)
    {
        String packageName;

        // getPackage() can return null when the loader defined no Package, so the name is cut from
        // the class name instead. For example, "a.b.C" gives "a.b".
        if (klass.getPackage() == null)
        {
            String className = klass.getName();
            int lastDot = className.lastIndexOf('.');
            // A name with no dot, a class in the default package, yields the empty string.
            if (lastDot > 0)
            {
                packageName = className.substring(0, lastDot);
            }
            else
            {
                packageName = "";
            }
        }
        else
        {
            packageName = klass.getPackage().getName();
        }
        return packageName;
    }
}
