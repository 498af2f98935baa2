package com.ibm.workplace.wcm.services.memberfixer;

import com.selmevio.pluto.security.MemberFixerInitializationException;
import com.selmevio.pluto.security.MemberFixerModule;
import com.selmevio.util.CommonsProperties;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerService.AlternateDnProcessingOption;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerService.ProcessingOption;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.obvelix.connect.Connect;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * <h2>Overview</h2> Class to store the MemberFixer context data
 *
 */
public class MemberFixerContext {

    private static Logger s_log = WCMLogger.getLogger(MemberFixerContext.class);
    private static String CLASS_NAME = MemberFixerContext.class.getSimpleName();

    private String m_realm = null;
    private ProcessingOption m_altdn = ProcessingOption.UNSPECIFIED;
    private ProcessingOption m_invdn = ProcessingOption.UNSPECIFIED;
    private boolean m_norealmdn = false;
    private ProcessingOption m_mismatchedId = ProcessingOption.UNSPECIFIED;
    private AlternateDnProcessingOption m_fixcase = AlternateDnProcessingOption.UNSPECIFIED;
    /**
     * Protected and defaults to true, so unlocking is forcible unless a caller turns it off.
     */
    protected boolean m_isForciblyUnlocking = true;
    private boolean m_isFixMode = false;
    /**
     * Kept apart from m_dnMapping because a load can yield null. Without this flag, a missing file
     * would be looked up again on every call.
     */
    private boolean m_isDnMappingsLoaded = false;
    private CommonsProperties m_dnMapping = null;

    private Locale m_locale = Locale.getDefault();
    private String m_defaultRealm = null;
    private List<String> m_realmNames = null;
    private MemberFixerResults m_results = new MemberFixerResults();
    private boolean m_isSyndicating = false;
    private Level m_tracingLevel = Level.INFO;

    private boolean m_treatAllUsersAsMissing = false;




    /**
     * Constructs an initializes a MemberFixerContext with the given locale, tracing level, and syndication state
     * @param pLocale
     * @param pTracingLevel
     * @param pIsSyndicating
     */
    public MemberFixerContext (Locale pLocale, Level pTracingLevel, boolean pIsSyndicating) {
        // Assigned as given, so a null locale replaces the default Locale.getDefault() value.
        m_locale = pLocale;
        m_tracingLevel = pTracingLevel;
        m_isSyndicating = pIsSyndicating;
    }

    /**
     * @return The tracing level for this context
     */
    public Level getTracingLevel () {
        return m_tracingLevel;
    }

    /**
     * @return true if this was syndicated, else false
     */
    public boolean isSyndicating () {
        return m_isSyndicating;
    }

    /**
     * @return The realm
     */
    public String getRealm () {
        return m_realm;
    }

    /**
     * @param pRealmOption The realm option to be set
     * @throws MemberFixerInitializationException if an error occurred setting the realm
     */
    public void setRealm (String pRealmOption) throws MemberFixerInitializationException {
        // The realm is resolved through PUMA rather than stored directly. When realm logic is
        // disabled, m_realm stays unchanged and the option is ignored.
        initRealmOption(pRealmOption);
    }

    /**
     * @return The alternate distinguished name processing option
     */
    public ProcessingOption getAltdn () {
        return m_altdn;
    }

    /**
     * @param pAlternateDnProcessingOption The alternate distinguished name processing option
     */
    public void setAltdn (ProcessingOption pAlternateDnProcessingOption) {
        m_altdn = pAlternateDnProcessingOption;
    }

    /**
     * @return The invalid distinguished name processing option
     */
    public ProcessingOption getInvdn () {
        return m_invdn;
    }

    /**
     * @param pInvalidDnProcessingOption set the invalid distinguished name processing option
     */
    public void setInvdn (ProcessingOption pInvalidDnProcessingOption) {
        m_invdn = pInvalidDnProcessingOption;
    }

    /**
     * @return The no realm distinguished name option
     */
    public boolean isNorealmdn () {
        return m_norealmdn;
    }

