/*
 * Hands out one shared ObjectIDHelper, looked up lazily through GlobalResources under a key chosen
 * once from s_inPortal. Because s_inPortal is false, the not-in-portal key is the one used.
 */
package com.ibm.workplace.util.uuid;

import com.ibm.workplace.util.exception.ResourceNotFoundException;
import com.ibm.workplace.util.global.GlobalResources;

public class ObjectIDHelperFactory
{
    private static String HELPER_CLASS_IN_PORTAL = "workplace.uuid.helper.portal";
    private static String HELPER_CLASS_NOT_IN_PORTAL = "workplace.uuid.helper.notportal";
    private static boolean s_inPortal = false;
    private static String s_helperImplClassName = s_inPortal ? HELPER_CLASS_IN_PORTAL : HELPER_CLASS_NOT_IN_PORTAL;
    private static ObjectIDHelper s_helper = null;

    public static ObjectIDHelper getObjectIDHelper()
    {
        if (null == s_helper) {
            try {
                s_helper = (ObjectIDHelper) GlobalResources.getResource(s_helperImplClassName);
            }
            catch(ResourceNotFoundException ex)
            {
                // A failed lookup is only printed, so null is returned and the next call tries
                // again.
                System.err.println( "Error creating ObjectIDHelper: " + ex);
                ex.printStackTrace();
            }
        }

        return s_helper;
    }

    public static void main(String[] args)
    {
        ObjectIDHelper helper = getObjectIDHelper();

        // Throws NullPointerException here if the lookup returned null.
        System.out.println(helper.getClass().getName());
    }

}
