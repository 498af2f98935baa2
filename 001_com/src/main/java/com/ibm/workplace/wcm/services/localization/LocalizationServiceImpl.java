package com.ibm.workplace.wcm.services.localization;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.portal.PortalPage;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.ContentModelProviderInternal;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.services.contentmapping.ContentMapping;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingDataBackendException;
import com.ibm.workplace.wcm.domain.transformers.controllable.PortalPageTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.versioning.InvalidRestorePathException;
import com.ibm.workplace.wcm.services.versioning.VersionRetrievalException;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.services.project.exceptions.ProjectValidatorException;

import java.io.InputStream;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamSource;

/**
 * Implementation of the LocalizationService.
 */
public class LocalizationServiceImpl extends AbstractWCMService implements LocalizationService 
{   
    
    private static Logger s_log = WCMLogger.getLogger(LocalizationServiceImpl.class);
    
    /** Class name used for log trace entries */
    private static final String LOG_CLASS = LocalizationServiceImpl.class.getName();

    /**
     * A key for retrieving the preferred PortalDefinedLocale instance for this request from the ServletRequest's
     * attributes, which is generated and stored when the first request for a PortalDefinedLocale is made.
     */
    private static final String WPS_FALLBACK_LOCALE = "WPS_FALLBACK_LOCALE";

    /**
     * A key for retrieving the preferred Locale instance for this request from the ServletRequest's
     * attributes, which is generated and stored when the first request for a preferred Locale is made.
     */
    private static final String WPS_PREFERRED_LOCALE = "WPS_PREFERRED_LOCALE";

    /**
     * A key for retrieving the LocalizedContext instance for this request from the ServletRequest's
     * attributes, which is generated and stored when the first request for a LocalizedContext is made.
     */
    private static final String LOCALIZED_CONTEXT = "LOCALIZED_CONTEXT";
    
    /**
     * The character to use in Dojo notation as a separator between language and
     * country codes.
     */
    private static final char LOCALE_SEPARATOR_DOJO = '-';

    /**
     * List of old-style language codes (in ISO 639-1 standard). e.g. iw, ji, in
     * (Hebrew, Yiddish, and Indonesian)
     */
    private static final String LANGUAGE_CODES_OLD[] =
    { "iw", "ji", "in" };

    /**
     * List of matching new-style language codes (in ISO 639-1 standard). e.g.
     * he, yi, id (Hebrew, Yiddish, and Indonesian)
     */
    private static final String LANGUAGE_CODES_NEW[] =
    { "he", "yi", "id" };

    /** The cached reference to the LocalizedContextHome instance. */
    private LocalizedContextHome s_localizedContextHome = null;
    
    public LocalizationServiceImpl()
    {
        super();       
    }
    
    /**
     * <p>
     * Get a Dojo locale notation from a Locale object.
     * </p>
     * 
     * <p>
     * This method gets the language and country from the given Locale object,
     * does some conversions on the language code and creates a String
     * representation of the locale that uses the formatting expected by the
     * Dojo API: lower case language code + connector + lower case country code.
     * </p>
     * 
     * @param p_locale
     *            The Locale object to convert.
     * @return A String value with the format lower case language code + "-" +
     *         lower case country code.
     */
    public String getDojoNotation(Locale p_locale) 
    {        
        String country = p_locale.getCountry();

        // Sized for the country, the separator and a two-letter language; longer language codes
        // only make the builder grow.
        StringBuilder dojoNotation = new StringBuilder(country.length() + 3);

        // append(char[]) adds the characters themselves. Example: language "iw" with country "IL"
        // gives "he-il"; Locale.US gives "en-us".
        dojoNotation.append(updateLanguage(p_locale.getLanguage()));

        // A language-only locale such as "fr" yields just "fr" with no separator.
        if (country.length() > 0) 
        {
            dojoNotation.append(LOCALE_SEPARATOR_DOJO);
            dojoNotation.append(country.toLowerCase());
        }

        return dojoNotation.toString();
    }
    
