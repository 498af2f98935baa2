package com.ibm.workplace.wcm.services.config;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.odc.types.DocumentCapabilitiesService;
import com.ibm.wps.odc.types.DocumentCapabilitiesServiceImp;
import com.ibm.wps.services.config.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.JMException;
import javax.management.ObjectName;

/**
 * Utility class for dealing with simplified WCM properties files.
 * <br>
 * WCMConfig follows a proxy pattern, in that its methods are all static.
 * The intention is to allow users to get access to the properties contained
 * in a WCM properties file without having to know any details about the
 * property file implementation, which is provided by WCMConfigService.
 */
public class WCMConfig
{
	
    private static final Logger s_log = WCMLogger.getLogger(WCMConfig.class);
    
    private static DocumentCapabilitiesService dcs;
    private static Map<String, List<String>> mimeTypeToExtensions = null;
    private static String wcmHome;
	
    /**
     * Returns the WCMConfigService, looking it up once it is registered.
     * 
     * @return the WCMConfigService, or null if it is not registered
     */
	public static WCMConfigService getWCMConfigService()
	{
        // Looks up lazily and caches only on success. While the service is unregistered this
        // returns null and checks again on the next call.
        if(m_configService == null && WCMServiceManager.getInstance().isServiceRegistered(WCMConfigService.class))
        {
            try
            {
                m_configService = WCMServiceManager.getService(WCMConfigService.class);
            }
            catch(Exception ex)
            {
                // Lookup failures surface as unchecked exceptions, so callers of the static
                // getters need no throws clause.
                throw new RuntimeException(ex);
            }
        }
        return m_configService;		
	}
	
    /**
     * A null, empty or all-whitespace key yields null. The key is trimmed before lookup, and the
     * value is trimmed before it is returned.
     */
    private static String getProperty(String key)
    {
        String value = null;
        WCMConfigService wcmprop = getWCMConfigService();
        if(wcmprop != null && key != null)
        {
            key = key.trim();
            if(key.length() > 0)
            {
                value = wcmprop.getProperties().get(key);
            }
        }
        if (s_log.isLoggable(Level.FINE))
        {
        	s_log.fine("Value for key: "+key+" "+value);
        }
        if(value != null)
        {
        	value = value.trim();
        }
        return value;
    }

    public static void setProperty(String key, String value)
    {
        if(key != null && value != null)
        {
            getWCMConfigService().getProperties().put(key, value);
            if (s_log.isLoggable(Level.FINE))
            {
            	s_log.fine("Setting property for key: "+key+" with value: "+value);
            }
        }
    }

    public static String getString(String key)
    {
        return getProperty(key);
    }
	
	/**
	 * Expands "${" + wasVar + "}" through the first AdminOperations MBean of the current process.
	 * For example, "X" is sent as "${X}". It returns null if a JMX call fails.
	 */
	public static String getWASVariable(String wasVar)
	{
		String result = null;
		try {
			AdminService adminService = AdminServiceFactory.getAdminService();
			String processName = adminService.getProcessName();
		    
			ObjectName qName = new ObjectName("*:*,type=AdminOperations,process="+processName);
		    Set mbeanSet = adminService.queryNames(qName, null);
		    Iterator i = mbeanSet.iterator();
			ObjectName objectName = (ObjectName) i.next();
			
	        result = (String)adminService.invoke(objectName, "expandVariable", 
					new Object[] {"${"+wasVar+"}"}, 
					new String[] { "java.lang.String" });
		}
		catch(JMException x) {
			s_log.log(Level.SEVERE, x.getMessage(), x);
        }
        return result;
	}
    
    public static String getString(String key, String defaultValue)
    {
        String result = getProperty(key);
        if(result == null)
        {
        	result = defaultValue;
        }
        return result;
    }

    public static double getDouble(String key)
    {
    	return getDouble(key, 0.00);
    }

