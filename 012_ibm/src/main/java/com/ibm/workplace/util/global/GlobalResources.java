package com.ibm.workplace.util.global;

import com.ibm.workplace.util.Platform;
import com.ibm.workplace.util.exception.ProductException;
import com.ibm.workplace.util.exception.ResourceNotFoundException;

import java.util.HashMap;
import java.util.Properties;

/**
 * Process-wide registry from resource IDs to single instances, whose class names come from the
 * shared properties.
 */
public class GlobalResources {
    private static boolean s_useWasSet = false;
    private static boolean s_useWas = false;
    /**
     * Tri-state cache: -1 not yet read, 0 online, 1 offline.
     */
    private static int     _offline = -1;
    
    static {
        System.out.println("---------- System Properties Init (begin) --------------");

        System.out.println("* Java Version : " + System.getProperty("java.version"));
        System.out.println("* GlobalResources initializing ...");
        
        //
        // Load properties
        //
        try {
            loadProperties();
        }
        catch(ProductException e) {
            // A failure here is only logged; later lookups of the properties try to load them
            // again.
            System.out.println("Failure in system initialization. Unable to load system properties." + e.getMessage());
            e.printStackTrace();
        }
        
        System.out.println("---------- System Init (complete) -----------");
    }


    public final static String PROPS_NAME = "Properties";

    private static HashMap s_objectTable = null;


/**
Load the named Resource that implements the named Interface.
Throws a ResourceNotFoundException if no java mapping is found.
Subsequent calls with this resource ID will return a cached instance.
*/
    public static Object getResource(String strResourceName)
        throws ResourceNotFoundException
    {
        return getResource(strResourceName, GlobalResources.class.getClassLoader());
    }

/**
Load the named Resource that implements the named Interface.
Throws a ResourceNotFoundException if no java mapping is found.
Subsequent calls with this resource ID will return a cached instance.
*/
    public static Object getResource(String strResourceName, ClassLoader classLoader)
        throws ResourceNotFoundException
    {
        Object resource = null;
        
        getS_objectTable();
        synchronized(s_objectTable) {
            resource = s_objectTable.get(strResourceName);
        }

        // On a miss, the class mapped to this ID is loaded, instantiated and cached.
        if(resource == null) {
            resource = loadObject(strResourceName, classLoader);
        }

        return(resource);
    }


/* synchronized so only one thread updates the resource table at any time. */
    public static synchronized void setResource(String strResourceName, Object resourceObj)
    {
        // Also presets or replaces an instance, which later getResource calls return without
        // loading.
        getS_objectTable().put(strResourceName, resourceObj);
    }

    protected GlobalResources() {}


    //
    // Properties
    //
    protected static Properties loadProperties() 
			throws ResourceNotFoundException {
        
        Properties props = new GlobalProperties();
        
        //
        // Cache object for later use
        //
        setResource(PROPS_NAME, props);
        
        return props;
    }
    
    //
    // Method loads the actual class (using strResourceID) for the instance.
    //
    protected static Object loadObject(String strResourceID, ClassLoader classLoader) 
			throws ResourceNotFoundException {

        //
        // Start properties specially
        //
        if(PROPS_NAME.equals(strResourceID)) {
            return loadProperties();
        }

        Properties props = null;
        
        getS_objectTable();
        synchronized(s_objectTable) {
            props = (Properties) s_objectTable.get(PROPS_NAME);
        }

        // Loads the properties on demand if they are absent from the table.
        if (props == null) {
            props = (Properties) loadObject(PROPS_NAME, 
                GlobalResources.class.getClassLoader());
        }
        
        //
        // Find class name for resource ID
        // Look first for platform specific version
        //
        String strClass = 
			props.getProperty(strResourceID+"."+Platform.getPlatform().getName());
        if (strClass == null) {
            //
            // If no platform specific resource exists, return base resource
            //
            strClass = props.getProperty(strResourceID);
            if (strClass == null) {
		        throw new ResourceNotFoundException(
					"Could not find classname property for ["+strResourceID+"]");
			}
        }

        //
        // Try to load resource class by ID
        //
        Object resource = null;

        try {
            // Uses the public no-argument constructor and the caller's class loader. Any failure
            // keeps only the cause's text.
            resource = Class.forName(strClass, true, classLoader).newInstance();
        }
        catch(Exception e) {
            
            throw new ResourceNotFoundException(e.toString());
        }
        
        //
        // Cache object for later use
        //
        setResource(strResourceID, resource);

        return(resource);
    }


