package com.ibm.workplace.wcm.util.language;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.util.StringUtils;

import java.util.Enumeration;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;

/**
 * Static helpers for parsing, Dojo notation and portal locale resolution. Results are cached as
 * request attributes for the rest of the request.
 */
public class LocaleUtils
{
    private static Logger s_log = WCMLogger.getLogger(LocaleUtils.class);
    private static String LOG_CLASS = LocaleUtils.class.getName();
    
    /**
     * Request attribute keys under which the resolved locales and the localized context are
     * cached.
     */
    private static final String WPS_FALLBACK_LOCALE = "WPS_FALLBACK_LOCALE";
    private static final String WPS_PREFERRED_LOCALE = "WPS_PREFERRED_LOCALE";
    private static final String LOCALIZED_CONTEXT = "LOCALIZED_CONTEXT";

    private static final char LOCALE_SEPARATOR_DOJO = '-';
    /**
     * Parallel arrays: LANGUAGE_CODES_OLD[i] becomes LANGUAGE_CODES_NEW[i], so both must keep the
     * same length and order.
     */
    private static final String[] LANGUAGE_CODES_OLD = {"iw", "ji", "in"};
    private static final String[] LANGUAGE_CODES_NEW = {"he", "yi", "id"};
    /**
     * Only its language code is used, for the comparison in isArabic.
     */
    private static final Locale ARABIC_LANGUAGE = new Locale("ar");

    /**
     * Filled by getLocalizedContextHome on the first successful lookup and reused afterwards.
     */
    private static LocalizedContextHome s_localizedContextHome = null;

    /**
     * only a static class
     */
    private LocaleUtils()
    {
    }

    /**
     * A helper method that will allow the creation of locale objects from Strings that look like locales.
     * This accepts _ as the separator for lang, country, variant codes.
     *
     * @param p_localeString The string to parse.
     * @return a valid Locale object
     */
    public static Locale parseLocale(final String p_localeString)
    {
        // Parts beyond the third are ignored. "en_US_POSIX" gives en, US, POSIX, and "de" leaves
        // country and variant empty. A null string throws NullPointerException.
        String[] parts = p_localeString.split("_");
        String language = parts[0];
        String country = "";
        if (parts.length > 1)
        {
            country = parts[1];
        }
        String variant = "";
        if (parts.length > 2)
        {
            variant = parts[2];
        }
        return new Locale(language, country, variant);
    }


    /**
     * Converts a java Locale to the Dojo Locale.
     * (Example: en_US to en-us).
     * @param p_locale The locale to convert.
     * @return a string representation of the locale, compatible with Dojo.
     */
    public static String getDojoNotation(final Locale p_locale)
    {
        // 11 is only an initial capacity; longer results still grow the builder.
        StringBuilder sb = new StringBuilder(11);
        // Old language codes are converted first, so iw_IL becomes he-il.
        sb.append(updateLanguage(p_locale.getLanguage()));

        String country = p_locale.getCountry();
        if (country.length() > 0)
        {
            // The country is lowercased but the variant is appended as is: en_US_POSIX gives
            // en-us-POSIX.
            sb.append(LOCALE_SEPARATOR_DOJO).append(country.toLowerCase());
        }

        String variant = p_locale.getVariant();
        if (variant.length() > 0)
        {
            sb.append(LOCALE_SEPARATOR_DOJO).append(variant);
        }

        return sb.toString();
    }

    
    /**
     * Retrieves a ListModel of supported Locales.
     * @return ListModel of supported Locales, which may be empty;
     */
    @SuppressWarnings("unchecked")
    public static ListModel<Locale> getSupportedLocales()
    {
        try
        {
            // Unchecked cast; the home's list is assumed to hold Locale objects.
            return getLocalizedContextHome().getSupportedLocales();
        }
        catch (NamingException nex)
        {
            // A lookup failure degrades to an empty list instead of propagating.
            s_log.log(Level.WARNING, "", nex);
            return (ListModel<Locale>) ListModelHelper.emptyList();
        }
    }

