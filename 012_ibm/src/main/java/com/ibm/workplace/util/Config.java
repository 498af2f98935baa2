/*
 * Loads key/value settings once into a lazily created shared instance and serves string, list,
 * numeric and boolean lookups over them. The first getInstance call runs the private constructor,
 * which fills a fresh Properties in one of two ways. When useWasInfrastructure is true it reads
 * the WasConfig application stream; otherwise it reads the first file locateConfigFile finds, then
 * loads user.home/lotus.properties on top so its keys win. Numeric getters go through
 * _configPropsReader, so whenever the map is replaced, setConfigProperties must rebuild the reader
 * with it.
 */
package com.ibm.workplace.util;

import com.ibm.workplace.util.build.Build;
import com.ibm.workplace.util.exception.ConfigException;
import com.ibm.workplace.util.exception.NotImplementedException;
import com.ibm.workplace.util.exception.ProductException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Methods for reading Lotus specific configuration settings
 */
public class Config implements ConfigSource
{
    /**
     * Built on the first getInstance call and shared by every caller afterwards.
     */
    private static Config   _config         = null;

    private Properties      _configProps    = null;
    /**
     * Built over the map passed to setConfigProperties; never assign _configProps without also
     * replacing this reader.
     */
    private PropertiesReader _configPropsReader = null;

    /**
     * Used for every search location and for the home-directory override file.
     */
    private static String   _configFilename = "lotus.properties";


    private static LogMgr _logger = null;

    /**
     * The unlocked null check is a shortcut; createInstance checks again under the class lock, so
     * at most one Config is constructed.
     */
    public static Config getInstance()
    {
        if (_config == null)
        {
            createInstance();
        }

        return _config;
    }

    private static synchronized void createInstance()
    {
        // This second check stops a caller that waited on the lock from replacing an instance
        // another thread just built.
        if (_config == null)
        {
            _config = new Config();
        }
    }

    /**
     * Attach a new set of configuration properties to this object.
     *
     * @param props The new set of properties
     */
    private void setConfigProperties(Properties props)
    {
        _configProps = props;
        _configPropsReader = new PropertiesReader(props);
    }


    /**
     * The empty map is attached before loading, so a load failure only prints an error. The
     * instance keeps whatever was read, possibly nothing, and getters then return null or their
     * defaults.
     */
    private Config()
    {
        try
        {
            setConfigProperties(new Properties());
            initializeProperties(_configProps);
        }
        catch (Exception e)
        {
            System.out.println("Error loading Lotus configuration file" + e.toString());
            e.printStackTrace(System.out);
        }
    }


    /**
     * Re-read the backing store and reload the configuration parameters
     *
     * @exception ConfigException
     */
    public void reloadProperties() throws ConfigException
    {
        // The new map is filled before it is swapped in. If initializeProperties throws
        // ConfigException, the current settings and any setProperty changes stay in use.
        Properties newProps = new Properties();
        initializeProperties(newProps);
        setConfigProperties(newProps);
    }


    /**
     * Save a set of properties to the backing store
     *
     * @exception ProductException
     */
    public void saveProperties() throws ProductException
    {
        throw new NotImplementedException("Config.saveProperties not implemented");
    }


    public String getProperty(String key)
    {
        return _configProps.getProperty(key);
    }

    public String getString(String key)
    {
        return _configProps.getProperty(key);
    }

    public String getString(String key, String def)
    {
        String value = _configProps.getProperty(key);
        // The default is used only when the key is absent; a key present with an empty value
        // returns "".
        return value != null ? value : def;
    }

    /**
     * Empty tokens are skipped, so "a,,b" with delimiter "," gives [a, b]. A null delim falls back
     * to StringTokenizer's whitespace delimiters. A missing or empty value yields a new empty
     * list, never null.
     */
    public List getPropertyList(String key, String delim)
    {
        String values = _configProps.getProperty(key);
        List list = new ArrayList();


        if (values != null && values.length() > 0) {

            StringTokenizer tokenizer;

            if (delim == null)
            {
                tokenizer = new StringTokenizer(values);
            }
            else
            {
                tokenizer = new StringTokenizer(values, delim);
            }

            while (tokenizer.hasMoreElements())
            {
                String value = (String)tokenizer.nextElement();
                list.add(value);
            }

            return list;
        }

        return list;
    }

