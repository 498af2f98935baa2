package com.ibm.workplace.util.logging;

/**
 * Abstract base for implementations of the LogMgrFactory interface.
 * Provides the class and object based lookups on top of the package
 * name based ones.
 */
public abstract class LogMgrFactoryBase implements LogMgrFactory {

    /**
     * Return an instance of a Logging Manager based on inputted string parm.
     *
     * @return the logging manager
     */
    public abstract LogMgr getLogMgr(String packageName, ClassLoader cl) throws LogException;
    /**
     * Return an instance of a Logging Manager based on inputted string parm.
     *
     * @return the logging manager
     */
    public abstract LogMgr getLogMgr(String packageName) throws LogException;
    /**
     * Initialize the logging facility.
     */
    public abstract void init() throws LogException;
    /**
     * Return an instance of a Logging Manager based on the package name
     * of the class from which the logging is desired.
     *
     * @return the logging manager
     */
    public LogMgr getLogMgr(Class theclass) throws LogException {
        // Loggers found by class use that class's loader for the bundle lookup.
        String packageName = getPackageName(theclass);
        return getLogMgr(packageName, theclass.getClassLoader());
    }
    /**
     * Return an instance of a Logging Manager based on the package name
     * of the object's class.
     *
     * @return the logging manager
     */
    public LogMgr getLogMgr(Object object) throws LogException {
        String packageName = getPackageName(object.getClass());
        return getLogMgr(packageName, object.getClass().getClassLoader());
    }
    /**
     * Generate the name of the resource bundle.
     *
     * @param  packageName The name of package.
     * @return The name of the resource bundle: the packageName followed
     *         by "." and its last element (split by '.').
     */
    public String resourceBundleName(String packageName) {
        // "com.foo" gives "com.foo.foo".
        int index = packageName.lastIndexOf('.');
        if (index == -1)
            index = 0;
        else
            index++;

        String resourceBundleName = packageName + "." + packageName.substring(index);

        return resourceBundleName;
    }
    /**
     * Send some debugging information to standard out.
     *
     * @param message  the message to print
     */
    public static void debug(String message) {
        // This always goes to stdout, whatever the logging configuration.
        System.out.println("Logger (debug): " + message);
    }

    /**
     * Same rule as Log: cut the class name at the last dot when there is no Package, and use ""
     * for the default package.
     */
    private String getPackageName(Class c) {
        Package pack = c.getPackage();
        String packageName;

        if (pack == null) {
            String className = c.getName();
            int index = className.lastIndexOf('.');
            if (index > 0)
                packageName = className.substring(0, index);
            else
                packageName = "";

        } else
            packageName = c.getPackage().getName();

        return packageName;
    }
}
