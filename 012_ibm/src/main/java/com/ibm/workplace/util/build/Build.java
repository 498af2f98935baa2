package com.ibm.workplace.util.build;

import com.ibm.workplace.util.ResourceBundleHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.MissingResourceException;

/**
 *   Utility class for obtaining build-specific information.
 * @ibm-plus
 */
public final class Build
{
    private static final String RESOURCE_BUNDLE_NAME = "com.ibm.workplace.util.build.build";

    // Load the resource bundle...
    private static ResourceBundleHelper s_bundleHelper = loadResources();

    /**
     *   Whether this is a debug runtime.
     */
    public static final boolean DEBUG = Build.isDebug();

    private static String  s_buildDateString = null;
    private static String  s_productVersionString = null;



    /**
     *   Prevent instantiation.
     */
    private Build() { }

    /** Load the build resource bundle, or return null if it is missing.
     */
    private static ResourceBundleHelper loadResources()
    {
        // Null is returned when the bundle is missing, and every reader of s_bundleHelper checks
        // for it.
        ResourceBundleHelper rbh = null;

        try {
            rbh = new ResourceBundleHelper( RESOURCE_BUNDLE_NAME, Build.class.getClassLoader() );
        } catch ( MissingResourceException mre ) {
            System.err.println("*** WARNING: Couldn't load build resource bundle. "+
                               "Build timestamp will be inaccurate ***");
        }
        return rbh;
    }


    /** If available, return the build timestamp corresponding to this build.
     *    If the resource bundle isn't accessible, the fabricated value
     *    "19700101T0600" will be returned.
     */
    public static String getBuildStamp()
    {
        if ( s_bundleHelper != null )
        {
           return s_bundleHelper.getString("str.dtstamp");
        }
        else
        {
            return "19700101T0600";
        }
    }


    /**   Indication of whether this runtime is a debug runtime or a release
     *    runtime.
     */
    public static boolean isDebug()
    {
        // DEBUG is set from this method while the class loads. s_bundleHelper must therefore be
        // declared above DEBUG; otherwise it is still null here and DEBUG is always true. With no
        // bundle the default is debug. Only "no" or "false", in any case, turn it off.
        boolean result = true;

        if ( s_bundleHelper != null )
        {
            String bstr = s_bundleHelper.getString("str.debug.flag");
            
            if ( bstr.equalsIgnoreCase("no") || bstr.equalsIgnoreCase("false") )
                result = false;
        }

        return result;
    }


    /** Product name suitable for display to user.
     */
    public static String getProductName()   { return "IBM Lotus Workplace";               }


    /** Acronym for the project name.
     */
    public static String getProductAcronym() { return "LWP"; }


    /**
     *   Product version level, as displayed to user.
     */
    public static String getVersionString() { return "2.0"; }


    /**
     *   Name of product and version level, suitable for logging or display to
     *    user.
     */
    public static String getProductVersionString()
    {
        // Built once and kept, which is sound because DEBUG is final. Example in a debug runtime
        // without the bundle: "IBM Lotus Workplace 2.0 (19700101T0600)".
        if ( s_productVersionString == null )
        {
            s_productVersionString = getProductName() + " " + getVersionString();
            if ( DEBUG )
                s_productVersionString += " (" + getBuildStamp() + ")";
        }
        return s_productVersionString;
    }


    /**
     *   Build date as displayed to users.
     * @ibm-api
     */
    public static String getBuildDateString()
    {
        if ( s_buildDateString == null )
        {
            try
            {
                // The stamp "19700101T0600" parses as 1 Jan 1970 06:00 in the default time zone,
                // and Date.toString renders it in that zone. If parsing fails, the raw stamp is
                // shown instead.
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd'T'HHmm");
                s_buildDateString = df.parse(Build.getBuildStamp()).toString();
            } 
            catch (ParseException pe)
            {
                s_buildDateString = Build.getBuildStamp();
            }
        }
        return s_buildDateString;
    }


    /**
     *   Product banner string.
     * @ibm-api
     */
    public static String getBuildInfo()
    {
        // Example in a debug runtime: "2.0np <date string>, 19700101T0600".
        StringBuffer sb = new StringBuffer(100);

        sb.append( Build.getVersionString() );
        if ( Build.DEBUG ) sb.append( "np");
        sb.append( " " );
        sb.append( Build.getBuildDateString() );
        sb.append( ", " );
        sb.append( Build.getBuildStamp() );

        return sb.toString();
    }


    /**
     *   Main method, used for unit testing.
     * @ibm-private-in-use
     */
    public static void main( String[] args )
    {
        System.out.println( "Build string is: "+Build.getBuildDateString() );
        System.out.println( "Workplace version string is: "+Build.getVersionString() );
        System.out.println( "Product/version name is: "+Build.getProductVersionString() );
        System.out.println( "Debug mode is: "+Build.DEBUG );
    }
}