    /**
     * <p>
     * Get a translated language code.
     * </p>
     * 
     * <p>
     * This method takes a language code and returns a code that can be used by the Dojo libraries.
     * </p>
     * 
     * @param p_language
     *            A language code (ISO 639-1).
     * 
     * @return The translated language code. This maps the deprecated codes for 
     *          Hebrew, Yiddish and Indonesian to the current standard codes.
     */
    private char[] updateLanguage(String p_language) 
    {
        
        boolean log = s_log.isLoggable(Level.FINEST);
        if ( log )
            s_log.entering(LocaleUtils.class.toString(), "updateLanguage", p_language);      
        
        // Starts as the input unchanged, so any code not in the old list passes through as given,
        // including any surrounding whitespace.
        char[] p_languageChar = p_language.toCharArray();
        // LANGUAGE_CODES_OLD and LANGUAGE_CODES_NEW are parallel arrays: index i of one maps to
        // index i of the other, so both must be edited together and keep the same length.
        for ( int i = 0, len = LANGUAGE_CODES_OLD.length; i < len; i++ ) 
        {
            // The match is exact and case-sensitive after trimming, so "IW" is not converted.
            if (p_language.trim().equals(LANGUAGE_CODES_OLD[i])) 
            {
                if ( log)
                    s_log.log(Level.FINEST,"Will convert language code from {0} to {1}: ", new Object[]{LANGUAGE_CODES_OLD[i], LANGUAGE_CODES_NEW[i]} );
                p_languageChar = (LANGUAGE_CODES_NEW[i]).toCharArray();
            }
        }
               
        if ( log )
            s_log.exiting(LocaleUtils.class.toString(), "updateLanguage", p_languageChar.toString());

        return p_languageChar;
    }
    
    /**
     * <p>
     * Return the Localized data object for a portal page.  
     * </p>
     * @param p_portalPageControllableUUID the UUID of the portal page.
     * @param p_projectRef used to determine which projects, if any, the object should be retrieved in.
     * @return the Localized data object.
     */
    public Localized getLocalizedDataForPortalPage(
                    final String p_portalPageControllableUUID, IdentityReference p_projectRef) 
    {
        
        boolean log = s_log.isLoggable(Level.FINER);
        if ( log ) s_log.entering(LocalizationServiceImpl.class.getName(), "getLocalizedDataForPortalPage", new Object[]{p_portalPageControllableUUID, p_projectRef});
        
        Localized localizedData = null;
        
        //Generate an ObjectID for the project this item is a part of.
        
        ObjectID projectRefOID = null;
        
        // Without a project reference the OID stays null and the lookup runs with a null project.
        if(p_projectRef != null)
        {             
            projectRefOID = RepositoryServiceUtils.uuidToObjectID(p_projectRef.getID());            
            if ( log ) s_log.log(Level.FINER, "The OID of the Project this item is in: {0}", projectRefOID);
        }
        
        try
        {
            
            // The lookup runs inside the project scope so that drafts and deletions belonging to
            // that project are visible. The anonymous class reads the UUID, which is why that
            // parameter is final.
            localizedData = (Localized) WPSWCMServiceManager.getProjectIdentificationService().runInProjectScope( new PrivilegedAction<Localized>(){
                public Localized run()
                {
                    
                    return accessPortalPageLocalizedData(p_portalPageControllableUUID);                    
                    
                }
            }, projectRefOID );        
       
        } 
        catch (ProjectValidatorException e)
        {
            // A rejected project scope is only traced; localizedData stays null so the page XML
            // fallback below runs.
            if ( log ) s_log.log(Level.FINER, e.getMessage(), p_projectRef);
        }
        
        // Null here means the content model gave no page or the project scope was rejected.
        if (localizedData == null) 
        {

            // Fall back to reading the localized data from the page XML.
            InputStream portalPageXml = PortalPageTransformer.getPortalPageXmlStream(p_portalPageControllableUUID);
            if (portalPageXml != null) 
            {
                // wrap the stream as a Source for the managed pages service
                StreamSource source = new StreamSource(portalPageXml);
                try 
                {
                    localizedData = WPSWCMServiceManager.getManagedPagesServiceHome().getLocalized(source);
                } catch (TransformerException te) 
                {
                    // A transform failure is logged at FINE only and the method returns null.
                    if (s_log.isLoggable(Level.FINE)) s_log.log(Level.FINE, "", te);
                }
            }
            else
            {
                if ( log ) s_log.log(Level.FINER, "Portal page contained no XML data.");
                // The object has no data.  In this case we're interested only in draft items that aren't in projects
                // and have a published item to reference.
                
                ObjectSummary itemSummary = ServiceLayerManager.getContentServiceUtils().getObjectSummary(p_portalPageControllableUUID);
                // Only a standalone draft, outside any project, that links to its published item
                // qualifies; any other item without XML returns null.
                if (itemSummary != null && itemSummary.isDraft() && itemSummary.getPublishedLinkIdRef() != null && 
                    itemSummary.getProjectIdRef() == null)
                {
                    s_log.log(Level.FINER, "Getting localized data for standlaone draft from published item");                    
                    // Recurses with the published item's ID and no project scope.
                    localizedData = getLocalizedDataForPortalPage(itemSummary.getPublishedLinkIdRef().getID(), null);
                }                
            }
        }

        if ( log ) s_log.exiting(LocalizationServiceImpl.class.getName(), "getLocalizedDataForPortalPage", localizedData);
        return localizedData;
        
    }
    
