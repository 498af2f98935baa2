/*
 * Creates ActivityWriter instances by reflection from a class or a class name. The Class overload
 * passes the name to the String overload, which loads the class, calls its no-argument constructor
 * and casts the result. It returns null instead of throwing when the name is null or the class
 * cannot be found, instantiated or accessed.
 */
package com.ibm.workplace.wcm.services.activity;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A factory for ActivityWriter implementations.
 */
public class ActivityWriterFactory {
    private static Logger s_log = WCMLogger.getLogger(ActivityWriterFactory.class);

    public static ActivityWriter get(Class<? extends ActivityWriter> clazz) {
        return get(clazz.getName());
    }

    public static ActivityWriter get(String className) {
        ActivityWriter result = null;

        if (className != null) {
            try {
                // newInstance needs an accessible no-argument constructor. A loaded class that is
                // not an ActivityWriter fails the cast with a ClassCastException, which propagates
                // because none of the catches below handles it.
                result = (ActivityWriter) Class.forName(className).newInstance();
            } catch (ClassNotFoundException e) {
                // Each of the three failures logs one warning, with the class name as the only
                // message argument.
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.data.activity.activity",
                        "CANT_CREATE_ACTIVITY_WRITER_1", new Object[] { className }));
            } catch (InstantiationException e) {
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.data.activity.activity",
                        "CANT_CREATE_ACTIVITY_WRITER_1", new Object[] { className }));
            } catch (IllegalAccessException e) {
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.data.activity.activity",
                        "CANT_CREATE_ACTIVITY_WRITER_1", new Object[] { className }));
            }
        }
        // Callers must handle null here: it comes back for a null name and after any logged
        // failure.
        return result;
    }
}