    /**
     * @param pNoRealmDnOption set the no realm distinguished name option
     */
    public void setNoRealmDn (boolean pNoRealmDnOption) {
        m_norealmdn = pNoRealmDnOption;
        if (s_log.isLoggable(m_tracingLevel)) {
            String sSecurityText = ResourceBundleUtils.getString("com.selmevio.pluto.security.securitybundle", m_norealmdn ? "SERV_SECURITY_TRUE" : "SERV_SECURITY_FALSE", getLocale());
            s_log.log(m_tracingLevel, ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "NO_REALM_DN_OPTION_1", new Object[] { sSecurityText }, getLocale()));
        }
    }

    /**
     * @return The mismatched Id processing option
     */
    public ProcessingOption getMismatchedId () {
        return m_mismatchedId;
    }

    /**
     * @param pMismatchedIdOption The mismatched Id processing option
     */
    public void setMismatchedId (ProcessingOption pMismatchedIdOption) {
        m_mismatchedId = pMismatchedIdOption;
    }

    /**
     * @return Distinguished name mapping properties
     */
    public CommonsProperties getDnMapping () {
        // Loads lazily and only once. A null result still counts as loaded, because setDnMapping
        // sets the flag.
        if (m_isDnMappingsLoaded == false) {
            setDnMapping(loadDNMapping());
        }
        return m_dnMapping;
    }

    /**
     * Loads the distinguished name mappings from the MemberFixer properties
     * @return CommonsProperties The distinguished name mapping properties
     */
    private CommonsProperties loadDNMapping () {
        CommonsProperties dnMapping = null;
        String servicePropertiesPath = null;
        try {
            WCMServiceManager sm = WCMServiceManager.getInstance();
            URL serviceURL = sm.getServicePropertiesURL(MemberFixerModule.class);
            // Mappings are read only when a service URL exists and its path names an existing
            // file. Otherwise null is returned and logged as not found.
            if (serviceURL != null) {
                servicePropertiesPath = serviceURL.getPath();
                File propFile = new File(servicePropertiesPath);
                if (propFile.exists()) {
                    dnMapping = new CommonsProperties(servicePropertiesPath, "->", 100, true);
                }
            }
        }
        catch (IOException e) {
            String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "MEMBER_FIXER_PROPERTIES_ERROR_1", new Object[] { servicePropertiesPath });
            s_log.log(Level.SEVERE, errorMessage, e);
        }
        if (dnMapping != null) {
            s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "MEMBER_FIXER_PROPERTIES_FOUND_1", new Object[] { servicePropertiesPath }));
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "Loaded dnMapping with size: " + dnMapping.size());
            }
        }
        else {
            s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "MEMBER_FIXER_PROPERTIES_NOT_FOUND_1", new Object[] { servicePropertiesPath }));
        }
        return dnMapping;
    }

    /**
     * @param pDnMapping The distinguished name mapping properties
     */
    public void setDnMapping (CommonsProperties pDnMapping) {
        m_dnMapping = pDnMapping;
        // Also called from getDnMapping, so setting mappings by hand, even null, stops any later
        // load from the properties file.
        m_isDnMappingsLoaded = true;
    }

    /**
     * @return Fix mode (true->fixing mode, false->report mode)
     */
    public boolean isFixMode () {
        return m_isFixMode;
    }

    /**
     * @param fixMode true to enable fixing mode (vs report mode)
     */
    public void setFixMode (boolean fixMode) {
        m_isFixMode = fixMode;
    }

    /**
     * @return Locale
     */
    public Locale getLocale () {
        return m_locale;
    }

    /**
     * @param pLocale
     */
    public void setLocale (Locale pLocale) {
        m_locale = pLocale;
    }

    /**
     * @return Forcibly unlocking indicator
     */
    public boolean isForciblyUnlocking () {
        return m_isForciblyUnlocking;
    }

    /**
     * @param pIsForciblyUnlocking_
     */
    public void setForciblyUnlocking (boolean pIsForciblyUnlocking_) {
        m_isForciblyUnlocking = pIsForciblyUnlocking_;
    }

    /**
     * @return The user alternate distinguished name case fix option
     */
    public AlternateDnProcessingOption getFixcaseOption () {
        return m_fixcase;
    }

    /**
     * @param pFixcase_ The user alternate distinguished name case fix option
     */
    public void setFixcaseOption (AlternateDnProcessingOption pFixcase_) {
        m_fixcase = pFixcase_;
    }

    /**
     * Set the user alternate distinguished name case fix option based on the passed in string
     * @param pFixcase_ The user alternate distinguished name case fix option
     */
    public void setFixcaseOption (String pFixcase_) {
        m_fixcase = getFixCaseOption(pFixcase_);
    }

    /**
     * @return The default realm name. If the realm name is null, the default is not available.
     */
    public String getDefaultRealm () {
        return m_defaultRealm;
    }

    private void setDefaultRealm (String pDefaultRealm_) {
        m_defaultRealm = pDefaultRealm_;
    }

    /**
     * @return List of realm names
     */
    public List<String> getRealmNames () {
        return m_realmNames;
    }

    /**
     * @return the current MemberFixerResults
     */
    public MemberFixerResults getResults () {
        return m_results;
    }

    /**
     * Replaces the current MemberFixerResults with a new empty instance
     * @return The MemberFixerResults before clearing
     */
    public MemberFixerResults clearResults () {
        // The old results are swapped out, not copied. The caller keeps the returned instance, and
        // later updates go to the fresh one.
        MemberFixerResults annextResults = m_results;
        m_results = new MemberFixerResults();
        return annextResults;
    }

    /**
     * @param pRealmNames
     */
    private void setRealmNames (List<String> pRealmNames) {
        m_realmNames = pRealmNames;
    }
    
    /**
     * Get the fix user case option from connect cfg.
     * If the lower case setting is enabled there, toLower option is used; otherwise the option
     * is derived from the passed in string.
     * 
     * @param pFixUserCaseFromJS indicate passing fix case from jobscheduler
     * @return AlternateDnProcessingOption option based on the passed in string
     */
    private AlternateDnProcessingOption getFixCaseOption (String pFixUserCaseFromJS) {
        
        AlternateDnProcessingOption fixCaseOption;
        
        boolean isTraceLoggable = s_log.isLoggable(Level.FINER);
        if (isTraceLoggable) {
            s_log.entering(CLASS_NAME, "getFixCaseOption", new Object[] { pFixUserCaseFromJS });
        }
        // The admin config setting takes precedence. When setdnlowercase is true, LOWER is used
        // whatever string was passed in.
        boolean setDNLowerCase = Connect.getAppConfig().getChildByPath("UserManagement").getBoolean("setdnlowercase", false);
        Level tracingLevel = getTracingLevel();
        
        if (setDNLowerCase) { // admin config setting
            fixCaseOption = AlternateDnProcessingOption.LOWER;
        }
        else   {
            fixCaseOption = AlternateDnProcessingOption.getOptionForString(pFixUserCaseFromJS);
        }
               
        // Uses the context tracing level rather than FINER, so the chosen option is reported at
        // the level the caller asked for.
        if (s_log.isLoggable(tracingLevel)) {
            switch (fixCaseOption) {
            case LOWER:
                s_log.log(tracingLevel, " fix case TRUE toLower");
                break;
            case UPDATE:
                s_log.log(tracingLevel, " fix case TRUE maintain case");
                break;
            case UNSPECIFIED:
            default:
                break;
            }
        }
        if (isTraceLoggable) {
            s_log.exiting(CLASS_NAME, "getFixCaseOption", fixCaseOption);
        }
        return fixCaseOption;
    }
    
    

    /**
     * Initialize the user's realm based on the passed in string
     * @param realmOption_
     * @throws MemberFixerInitializationException if an error occurred setting the realm
     */
    private void initRealmOption (String realmOption_) throws MemberFixerInitializationException {
        boolean isTraceLoggable = s_log.isLoggable(Level.FINER);
        if (isTraceLoggable) {
            s_log.entering(CLASS_NAME, "initRealmOption", new Object[] { realmOption_ });
        }

        PumaService pumaService = WCMServiceManager.getService(PumaService.class);
        // With realm logic disabled, nothing is set: the default realm and realm names stay null,
        // and m_realm keeps its previous value.
        if (pumaService.isRealmLogicEnabled()) {
            // Initialize the realm information from PUMA which is used if realm option is not specified. This information is only
            // available when is realm logic is enabled.
            Level tracingLevel = getTracingLevel();
            try {
                String defaultRealm_ = pumaService.retrieveDefaultRealm();
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(Level.FINER, "Default Realm: " + defaultRealm_);
                }
                // The default realm and realm names are stored before validation, so they remain
                // set even if this method later throws.
                setDefaultRealm(defaultRealm_);
                
                List<String> realmNames_ = pumaService.retrieveRealms();
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(Level.FINER, "Realm names: " + realmNames_);
                }
                setRealmNames(realmNames_);

                // Set the realm only if it was passed in. Otherwise determine which realm to use
                if (realmOption_ != null && realmOption_.trim().length() > 0) {
                    m_realm = realmOption_;
                }
                else {
                    // There is no realm option so look for a virtualportal realm name. If that is
                    // not available then use the default realm.
                    String vpRealm_ = null;
                    try {
                        vpRealm_ = VirtualPortalMapping.getRealm();
                        if (s_log.isLoggable(Level.FINER)) {
                            s_log.log(Level.FINER, "VP realm name " + vpRealm_);
                        }
                    }
                    catch (VirtualPortalMappingException vpme) {
                        // Ignored; the default realm is used instead.
                        if (s_log.isLoggable(Level.FINER)) {
                            s_log.log(Level.FINER, "Unable to obtain VP real name: " + vpme.getMessage() + vpme);
                        }
                    }
                    // Realm precedence: explicit option, then the virtual portal realm, then the
                    // PUMA default realm. A blank virtual portal realm falls through to the
                    // default.
                    if (vpRealm_ != null && vpRealm_.trim().length() > 0) {
                        m_realm = vpRealm_;
                    }
                    else {
                        m_realm = defaultRealm_;
                    }
                }
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(Level.FINER, "Realm name: " + m_realm);
                }
                // m_realm is already assigned at this point, so on failure it keeps the realm that
                // failed the check. A null realm list from PUMA raises an exception here that is
                // caught below.
                if (!realmNames_.contains(getRealm())) {
                    // The specified realm does not exist!
                    if (s_log.isLoggable(tracingLevel)) {
                        s_log.log(tracingLevel, ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "REALM_NOT_EXISTENT_1", new Object[] { getRealm() }, getLocale()));
                    }
                    throw new MemberFixerInitializationException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "REALM_NOT_EXISTENT_1", new Object[] { getRealm() }, getLocale()));
                }
                if (s_log.isLoggable(tracingLevel)) {
                    s_log.log(tracingLevel, ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "REALM_1", new Object[] { m_realm }, getLocale()));
                }
            }
            catch (Exception e) {
                s_log.log(Level.WARNING,ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "REALM_NAMES_RETRIEVAL_FAILED_0", new Object[] {}, getLocale()));
                throw new MemberFixerInitializationException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "REALM_NAMES_RETRIEVAL_FAILED_0", new Object[] {}, getLocale()), e);
            }
        }
        if (isTraceLoggable) {
            s_log.exiting(CLASS_NAME, "initRealmOption");
        }
    }

    /**
     * @return true if all users are treated as missing
     */
    public boolean isTreatAllUsersAsMissing () {
        return m_treatAllUsersAsMissing;
    }

    /**
     * @param pTreatAllUsersAsMissing true to treat all users as missing
     */
    public void setTreatAllUsersAsMissing (boolean pTreatAllUsersAsMissing) {
        m_treatAllUsersAsMissing = pTreatAllUsersAsMissing;
    }

    /**
     * Reads m_dnMapping directly rather than through getDnMapping, so printing the context never
     * triggers a mapping load.
     */
    @Override
    public String toString () {

        StringBuilder s = new StringBuilder();
        s.append("MemberFixerContext: m_altdn[").append(m_altdn);
        s.append("] m_defaultRealm[").append(m_defaultRealm);
        s.append("] m_fixcase[").append(m_fixcase);
        s.append("] m_invdn[").append(m_invdn);
        s.append("] m_isFixMode[").append(m_isFixMode);
        s.append("] m_isSyndicating[").append(m_isSyndicating);
        s.append("] m_isForciblyUnlocking[").append(m_isForciblyUnlocking);
        s.append("] m_mismatchedId[").append(m_mismatchedId);
        s.append("] m_norealmdn[").append(m_norealmdn);
        s.append("] m_realm[").append(m_realm);
        s.append("] m_isDnMappingsLoaded[").append(m_isDnMappingsLoaded);
        s.append("] m_dnMapping[").append(m_dnMapping);
        s.append("] m_tracingLevel[").append(m_tracingLevel);
        s.append("] m_locale[").append(m_locale);
        s.append("] m_realmNames[").append(m_realmNames);
        s.append("] m_results[").append(m_results);
        s.append("] m_treatAllUsersAsMissing[").append(m_treatAllUsersAsMissing);
        s.append("]");

        return s.toString();
    }

}