    /*
     * Access the Localized data of a portal page.  This has to be done in the context 
     * of a project in order to see appropriate draft/deleted entries etc.
     * This method will be called in the context of the appropriate project.  We need to 
     * find the PortalPage content model object and then build the localized data from
     * that object.
     * @param p_portalPageControllableUUID UUID of the portal page.
     */
    private Localized accessPortalPageLocalizedData(String p_portalPageControllableUUID)
    {
        
        if(Trace.doTrace(LOG_CLASS))
            Trace.entering(LOG_CLASS, "accessPortalPageLocalizedData(p_portalPageControllableUUID)", new Object[]{p_portalPageControllableUUID});
        
        Localized localizedData = null;        
        
        try
        {
            ObjectID contentMappingOID = null;
            
            // Get the objectID of the content mapping for the page.           
           ContentMapping mapping = WPSWCMServiceManager.getContentMappingInfoHome().getContentMappingLocator()
                   .findSystemContentMappingByContentID(p_portalPageControllableUUID);
           // Without a system content mapping there is no page OID, and the method returns null
           // without consulting the content model.
           if(mapping != null)
           {
               contentMappingOID = mapping.getResourceID();
           }
           
           Trace.finer(LOG_CLASS, "The target page OID: {0}", new Object[]{contentMappingOID});
    
           // Then get the portal page object
            if (null != contentMappingOID)
            {
                // Use the content model to retrieve the page
                ContentModelProvider cmProvider = WPSWCMServiceManager.getContentModelHome().getContentModelProvider();
                // Only the internal provider exposes getContentModel(); with any other provider
                // the result stays null.
                if (cmProvider instanceof ContentModelProviderInternal)
                {
                    // retrieve the page via the portal content model
                    localizedData = (Localized)((ContentModelProviderInternal)cmProvider).getContentModel().getLocator().findByID(contentMappingOID);                    
                }
            }           
           
        } catch (ContentMappingDataBackendException e)
        {
            // Each lookup failure is traced at FINER only and gives null, leaving the caller to
            // use its fallback.
            Trace.finer(LOG_CLASS, e.getMessage(), new Object[]{e});   
        }
        catch (ModelException me)
        {
            Trace.finer(LOG_CLASS, me.getMessage(), new Object[]{me});   
        }
        catch(IllegalArgumentException illegalArg)
        {
            Trace.finer(LOG_CLASS, illegalArg.getMessage(), new Object[]{illegalArg}); 
        }
        
        Trace.exiting(LOG_CLASS, "accessPortalPageLocalizedData(p_portalPageControllableUUID)", localizedData);
        
        return localizedData;
    }
    