    /**
     * Older ISO language codes need to be updated.
     * @param p_language language code to convert, must not be null.
     * @return The correct language code.
     *
     */
    private static char[] updateLanguage(final String p_language)
    {
        final boolean trace = s_log.isLoggable(Level.FINEST);
        if (trace)
        {
            s_log.entering(LocaleUtils.class.toString(), "updateLanguage",p_language);
        }
        
        // The original code is returned unchanged when no old code matches.
        char[] updatedLanguage = p_language.toCharArray();
        int pairs = LANGUAGE_CODES_OLD.length;
        for (int i=0; i < pairs; ++i)
        {
            //allow for some elbow room.
            if (p_language.trim().equals(LANGUAGE_CODES_OLD[i]))
            {
                if (trace)
                {
                    s_log.log(Level.FINEST, "Will convert language code from {0} to {1}: ", new Object[]{LANGUAGE_CODES_OLD[i], LANGUAGE_CODES_NEW[i]});
                }
                
                updatedLanguage = LANGUAGE_CODES_NEW[i].toCharArray();
            }
        }
        
        if (trace)
        {
            s_log.exiting(LocaleUtils.class.toString(), "updateLanguage",new String(updatedLanguage));
        }
        
        return updatedLanguage;
    }
    
    
    /**
     * Sets the WPS_FALLBACK_LOCALE attribute in request to the specified locale.
     * 
     * @param p_request The request to set the WPS_FALLBACK_LOCALE attribute on, must not be null.
     * @param pLocale The locale to be stored in the request, ignored if null.
     */
    public static void updateLocale(ServletRequest p_request, final Locale pLocale)
    {
    	// A null locale leaves any earlier cached value in place.
    	if (null!=pLocale)
    	{
    		p_request.setAttribute(WPS_FALLBACK_LOCALE, pLocale);
    	}
    }
    

    /**
     * Retrieves the supported locale for this request (session). 
     * This will return a compliant locale value based on the available locales in the portal.
     * @param p_request A valid request to store/retrieve locale information in.
     * @return the supported locale for this request
     */
    public static Locale getSupportedLocale(ServletRequest p_request)
    {
        Locale supportedLocale = null;
        boolean trace = s_log.isLoggable(Level.FINEST);

        if (trace)
        {
            s_log.log(Level.FINEST, "getSupportedLocale(ServletRequest ["+p_request+"])");
        }

        if (p_request != null)
        {
            // A locale cached earlier in this request, by this method or by updateLocale, wins
            // over recalculation.
            supportedLocale = (Locale) p_request.getAttribute(WPS_FALLBACK_LOCALE);
            if (supportedLocale == null)
            {
                LocalizedContext localizedContext = getLocalizedContext(p_request);
                if (localizedContext != null)
                {
                    supportedLocale = getPreferredSupportedLocale(localizedContext);
                    // A language-only locale is widened to its expanded locales, and the context
                    // picks its preferred one. A NamingException keeps the language-only value.
                    if (supportedLocale != null &&
                        (null==supportedLocale.getCountry() || supportedLocale.getCountry().isEmpty()))
                    {
                        try
                        {
                            if (trace) { s_log.log(Level.FINEST, "Checking for preferred expanded locale for {0}", supportedLocale); }
                            supportedLocale = localizedContext.getPreferredLocale(getLocalizedContextHome().getExpandedLocales(supportedLocale));
                        }
                        catch (NamingException nex)
                        {
                            if (s_log.isLoggable(Level.FINE)) { s_log.log(Level.FINE, "", nex); }
                        }
                    }
                    // Cached so later calls in this request skip the lookup. A cached null is
                    // recomputed next time because of the null check above.
                    p_request.setAttribute(WPS_FALLBACK_LOCALE, supportedLocale);
                }
                else
                {
                    // Nothing is cached here, so null is returned and the next call tries again.
                    s_log.log(Level.WARNING, "getSupportedLocale(ServletRequest): could not calculate a localized context.");
                }
            }
        }
        else
        {
            if (trace)
            {
                s_log.log(Level.FINEST, "getSupportedLocale(): p_request is null so using default locale");
            }
            // Without a request there is nowhere to cache, so the JVM default is returned on every
            // call.
            supportedLocale = Locale.getDefault();
        }

        if (trace)
        {
            s_log.log(Level.FINEST, "getSupportedLocale(): returning ["+supportedLocale+"]");
        }

        return supportedLocale;
    }

