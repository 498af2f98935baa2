package com.ibm.workplace.wcm.util.language;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.model.LanguageListHome;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;

/**
 * Utilities for managing WebSphere Portal Languages and their locales.
 */
public class LanguageUtils
{
    private static Logger s_log = WCMLogger.getLogger(LanguageUtils.class);

    /**
     * Cached after the first successful lookup. It stays null while lookups fail, so each call
     * retries.
     */
    private static LanguageListHome s_home = null;

    /**
     * Only a static class.
     */
    private LanguageUtils()
    {

    }

    /**
     * Creates the language list for the given request, or the default language list if the request is null.
     * @param request
     * @return LanguageList object or null if one could not be created.
     */
    public static LanguageList<Language> createLanguageList(ServletRequest request)
    {
        // Locks on the class so that concurrent first callers perform a single JNDI lookup.
        synchronized(LanguageUtils.class)
        {
            if (null==s_home)
            {
                try
                {
                    // get home interface
                    InitialContext ctx = new InitialContext();
                    s_home = (LanguageListHome) ctx.lookup("portal:service/model/LanguageList");
                }
                catch (NamingException nx)
                {
                    // A failed lookup is only logged, and the method then returns null.
                    if (s_log.isLoggable(Level.WARNING)) { s_log.log(Level.WARNING, "Error creating language list", nx); }
                }
            }
        }

        LanguageList<Language> list = null;
        // create and get language list
        if (null!=s_home)
        {
            try
            {
                // A request selects the request-specific list. Without one, the provider's default
                // list is used.
                if (null!=request)
                {
                    list = s_home.getLanguageListProvider().getLanguageList(request);
                }
                else
                {
                    list = s_home.getLanguageListProvider().getLanguageList();
                }
            }
            catch (ModelException mx)
            {
                // Provider failures are logged and null is returned instead of throwing.
                if (s_log.isLoggable(Level.WARNING)) { s_log.log(Level.WARNING, "Error creating language list", mx); }
            }
        }

        return list;
    }

    /**
     * This will simply return the corresponding language object for this locale.
     * @param pLocale
     * @return Language object or null if one could not be located.
     */
    public static Language getLanguage(Locale pLocale, LanguageList<Language> pList)
    {
        Language language = null;
        // A null list or locale yields null without any lookup.
        if (null!=pList && null!=pLocale)
        {
            try
            {
                language = pList.getLanguage(pLocale);
            }
            catch (DataException dx)
            {
                if (s_log.isLoggable(Level.WARNING)) { s_log.log(Level.WARNING, "Error creating getting language for locale: " + pLocale, dx); }
            }
            catch (ObjectNotFoundException onfe)
            {
                if (s_log.isLoggable(Level.WARNING)) { s_log.log(Level.WARNING, "Error creating getting language for locale: " + pLocale, onfe); }
            }
            catch (ModelException mx)
            {
                if (s_log.isLoggable(Level.WARNING)) { s_log.log(Level.WARNING, "Error creating getting language for locale: " + pLocale, mx); }
            }
        }
        return language;
    }
    
    /**
     * Returns the associated title for a Language
     * @param pLocale
     * @return
     */
    public static String getTitleForLanguage(Language pLanguage, Locale pLocale)
    {
    	// Starts empty, so a null language gives an empty string rather than null.
    	String title = "";
    	if (null!=pLanguage)
        {
        	// Falls back in order: the requested locale, then US English, then the language
        	// locale's display name in the requested locale.
        	title = pLanguage.getTitle(pLocale);
        	if (null==title)
        	{
            	title = pLanguage.getTitle(Locale.US);
        	}
        	
        	if (null==title)
        	{
        		try
        		{
	    			title = pLanguage.getLocale().getDisplayName(pLocale);
        		}
        		catch (ModelException mx)
        		{
        			// If even the display name fails, the empty string is returned.
        			title = "";
            		if (s_log.isLoggable(Level.FINE)) { s_log.log(Level.FINE, "", mx); }
        		}
        	}
        }
        
        if (s_log.isLoggable(Level.FINEST)) { s_log.log(Level.FINEST, "getTitleForLanguage() - Title returned as: " + title); }
        return title;
    }
}
