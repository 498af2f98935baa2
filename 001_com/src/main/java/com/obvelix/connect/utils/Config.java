package com.obvelix.connect.utils;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * The Config class provides a standard way for programmers to access Connect's
 * configuration settings.
 * <p>
 * 
 * <br>
 * <p>
 * Values are read from the WCM configuration. The key looked up is made of the
 * prefix "connect.", the path of this Config and the supplied key, all in lower
 * case and separated by '.'. Child Configs extend the path.
 * <p>
 * 
 */

public class Config implements ConnectConstants, ConfigKeys
{

    /**
     * Dotted path of this config node below the "connect." prefix.
     */

    private StringBuilder mypath = null;

    /**
     * This class's log object.
     */
    private static Logger configLogger = WCMLogger.getLogger(Config.class);

    /** Constructs a config at the root. */
     public Config()
     {
        // An empty path is the root. get and getString then look up "connect." followed directly
        // by the key.
        mypath = new StringBuilder();
     }

    /**
     * Constructor to allow creation of Config objects for a given path.
     * 
     * @param path
     */
     public Config(String path)
     {
        // The path is kept as given, not lower-cased. get and getString use it as stored, while
        // getChild lower-cases it.
        mypath = new StringBuilder(path);
     }

    /**
     * 
     * There are some Connect settings that are file locations.  
     * This routine will Ensure these get sent through a canonical form.  The idea
     * is that fully qualified paths will be returned as is.  Relative
     * paths will have the WCM root path added to them.
     * 
     * @param filename
     *      the value of the config setting
     *
     * @return
     *      the fully qualified system path.
     *
     */
    @Deprecated
    public static String handleFilePath(String filename)
    {
	String rval=filename;
	
	// A value containing ':' anywhere, or starting with '/', counts as absolute and is returned
	// unchanged. A leading backslash does not count. A null filename throws NullPointerException.
	if (rval.indexOf(":")<0 && !rval.startsWith("/"))
	{			
	    // no colon and no leading / - relative path
	    if (rval.startsWith("./")) rval=rval.substring(rval.indexOf("./")+2);

	    int slashIndex = rval.lastIndexOf("/");
	    int backSlashIndex = rval.lastIndexOf("\\");
	    int lastSlash=0;
	    String slash="";
	    // The joining separator is whichever of '/' or '\' occurs last. With neither present,
	    // lastSlash is -1 and '\' is used, so a bare file name skips the ".." handling.
	    if (slashIndex>=0 && slashIndex>backSlashIndex)
	    {
		lastSlash=slashIndex;
		slash="/";
	    }
	    else
	    {
		lastSlash=backSlashIndex;
		slash="\\";
	    }

            // Get WCM home, it should be fully qualified
            String home = rval; 
            String homePath = WCMConfig.getWCMHome(); 

            if (lastSlash >= 0) 
            {
                // If the file uses .. to go "up" a directory, we must do 
                // this too by chewing through homePath, incrementing counter
                // each time "..\" is found.
                int counter = 0; 
                int theLastDots = 0; 
                // Every ".." occurrence counts one level up. home keeps what follows the last ".."
                // plus one separator. Example: "../../conf/a.xml" with home "/a/b/c" climbs to
                // "/a" and gives "/a/conf/a.xml".
                int theDots = rval.indexOf(".."); 
        
                if (theDots >= 0) 
                {
                    while(theDots >= 0)
                    {
                        counter++; 
                        theLastDots = theDots; 
                        theDots = rval.indexOf("..", theLastDots + 1); 
                    }
		            // Strip the ..'s from rval. 
		            home = rval.substring(theLastDots + 3); 
                }
                // Chew the directories off homePath (counter times)
                File toStrip = new File(homePath); 
                while (counter > 0) 
                {
                    // getParentFile returns null past the root, so more ".." than directories in
                    // the home path throws NullPointerException at toString.
                    toStrip = toStrip.getParentFile(); 
                    counter--; 
                }
                homePath = toStrip.toString(); 
            }
            
            // At this point, homePath is a fully qualified path, while home
            // is the file name, possibly starting with a / or a \ (if this is
            // so, just immediately append to homePath, otherwise use slash). 
            if(home.trim().startsWith(slash)) 
                rval = homePath + home; 
            else
                rval = homePath + slash + home; 
	}

	return rval;   
	
    }
    
