package com.ibm.workplace.wcm.nlsfilter;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The NlsWriterUtil class provides a place to invoke 
 * the NlsWriter filter handling directly on strings.
 */
public class NlsWriterUtil
{
	
    /**
     * Logger for this class
     */
    private static final Logger s_log = WCMLogger.getLogger(NlsWriterUtil.class);


    /**
     * The prefix that indicates the string is just a key for
     * a localized version in the properties file.
     */
    private static final String NLS_FILTER_PREFIX = "@nls";

    
    /**
     * Cache keyed by base name, "_" and locale; for example, base "msgs" with Locale("fr","CA")
     * gives "msgs_fr_CA". Entries are never removed.
     */
    private static final Map s_bundles = Collections.synchronizedMap(new HashMap());
    /**
     * When set, this bundle is returned for every base name and locale, and the cache is bypassed.
     */
    private static ResourceBundle s_bundleOverride;
    
    private NlsWriterUtil()
    {
    }

     
    /**
     * 
     * @param p_baseName
     * @param p_locale
     * @return ResourceBundle to use for resolving key values
     */
    protected static ResourceBundle getBundle(String p_baseName, Locale p_locale)
    {
        ResourceBundle bundle = null;
    	if (s_bundleOverride != null)
    	{
    		bundle = s_bundleOverride;
    	}
    	else
    	{
	        String baseNameLocale = p_baseName + "_" + p_locale;
	        bundle = (ResourceBundle)s_bundles.get(baseNameLocale);
	        if (bundle == null)
	        {
	            // If no bundle is found, getBundle throws MissingResourceException and nothing is
	            // cached.
	            bundle = ResourceBundle.getBundle(p_baseName, p_locale);
	            s_bundles.put(baseNameLocale, bundle);
	        }
    	}
    	if (s_log.isLoggable(Level.FINER))
    	{
    		s_log.log(Level.FINER, "getBundle(): returning: "+bundle);
    	}
        return bundle;        
    }
        
    /**
     * 
     * @param p_bundle ResourceBundle to use for resolving keys
     */
    public static void setBundle(ResourceBundle p_bundle)
    {
    	// Passing null clears the override and turns the cache lookup back on.
    	s_bundleOverride = p_bundle;
    	return;
    }
    
    /**
     * Provides a simple way for anyone who needs to filter
     * some program generated strings with this filter.
     * Can be used to create input fields with @nls tokens.
     * @param p_input
     * @return String after substitution and filtering takes place
     */
    public static String nlsFilterString( String p_input, String p_locale)
    {
    	// Splits on underscores: "en_US" gives lang "en", country "US", variant "". Tokens after
    	// the third are ignored. An empty string has no first token, so nextElement throws
    	// NoSuchElementException.
    	StringTokenizer st = new StringTokenizer(p_locale,"_");
    	String lang = (String)st.nextElement();
    	String country = "";
    	String variant = "";
    	if (st.hasMoreElements())
    	{
    		country = (String)st.nextElement();
    		if (st.hasMoreElements())
    		{
    			variant = (String)st.nextElement();
    		}
    	}
    	Locale locale = new Locale(lang, country, variant);
    	return nlsFilterString(p_input, locale);
    }
    
    /**
     * Provides a simple way for anyone who needs to filter
     * some program generated strings with this filter.
     * Can be used to create input fields with @nls tokens.
     * @param p_input
     * @return String after substitution and filtering takes place
     */
    public static String nlsFilterString( String p_input, Locale p_locale)
    {
    	if (s_log.isLoggable(Level.FINER))
    	{
    		s_log.entering("NlsWriterUtil","nlsFilterString",new Object[]{p_input,p_locale});
    	} 	
    	// Null input, or input without "@nls", is returned unchanged without building a writer.
    	// The check is case sensitive.
    	if ((p_input == null) || (p_input.indexOf(NLS_FILTER_PREFIX) == -1))
    	{
    		return p_input;
    	}
    	else
    	{
    		StringWriter outputWriter = new StringWriter(1024);
    		BufferedWriter bufWriter = new BufferedWriter(outputWriter);
    		NlsWriter writer = new NlsWriter(bufWriter,p_locale);
    		
    		try 
    		{
				writer.write(p_input.toCharArray(), 0, p_input.length());
				// BufferedWriter holds characters until flushed, so this must run before the
				// StringWriter is read.
				writer.flush();
    		} 
    		catch (IOException e) 
    		{
				if( s_log.isLoggable( Level.WARNING ) )
				{    		
	            	s_log.log( Level.WARNING, "", e);
				}
			}
    		finally
			{
    			try 
    			{
					// Runs even when write failed. IOExceptions are only logged, so the caller
					// gets whatever reached the StringWriter.
					writer.close();
				} 
    			catch (IOException e) 
    			{
    				if( s_log.isLoggable( Level.WARNING ) )
    				{    		
    					s_log.log( Level.WARNING, "", e);
    				}
				}
			}
			if (s_log.isLoggable(Level.FINER))
    		{
    			s_log.exiting("NlsWriterUtil","nlsFilterString",outputWriter.toString());
    		} 
    		return outputWriter.toString();
    	}
    }
    
    public static boolean containsNlsString(String p_string)
    {
    	boolean contains = false;
    	
    	if ((p_string != null) && (p_string.indexOf(NLS_FILTER_PREFIX)!= -1))
    	{
    		contains = true;
    	}
    	
    	return contains;
    }   
}
