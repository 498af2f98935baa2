package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.global.GlobalResources;

/**
 * The Workplace Utility Logging API.
 * <p>
 * Call <code>Log.get(...)</code> to retrieve a logger for your application
 * or component.  There are several arguments that you can pass to obtain an appropriate
 * logger.  Here are the common things you would typically do to obtain a
 * logging object for a given class:
 * <ul>
 * <li> Get a logger based on the package of your object or class:
 *   <code>private static LogMgr _log = Log.get(Foo.class);</code>
 * <li> Get a filtered logger based on your class:
 *   <code>private static LogMgr _log = Log.get(Filtered.class,true);</code>
 * </ul>

 * Properties can be used to configure the logging package.  The root attribute is:
 * <dl>
 * <dt><code>workplace.logging.factory</code>
 * <dd>This property identifies the class that implements the {@link com.ibm.workplace.util.logging.LogMgrFactory}
 * interface.  The class must have a no-args constructor and that class will be
 *  used to construct logging managers.
 * </dl>
 *
 * <p>The Log.get API simply gets a reference to the
 * LogMgrFactory and then delegates those operations to the 
 * factory for creating loggers.  The {@link com.ibm.workplace.util.logging.LogMgrFactoryImpl} provides the base implementation of
 * {@link com.ibm.workplace.util.logging.LogMgrFactory}.
 * Developers should not try and use the factory directly, it is only defined
 * as an internal interface.
 *
 * @see LogMgr
 */
public class Log {

    private static final String COPYRIGHT
        = "(C) Copyright Example Software Ltd. 2003, 2004 \nThe source code for this program is not published or otherwise\ndivested of its trade secrets, irrespective of what has\nbeen deposited with the U.S. Copyright Office.\nAll rights reserved\n";

    /**
     * Return a logging manager based on the input package name
     * @param   packageName  the package name (optional)
     * @param   cl           the class loader used to find the resource bundle
     * @return the logging manager
     */
    public static LogMgr get(String packageName, ClassLoader cl) {
        LogMgrFactory factory = null;
        LogMgr logger = null;

        try {
            // The factory class comes from the "workplace.logging.factory" global resource. Any
            // Throwable from the lookup, the cast or the factory is caught, so this method never
            // throws and never returns null.
            factory = (LogMgrFactory) GlobalResources.getResource("workplace.logging.factory");
            logger = factory.getLogMgr(packageName, cl);
        } catch (Throwable t) {
            System.out.println("Unable to get logger. Will write errors to System.out");
            t.printStackTrace();
            // Callers always get a usable logger; on failure it is a NullLogMgr for the same
            // package name.
            logger = new NullLogMgr(packageName);
        }
        return logger;
    }

    /**
     * Return a logging manager based on the input package name
     * and the optional filtering state
     * @param   packageName  the package name (optional)
     * @param   cl           the class loader used to find the resource bundle
     * @param   filtering    use the filtering logging factory
     * @return the logging manager
     */
    public static LogMgr get(String packageName, ClassLoader cl, boolean filtering) {
        LogMgrFactory factory = null;
        LogMgr logger = null;

        // The filtering factory is looked up under its own key. When filtering is false this goes
        // through the two-argument get, so the result is the same as calling that directly.
        if (filtering) {
            try {
                factory =
                    (LogMgrFactory) GlobalResources.getResource("workplace.filtering.logging.factory");
                logger = factory.getLogMgr(packageName, cl);
            } catch (Throwable t) {
                System.out.println("Unable to get logger. Will write errors to System.out");
                t.printStackTrace();
                logger = new NullLogMgr(packageName);
            }
        } else
            logger = get(packageName, cl);

        return logger;
    }
    /**
     * Return a logging manager based on the input object package
     * @param   object object to log for
     * @return the logging manager
     */
    public static LogMgr get(Object object) {
        // object must not be null, since getClass() would throw NullPointerException before any
        // lookup.
        return get(getPackageName(object.getClass()), object.getClass().getClassLoader());
    }
    /**
     * Return a logging manager based on the input object package
     * and optionally a filtered logger
     * @param   object object to log for
     * @param   filtering turn on filtering
     * @return the logging manager
     */
    public static LogMgr get(Object object, boolean filtering) {
        LogMgr logger = null;

        if (filtering)
            logger =
                get(getPackageName(object.getClass()), object.getClass().getClassLoader(), filtering);
        else
            logger = get(getPackageName(object.getClass()), object.getClass().getClassLoader());

        return logger;
    }
    /**
     * Return a logging manager based on the input object package
     * @param   theClass class to log for
     * @return the logging manager
     */
    public static LogMgr get(Class theClass) {
        // The class's own loader is passed on, so the resource bundle is found next to that class.
        return get(getPackageName(theClass), theClass.getClassLoader());
    }
    /**
     * Return a logging manager based on the input object package
     * Use this method if you are getting a Log for the Class and
     * you know that it is a candidate for trace filtering
     *
     * @param   theClass class to log for
     * @param   filtering turn on filtering
     * @return the logging manager
     */
    public static LogMgr get(Class theClass, boolean filtering) {
        if (filtering)
            return get(getPackageName(theClass), theClass.getClassLoader(), filtering);

        return get(getPackageName(theClass), theClass.getClassLoader());
    }
    /**
     * Get the input class's package name
     * @param  theClass
     * @return the package name
     */
    private static String getPackageName(Class theClass) {
        // getPackage() can return null when the loader defined no Package. The name is then cut at
        // the last dot: "a.b.Foo" gives "a.b", and "Foo" in the default package gives "".
        Package pack = theClass.getPackage();
        String packageName;

        if (pack == null) {
            String className = theClass.getName();
            int index = className.lastIndexOf('.');
            if (index > 0)
                packageName = className.substring(0, index);
            else
                packageName = "";

        } else
            packageName = theClass.getPackage().getName();

        return packageName;
    }
}