    /**
     * Returns the Localized data of the latest deleted version of a portal page.
     */
    public Localized getLocalizedDataForLatestPortalPageVersion(
            IdentityReference<PortalPage> p_portalPageRef) 
    {
        
        boolean log = s_log.isLoggable(Level.FINER);
        if ( log ) 
            s_log.entering(LocalizationServiceImpl.class.getName(),
                           "getLocalizedDataForLatestPortalPageVersion", 
                           new Object[]{p_portalPageRef});
        
        Localized output = null;
        
        ContentService contentService = null;
                
        try
        {
            // The repository reads below use SYSTEM_ACCESS, so the current user's permissions do
            // not limit what is read.
            contentService = WCMServiceManager.getService(ContentService.class);
            
            // Get the deletion document
            DeletionDocumentSummary delDocSummary = contentService.getDeletionDocumentSummary(AccessContext.SYSTEM_ACCESS, p_portalPageRef);
            
            VersioningService versioningService = WCMServiceManager.getService(VersioningService.class);
            
            // Get the latest Deleted version of the PortalPage
            PortalPage portalPage = (PortalPage) versioningService.getDeleted(AccessContext.SYSTEM_ACCESS, 
                                                                 p_portalPageRef, 
                                                                 delDocSummary.getBaseVersionName());            
            output = portalPage.getLocalizedDataForPage();
            
        } catch (WCMServiceUnavailableException wsue)
        {
            
            // Every failure caught below is logged at FINE only and the method returns null, so
            // callers must treat null as no localized data.
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, wsue.getMessage(), wsue);
            }
            
        } catch(ItemNotFoundException inf)      
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, inf.getMessage(), inf);
            }
        }         
        catch(ItemNotDeletedException inde)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, inde.getMessage(), inde);
            }
        }
        catch(AuthorisationException autho)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, autho.getMessage(), autho);
            }
        }
        catch(RepositoryException repoE)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, repoE.getMessage(), repoE);
            }
        }
        catch(InvalidRestorePathException inv)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, inv.getMessage(), inv);
            }
        }
        catch(VersionRetrievalException vre)
        {
            //Swallow and log
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, vre.getMessage(), vre);
            }
        }      

        
        if ( log ) 
            s_log.exiting(LocalizationServiceImpl.class.getName(),
                          "getLocalizedDataForLatestPortalPageVersion", output);
        
        return output;
    }

    
    /**
     * {@inheritDoc}
     */
    public ListModel<Locale> getSupportedLocales() 
    {
        try 
        {
            return (ListModel) getLocalizedContextHome().getSupportedLocales();
        } 
        catch (NamingException ne) 
        {
            s_log.log(Level.WARNING, "", ne);
            // On lookup failure an empty list is returned instead of null, so callers can iterate
            // without a null check.
            return ListModelHelper.emptyList();
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public Locale getSupportedLocale(ServletRequest p_request) 
    {        
        Locale output = null;
        
        boolean log = s_log.isLoggable(Level.FINEST);
        if(log) s_log.log(Level.FINEST, "getSupportedLocale(ServletRequest ["+p_request+"])");
        
        if(p_request != null)
        {
            // The locale is computed once per request and stored as a request attribute; later
            // calls on the same request reuse it.
            output = (Locale)p_request.getAttribute(WPS_FALLBACK_LOCALE);
            if (output == null)
            {
                LocalizedContext localizedContext = getLocalizedContext(p_request);
                if (localizedContext != null)
                {
                    output = getPreferredSupportedLocale(localizedContext);
                    // Never null here, because getPreferredSupportedLocale falls back to the
                    // default locale.
                    p_request.setAttribute(WPS_FALLBACK_LOCALE, output);
                }
                else
                {
                    // Nothing is cached in this case, so the next call on the request tries again.
                    s_log.log(Level.WARNING, "getSupportedLocale(ServletRequest): could not calculate a localized context.");
                }
            }
        }
        else
        {
            if (log) s_log.log(Level.FINEST, "getSupportedLocale(): p_request is null so using default locale");
            // A null request gets the JVM default locale.
            output = Locale.getDefault();
        }

        if(log)s_log.log(Level.FINEST, "getSupportedLocale(): returning ["+output+"]");
        return output;
    }


    /**
     * The result is cached per request under its own key regardless of p_preferredLocales, so a
     * later call on the same request gets the first computed locale even if it passes a different
     * list. Unlike getSupportedLocale, a null request returns null rather than the default locale.
     */
    public Locale getPreferredLocale(ServletRequest p_request, ListModel<Locale> p_preferredLocales) 
    {
        Locale output = null;

        boolean log = s_log.isLoggable(Level.FINEST);
        if (log) s_log.log(Level.FINEST, "getSupportedLocale(ServletRequest [" + p_request + "])");

        if (p_request != null)
        {
            // See if we already calculated the best locale for this request.
            output = (Locale) p_request.getAttribute(WPS_PREFERRED_LOCALE);
            if (output == null)
            {
                // We haven't yet calculated the best locale. Calculate it now.
                LocalizedContext localizedContext = getLocalizedContext(p_request);
                if (localizedContext != null)
                {
                    output = getPreferredLocaleFromPortal(localizedContext, p_preferredLocales);
                    // A null result from the portal is not cached, because setAttribute with a
                    // null value removes the attribute, so the next call on this request computes
                    // it again.
                    p_request.setAttribute(WPS_PREFERRED_LOCALE, output);
                }
                else
                {
                    s_log.log(Level.WARNING, "getSupportedLocale(ServletRequest): could not calculate a localized context.");
                }
            }
        }

        if (log)
            s_log.log(Level.FINEST, "getSupportedLocale(): returning [" + output + "]");
        return output;        
    }

    /**
     * {@inheritDoc}
     */
    public Locale getPreferredSupportedLocale(LocalizedContext p_localizedContext) 
    {
        boolean log = s_log.isLoggable(Level.FINEST);

        Locale output = null;

        // p_localizedContext must not be null.
        output = p_localizedContext.getPreferredSupportedLocale();

        // Falls back to the JVM default locale, so this method never returns null.
        if(output == null)
        {
            output = Locale.getDefault();

            if (log) s_log.log(Level.FINEST,"getPreferredSupportedLocale(): PortalDefinedLocales is empty; assigned default locale ["+output+"]");
        }
        else if(log)
        {
            s_log.log(Level.FINEST, "getPreferredSupportedLocale(): p_localizedContext.getPreferredSupportedLocale() returned ["+output+"]");
        }

        return output;

    }

    private Locale getPreferredLocaleFromPortal(LocalizedContext           p_localizedContext,
                                                ListModel<Locale>    p_preferredLocales)
    {
        boolean log = s_log.isLoggable(Level.FINEST);
        Locale output = p_localizedContext.getPreferredLocale(p_preferredLocales);        
        if(log)s_log.log(Level.FINEST, "getPreferredLocale(): p_localizedContext.getPreferredLocale(p_preferredLocales) returned ["+output+"]");
        return output;
    }

    /**
     * Gets and caches the LocalizedContextHome bean
     * @return LocalizedContextHome instance.
     * @throws NamingException if a name or service cannot be found exception occurs.
     */
    private LocalizedContextHome getLocalizedContextHome() throws NamingException
    {
        LocalizedContextHome output = s_localizedContextHome;

        // The lookup repeats until one succeeds; a failed lookup throws and leaves the cache
        // empty, so the next call retries.
        if (output == null)
        {
            InitialContext initialContext = null;

            try
            {
                initialContext = new InitialContext();                
                s_localizedContextHome = (PortalLocalizedContextHome) initialContext.lookup("portal:service/model/PortalLocalizedContextHome");                

                output = s_localizedContextHome;
            }
            finally
            {
                // The naming context is closed in finally whether or not the lookup succeeded.
                if (initialContext != null)
                {
                    initialContext.close();
                }
            }
        }

        return output;
    }
    
    /**
     * Returns the LocalizedContext to use for the request.
     * <p/>
     * This method uses the LocalizedContextHome instance as a factory. The LocalizedContext
     * created is cached as an attribute of the request.
     * <p/>
     *
     * @param p_request Request object to look up for the resource bundle to use
     * @return LocalizedContext instance to use to retrieve locale information.
     */
    public LocalizedContext getLocalizedContext(ServletRequest p_request)
    {
        LocalizedContext output = null;

        boolean log = s_log.isLoggable(Level.FINEST);

        if (log) s_log.log(Level.FINEST, "getLocalizedContext(ServletRequest [" + p_request + "])");

        if (p_request != null)
        {
            output = (LocalizedContext) p_request.getAttribute(LOCALIZED_CONTEXT);
        }

        // The context is built at most once per request while it is non-null.
        if (output == null && p_request != null)
        {
            try
            {
                // Get the locales from the client
                Enumeration locales = p_request.getLocales();

                LocalizedContextHome localizedContextHome = getLocalizedContextHome();
                output = localizedContextHome.getLocalizedContext(locales);

                if (log)
                {
                    int i = 0;
                    while (locales.hasMoreElements())
                    {
                        s_log.log(Level.FINEST, "getLocalizedContext(ServletRequest): p_locales[" + i++ + "]" + locales.nextElement());
                    }
                }
            }
            catch (NamingException ne)
            {
                s_log.log(Level.WARNING, "", ne);
            }

            // On a naming failure output is null, and setAttribute with a null value removes the
            // attribute, so the next call retries.
            p_request.setAttribute(LOCALIZED_CONTEXT, output);
        }

        if (log) s_log.log(Level.FINEST, "getLocalizedContext(): returning [" + output + "]");

        return output;
    }

    /**
     * {@inheritDoc}
     */	
    public boolean is24HourTimeUsed(Locale p_locale)
    {
        boolean output = false;

        // If 24 hour time support is disabled, 24 hour time is never reported as used.
        if (WCMConfig.getBoolean("time.picker.24.hour.time.support", true))
        {
            // Check whether the current locale uses 24 hour time.
            DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM, p_locale);

            // A format that is not a SimpleDateFormat has no pattern to inspect and reports false.
            if (df instanceof SimpleDateFormat)
            {
                // The time pattern of this locale; it uses 24 hour time when it has no AM/PM marker
                String amPm = ((SimpleDateFormat) df).toPattern();

                // Example: "h:mm:ss a" contains the AM/PM field 'a' and gives false; "HH:mm:ss"
                // gives true. Any 'a' in the pattern counts, quoted literal text included.
                if ( (amPm != null) && (!amPm.contains("a")) )
                {
                    // 24 hour time is used for the current locale
                    output = true;
                }                
            }
        }

        return output;
    }
    
}
