package com.ibm.workplace.elearn.km;

import com.ibm.icu.text.DateFormat;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.manager.CatalogEntryMgr;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryTextBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.module.CompletionEvent;
import com.ibm.workplace.elearn.module.CompletionEventListener;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.LMMRollupModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserMgr;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.HttpCookie;
import com.ibm.workplace.elearn.util.HttpResponse;
import com.ibm.workplace.elearn.util.HttpUtils;
import com.ibm.workplace.elearn.util.LSURLEncoder;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.util.ValuePair;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Records course completions in the user's Discovery Server profile.
 *  
 */
public class KMUserProfileModuleImpl extends BaseModule implements KMUserProfileModule, KMConstants, CompletionEventListener
{    
	private static LogMgr _logger = KmLogMgr.get();
    
    /** This is the URI to send HTTP requests to DS API for obtaining user profiles */
    private static final String GET_PROFILE_URI = "/servlet/KDSProfileGet?name="; // LSURLEncode
    /** This is the URI to send HTTP requests to DS API for setting user profiles */
    private static final String SET_PROFILE_URI = "/servlet/KDSProfileGet?login=1";
    /** This is the URI to send HTTP requests to DS for a SSO login */
    private static final String SSO_LOGIN_URI = "/names.nsf?Login";
    
    /** This is the XML path to the "training" field in Domino XML */
    private static final String TRAINING_FLD_PATH = "FIELD_TRAINING/Value/Val";
    
    /** Time out for LTPA token in millis */
    private static final long LTPA_TIMEOUT = 1200000L; // 20 minutes
    
    // L10N keys
    private static final String COURSECOMP_KEY = "kmprof.courseComplete";
    private static final String CURRCOMP_KEY = "kmprof.curricuumComplete";
    private static final String CERTCOMP_KEY = "kmprof.certificateComplete";
    
    // User profile data dafaults
    private static final String DEF_COURSECOMP_MSG = "Completed IBM Lotus LMS course {0}, \"{1}\", {2}.";
    private static final String DEF_CURRCOMP_MSG = "Completed IBM Lotus LMS curriculum {0}, \"{1}\", {2}.";
    private static final String DEF_CERTCOMP_MSG = "Completed IBM Lotus LMS certificate {0}, \"{1}\", {2}.";
    
    /** The KM settings reference */
    private KMSettings mKMSettings;
    /** The user module reference */
    private UserModule mUsersModule;
    /** The persistence module reference */
    private PersistenceModule mPM;
    /** The user manager reference */
    private UserMgr mUserMgr;
    /** The enrollment module reference */
    private EnrollmentModule mEnrollModule;
    /** The catalog entry manager reference */
    private CatalogEntryMgr mCEMgr;
    /** The LMM rollup module reference */
    private LMMRollupModule mRollupModule;
    
    /** The mLtpaToken is obtained via an SSO login request */
    private HttpCookie mLtpaToken = null;
    /** The mTokenTime is set to the last time the LTPA token was obtained */
    private long mTokenTime = 0;
    
    /////////////////////////////////////////////////////////////////////////
    // L I F E  C Y C L E  M E T H O D S
    /////////////////////////////////////////////////////////////////////////