    /**
     * Retrieves the preferred locale for this request from the given locales and stores it on the request.
     * @param p_request
     * @param p_preferredLocales
     * @return the preferred locale, or null if the request is null
     */
    public static Locale getPreferredLocale(ServletRequest p_request, ListModel<Locale> p_preferredLocales)
    {
        Locale preferredLocale = null;
        boolean trace = s_log.isLoggable(Level.FINEST);

        if (trace)
        {
            s_log.log(Level.FINEST, "getSupportedLocale(ServletRequest ["+p_request+"])");
        }

        if (p_request != null)
        {
            // Cached per request regardless of p_preferredLocales, so a later call with a
            // different list gets the first result.
            preferredLocale = (Locale) p_request.getAttribute(WPS_PREFERRED_LOCALE);
            if (preferredLocale == null)
            {
                LocalizedContext localizedContext = getLocalizedContext(p_request);
                if (localizedContext != null)
                {
                    preferredLocale = getPreferredLocaleFromPortal(localizedContext, p_preferredLocales);
                    p_request.setAttribute(WPS_PREFERRED_LOCALE, preferredLocale);
                }
                else
                {
                    s_log.log(Level.WARNING, "getSupportedLocale(ServletRequest): could not calculate a localized context.");
                }
            }
        }

        if (trace)
        {
            s_log.log(Level.FINEST, "getSupportedLocale(): returning ["+preferredLocale+"]");
        }

        return preferredLocale;
    }

    
    /**
     * Retrieves the preferred supported locale from the Localized Context.
     * @param p_localizedContext A localized context.
     * @return the preferred supported locale from the Portal-defined locales or the default locale for the server if no locales are defined.
     */
    public static Locale getPreferredSupportedLocale(LocalizedContext p_localizedContext)
    {
        Locale preferredSupportedLocale = null;
        boolean trace = s_log.isLoggable(Level.FINEST);

        preferredSupportedLocale = p_localizedContext.getPreferredSupportedLocale();
        if (preferredSupportedLocale == null)
        {
            // The server default stands in when the portal defines no locales, so this never
            // returns null.
            preferredSupportedLocale = Locale.getDefault();
            if (trace)
            {
                s_log.log(Level.FINEST, "getPreferredSupportedLocale(): PortalDefinedLocales is empty; assigned default locale ["+preferredSupportedLocale+"]");
            }
        }
        else
        {
            if (trace)
            {
                s_log.log(Level.FINEST, "getPreferredSupportedLocale(): p_localizedContext.getPreferredSupportedLocale() returned ["+preferredSupportedLocale+"]");
            }
        }

        return preferredSupportedLocale;
    }

    /**
     * Retrieves the preferred locale from the Localized Context.
     * @param p_localizedContext A localized context.
     * @param p_preferredLocales The locales to choose from.
     * @return the preferred locale returned by the localized context.
     */
    public static Locale getPreferredLocaleFromPortal(LocalizedContext p_localizedContext, ListModel<Locale> p_preferredLocales)
    {
        Locale preferredLocale = null;
        boolean trace = s_log.isLoggable(Level.FINEST);

        preferredLocale = p_localizedContext.getPreferredLocale(p_preferredLocales);

        if (trace)
        {
            s_log.log(Level.FINEST, "getPreferredLocale(): p_localizedContext.getPreferredLocale(p_preferredLocales) returned ["+preferredLocale+"]");
        }

        return preferredLocale;
    }

    /**
     * Retrieves the preferred locale for the user.
     * @param p_request A request used to read the user's HTTP Accept-Language header.
     * @param p_preferredLocales The accepted locales of the caller to intersect with the preferred locales of the request.
     * @return the locale preferred by the user
     */
    public static Locale getPreferredLocaleFromPortal(ServletRequest p_request, ListModel<Locale> p_preferredLocales)
    {
        // Assertions run only with -ea. Otherwise a null request fails with NullPointerException
        // inside getLocalizedContext.
        assert p_request != null;
        assert p_preferredLocales != null;

        boolean trace = s_log.isLoggable(Level.FINEST);

        if (trace)
        {
        	// printListModel may throw ModelException, in which case the trace logs the raw list
        	// model instead.
        	try
        	{
        		s_log.entering(LOG_CLASS,"getPreferredLocaleFromPortal(p_request, p_preferredLocales)",
                        new Object[]{p_request,StringUtils.printListModel(p_preferredLocales)});
        	}
        	catch (ModelException mx)
        	{
        		s_log.entering(LOG_CLASS,"getPreferredLocaleFromPortal(p_request, p_preferredLocales)",
                        new Object[]{p_request,p_preferredLocales});
        	}
        }

        LocalizedContext localizedContext = getLocalizedContext(p_request);
        // The context is not null-checked here, so callers must ensure it can be resolved for this
        // request.
        Locale preferredLocale = localizedContext.getPreferredLocale(p_preferredLocales);

        if (trace)
        {
            s_log.exiting(LOG_CLASS,"getPreferredLocaleFromPortal(p_request, p_preferredLocales)",preferredLocale);
        }
        return preferredLocale;
    }

