package com.ibm.workplace.wcm.services.syndication;

import com.selmevio.deployment.wizard.SubscriberCreationException;
import com.selmevio.deployment.wizard.SyndicationWizardHelper;
import com.selmevio.deployment.wizard.SyndicatorCommunicationException;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.SelmevioVersion;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.wps.command.CommandException;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServletModule;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

/**
 * Creates a syndication pair between a syndicator and a subscriber, using a vault slot to connect to the syndicator.
 */
public class SyndicationPairCreationModule  extends PlutoUtilityModule implements ServletModule
{
    private static final String LOG_CLASS = SyndicationPairCreationModule.class.getName();
    
    /** Parameter to specify the syndicator URL to connect to. */
    public static final String PARAM_SYNDICATOR_URL = "syndicator";
    /** Parameter to specify the syndicator name. */
    public static final String PARAM_SYNDICATOR_NAME = "syndicatorName";
    /** Parameter to specify the subscriber name. */
    public static final String PARAM_SUBSCRIBER_NAME = "subscriberName";
    /** Parameter to specify the vault slot name of simple user used to connect to the syndicator. */
    public static final String PARAM_VAULT_SLOT = "vaultSlotName";
    /** Parameter to specify if all syndication items from a syndicator are to be syndicated. */
    public static final String PARAM_ALL_ITEM_LIBRARIES = "allItems";
    /** Parameter to specify if syndication of live items from a syndicator are to be syndicated. */
    public static final String PARAM_LIVE_ITEM_LIBRARIES = "liveItems";
    /** Parameter to specify if syndication of live and project items from a syndicator are to be syndicated. */
    public static final String PARAM_LIVE_AND_PROJECT_ITEM_LIBRARIES = "liveProjectsItems";

    private static final String LIBRARY_SEPARATOR = ",";
    
    /** The url of the syndicator to connect to. */
    private String m_syndicatorURL = null;
    private String m_credentialVaultSlot = null;
    private String m_subscriberName = null;
    private String m_syndicatorName = null;
    private Set<String> m_allItems = null;
    private Set<String> m_liveItems = null;
    private Set<String> m_liveProjItems = null;
    /**
     * Created once per module instance and only ever added to, never cleared.
     */
    private Set<String> m_ignoredLibraries = new HashSet<String>();
    private boolean m_success = false;