    /**
     * <ul>
     * <li>*****DISCLAIMER*****</><br>
     * This will not cache the structure!  Caching of this data must be handled at the callers level.
     * </li>
     * </ul>
     */
    @Deprecated
    public Config getChildByPath(String keyPath)
    {
        // '/' becomes '.', a leading '.' is dropped, and the whole result, including the current
        // path, is lower-cased. Example: path "a" and "/B/C" give "a.b.c". At the root, ".b.c" is
        // trimmed to "b.c".
        String wholePath = keyPath.replaceAll("/","."); 
        StringBuilder sb = new StringBuilder(mypath.toString());
        if(wholePath.startsWith("."))
            wholePath =  wholePath.substring(1);
        if(!sb.toString().endsWith("."))
            sb = sb.append(".");
        sb.append(wholePath.toLowerCase(Locale.ENGLISH));
        String toSet = sb.toString().toLowerCase(Locale.ENGLISH);
        if (toSet.startsWith("."))
        {
            toSet = toSet.substring(1);
        }
        return (new Config(toSet));
    }

    /** 
     * Returns the child Config for the given key.
     */
     @Deprecated
     public Config getChild(String key)
     {
        // Example: root path and key "X" give ".x", which is trimmed to "x". Unlike the
        // constructor, this lower-cases the current path.
        StringBuilder sb = new StringBuilder(mypath.toString().toLowerCase(Locale.ENGLISH));
        sb.append(".");
        sb.append(key.toLowerCase(Locale.ENGLISH));
        String toSet = sb.toString();
        if (toSet.startsWith("."))
        {
            toSet = toSet.substring(1);
        }
        return (new Config(toSet));
     }

    /** 
     * <ul>
     * <li>*****DISCLAIMER*****</><br>
     * Repeated reading from the WCM configuration may impact performance
     * 
     * </li>
     * </ul>
     */
    @Deprecated
     public ConnectHash getChildren()
     {
        ConnectHash hash = new ConnectHash();

        // The value at "connect.<path>" is read as a comma-separated list of child names. Names
        // are neither trimmed nor lower-cased, so "a, b" yields " b". A missing list gives an
        // empty hash.
        String children = WCMConfig.getString("connect." + mypath.toString()); 
        if(children != null)
        {
            StringTokenizer st = new StringTokenizer(children, ","); 
            String keyEntry = null; 
            while(st.hasMoreTokens())
            {
                keyEntry = st.nextToken(); 
                hash.put(keyEntry, new Config(mypath.toString() + "." + keyEntry)); 
            }
        }
        else
        {
            if(configLogger.isLoggable(Level.FINE))
                configLogger.fine("children for key connect." + mypath + " not found");
        }
        return hash;
     }

     ///
     /// Get Methods
     ///

     /**
     * Gets the object for the corresponding key. The key looked up consists of
     * "connect.", followed by the path of this Config and the supplied key in
     * lower case, separated by '.'.
     * 
     * @param key
     *          The key into the Config.
     * 
     * @return null if no corresponding value exists.
     * 
     */
     @Deprecated
     public Object get(String key)
     {
         Object rval = null;

         // Only the key is lower-cased. Example: path "ldap" and key "Host" look up
         // "connect.ldap.host". A leading '.' left by a root-level getChildren is removed below.
         if (mypath.length()< 1)
         {
            rval = WCMConfig.getString("connect." + key.toLowerCase(Locale.ENGLISH));
         }
         else
         {
            StringBuilder sb = new StringBuilder(mypath.toString());
            if (sb.charAt(0) == '.')
                sb = sb.deleteCharAt(0);
            
            sb = sb.append(".");
            sb = sb.append(key.toLowerCase(Locale.ENGLISH));
            sb = sb.insert(0, "connect.");
                
            rval = WCMConfig.getString(sb.toString());
         }

         return rval;
     }

     /**
     * Used to get a boolean value in the config
     * @param key
     *          The key into the Config.
     * @return boolean value
     *
     */
    public boolean getBoolean(String key)
    {
        return getBoolean(key, false);
    }

    /**
     * Used to get a boolean value in the config
     * @param key
     *          The key into the Config.
     * @return boolean value
     *
     */
    public boolean getBoolean(String key, boolean def)
    {
        boolean toReturn = def;
        try {
            // The upper-casing has no effect because getString lower-cases the key. A missing key
            // gives def via NullPointerException. Any present value other than "true" (any case)
            // gives false, not def.
            toReturn = getString(key.toUpperCase(Locale.ENGLISH)).equalsIgnoreCase("true");
        } catch (NullPointerException ex)
        {
            configLogger.finest("Could not find key " + key + ", therefore returning " + toReturn);
        }
        return toReturn;
    }



