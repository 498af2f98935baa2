package com.ibm.workplace.db.persist.logging;

import com.ibm.workplace.util.logging.LogMgr;

/**
 * Static factory that builds a Jsr47LogMgr named after a package.
 */
public class Log
{
    /**
     * Gets a logger by package.
     * @param pkg The package from which you would like a logger.
     * @param loader The classloader associated with the package. Used
     * to determine which resource bundles to use with the logger.
     */
    public static LogMgr get(final String pkg, final ClassLoader loader)
    {
       // Each call builds a new Jsr47LogMgr with the fixed component "componentName". The
       // java.util.logging Logger behind it is shared by name.
       Jsr47LogMgr logger = new Jsr47LogMgr( pkg, "componentName", loader );
       return logger;
    }

    public static LogMgr get(final String pkg, final ClassLoader loader, final boolean isTaskSpecificLogging)
    {
       // The task-specific flag is ignored; both overloads return the same kind of logger.
       return get(pkg, loader);
    }

    /**
     * Gets a logger by Object, using the package and classloader of its class.
     * @param target the target object from which you would like a logger.
     */
    public static LogMgr get(final Object target)
    {
        // target must be non-null. Its runtime class decides the package and the loader.
        return get( getPackageName(target.getClass()), target.getClass().getClassLoader() );
    }

    public static LogMgr get(final Object target, final boolean isTaskSpecificLogging)
    {
        LogMgr logger = null;
        if(isTaskSpecificLogging)
        {
            logger = get( getPackageName(target.getClass()), target.getClass().getClassLoader(), isTaskSpecificLogging );
        }
        else
        {
            logger = get( getPackageName(target.getClass()), target.getClass().getClassLoader() );
        }
        return logger;
    }

    /**
     * Gets a logger by Class, using its package and classloader.
     * @param target the class from which you would like a logger.
     */
    public static LogMgr get(final Class target)
    {
        LogMgr logger = get( getPackageName(target), target.getClassLoader() );
        return logger;
    }

    /**
     * Gets a logger by Class, using its package and classloader.
     * @param target the class from which you would like a logger.
     */
    public static LogMgr get(final Class target, final boolean isTaskSpecificLogging)
    {
        LogMgr logger = null;
        if(isTaskSpecificLogging)
        {
            logger = get( getPackageName(target), target.getClassLoader(), isTaskSpecificLogging );
        }
        else
        {
            logger = get( getPackageName(target), target.getClassLoader() );
        }
        return logger;
    }
    
    /**
     * getPackage may return null when the class loader defined no Package. The name is then cut at
     * the last dot, so "a.b.Outer$Inner" gives "a.b" and "Top" gives "".
     */
    private static String getPackageName(final Class target)
    {
        String packageName;
        Package pack = target.getPackage();
        if ( pack == null )
        {
            String className = target.getName();
            int index = className.lastIndexOf( 46 ); // 46 = '.'
            // An index of -1 (no dot) or 0 leaves no usable prefix. The resulting empty name makes
            // the logger the java.util.logging root logger.
            if ( index > 0 )
            {
                packageName = className.substring( 0, index );
            }
            else
            {
                packageName = "";
            }
        }
        else
        {
            packageName = target.getPackage().getName();
        }
        return packageName;
    }
}