    /**
     * Extract the request parameters and then create a syndication pair.
     * @param context The current Pluto context.
     * @exception PlutoException Exception performing the utility.
     */
    public void processUtility(final PlutoRequestContext context) throws PlutoException, ReferentialIntegrityException
    {
        Trace.entering(LOG_CLASS, "processUtility()", context);
        
        // Locale from the module base class, used for the helper and the error text.
        final Locale locale = m_locale;
        
        // Get the values of the application specified command line parameters
        m_syndicatorURL = context.getParameter(PARAM_SYNDICATOR_URL, null);
        m_credentialVaultSlot = context.getParameter(PARAM_VAULT_SLOT, null);
        m_subscriberName = context.getParameter(PARAM_SUBSCRIBER_NAME, null);
        m_syndicatorName = context.getParameter(PARAM_SYNDICATOR_NAME, null);
        
        // Names are validated before any contact with the syndicator; a bad name returns quietly
        // with m_success false.
        if (!IdentityControl.checkValidName(m_subscriberName) || !IdentityControl.checkValidName(m_syndicatorName))
        {
            m_success = false;
            logErrorAndAddToResponse(Level.WARNING, 
                    ResourceBundleUtils.getString("com.selmevio.util.miscbundle", "SERV_ERROR_CONTAINS_INVALID_CHAR", locale), null);
            Trace.exiting(LOG_CLASS, "processUtility()");
            return;
        }
        
        try
        {
            // The helper logs in to the syndicator using the credentials stored in the vault slot.
            final SyndicationWizardHelper helper = new SyndicationWizardHelper(m_syndicatorURL, m_credentialVaultSlot, locale, false);
            // Each list parameter defaults to an empty string, which splits into one empty entry.
            final String allItems = context.getParameter(PARAM_ALL_ITEM_LIBRARIES, "");
            final String liveItems = context.getParameter(PARAM_LIVE_ITEM_LIBRARIES, "");
            final String liveProjItems = context.getParameter(PARAM_LIVE_AND_PROJECT_ITEM_LIBRARIES, "");
            // Example: "Lib A,lib b" gives "Lib A" and "lib b"; spaces are kept, so "a, b" yields
            // "a" and " b".
            final String[] allItemsLibs = allItems.split(LIBRARY_SEPARATOR);
            final String[] liveItemLibs = liveItems.split(LIBRARY_SEPARATOR);
            final String[] liveProjItemLibs = liveProjItems.split(LIBRARY_SEPARATOR);
            // English lower-casing keeps the match case-insensitive and independent of the
            // server's default locale.
            m_allItems = new HashSet<String>(Arrays.asList(toLowerCase(allItemsLibs)));
            m_liveItems = new HashSet<String>(Arrays.asList(toLowerCase(liveItemLibs)));
            m_liveProjItems = new HashSet<String>(Arrays.asList(toLowerCase(liveProjItemLibs)));
            
            final Map<String, Serializable> libraries = helper.getSyndicatorLibraries(locale);
            // keys are syndication ids registered at syndicator.
            // Serializables are Strings in following format:
            // <name of syndication item library at syndicator>:NOTHING:PUBLIC:PUBLIC_AND_PREVIOUS
            Map<String, String> libraryNames = new HashMap<String, String>();
            Map<String, String> subscriberLibraries = new HashMap<String, String>();
            
            // Must do a mapping of names to syndication ids to pass along to subscription creation.
            Set<String> matchedLibraries = new HashSet<String>();
            // Values that are not strings are skipped and never subscribed.
            for (String currentKey : libraries.keySet())
            {
                Serializable currentValue = libraries.get(currentKey);
                if (currentValue instanceof String)
                {
                    String libString = (String) currentValue;
                    // Each value needs at least four colon-separated fields; indexes 1 to 3 select
                    // the mode for all, live, and live plus project items.
                    String[] splitLibString = libString.split(":");
                    // create a syndication mapping from syndication id to library name
                    libraryNames.put(currentKey, splitLibString[0]);
                    String lowerCaseLibName = splitLibString[0].toLowerCase(Locale.ENGLISH);
                    // A library named in more than one parameter takes the first match, in the
                    // order all, live, then live plus project.
                    if (m_allItems.contains(lowerCaseLibName))
                    {
                       // add to subscriber mapping using the mapping to define type of syndication  
                           // item requested
                       subscriberLibraries.put(currentKey, splitLibString[1]);
                       matchedLibraries.add(lowerCaseLibName);
                    }
                    else if (m_liveItems.contains(lowerCaseLibName))
                    {
                        subscriberLibraries.put(currentKey, splitLibString[2]);
                        matchedLibraries.add(lowerCaseLibName);
                    }
                    else if (m_liveProjItems.contains(lowerCaseLibName))
                    {
                           subscriberLibraries.put(currentKey, splitLibString[3]);
                           matchedLibraries.add(lowerCaseLibName);
                    }

                }
            }
            
            // Ignored means requested but not found. Example: asking for "a" and "x" when only "a"
            // exists leaves "x".
            m_ignoredLibraries.addAll(m_allItems);
            m_ignoredLibraries.addAll(m_liveItems);
            m_ignoredLibraries.addAll(m_liveProjItems);
            m_ignoredLibraries.removeAll(matchedLibraries);
                        
            // Subscriptions are keyed by syndication id rather than name, and the pair is always
            // created with English as its locale.
            m_success = helper.createSubscriptionPair(context.getServletContext().getHttpServletRequest(), 
                        m_syndicatorName, m_subscriberName, subscriberLibraries, Locale.ENGLISH);
            
            if (m_success)
            {
                logInfoAndAddToResponse("Syndication pair created.");
            }
            // Unmatched names are reported even when pair creation failed.
            if (m_ignoredLibraries.size() > 0)
            {
                logInfoAndAddToResponse("Libraries that did not match a syndicator library and were ignored: ");
                for (String lib : m_ignoredLibraries)
                {
                    logInfoAndAddToResponse(lib);
                }
            }
        }
        catch (IOException ex)
        {
            // Each checked failure is traced, echoed to the response and rethrown wrapped; the
            // exit trace below is then skipped.
            Trace.fine(LOG_CLASS, ex.getMessage(), ex);
            logInfoAndAddToResponse(ex.getMessage());
            throw new SyndicatorCommunicationException(ex.getMessage(), ex);
        }
        catch (CommandException ex)
        {
            Trace.fine(LOG_CLASS, ex.getMessage(), ex);
            logInfoAndAddToResponse(ex.getMessage());
            throw new SyndicatorCommunicationException(ex.getMessage(), ex);
        }
        catch (DuplicatePathException ex)
        {
            // A duplicate path is reported as a subscriber creation failure rather than a
            // communication failure.
            Trace.fine(LOG_CLASS, ex.getMessage(), ex);
            logInfoAndAddToResponse(ex.getMessage());
            throw new SubscriberCreationException(ex.getMessage(), ex);
        }
        Trace.exiting(LOG_CLASS, "processUtility()");
    }
    
    /**
     * Displays the results of the utility.
     */
    public void displayUtilityResults()
    {
    }

    
    /**
     * Get the module name.
     * @return The module name.
     */
    protected String getName()
    {
        return "Syndication Pair Creator";
    }
    
    /** 
     * Converts all passed in strings to lower case.
     * 
     * @param strings The strings to convert.
     * @return The converted array of strings.
     */
    private String[] toLowerCase(String[] strings)
    {
       Trace.entering(LOG_CLASS, "toLowerCase()", strings);
       // Converts in place, so the caller's array is changed and returned.
       for (int i = 0; i < strings.length; i++)
       {
           strings[i] = strings[i].toLowerCase(Locale.ENGLISH);
       }
       Trace.exiting(LOG_CLASS, "toLowerCase()", strings);
       return strings;
    }

    /**
     * Get the module description.
     * @return The module description.
     */
    private String getDescription()
    {
        return "Create a syndication pair";
    }
    
    /**
     * Get the Configuration key used to look for a value in the Pluto config.
     * @return null, as this module uses no configuration key.
     */
    protected String getConfigurationKey()
    {
        return null;
    }

    /**
     * Build module information.
     * @return The module information.
     */
    protected ModuleInfo buildInfo()
    {
        // The same version value fills all three version fields.
        return new ModuleInfo(getName(), getDescription(), SelmevioVersion.getVersion(),
                SelmevioVersion.getVersion(), SelmevioVersion.getVersion(), getConfigurationKey());
    }
    
}