    /**
     * A missing key and an unparsable value both give defaultValue. A missing key reaches valueOf
     * as null, which the catch blocks absorb.
     */
    public static double getDouble(String key, double defaultValue)
    {
    	double value = defaultValue;
    	try
    	{
    		value = Double.valueOf(getString(key)).doubleValue();
    	}
    	catch(NumberFormatException nfe)
    	{
    		if (s_log.isLoggable(Level.FINE))
    		{
    			s_log.log(Level.FINE, "Exception while parsing Double value returning default value: "+defaultValue, nfe);
    		}
    	}
        catch(NullPointerException npe)
        {
    		if (s_log.isLoggable(Level.FINE))
    		{
    			s_log.log(Level.FINE, "Exception while parsing Double value returning default value: "+defaultValue, npe);
    		}        	
        }
    	return value;
    }

    public static int getInt(String key)
    {
    	return getInt(key, 0);
    }

    /**
     * Any parse failure, including overflow such as "3000000000", gives defaultValue.
     */
    public static int getInt(String key, int defaultValue)
    {
        int result = defaultValue;
        try
        {
            if(getProperty(key) != null)
            {
                result = Integer.parseInt(getProperty(key));
            }
        }
        catch(Exception e)
        {
    		if (s_log.isLoggable(Level.FINE))
    		{
    			s_log.log(Level.FINE, "Exception while parsing Int value returning default value: "+defaultValue, e);
    		}        	
        }
        return result;
    }

    public static boolean getBoolean(String key)
    {
    	return getBoolean(key, false);
    }

    /**
     * Only a missing key gives defaultValue. Any present value other than "true" in any case gives
     * false, so "yes" returns false even when defaultValue is true.
     */
    public static boolean getBoolean(String key, boolean defaultValue)
    {
        boolean result = defaultValue;
        try
        {
            String temp = getProperty(key);
            if(temp != null)
            {
                result = Boolean.valueOf(temp.trim()).booleanValue();
            }
        }
        catch(Exception e)
        {
    		if (s_log.isLoggable(Level.FINE))
    		{
    			s_log.log(Level.FINE, "Exception while parsing boolean value returning default value: "+defaultValue, e);
    		}        	
        }
        return result;
    }

    public static long getLong(String key)
    {
    	return getLong(key, 0);
    }

    
    /**
     * Missing or unparsable values give defaultValue, as in getDouble.
     */
    public static long getLong(String key, long defaultValue)
    {
    	long result = defaultValue;
    	try
    	{
    		result = Long.valueOf(getString(key)).longValue();
    	}
    	catch(NumberFormatException nfe)
    	{
    		if (s_log.isLoggable(Level.FINE))
    		{
    			s_log.log(Level.FINE, "Exception while parsing Long value returning default value: "+defaultValue, nfe);
    		}
    	}
        catch(NullPointerException npe)
        {
    		if (s_log.isLoggable(Level.FINE))
    		{
    			s_log.log(Level.FINE, "Exception while parsing Long value returning default value: "+defaultValue, npe);
    		}        	
        }
    	return result;

    }

    // Utility method to get the mimetype of a file extension.
    // This method queries the wcm properties for the key in the format extensiontype.<fileExtension>
    // For example to find the mimetype of the "pdf" file extension you query the key:
    // extensiontype.pdf
    // If no such key exists, the document capabilities service (lwotypes) is used.