    public List getList(String key)
    {
        // Spaces are not delimiters here, so "a, b" yields "a" and " b".
        return getPropertyList(key, ",\r\n");
    }


    /**
     * A null key or value is reported through the logger and ignored rather than thrown. Accepted
     * values live only in memory, and reloadProperties discards them.
     */
    public void setProperty(String key, String value)
    {
        if (key == null)
        {
            getLogger().fatal("error.setProperty.null.key", "Other");
        }
        else if (value == null)
        {
            Object[] args = new Object[1];
            args[0] = key;
            getLogger().fatal("error.setProperty.null.value", "Other", args);
        }
        else
        {
            _configProps.setProperty(key,value);
        }
    }

    public int getInt(String key, int def)
    {
        return _configPropsReader.getInt(key,def);
    }

    public java.lang.Integer getInt(String key)
    {
        return _configPropsReader.getIntObj(key);
    }

    public long getLong(String key, long def)
    {
        return _configPropsReader.getLong(key,def);
    }

    /**
     * Returns null for every key; typed values come only from the getters here.
     */
    public Object getObject(String key)
    {
        return null;
    }

    public java.lang.Long getLong(String key)
    {
        return _configPropsReader.getLongObj(key);
    }

    public float getFloat(String key, float def)
    {
        return _configPropsReader.getFloat(key,def);
    }

    public java.lang.Float getFloat(String key)
    {
        return _configPropsReader.getFloatObj(key);
    }