    /**
     * Retrieves the LocalizedContextHome object.
     * @return a LocalizedContextHome object
     * @throws NamingException if there is an error looking up the service to retrieve it
     */
    private static LocalizedContextHome getLocalizedContextHome() throws NamingException
    {
        // Lazy lookup. A failure throws and leaves the cache null, so the next call retries.
        if (s_localizedContextHome == null)
        {
            InitialContext ctx = null;
            try
            {
                ctx = new InitialContext();
                s_localizedContextHome = (PortalLocalizedContextHome) ctx.lookup("portal:service/model/PortalLocalizedContextHome");
            }
            finally
            {
                // The InitialContext is closed on every path, while the looked-up home is kept.
                if (ctx != null)
                {
                    ctx.close();
                }
            }
        }
        return s_localizedContextHome;
    }

    /**
     * Retrieves the localized context object, caching it on the request.
     * @return a LocalizedContext object, or null if it could not be retrieved
     */
    public static LocalizedContext getLocalizedContext(ServletRequest p_request)
    {
        assert p_request != null;

        LocalizedContext localizedContext = null;

        boolean trace = s_log.isLoggable(Level.FINEST);

        if (trace)
        {
            s_log.entering(LOG_CLASS, "getLocalizedContext(p_request)", p_request);
        }

        // Cached per request, so the home is consulted at most once per request while lookups
        // succeed.
        localizedContext = (LocalizedContext)p_request.getAttribute(LOCALIZED_CONTEXT);
        if (null == localizedContext)
        {
            try
            {
                Enumeration<Locale> locales = p_request.getLocales();
                // The trace loop reads this same enumeration after the home has used it, so it
                // logs only the elements the home left unread.
                localizedContext = getLocalizedContextHome().getLocalizedContext(locales);

                if (trace)
                {
                    int i =0;
                    while (locales.hasMoreElements())
                    {
                        s_log.logp(Level.FINEST, LOG_CLASS, "getLocalizedContext(p_request)","locales[{0}]: {1}", new Object[]{i++,locales.nextElement()});
                    }
                }
            }
            catch (NamingException nex)
            {
                s_log.log(Level.WARNING, "Failed to retrieve the localized context.", nex);
            }
            // A null context is cached as well, but the null check above makes the next call
            // retry.
            p_request.setAttribute(LOCALIZED_CONTEXT, localizedContext);
        }

        if (trace)
        {
            s_log.exiting(LOG_CLASS, "getLocalizedContext(p_request)", localizedContext);
        }
          
        return localizedContext;
    }

    /**
     * Checks whether the passed locale's language is Arabic or not.  
     * @param p_locale A valid locale
     * @return <code>true</code> if the locale is Arabic; otherwise <code>false</code>.
     */
    public static boolean isArabic(Locale p_locale)
    {
        if (s_log.isLoggable(Level.FINER)) 
        {
            s_log.entering(LOG_CLASS, "isArabic(p_locale)", new Object[]{p_locale});
        }
        
        boolean isArabic = false;

        // Compares the language only, so ar_EG and ar both match. A null locale throws
        // NullPointerException.
        if (null != p_locale.getLanguage() && ARABIC_LANGUAGE.getLanguage().equals(p_locale.getLanguage()))
        {
            isArabic = true;
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(LOG_CLASS, "isArabic(p_locale)",isArabic);
        }

        return isArabic;
    }

    /**
     * Checks if language requires right to left orientation.
     * @param p_locale the locale to check.
     * @return true if right to left.
     */
    public static boolean isRTL(Locale p_locale)
    {
        boolean isRTL = false;
        try
        {
            LocalizedContextHome home = getLocalizedContextHome();
            // A null home leaves the result false, and so does a failed lookup.
            if (home != null)
            {
                isRTL = home.getBaseTextDirection(p_locale) == LocalizedContextHome.BASE_TEXT_DIRECTION.RTL;
            }
        }
        catch (NamingException ne)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "", ne);
            }
        }
        return isRTL;
    }

    /**
     * True only when 24-hour support is enabled (the default is true) and the medium time pattern
     * has no am/pm field 'a'. For example, "h:mm:ss a" gives false and "HH:mm:ss" gives true.
     */
    public static boolean is24HourTimeUsed(Locale p_locale)
    {
        boolean use24HourTime = false;
        if (WCMConfig.getBoolean("time.picker.24.hour.time.support", true)){
            DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM, p_locale);
            // Other DateFormat types give false, because there is no pattern to inspect.
            if(df instanceof SimpleDateFormat){
                String pattern = ((SimpleDateFormat)df).toPattern();
                if(pattern != null && !pattern.contains("a"))
                {
                    use24HourTime = true;
                }
            }
        }
        return use24HourTime;
    }
    
}