    /**
     * Gets the date stored in the specified key.
     * @param key
     *			The key into the Config.
     * @return date of key.
     */
    @Deprecated
    public Date getDate(String key)
    {
            String value = null;
            try {
                // A missing key returns null through the caught NullPointerException. An
                // unparsable value throws DateFormatException carrying the value. Parsing uses
                // DateFormat's default SHORT date and time style for the default locale.
                value = get(key).toString();

                return DateFormat.getInstance().parse(value);
            }
            catch (ParseException p)
            {
                throw new DateFormatException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle",
                        "CANT_CONVERT_TO_DATE_1", new Object[] {value}),value);
            }
            catch (NullPointerException e)
            {
                // Expected behaviour (no state to be logged)
                return null;
            }
    }

    /**
     * Gets the date stored in the specified key or otherwise a passed in default.
     * @param key
     *			The key into the Config.
     * @return date of key.
     */
    @Deprecated
    public Date getDate(String key, Date def)
    {
        Date toReturn = null;

        try
        {
            // A missing key and an unparsable value both fall back to def.
            toReturn = getDate(key);
        }
        catch (DateFormatException ex)
        {
            //the value at that key was not parseable.
        }

        if ( toReturn == null)
            toReturn = def;

        return toReturn;
    }

    /**
     * Gets the double value of a key
     * @param key
     *			The key into the Config.
     * @return double of the key
     */
    public double getDouble(String key)
    {
        return getDouble(key, 0);
    }

    /**
     * Gets the double value of a key
     * @param key
     *			The key into the Config.
     * @return double of the key
     */
    public double getDouble(String key, double def)
    {
        double rval = def;
        try
        {
                // Missing or non-numeric values give def. Surrounding whitespace is accepted by
                // the Double parser.
                rval = new Double(get(key).toString()).doubleValue();
        }
        catch (NumberFormatException e)
        {
                rval = def;
        }
        catch (NullPointerException e)
        {
            rval = def;
        }
        return rval;
    }

    /**
     * Gets a file from the given key
     * @param key
     *  The key into the Config
     * @return The file.
     */
    @Deprecated
    public File getFile(String key)
    {
        return (getFile(key, null));
    }

    /**
     * Gets a file from the given key
     * @param key
     *  The key into the Config
     * @return The file.
     */
    @Deprecated
    public File getFile(String key, File def)
    {
        File result = def;
        try
        {
            // Missing keys return def, which is null for the one-argument form. A present value is
            // resolved through handleFilePath, and its exceptions other than NullPointerException
            // propagate.
            String value = get(key).toString();
            value = handleFilePath(value);
            result = new File(value);
        }
        catch (NullPointerException e)
        {
            configLogger.finest("Could not find key " + key + ", therefore returning " + result);
        }

        return result;
    }

    /**
     * Gets the float value of a key
     * @param key
     *			The key into the Config.
     * @return float of the given key
     */
    public float getFloat(String key)
    {
        return getFloat(key, 0);
    }

    /**
     * Gets the float value of a key
     * @param key
     *			The key into the Config.
     * @return float of the given key
     */
    public float getFloat(String key, float def)
    {
        float rval;
        try
        {
            rval = new Float(get(key).toString()).floatValue();
        }
        catch (NumberFormatException e)
        {
            rval = def;
        }
        catch (NullPointerException e)
        {
            rval = def;
        }
        return rval;
    }


    /**
     * Gets the integer value of a given key
     * @param key
     *          The key into the config
     * @return The integer value of the key
     */
    public int getInt(String key)
    {
        return getInt(key.toUpperCase(Locale.ENGLISH), 0);
    }
    
    /**
     * Gets the integer value of a given key
     * @param key
     *          The key into the config
     * @return The integer value of the key
     */
    public int getInt(String key, int def)
    {
        int toReturn = def;
        try {
            // Every Exception is caught. A missing, empty, non-numeric, space-padded or
            // out-of-int-range value gives def.
            toReturn = Integer.parseInt(getString(key.toUpperCase(Locale.ENGLISH)));
        } catch(Exception ex)
        {
            configLogger.finest("Could not find key "+ key + ", therefore returning " + toReturn);
        }
        return toReturn;
    }

    /**
     * Gets the long value of a key
     * @param key
     *			The key into the Config.
     * @return long value of the given key
     */
    public long getLong(String key)
    {
         return getLong(key, 0);
    }

    /**
     * Gets the long value of a key
     * @param key
     *			The key into the Config.
     * @return long value of the given key
     */
    public long getLong(String key, long def)
    {
        long rval;
        try
        {
            rval = new Long(get(key).toString()).longValue();
        }
        catch (NumberFormatException e)
        {
            rval = def;
        }
        catch (NullPointerException e)
        {
            rval = def;
        }
        return rval;
    }

    /**
     * Gets the short value of a given key
     * @param key
     *          The key into the config
     * @return The short value of the key
     */
    public short getShort(String key)
    {
        return getShort(key.toUpperCase(Locale.ENGLISH), (short)0);
    }
    
    /**
     * Gets the short value of a given key
     * @param key
     *          The key into the config
     * @return The short value of the key
     */
    public short getShort(String key, short def)
    {
        short toReturn = def;
        try {
            // Values outside -32768..32767 fail parseShort and give def.
            toReturn = Short.parseShort(getString(key.toUpperCase(Locale.ENGLISH)));
        } catch(Exception ex)
        {
            configLogger.finest("Could not find key "+ key + ", therefore returning " + toReturn);
        }
        return toReturn;
    }

    /**
     * Gets the String at the given key
     * @param key
     *          The key into the Config.
     * @return The value for the key, or null if none exists.
     *
     */
    @Deprecated
    public String getString(String key)
    {
        String rval = null;

        if (mypath.length() < 1)
        {
            rval = WCMConfig.getString("connect." + key.toLowerCase(Locale.ENGLISH));
        }
        else
        {
            StringBuilder sb = new StringBuilder(mypath.toString());
            if (sb.charAt(0) == '.')
                sb = sb.deleteCharAt(0);

            sb = sb.append(".");
            sb = sb.append(key.toLowerCase(Locale.ENGLISH));
            sb = sb.insert(0, "connect.");

            rval = WCMConfig.getString(sb.toString());
        }

        return rval;
    }

    /**
     * Gets the string value of a key
     * @param key
     *			The key into the Config.
     * @return String value of the given key
     */
    @Deprecated
    public String getString(String key, String def)
    {
        String toReturn = getString(key);
        // Only a missing value falls back to def. An empty string is returned as is.
        if ( toReturn == null)
            toReturn = def;

        return toReturn;
    }

    /**
     * Gets a URL from the given key
     * @param key
     *  The key into the Config
     * @return The URL.
     */
    public URL getURL(String key)
    {
        return getURL(key, null);
    }

    /**
     * Gets a URL from the given key
     * @param key
     *  The key into the Config
     * @return The URL.
     */
    public URL getURL(String key, URL def)
    {
        URL url = def;
        try
        {
            // A missing key or a malformed URL both give def.
            url = new URL(get(key).toString());
        }
        catch (NullPointerException e)
        {
            configLogger.finest("Could not find key " + key + ", therefore returning " + url);
        }
        catch (MalformedURLException e)
        {
            configLogger.finest("URL was malformed, therefore returning " + url);
        }

        return url;
    }

     /**
     * Returns mypath
     *
     */
    public String toString()
    {
        return mypath.toString();
    }

    /** 
     * <ul>
     * <li>*****DISCLAIMER*****</><br>
     * Repeated reading from the WCM configuration may impact performance
     * 
     * </li>
     * </ul>
     *
     */
    @Deprecated
    public ConnectHash getValues()
    {
        ConnectHash hash = new ConnectHash();

        // This works like getChildren but maps each listed name to its string value, which is null
        // when that entry is absent.
        String children = WCMConfig.getString("connect." + mypath.toString()); 
        if(children != null)
        {
            StringTokenizer st = new StringTokenizer(children, ","); 
            String keyEntry = null; 
            while(st.hasMoreTokens())
            {
                keyEntry = st.nextToken(); 
                hash.put(keyEntry, WCMConfig.getString("connect." + mypath.toString() + "." + keyEntry)); 
            }
        }
        else
        {
            if(configLogger.isLoggable(Level.FINE))
                configLogger.fine("children for key connect." + mypath + " not found");
        }
        return hash;
    }
        /**
     * Returns a fixed WCM directory path.
     */
    public String getFilename1()
    {
        // Returns a constant and reads no configuration.
        return ("c:/ibm/portalserver/wcm");
    }

    
	public Map<String, String> getChildren2(String child) {
		
		// The child name is lower-cased and the path is used as stored.
		return WCMConfig.getChildren("connect." + (mypath.length() < 1 ? "" : mypath.toString() + ".") + child.toLowerCase(Locale.ENGLISH));
		
	}
}