    /**
     * Only "on", "true" and "yes", in any case, count as true; any other value, "1" included,
     * gives false, and a missing key gives null.
     */
    public java.lang.Boolean getBoolean(String key)
    {
        String value = getProperty(key);
        if (value == null)
        {
            return null;
        }
        else
        {
            boolean r = ("on".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value));
            return new java.lang.Boolean(r);
        }
    }

    /**
     * The default applies only to a missing key, so a value such as "maybe" returns false, not
     * def.
     */
    public boolean getBoolean(String key, boolean def)
    {
        String value = getProperty(key);
        boolean r;

        if (value == null)
        {
            r = def;
        }
        else
        {
            r = ("on".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value));
        }

        return r;
    }

    public Properties getProperties()
    {
        // Callers get a separate map, so putting entries into it does not change this
        // configuration.
        Properties p = new Properties();
        p.putAll(_configProps);
        return p;
    }

    public void setProperties(Properties props)
    {
        // Merges rather than replaces: keys in props overwrite existing ones, and all other keys
        // are kept.
        _configProps.putAll(props);
    }

    /**
     * Outside debug builds this always returns true. In a debug build,
     * lotus.use.was.infrastructure set to false, off or no (any case) turns it off, and any other
     * value leaves it on. When that property is absent, the result follows whether server.root is
     * set.
     */
    public static boolean useWasInfrastructure()
    {
        boolean useWas = true;

        if (Build.DEBUG)
        {
            String forceWas = System.getProperty("lotus.use.was.infrastructure");

            if (forceWas != null)
            {
                if (forceWas.equalsIgnoreCase("false") ||
                    forceWas.equalsIgnoreCase("off") ||
                    forceWas.equalsIgnoreCase("no"))
                {
                    useWas = false;
                }
            }
            else
            {
                // ugly hack to figure out if we've been started up in a WAS environment.
                String wasInstallRoot = System.getProperty("server.root");
                if (wasInstallRoot == null)
                {
                    useWas = false;
                }
            }
        }

        return useWas;
    }

    /**
     * Checks, in order: config/ and lotus/config/ under the working directory, then the config
     * directory under lotus.home or LOTUS_HOME, then user.home. It returns the first file that
     * exists, or null.
     */
    private File locateConfigFile()
    {
        File f = new File("config/"+_configFilename);
        System.out.println("searching for config file "+f.getAbsolutePath());
        if (!f.exists())
        {

            f = new File("lotus/config/"+_configFilename);
            System.out.println("searching for config file "+f.getAbsolutePath());
            if (!f.exists())
            {
                // look in the config/lotus.properties directory under
                // the programs home directory.
                String home = System.getProperty("lotus.home");
                if (home == null) {
                    home = System.getProperty("LOTUS_HOME");
                }

                if (home != null)
                {
                    f = new File(home+"/config/"+_configFilename);
                    System.out.println("searching for config file "+f.getAbsolutePath());
                }
                // With no home property set, f still holds the missing lotus/config file here, so
                // the search falls through to the user's home directory.
                if (!f.exists())
                {
                    // look in the users home directory
                    String homeDir = System.getProperty("user.home");

                    String homeConfigFilename = homeDir + "/" + _configFilename;

                    f = new File(homeConfigFilename);
                     System.out.println("searching for config file "+f.getAbsolutePath());
                    if (!f.exists())
                    {
                        f = null;
                    }
                }
            }
        }

        return f;
    }

    private void loadProps(Properties props, InputStream inputStream, String source) throws IOException
    {
        // Properties.load overwrites keys already in the map, which is what lets a later file
        // override an earlier one.
        props.load(inputStream);
        System.out.println("Loaded config properties from " + source);
    }

    private void initializeProperties(Properties props) throws ConfigException
    {
        File                f             = null;
        InputStream         in            = null;

        try
        {
            // Decided separately here and at the override step; the WasConfig branch never reads
            // the home-directory file.
            if (useWasInfrastructure())
            {
                WasConfig wc = new WasConfig();
                in = wc.getApplicationPropInputStream();
                loadProps(props, in, "Application Wide properties");
            }
            else
            {
                f = locateConfigFile();

                if (f != null)
                {
                    in = new FileInputStream(f);
                    loadProps(props, in, "Stand-Alone Developer Application Settings");
                }

                else
                {
                    System.out.println("No configuration file found");
                }
            }
        }
        catch (FileNotFoundException fnfe)
        {
            // Reached when the located file cannot be opened; this and read errors both surface as
            // ConfigException.
            System.out.println("Error loading Lotus configuration file");
            throw new ConfigException("Error initializing configuration");
        }

        catch (IOException ioe)
        {
            System.out.println("Error reading Lotus configuration file " + (f != null ? f.getAbsolutePath() : "") + ": " + ioe);
            throw new ConfigException("Error initializing configuration");
        }

        // no further processing for Enterprise environment
        if (!useWasInfrastructure())
        {
            // The home-directory file is loaded over what was already read. If locateConfigFile
            // picked that same file, the second load leaves the values unchanged. A missing file
            // is normal, so every exception here is ignored.
            try
            {
                // now attempt to read settings from the users home directory
                String homeDir = System.getProperty("user.home");

                String   homeConfigFilename = homeDir + "/" + _configFilename;

                in = new FileInputStream(homeConfigFilename);
                props.load(in);

                System.out.println("Loading overriding configuration settings from home directory " + homeConfigFilename);
            }
            catch (Exception e)
            {
                // ok we didn't get anything, no biggie.

            }
            finally
            {

                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException ioe)
                    {
                        System.out.println("Error closing Lotus configuration file: " + ioe);
                    }

                }
            }

        }

    }
    /**
     * Created on first use and stored in a static field, so the instance's logger is shared.
     */
    private synchronized LogMgr getLogger() {

        if (_logger == null) {
            _logger = Log.get(this);
        }
        return _logger;
    }

	/**
	 * Reports false for every key.
	 */
	public boolean hasChanged(String key) {
		return false;
	}

}