    /**
     *  init()
     */
    public void init() throws Exception
    {
        super.init();
        
        // Each lookup is cast directly, so a service registered under another type makes init fail
        // with ClassCastException.
        mKMSettings = (KMSettings) ServiceLocator.getService("com.ibm.workplace.elearn.km.KMSettings");
        mPM = PMSettings.getPersistenceModule();
        mUsersModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        mUserMgr = (UserMgr) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserMgr");
        mEnrollModule = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
        mCEMgr = (CatalogEntryMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.CatalogEntryMgr");
        mRollupModule = (LMMRollupModule) ServiceLocator.getService(LMMRollupModule.SERVICE_NAME);

        // Add ourselves as a listener to the rollup module
        CompletionEventListener listener = this;
        // Registration comes last, so no completion event can reach onCompletion before every
        // reference it uses has been looked up.
        mRollupModule.addCompletionListener(listener);
    }
    
    /////////////////////////////////////////////////////////////////////////
    // A P P L I C A T I O N  M E T H O D S
    /////////////////////////////////////////////////////////////////////////

    /**
     * onCompletion - Implement com.ibm.workplace.elearn.module.CompletionEventListener.
     * This handles the event into the user Domino Discovery Server profile
     * if configured to do so.
     * 
     * @param e - Provides details of completion event.
     * @throws SystemBusinessException
     */
    public void onCompletion(CompletionEvent e) throws SystemBusinessException
    {
        // If we're not configured to do do this...quit without error
        if (! (mKMSettings.isKMIntegrationActive() && mKMSettings.isUpdateUserProfile()))
        {
            return;
        }
        
        // Every failure below is logged and swallowed. No exception leaves this listener despite
        // the throws clause, so a failed profile update never reaches the rollup module.
        try
        {
            // Vars for determining proper language for messages
            String englishTitle = null;
            String courseTitle = null;
            String userOid = e.getUserOid();
            String enrollOid = e.getEnrollmentOid();
            User user;
            Timestamp compTime;
            
            // Get the user object
            try
            {
                user = mUsersModule.getUserByOid_unchecked(userOid);
                
                // Get the enrollment object
                EnrollmentBean enrollBean = mEnrollModule.findEnrollmentByOID(enrollOid);
                
                // We need to get the course title (options 2: load the catalog entry texts)
                CatalogEntryBean ceBean = mCEMgr.findCatalogEntryByOid(enrollBean.getCatalogentryOid(), new CatalogEntryBean.Options(2));
                
                Iterator i = ceBean.getCatalogEntryTexts().iterator();
                
                while (i.hasNext())
                {
                    CatalogEntryTextBean text = (CatalogEntryTextBean)i.next();
                    
                    // englishTitle holds the title of the first text, whatever its lang is. It is
                    // the fallback when no text matches the user's preference.
                    if (null == englishTitle)
                    {
                        englishTitle = text.getTitle();
                    }
                    
                    // Remember the course title in the preferred language
                    if (text.getLang().equals(user.getLanguagePreference()))
                    {
                        // Exact, case-sensitive match on the language string. If several texts
                        // match, the last one wins because the loop keeps going.
                        courseTitle = text.getTitle();
                    }
                }
                
                // If we didn't find user's preferred language...fall back to the first title
                if (null == courseTitle)
                {
                    courseTitle = englishTitle;
                }
                
                // Still null only when the entry has no texts or every title is null. The
                // exception is caught just below, logged with the user oid, and nothing is
                // written.
                if (null == courseTitle)
                {
                    throw new Exception(_logger.getString("err_retrieve_course_title_cat_entry", 
                            new Object[] { enrollBean.getCatalogentryOid() }));
                }
                
                // Get the time of completion
                compTime = mPM.getDBSystemTime();
            }
            catch (SystemBusinessException ee)
            {
                // Log the wrapped cause's message when there is one. Otherwise log the exception's
                // own message.
                Throwable nested = ee.getNestedException();
                if (null == nested)
                {
                    nested = ee;
                }
                _logger.error("err_process_profile_update", "Configure", new Object[] { nested.getMessage(), userOid }, ee);
                return;
            }
            catch (Exception ee)
            {
                _logger.error("err_process_profile_update", "Configure", new Object[] { ee.getMessage(), userOid }, ee);
                return;
            }
            
            I18nFacade i18n = new I18nFacade("resources", "ApplicationResources");
            // A preference that LocaleUtil cannot map gives null. The default language is then
            // used for both the date and the message pattern.
            Locale locale = LocaleUtil.getLanguage(user.getLanguagePreference());
            if (null == locale)
            {
                locale = LocaleUtil.getDefaultLanguage();
            }
            String timeString = i18n.formatDate(locale, compTime, DateFormat.LONG);

            // Determine the message details
            String msg;
            
            // Type codes are 1 course, 2 curriculum and 3 certificate. A missing localized pattern
            // falls back to the built-in default. Any other code is logged, and no profile text is
            // written.
            switch (e.getType())
            {
                case 1: // course
                    msg = i18n.getString(locale, COURSECOMP_KEY);
                    if (null == msg)
                    {
                        msg = DEF_COURSECOMP_MSG;
                    }
                    break;
                case 2: // curriculum
                    msg = i18n.getString(locale, CURRCOMP_KEY);
                    if (null == msg)
                    {
                        msg = DEF_CURRCOMP_MSG;
                    }
                    break;
                case 3: // certificate
                    msg = i18n.getString(locale, CERTCOMP_KEY);
                    if (null == msg)
                    {
                        msg = DEF_CERTCOMP_MSG;
                    }
                    break;
                default:
                    _logger.error("err_unk_coursetype_code", "Configure", new Object[] { new Integer(e.getType()) });
                    return;
            }
            
            // Pattern arguments are {0} course code, {1} title and {2} formatted completion time.
            // For code C101 and title Intro, the course default yields C101 and "Intro" in place
            // of {0} and {1}. MessageFormat treats a single quote as quoting, so a localized
            // pattern needs '' for a literal apostrophe.
            addUserProfileText(user, MessageFormat.format(msg, e.getCourseCode(), courseTitle, timeString));
        }
        catch (Exception ee)
        {
            _logger.error("err_process_profile_update_general", "Configure", new Object[] { ee.getMessage() }, ee);
        }
    }
    
    /**
     * Appends one line to the training field of the profile named by the user's getHierarchalName
     * value. The whole field is read and then written back, so the read must succeed before
     * anything is sent.
     */
    public void addUserProfileText(User user, String text) throws SQLException, MappingException
    {
        if (_logger.isTraceDebugEnabled())
        {
            _logger.traceDebug("KMUserProfileModuleImpl", "addUserProfileText", _logger.getString("DEBUG001", new Object[] { user.getDistinguishedName(), text, "true" }));
        }
        
        // get existing profile text
        String existingText = getUserProfileText(user);
        // null means neither method could read the profile. Stopping here keeps the write below
        // from replacing the stored training text with only the new line. A readable but empty
        // field is "", not null, so the result then starts with CRLF.
        if (null == existingText)
        {
            return;
        }
        
        if (_logger.isTraceDebugEnabled())
        {
            _logger.traceDebug("KMUserProfileModuleImpl", "addUserProfileText", _logger.getString("DEBUG003", new Object[] { user.getDistinguishedName(), existingText }));
        }

        // add profile text
        String newProfileText = new StringBuffer(existingText).append("\r\n").append(text).toString();
        
        // Example: stored "A" and message "B" are written as "A\r\nB".
        boolean success = setUserProfileText(user, newProfileText);
        
        // A write that returned false, or whose outcome was unknown, shows only in the errors
        // logged by the set methods. The caller gets no result.
        if (success && _logger.isTraceDebugEnabled())
        {
            _logger.traceDebug("KMUserProfileModuleImpl", "addUserProfileText", _logger.getString("DEBUG004", new Object[] { user.getDistinguishedName(), newProfileText }));
        }
    }
    
    /**
     * A test method for skipping through the getUserProfileText(user) method
     * and testing by way of only a user name string.
     * 
     * @param name
     * @param text
     */
    public void testAddUserProfileText(String name, String text)
    {
        boolean fakeUpdate = true;
        
        if (_logger.isTraceDebugEnabled())
        {
            _logger.traceDebug("KMUserProfileModuleImpl", "testAddUserProfileText", _logger.getString("DEBUG001", new Object[] { name, text, (fakeUpdate ? "true" : "false") }));
        }
        
        // The flag is fixed at true, so this guard never returns, and both the read and the write
        // below go to the server.
        if (!fakeUpdate)
        {
            return;
        }
        
        // get existing profile text
        String existingText = getUserProfileText(name);
        if (null == existingText)
        {
            return;
        }
        
        if (_logger.isTraceDebugEnabled())
        {
            _logger.traceDebug("KMUserProfileModuleImpl", "testAddUserProfileText", _logger.getString("DEBUG003", new Object[] { name, existingText }));
        }
        
        // add profile text
        String newProfileText = new StringBuffer(existingText).append("\r\n").append(text).toString();
        
        boolean success = setUserProfileText(name, newProfileText);
        
        if (success && _logger.isTraceDebugEnabled())
        {
            _logger.traceDebug("KMUserProfileModuleImpl", "testAddUserProfileText", _logger.getString("DEBUG004", new Object[] { name, newProfileText }));
        }
    }
    
    void debugResponse(HttpResponse response, String name)
    {
        // Decodes the body with the platform default charset, even when tracing is off.
        String body = new String(response.getContent());
        if (_logger.isTraceDebugEnabled())
        {
            _logger.traceDebug("KMUserProfileModuleImpl", "debugResponse", _logger.getString("DEBUG005", new Object[] { name, new Integer(response.getResponseCode()), response.getContentType(), new Integer(response.getContentLength()), body }));
        }
    }
    
    /**
     * Joins the configured Discovery Server URL with a URI that starts with '/'. One trailing
     * slash is dropped, so "srv/" plus "/x" gives "srv/x", while "srv//" gives "srv//x". The
     * configured URL must not be null.
     */
    private String makeKMapUrl(String uri)
    {
        String baseUrl = mKMSettings.getDiscoveryServerURL();
        
        if (baseUrl.endsWith("/"))
        {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return new StringBuffer().append(baseUrl).append(uri).toString();
    }
    
    /**
     * Walks a slash-separated path of child names, taking the first child with each name at each
     * level. Returns null as soon as a step is missing. A path without '/' such as "Error" is a
     * direct child of root.
     */
    private Element findElementByPath(Element root, String relPath)
    {
        int ix = relPath.indexOf('/');
        if (ix < 0)
        {
            return root.getChild(relPath);
        }
        root = root.getChild(relPath.substring(0, ix));
        
        if (null == root)
        {
            return null;
        }
        return findElementByPath(root, relPath.substring(ix + 1, relPath.length()));
    }
    
    /**
     * Gets the LPTA token from a credential cache or server for authentication
     * of DS User Profile requests.
     * 
     * @return - LTPA token.
     */
    private HttpCookie getLtpaToken()
    {
        // A cached token is reused while it is younger than LTPA_TIMEOUT (1,200,000 ms, 20
        // minutes). A token obtained at time t is returned until t + 1,199,999 ms; after that a
        // new SSO login is posted. The cache is shared by every read and write.
        if (null != mLtpaToken && (System.currentTimeMillis() - mTokenTime) < LTPA_TIMEOUT)
        {
            return mLtpaToken;
        }
        // Clearing the cache first means a failed login leaves no token behind, so the next call
        // tries the login again instead of reusing the expired token.
        mLtpaToken = null;
        
        HttpResponse loginResponse = null;

        List params = new ArrayList();
        List mimeHeaders = new ArrayList();
        String url = makeKMapUrl(SSO_LOGIN_URI);
        
        String userName = mKMSettings.getDiscoveryServerAdminUser();
        String password = mKMSettings.getDiscoveryServerAdminPassword();

        // The request is for a form-based login
        mimeHeaders.add(new ValuePair("Accept", "*/*"));
        
        // The admin credentials are posted as username and password form fields here, while the
        // Basic paths send them in an Authorization header.
        params.add(new ValuePair("username", userName));
        params.add(new ValuePair("password", password));
        
        try
        {
            loginResponse = HttpUtils.postForm(url, mimeHeaders, params);
            
            // Get the token out of the response
            HttpCookie tok = loginResponse.getCookie("LtpaToken");
            if (null == tok)
            {
                // No LtpaToken cookie means the login did not produce a token. The status is
                // logged, and null makes both LTPA paths give up.
                _logger.error("err_sso_login_failed", "Security.AUTHORIZATION", new Object[] { url, new Integer(loginResponse.getResponseCode()) });
                return null;
            }
            mLtpaToken = tok;
            // Age is counted from when the cookie arrived here, not from any expiry the server set
            // on it.
            mTokenTime = System.currentTimeMillis();
            
            return mLtpaToken;
        }
        catch (MalformedURLException e)
        {
            _logger.error("err_inv_url", "Configure", new Object[] { url }, e);
            return null;
        }
        catch (IOException e)
        {
            _logger.error("err_io_excep", "Other", new Object[] { url }, e);
            return null;
        } // End catch IOException
    } // End getLtpaToken method

    /**
     * Parses the response content as an XML document.
     */
    private Document parseResponse(HttpResponse response) throws JDOMException
    {
        ByteArrayInputStream is = new ByteArrayInputStream(response.getContent());
        
        // create an XML document without resolving external entities
        SAXBuilder builder = new SAXBuilder();
        // Both external general and parameter entities are switched off, so a DOCTYPE in the
        // response cannot make the parser load other resources.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document doc = null;
        try
        {
            doc = builder.build(is);
        }
        catch (IOException e)
        {
            // The content is read from memory; a failed read is reported as a parse failure.
            throw new JDOMException(e.getMessage(), e);
        }
        
        return doc;
    }
    
    private String getTrainingFieldFromResponse(HttpResponse response, String url, String user)
    {
        try
        {
            Document doc = parseResponse(response);
            Element msg = null;
            
            // Look for Error tag
            msg = findElementByPath(doc.getRootElement(), "Error");
            if (null == msg)
            {
                _logger.error("err_inv_xml_missing_tag", "Dependency.NOT MET", new Object[] { url });
                return null;
            }
            
            String codeText = msg.getTextTrim();
            int code;
            
            try
            {
                // Error must hold an integer. Other text is logged as is and treated as a failed
                // read.
                code = Integer.parseInt(codeText);
            }
            catch (NumberFormatException e)
            {
                _logger.error("err_inv_xml_missing_tag", "Dependency.NOT MET", new Object[] { codeText }, e);
                return null;
            }
            
            // If not "No error", it's an error
            if (0 != code)
            {
                _logger.error("err_accessing_usr_profile", "Configure", new Object[] { codeText, user });
                return null;
            }
            
            // Return the training field if no error
            msg = findElementByPath(doc.getRootElement(), TRAINING_FLD_PATH);
            if (null == msg)
            {
                _logger.error("err_inv_xml_missing_tag", "Dependency.NOT MET", new Object[] { TRAINING_FLD_PATH });
                return null;
            }
            
            // The text is trimmed, and addUserProfileText writes this value back with the new line
            // appended. Leading and trailing whitespace in the stored field is therefore lost on
            // every update.
            return msg.getTextTrim();
        }
        catch (JDOMException e)
        {
            _logger.error("err_response_not_valid_xml", "Configure", new Object[] { new Integer(response.getContentLength()), response.getContentType() }, e);
            return null;
        }
    }
    
    /**
     * This is the Basic auth version of this.
     * @param name - The user's name.
     * @return - The user's existing directory profile text.
     */
    private String getUserProfileTextBasic(String name)
    {
        HttpResponse existingProfileResponse = null;
        List params = new ArrayList();
        List mimeHeaders = new ArrayList();
        
        String user = mKMSettings.getDiscoveryServerAdminUser();
        String password = mKMSettings.getDiscoveryServerAdminPassword();

        // The name is placed in the query string, so it is encoded with LSURLEncoder first.
        String url = makeKMapUrl(new StringBuffer(GET_PROFILE_URI).append(LSURLEncoder.encode(name)).toString());
        mimeHeaders.add(new ValuePair("Accept", "*/*"));
        mimeHeaders.add(new ValuePair("Authorization", HttpUtils.makeBasicCredential(user, password)));

        try
        {
            existingProfileResponse = HttpUtils.getForm(url, mimeHeaders);
            
            // If we get a 302, then we can assume that it is redirecting to a login page
            if (HttpResponse.HTTP_MOVED_TEMP == existingProfileResponse.getResponseCode())
            {
                // Logged only at trace level, because the caller then tries LTPA and this is not
                // yet a final failure.
                if (_logger.isTraceDebugEnabled())
                {
                    _logger.warn("err_rec_http_code_access_url", "Security.AUTHENTICATION", new Object[] { new Integer(existingProfileResponse.getResponseCode()), url });
                }
                return null;
            }
            
            if (HttpResponse.HTTP_OK != existingProfileResponse.getResponseCode())
            {
                _logger.error("err_got_http_code_access_url", "Other", new Object[] { new Integer(existingProfileResponse.getResponseCode()), url });
                return null;
            }
            
            return getTrainingFieldFromResponse(existingProfileResponse, url, name);
        }
        catch (MalformedURLException e)
        {
            _logger.error("err_inv_url", "Configure", new Object[] { url }, e);
            return null;
        }
        catch (IOException e)
        {
            _logger.error("err_io_excep", "Other", new Object[] { url }, e);
            return null;
        } // End catch IOException
    }

    /**
     * This is the LTPA version of this.
     * @param name - The user's name.
     * @return - The user's existing directory profile text.
     */
    private String getUserProfileTextLtpa(String name)
    {
        HttpResponse existingProfileResponse = null;
        List params = new ArrayList();
       
        // Get the LTPA token
        HttpCookie token = getLtpaToken();
        if (null == token)
        {
            return null;
        }
        
        // Set up the token in a cookie and get the existing profile
        String tokenStr = HttpUtils.formatCookieHeader(new HttpCookie[] { token }, false);
        List mimeHeaders = new ArrayList();
        
        mimeHeaders.add(new ValuePair("Accept", "*/*"));
        mimeHeaders.add(new ValuePair("Cookie", tokenStr));       

        String url = makeKMapUrl(new StringBuffer(GET_PROFILE_URI).append(LSURLEncoder.encode(name)).toString());

        try
        {
            existingProfileResponse = HttpUtils.getForm(url, mimeHeaders);
            
            // There is no 302 case here. With the token, any non-200 status, a redirect included,
            // ends the lookup as an error.
            if (HttpResponse.HTTP_OK != existingProfileResponse.getResponseCode())
            {
                _logger.error("err_got_http_code_access_url", "Report", new Object[] { new Integer(existingProfileResponse.getResponseCode()), url });
                return null;
            }
            
            return getTrainingFieldFromResponse(existingProfileResponse, url, name);
        }
        catch (MalformedURLException e)
        {
            _logger.error("err_inv_url", "Configure", new Object[] { url }, e);
            return null;
        }
        catch (IOException e)
        {
            _logger.error("err_io_excep", "Other", new Object[] { url }, e);
            return null;
        } // End catch IOException
    }
    
    /**
     * Gets the user's existing directory profile text.
     * 
     * @param name - The name of the user whose profile text is being retrieved.
     * @return - The user's existing directory profile text.
     */
    private String getUserProfileText(String name)
    {
        // Try basic auth first
        String text = getUserProfileTextBasic(name);
        // Any null from the Basic read leads to a second request with the token, not only an auth
        // failure. A non-200 status, a body that is not XML, a nonzero Error code or a missing
        // training field all count.
        if (null == text)
        {
            // Try LTPA
            text = getUserProfileTextLtpa(name);
        }
        return text;
    }
    
    private String getUserProfileText(User user)
    {
        return getUserProfileText(user.getHierarchalName());
    }
    
    /**
     * This method sets the user's directory profile text in the discovery
     * server. This is the basic auth version.
     * 
     * @param name - The name of the user to set the directory profile text for.
     * @param text - The new directory profile text to set for the user.
     */
    private String setUserProfileTextBasic(String name, String text)
    {
        // Make a SetProfile request
        HttpResponse setProfileResponse = null;
        List params = new ArrayList();
        List mimeHeaders = new ArrayList();
        String url = makeKMapUrl(SET_PROFILE_URI);
        
        String user = mKMSettings.getDiscoveryServerAdminUser();
        String password = mKMSettings.getDiscoveryServerAdminPassword();

        // Construct form params
        mimeHeaders.add(new ValuePair("Accept", "*/*"));
        
        mimeHeaders.add(new ValuePair("Authorization", HttpUtils.makeBasicCredential(user, password)));
        params.add(new ValuePair("NAME", name));
        params.add(new ValuePair("TRAINING", text));

        try
        {
            setProfileResponse = HttpUtils.postForm(url, mimeHeaders, params);
            debugResponse(setProfileResponse, "setUserProfileTextBasic");
            
            // If we get a 302, then we can assume that it is redirecting to a login page
            if (HttpResponse.HTTP_MOVED_TEMP == setProfileResponse.getResponseCode())
            {
                if (_logger.isTraceDebugEnabled())
                {
                    _logger.warn("warn_rec_http_code_access_url", "Feature.NOT AVAILABLE", new Object[] { new Integer(setProfileResponse.getResponseCode()), url });
                }
                // The result is a String rather than a boolean so that null can mean "outcome
                // unknown, try LTPA" alongside "true" and "false".
                return null;
            }
            
            if (HttpResponse.HTTP_OK == setProfileResponse.getResponseCode())
            {
                return "true";
            }
            
            // Assume an error
            _logger.error("err_got_http_code_access_url", "Report", new Object[] { new Integer(setProfileResponse.getResponseCode()), url });
            return "false";
        }
        catch (MalformedURLException e)
        {
            _logger.error("err_inv_url", "Configure", new Object[] { url }, e);
            return null;
        }
        catch (IOException e)
        {
            _logger.error("err_io_excep", "Other", new Object[] { url }, e);
            return null;
        } // End catch IOException
    }

    /**
     * This method sets the user's directory profile text in the discovery
     * server. This is the LTPA version.
     * 
     * @param name - The name of the user to set the directory profile text for.
     * @param text - The new directory profile text to set for the user.
     */
    private String setUserProfileTextLtpa(String name, String text)
    {
        // Make a SetProfile request
        HttpResponse setProfileResponse = null;
        List params = new ArrayList();
        List mimeHeaders = new ArrayList();
        
        // Get the LTPA token
        HttpCookie token = getLtpaToken();
        // With no token the write is abandoned, and setUserProfileText returns false.
        if (null == token)
        {
            return null;
        }
        
        // Set up the token in a cookie
        String tokenStr = HttpUtils.formatCookieHeader(new HttpCookie[] { token }, false);
        mimeHeaders.add(new ValuePair("Accept", "*/*"));
        mimeHeaders.add(new ValuePair("Cookie", tokenStr));
       
        params.add(new ValuePair("NAME", name));
        params.add(new ValuePair("TRAINING", text));

        String url = makeKMapUrl(SET_PROFILE_URI);

        try
        {
            setProfileResponse = HttpUtils.postForm(url, mimeHeaders, params);
            debugResponse(setProfileResponse, "setUserProfileTextLtpa");

            // If we get a 302, then we can assume that it is redirecting to a login page
            if (HttpResponse.HTTP_MOVED_TEMP == setProfileResponse.getResponseCode())
            {
                if (_logger.isTraceDebugEnabled())
                {
                    _logger.warn("warn_rec_http_code_access_url", "Feature.NOT AVAILABLE", new Object[] { new Integer(setProfileResponse.getResponseCode()), url });
                }
                return null;
            }
            
            if (HttpResponse.HTTP_OK == setProfileResponse.getResponseCode())
            {
                return "true";
            }
            
            // Assume an error
            _logger.error("err_got_http_code_access_url", "Report", new Object[] { new Integer(setProfileResponse.getResponseCode()), url });
            return "false";
        }
        catch (MalformedURLException e)
        {
            _logger.error("err_inv_url", "Configure", new Object[] { url }, e);
            return null;
        }
        catch (IOException e)
        {
            _logger.error("err_io_excep", "Other", new Object[] { url }, e);
            return null;
        } // End catch IOException
    }
    
    /**
     * This method sets the user's directory profile text in the discovery
     * server.
     * 
     * @param name - The name of the user to set the directory profile text for.
     * @param text - The new directory profile text to set for the user.
     */
    private boolean setUserProfileText(String name, String text)
    {
        String setSucceeded = null;
        
        // setUserProfileTextBasic returns null after a 302 or a URL or I/O failure, "false" for
        // any other non-200 status and "true" for 200. Only null falls through to LTPA, so a Basic
        // write that the server answered with an error is never retried with the token.
        setSucceeded = setUserProfileTextBasic(name, text);
        
        // Try LTPA version only if the first one didn't work
        if (null == setSucceeded)
        {
            setSucceeded = setUserProfileTextLtpa(name, text);
        }
        
        // null means the outcome is unknown - treat it as not updated
        return null == setSucceeded ? false : Boolean.valueOf(setSucceeded).booleanValue();
    }

    private boolean setUserProfileText(User user, String text)
    {
        return setUserProfileText(user.getHierarchalName(), text);        
    }
    
}
