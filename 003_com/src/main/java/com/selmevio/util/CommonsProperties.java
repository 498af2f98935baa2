package com.selmevio.util;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The CommonsProperties is a class used for storing name/value pair String based properties from a given File. By
 * default, the separator used for a properties String is "|". For example, a file line should look like key|value. For
 * added simplicity case insensitive key names can also be used to look up properties. The class also provides default
 * error handling and logging.
 */
public class CommonsProperties
{
	/** Log object. */
	private static final Logger s_log = WCMLogger.getLogger(CommonsProperties.class);

	// Constants for better log message read-ability
	private static final String CLASS_NAME = "CommonsProperties";

	/** Default Key Value Separator */
	private static final String DEFAULT_KEY_VALUE_SEPARATOR = "|";

	/** Default Initial Size */
	private static final int DEFAULT_INITIAL_SIZE = -1;

	/**
	 * Property file to read and hold in memory.
	 */
	private String m_filePath = null;
	/**
	 * Kept after loading; a missing file still leaves it set.
	 */
	private File m_file = null;

	/** Map that stores the properties of the properties file */
	private Map<Comparable<String>, String> m_props;

	/** Initial Size of the map for properties. */
	private int m_initialSize = DEFAULT_INITIAL_SIZE;

	/** Key Value Separator for each key/value pair of entries from a file. */
	private String m_keyValueSeparator = DEFAULT_KEY_VALUE_SEPARATOR;

	/** Case Sensitivity of the keys(Flag set as true will be ignore case). */
	private boolean m_caseInsensitiveKeys = false;

	/**
	 * Convenience constructor.
	 * 
	 * @param filePath
	 *            Path to the properties file which needs to be loaded.
	 * @throws IOException
	 */
    public CommonsProperties(String filePath) throws IOException
    {
    	this(filePath, DEFAULT_KEY_VALUE_SEPARATOR, DEFAULT_INITIAL_SIZE, false);
    }

	/**
	 * Convenience constructor.
	 * 
	 * @param filePath
	 *            Path to the properties file which needs to be loaded.
	 * @throws IOException
	 */
    public CommonsProperties(String filePath, int initialSize) throws IOException
    {
    	this(filePath, DEFAULT_KEY_VALUE_SEPARATOR, initialSize, false);
    }

	/**
	 * Convenience constructor.
	 * 
	 * @param filePath
	 *            Path to the properties file which needs to be loaded.
	 * @param keyValueSeparator
	 *            Allows User to use a custom key-value separator. DEFAULT = "|"
	 * @throws IOException
	 */
    public CommonsProperties(String filePath, String keyValueSeparator) throws IOException
    {
    	this(filePath, keyValueSeparator, DEFAULT_INITIAL_SIZE, false);
    }

	/**
	 * Constructor to be used if user wants a custom separator for file <key><separator><value>
	 * 
	 * @param filePath
	 *            Path to file
	 * @param keyValueSeparator
	 *            To divide <key><custom separator><value>
	 * @param initialSize
	 *            Initial HashMap size
	 * @param caseInsensitiveKeys
	 *            Allows User to use case-insensitive keys
	 * @throws IOException
	 *             Errors with Properties file I/O
	 */
    public CommonsProperties(String filePath, String keyValueSeparator, int initialSize, boolean caseInsensitiveKeys)
    	throws IOException
    {
    	m_filePath = filePath;
    	m_keyValueSeparator = keyValueSeparator;
    	m_initialSize = initialSize;
    	m_caseInsensitiveKeys = caseInsensitiveKeys;
    	// The map is created before loading, so a missing file leaves an empty map rather than
    	// null.
    	m_props = createMap(m_initialSize);

    	m_file = new File(m_filePath);
    	// A missing file is not an error: the object is built with no properties and only a FINE
    	// message is logged.
    	if (m_file.exists())
    	{
	    	loadPropertiesFile(m_file);
    	}
    	else if (s_log.isLoggable(Level.FINE))
    	{
    		s_log.log(Level.FINE, "<init>: Properties file doesn't exist: " + m_file);
    	}
    }

