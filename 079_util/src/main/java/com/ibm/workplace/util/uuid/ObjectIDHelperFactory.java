/*
 * Lazily looks up one shared ObjectIDHelper from GlobalResources under a key chosen by s_inPortal.
 * The result is cached in s_helper for later calls.
 */
package com.ibm.workplace.util.uuid;

import com.ibm.workplace.util.exception.ResourceNotFoundException;
import com.ibm.workplace.util.global.GlobalResources;

public class ObjectIDHelperFactory {
    private static String HELPER_CLASS_IN_PORTAL = "workplace.uuid.helper.portal";
    private static String HELPER_CLASS_NOT_IN_PORTAL = "workplace.uuid.helper.notportal";
    private static boolean s_inPortal = false;
    /**
     * Evaluated once at class load; s_inPortal is false, so the notportal key is used.
     */
    private static String s_helperImplClassName = s_inPortal ? HELPER_CLASS_IN_PORTAL : HELPER_CLASS_NOT_IN_PORTAL;
    private static ObjectIDHelper s_helper = null;

    /**
     * On ResourceNotFoundException it prints the error and returns null, and since s_helper stays
     * null the next call tries the lookup again.
     */
    public static ObjectIDHelper getObjectIDHelper() {
        if (s_helper == null) {
            try {
                s_helper = (ObjectIDHelper)GlobalResources.getResource(s_helperImplClassName);
            }
            catch (ResourceNotFoundException rnfex) {
                System.err.println(new StringBuffer().append("Error creating ObjectIDHelper: ").append(rnfex).toString());
                rnfex.printStackTrace();
            }
        }
        return s_helper;
    }

    public static void main(String[] args) {
        ObjectIDHelper helper = ObjectIDHelperFactory.getObjectIDHelper();
        System.out.println(helper.getClass().getName());
    }
}