    public static String getMimeType(String extension)
    {

        // Lowercased first, so "PDF" looks up "extensiontype.pdf". A null extension throws here.
        extension = extension.toLowerCase();
        String mimetype = getString("extensiontype." + extension);
        if (mimetype != null) {
        	return mimetype;
        }
        if (s_log.isLoggable(Level.FINE))
        {
        	s_log.fine("MimeType for extension: "+extension+" not found in WCMConfig falling back on lwotypes");
        }
        // The fallback service is created once and shared with getExtensions. If creation fails,
        // dcs stays null and creation is tried again on the next call.
        if(dcs == null)
        {
        	try
        	{
        		dcs = new DocumentCapabilitiesServiceImp();
        	}
        	catch(Exception dcse)
        	{
        		if (s_log.isLoggable(Level.WARNING))
        		{
        			s_log.log(Level.WARNING, "Couldn't initialize DCS returning unknown/unknown mimetype", dcse);
        		}
        		return "unknown/unknown";
        	}
        }
        return dcs.getContentType(extension);
    }

    
    /**
     * <code>getChildren(String parent)</code> is a utility method to return a 
     * <code>Map</code> of all of the keys and values with a common parent string from the WCM properties file.  
     * The comparison is case-insensitive and the returned keys are lower case.
     * For example if you call this method with the 
     * string <strong>"extensionType"</strong> as the parent parameter this method 
     * will return <code>Map</code> of key/value pairs from the properties file 
     * that start with the string <strong>"extensionType."</strong>.  For example if the 
     * following key/value pairs were in the wcm properties file:
     * <br>
     * <ol>
     * <li>extensionType.mp3=audio/mpeg</li>
     * <li>extensionType.pdf=application/pdf</li>
     * <li>extensionType.docx=application/docx</li>
     * <li>viewerServ1=mainServlet</li>
     * <li>viewerServ2=mainServlet-secure</li>
     * </ol>
     * Calling getChildren("extensionType") would return a <code>Map</code> with the following contents:
     * <br>
     * <ul>
     * <li>mp3=audio/mpeg</li>
     * <li>pdf=application/pdf</li>
     * <li>docx=application/docx</li>
     * </ul>
     * @param parent the common key prefix
     * @return a <code>Map</code> of key/value pairs
     */
    public static Map<String,String> getChildren(String parent)
    {
    	String startCompareValue = parent.toLowerCase().trim();
    	// A trailing dot is added, so "extensionType" and "extensionType." select the same keys.
    	if (!startCompareValue.endsWith("."))
    	{
    		startCompareValue += ".";
    	}
    	if(s_log.isLoggable(Level.FINE))
    	{
	    	s_log.fine("Getting CHILDREN for PARENT: "+startCompareValue);
    	}
    	Map<String,String> retMap = new HashMap<String,String>();

        WCMConfigService wcmprop = getWCMConfigService();
    	if(wcmprop != null)
    	{
    		for(Map.Entry<String,String> entry : wcmprop.getProperties().entrySet())
    		{
    			// Keys differing only in case collapse to one child. Which value wins depends on
    			// the iteration order of the properties map. Values are returned untrimmed, unlike
    			// getProperty.
    			String key = entry.getKey().toLowerCase().trim();
    			if(key.startsWith(startCompareValue))
    			{
    				String childKey = key.substring(startCompareValue.length());
    				retMap.put(childKey, entry.getValue());
    				if(s_log.isLoggable(Level.FINE))
    				{
    			    	s_log.fine("Adding KEY: \""+childKey+"\" CHILD: \""+entry.getValue()+"\"");
    				}
    			}
    		}
    	}
    	if(s_log.isLoggable(Level.FINE))
    	{
	    	s_log.fine(retMap.size()+" entries in retMap for PARENT: \""+startCompareValue+"\"");
    	}
    	return retMap;
    }
   