    /** Creates properties Map */
    protected Map<Comparable<String>, String> createMap(int size)
    {
        Map<Comparable<String>, String> map;
    	// The -1 default means the HashMap gets its own default capacity. The size argument is not
    	// read; m_initialSize decides.
    	if (m_initialSize == DEFAULT_INITIAL_SIZE)
    	{
    		map = new HashMap<Comparable<String>, String>();
    	}
    	else
    	{
    		map = new HashMap<Comparable<String>, String>(m_initialSize);
    	}

    	return map;
    }

	/**
     * A file is read using the key-value separator and is stored as key/value pairs in the HashMap property. Note:
     * Commented lines in file and lines whose entries can't be formatted into a key-value pair will be filtered out.
     * 
     * @param propertiesFile
     *            a File full qualified path
     */
    private void loadPropertiesFile(final File propertiesFile) throws IOException
    {
		// Trace entrance with propertiesFile parameter
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering(CLASS_NAME, "loadPropertiesFile", new Object[] { propertiesFile });
		}

		// This is the BufferedReader that will be used for processing lines read from the file.
		BufferedReader buffReader = null;

    	// A read failure propagates out of the constructor after the finally block closes the
    	// reader.
    	try
		{
			// Open the file with buffered input reader.
    		buffReader = new BufferedReader(new FileReader(propertiesFile));

			String curLine = null;
    		// Only lines whose first character is '#' are comments. An indented '#' line is parsed
    		// as a key-value pair.
    		while ((curLine = buffReader.readLine()) != null)
			{
    			// Skip comments or empty lines
				if (curLine.startsWith("#") || curLine.trim().length() == 0)
				{
					continue;
				}

				// Gather the key-value pair which is splitted by the separator
				int index = curLine.indexOf(m_keyValueSeparator);
				if (s_log.isLoggable(Level.FINER))
				{
					s_log.log(Level.FINER, "loadPropertiesFile: keyValuePair: " + curLine + ", separatorPosition: " + index);
				}

				boolean loaded = false;

				// The split uses the first separator only, so "a|b|c" gives key "a" and value
				// "b|c". A separator at position 0 (empty key) or no separator skips the line.
				if (index > 0)
				{
					String k = curLine.substring(0, index);
					String v = curLine.substring(index + m_keyValueSeparator.length(), curLine.length());

					if (k != null && v != null)
					{
						k = k.trim();
						v = v.trim();

						// Keys and values are trimmed. A key that is blank after trimming skips
						// the line, while an empty value is kept.
						if (k.length() > 0)
						{
							// Put the key in the Map
							if (m_caseInsensitiveKeys)
							{
								// Stored wrapped, so get and containsKey must wrap their argument
								// the same way. A repeated key replaces the earlier value.
								m_props.put(new CaseInsensitiveKey(k), v);
							}
							else
							{
								m_props.put(k, v);
							}

							loaded = true;

							if (s_log.isLoggable(Level.FINER))
							{
								s_log.log(Level.FINER, "loadPropertiesFile: Put key: " + k + ", value: " + v + " in map successfully");
							}
						}
					}
				}

				// Every line that is neither a comment nor blank and yields no pair is reported at
				// WARNING with the line and file path.
				if (!loaded)
				{
					s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(CommonsBundleKeyConstants.BUNDLE_NAME,
							CommonsBundleKeyConstants.PROPERTY_SKIPPED_2, new Object[] { curLine, this.m_filePath }));
				}
			}
		}
		finally
		{
	        // We should only attempt close, if we were able to open. If reader
	        // is null, skip close (one big if statement but ok).
	        if (buffReader != null)
	        {
	            // A close failure is logged and swallowed, so it never hides an exception thrown
	            // from the try block.
	            try
	            {
	                buffReader.close();
	            }
	            catch (IOException ioe)
	            {
	            	// This is acceptable.
	            	if (s_log.isLoggable(Level.FINE))
	            	{
		            	s_log.log(Level.FINE, "loadPropertiesFile: Problem closing properties file", ioe);
	            	}
	            }
	        }
		}

		// Trace exit
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.exiting(CLASS_NAME, "loadPropertiesFile");
		}
	}

	/**
	 * Returns the property value for the given key.
	 * 
	 * @param key
	 *            a name of the property
	 * @return property value
	 */
    public String get(final String key)
    {
    	Object value = null;

    	if (m_caseInsensitiveKeys)
    	{
    		// Wraps the key to match how it was stored. Looking up a plain String would miss every
    		// entry here.
    		value = m_props.get(new CaseInsensitiveKey(key));
    	}
    	else
    	{
    		value = m_props.get(key);
    	}

    	// Map is typed
    	return (String) value;
    }

	/**
	 * Returns a set view of the keys contained in this properties.
	 * 
	 * @return a set view of the keys contained in this properties.
	 */
    public Set<Comparable<String>> keySet()
    {
        Set<Comparable<String>> keySet = null;

        // Make sure we can't change the keys inside the properties map.
        keySet = Collections.unmodifiableSet(m_props.keySet());

        return keySet;
    }

	/**
	 * Returns a set view of the mappings contained in this properties.
	 * 
	 * @return a set view of the mappings contained in this properties.
	 */
    public Set<Map.Entry<Comparable<String>, String>> entrySet()
    {
        Set<Map.Entry<Comparable<String>, String>> entrySet = null;

        // Make sure we can't change the entries inside the properties map.
        entrySet = Collections.unmodifiableSet(m_props.entrySet());

        return entrySet;
    }

	/**
	 * Returns <tt>true</tt> if this properties contains a mapping for the specified key.
	 * 
	 * @param key
	 *            a name of the property.
	 * @return <tt>true</tt> if this properties contains a mapping for the specified key.
	 */
    public boolean containsKey(final String key)
    {
    	boolean contains = false;

        if (m_caseInsensitiveKeys)
        {
        	contains = m_props.containsKey(new CaseInsensitiveKey(key));
        }
    	else
        {
        	contains = m_props.containsKey(key);
        }

        return contains;
    }

	/**
	 * Returns <tt>true</tt> if this properties maps one or more keys to the specified value.
	 * 
	 * @param value
	 *            a property value
	 * @return <tt>true</tt> if this properties maps one or more keys to the specified value.
	 */
    public boolean containsValue(final String value)
    {
    	// Values were trimmed at load time, so the argument must be trimmed to match.
    	return m_props.containsValue(value);
    }

	/**
	 * Returns the number of key-value mappings (properties) in this properties.
	 * 
	 * @return the number of key-value mappings (properties) in this properties.
	 */
	public int size()
	{
		return m_props.size();
	}

	/**
	 * Returns the path of this property file.
	 * 
	 * @return the path of the properties file.
	 */
	public String getFilePath()
	{
		return m_filePath;
	}

	/**
	 * Returns key/value separator.
	 * 
	 * @return key/value separator.
	 */
	public String getKeyValueSeperator()
	{
		return m_keyValueSeparator;
	}

	/**
	 * Return whether comparisons are ignorecase
	 * 
	 * @return true if keys are case insensitive
	 */
	public boolean isIgnoreCase()
	{
		return m_caseInsensitiveKeys;
	}

	/**
	 * Returns the properties map
	 * 
	 * @return the map holding the properties
	 */
	public Map<Comparable<String>, String> getProperties()
	{
		// The live map. Changes made through it are seen by get, containsKey and size, unlike the
		// unmodifiable sets.
		return m_props;
	}

	/**
	 * Prints the properties information.
	 * 
	 * @return String of all fields and values of this object
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("CommonsProperties: ");
		sb.append("m_caseInsensitiveKeys[").append(m_caseInsensitiveKeys).append("] ");
		sb.append("m_filePath[").append(m_filePath).append("] ");
		sb.append("m_keyValueSeparator[").append(m_keyValueSeparator).append("] ");
		sb.append("m_props[").append(m_props).append("] ");

		return sb.toString();
	}
}
