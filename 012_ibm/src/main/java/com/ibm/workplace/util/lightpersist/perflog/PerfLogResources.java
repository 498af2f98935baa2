package com.ibm.workplace.util.lightpersist.perflog;

import com.ibm.workplace.util.ResourceBundleHelper;

/**
 * Accessor to externalized Resources for the PerfLog Persistence Engine classes
 *
 */
public class PerfLogResources
{
    private static final String RESOURCE_BUNDLE_NAME = "com.ibm.workplace.mailbox.persist.perflog.perflog";

    /**
     * Built once at class load and shared by all callers.
     */
    private static final ResourceBundleHelper s_bundleHelper =
        new ResourceBundleHelper(RESOURCE_BUNDLE_NAME);


    /**
     * Return this package's resource bundle helper
     *
     * @return the reference to the static PerfLog resource bundle
     */
    public static final ResourceBundleHelper get()
    {
        return s_bundleHelper;
    }

     /**
     * Returns the specified resource string
     *
     * @param   key     the resource key
     * @return  the resource string associated with <code>key</code>
     */
    public static final String getString(String key)
    {
        // A missing key yields a bracketed placeholder instead of an exception, so logging never
        // fails on a missing resource. Example: key abc gives "[missing resource for abc]".
        String ret = null;
        try {
            ret = get().getString(key);
        }
        catch (java.util.MissingResourceException mre) {
            ret = new StringBuffer("[missing resource for ")
                        .append(key)
                        .append("]")
                        .toString();
        }
        return ret;
    }

    /**
     * Returns the specified resource string with a parameter
     *
     * @param   key     The resource key
     * @param   param1  Parameter to be replace in <code>key</code>
     *
     * @return  The resource string associated with <code>key</code>
     */
    public static final String getString(String key, String param1)
    {
        String ret = null;
        try {
            ret = get().getString(key, param1);
        }
        catch (java.util.MissingResourceException mre) {
            // The placeholder also shows the parameter. Example: key k with param p gives
            // "[missing resource for k (param p )]".
            ret = new StringBuffer("[missing resource for ")
                        .append(key)
                        .append(" (param ")
                        .append(param1)
                        .append(" )]")
                        .toString();
        }
        return ret;
    }

    /**
     * Returns the specified resource string with parameters
     *
     * @param   key     The resource key
     * @param   param1  Parameter to be replaced in <code>key</code>
     * @param   param2  Parameter to be replaced in <code>key</code>
     *
     * @return  The resource string associated with <code>key</code>
     */
    public static final String getString(String key, String param1, String param2)
    {
        String ret = null;
        try {
            ret = get().getString(key, param1, param2);
        }
        catch (java.util.MissingResourceException mre) {
            // Both parameters are listed, comma-separated, in the same form.
            ret = new StringBuffer("[missing resource for ")
                        .append(key)
                        .append(" (param ")
                        .append(param1)
                        .append(", ")
                        .append(param2)
                        .append(" )]")
                        .toString();
        }
        return ret;
    }

    /**
     * Returns the specified resource string with parameters
     *
     * @param   key     The resource key
     * @param   param1  Parameter to be replaced in <code>key</code>
     * @param   param2  Parameter to be replaced in <code>key</code>
     * @param   param3  Parameter to be replaced in <code>key</code>
     *
     * @return  The resource string associated with <code>key</code>
     */
    public static final String getString(String key, String param1, String param2,
                                         String param3)
    {
        String ret = null;
        try {
            ret = get().getString(key, param1, param2, param3);
        }
        catch (java.util.MissingResourceException mre) {
            // Same placeholder form, with all three parameters listed.
            ret = new StringBuffer("[missing resource for ")
                        .append(key)
                        .append(" (param ")
                        .append(param1)
                        .append(", ")
                        .append(param2)
                        .append(", ")
                        .append(param3)
                        .append(" )]")
                        .toString();
        }
        return ret;
    }
}