    public static Properties getProperties() throws ResourceNotFoundException {
        return (Properties) getResource(PROPS_NAME);
    }


    /**
     * Accessor for terminal values.
     */
    public static String getProperty(String propName, String def) {
        String val = getProperty(propName);
        // The default applies only when the property is absent, not when it is empty.
        return (val == null) ? def : val;
    }

    /**
     * Accessor for terminal values.
     */
    public static String getProperty(String name) {
        try {
            Properties props = (Properties) getResource(PROPS_NAME);

            // look for the platform specific property first
            String strProp = props.getProperty(name+"."+Platform.getPlatform().getName());
            if(strProp != null) {
                return strProp;
            }

            // check platform generic property
            return props.getProperty(name);
        }
        catch(ResourceNotFoundException ne) {
            // A load failure is logged and reported as a missing property.
            System.err.println("Unable to load properties file in GlobalResources.");
        }

        return null;
    }
    

    /**
     * Accessor for boolean Properties.
     */
    public static boolean getBoolean(String propName) {
        return getBoolean(propName, false);
    }
    
    /**
     * Accessor for boolean Properties.
     */
    public static boolean getBoolean(String propName, boolean def) {
        String value = getProperty(propName);
        if (value == null) return def;
        value = value.trim();
        // Only lowercase on, true or yes count as true, after trimming. Any other present value,
        // including TRUE, yields false, not the default.
        return ("on".equals(value) || "true".equals(value) || "yes".equals(value));
    }

    /**
     * Accessor for numeric Properties.
     */
    public static int getInt(String propName, int def) {
        String value = getProperty(propName);
        if (value == null) return def;
        // No trimming is done; a present non-numeric value throws NumberFormatException instead of
        // returning the default.
        return Integer.parseInt(value);
    }

    /**
     * Accessor for numeric Properties.
     */
    public static long getLong(String propName, long def) {
        String value = getProperty(propName);
        if (value == null) return def;
        // Same rules as getInt: a present non-numeric value throws rather than returning the
        // default.
        return Long.parseLong(value);
    }


    /**
     * @return whether this deployment should use WAS infrastructure functionality
     */
    public static boolean useWasInfrastructure() {
        // Decided once per process and then cached.
        if(!s_useWasSet) {
            s_useWasSet = true;
            // allow system property to force
            String forceWas = System.getProperty("workspace.use.was.infrastructure");
            // When the system property is set it alone decides, and WAS presence is not checked.
            if(forceWas != null) {
                if(forceWas.equalsIgnoreCase("false") || 
                   forceWas.equalsIgnoreCase("off") || 
                   forceWas.equalsIgnoreCase("no")) {
                    s_useWas = false;
                }
                else {
                    s_useWas = true;
                }
            }
            else {
                // determine presence of WAS based on presence of was.repository.temp
                String wasInstallRoot = System.getProperty("was.repository.temp");
                // An empty property counts as absent.
                s_useWas = (wasInstallRoot != null && wasInstallRoot.length() != 0);
            }
        }
        return s_useWas;
    }


    /**
     * Return true if the system is in offline mode.
     */
    public static boolean isOffline() {
        // Read once and cached, so later changes to the property are not seen. Only true or on, in
        // any case, select offline.
        if (_offline == -1) {
            String offline = getProperty("workspace.offline");
            if ((offline != null) && (offline.equalsIgnoreCase("true") || offline.equalsIgnoreCase("on"))) {
                _offline = 1;
            }
            else {
                _offline = 0;
            }
        }
        return (_offline == 1);
    }

    // Lazily creates the resource table.
    private static synchronized HashMap getS_objectTable() {
        if (s_objectTable == null) {
            s_objectTable = new HashMap();
        }
        return s_objectTable;
    }
}