    // Utility method to return the possible file extensions for a mimetype.
    // The extensions come from the "extensiontype.<extension>" keys listed in the
    // comma separated "mimetype.list" property whose value is the given mimetype.
    // If none is configured, the document capabilities service (lwotypes) is used.
    public static String[] getExtensions(String mimeType)
    {
    	// The table is rebuilt whenever it is empty, so without a usable "mimetype.list" it is
    	// rebuilt on every call.
    	if(mimeTypeToExtensions == null || mimeTypeToExtensions.isEmpty())
    	{
    		initMimetypeToExtensionsTable();
    	}
    	
    	// Looks up the mimetype exactly as given; it is not lowercased.
    	if(mimeTypeToExtensions.get(mimeType) != null)
    	{
    		List<String> list = mimeTypeToExtensions.get(mimeType);
    		return list.toArray(new String[list.size()]);
    	}
        if(s_log.isLoggable(Level.FINE))
        {
        	s_log.fine("Extension for MimeType: "+mimeType+" not found in WCMConfig falling back on lwotypes");
        }
        if(dcs == null)
        {
        	try
        	{
        		dcs = new DocumentCapabilitiesServiceImp();
        	}
        	catch(Exception dcse)
        	{
        		if(s_log.isLoggable(Level.WARNING))
        		{
        			s_log.log(Level.WARNING, "Couldn't initialize DCS returning empty string array", dcse);
        		}
        		return new String[]{};
        	}
        }
        // The fallback yields at most one extension. When it has none, an empty array is returned
        // rather than null.
        String retStr = dcs.getExtension(mimeType);
        if(retStr == null)
        {
        	return new String[]{};
        }
    	if(s_log.isLoggable(Level.FINE))
    	{
    		s_log.fine("Extension for MimeType: "+retStr+" found in lwotypes");
    	}
    	return new String[]{retStr};
    	
    }
    
    /***
     * Builds the mimetype to extensions map used by getExtensions, since a
     * mimetype can map to several extensions.
     */
    private static void initMimetypeToExtensionsTable()
    {
    	// Each token of "mimetype.list" is a full key such as "extensiontype.mp3". The extension
    	// is that key minus the 14-character "extensiontype." prefix. For example,
    	// mimetype.list=extensiontype.mp3,extensiontype.mpga with both keys set to audio/mpeg
    	// gives audio/mpeg -> [mp3, mpga].
    	mimeTypeToExtensions = new HashMap<String, List<String>>();
    	
    	WCMConfigService wcmprop = getWCMConfigService();
    	if(wcmprop != null)
    	{
	    	String mimetypelist = wcmprop.getProperties().get("mimetype.list");
    	
			if(mimetypelist != null)
			{
				StringTokenizer st = new StringTokenizer(mimetypelist, ",");
				while(st.hasMoreTokens())
				{
					// Tokens are not trimmed, so "a, b" looks up " b". Keys with no configured
					// value are skipped.
					String key = st.nextToken();
					String mimetype = wcmprop.getProperties().get(key);
					if(mimetype != null)
					{
						List<String> list = mimeTypeToExtensions.get(mimetype);
						if(list == null)
						{
							List<String> newList = new ArrayList<String>();
							newList.add(key.substring("extensiontype.".length()));
							mimeTypeToExtensions.put(mimetype, newList);
						}
						else
						{
							list.add(key.substring("extensiontype.".length()));
							mimeTypeToExtensions.put(mimetype, list);
						}
					}
				}
			}
    	}
    }

	public static String getWCMHome()
    {
        // Resolved once and cached, so later changes to "wcm.home" are not seen.
        if(wcmHome == null)
        {
            wcmHome = WCMConfig.getString("wcm.home");
            if(s_log.isLoggable(Level.FINE))
            {
            	s_log.fine("Retrieved wcm.home config param: "+wcmHome);
            }
            if(wcmHome == null)
            {
            	String wpsRoot = Config.WPS_INSTALL_ROOT;
            	// Falls back to the portal install root plus "/wcm".
            	wcmHome = wpsRoot + "/wcm";
                if(s_log.isLoggable(Level.FINE))
                {
                	s_log.fine("Constructed wcm.home from portal home: "+wcmHome);
                }
            }
        }
        return wcmHome;
    }
 
	/**
	 * This is the cache read and written by getWCMConfigService. It stays null until the service
	 * is registered.
	 */
	private static WCMConfigService m_configService = null;
}
