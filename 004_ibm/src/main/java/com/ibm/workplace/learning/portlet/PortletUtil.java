/*
 * Static helpers that portlet and Struts code call on each request. They cover localized string
 * lookup through cached multi-language bundle helpers, globalization preferences from the portal
 * service, and per-portlet settings (rows per page, default page, selected views) read and stored
 * through PortletSettings. They also cover request-scoped Struts messages, a breadcrumb stack kept
 * in the session, and permission checks cached in the session. Bundle lookups share one static map
 * of helpers keyed by bundle name, and a class loader resolved once from CLASS_NAME.
 * getSwitcherViews builds on getViews, which calls hasPermission when no views are stored. Many
 * helpers catch failures, log a message key and return a fallback value instead of throwing.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.icu.util.ULocale;
import com.ibm.learning.Utils.ValuePair;
import com.ibm.portal.puma.User;
import com.ibm.wkplc.utils.learningserver.LearningServerURL;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.PermissionsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.PermissionsServiceDelegateFactory;
import com.ibm.workplace.security.auth.AuthenticationHelperFactory;
import com.ibm.workplace.security.auth.SubjectHelperFactory;
import com.ibm.workplace.security.auth.exception.AuthenticationException;
import com.ibm.workplace.util.MultiLanguageResourceBundleHelper;
import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.globalization.GlobalizationPreferencesService;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;
import com.ibm.wps.struts.common.PortletApiUtils;
import com.ibm.wps.struts.common.PortletURIAttributes;

import java.security.Principal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.TimeZone;

import javax.security.auth.Subject;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;

/**
 * Holds only static members; the private constructor below keeps it from being instantiated.
 */
public class PortletUtil {

    /**
     * Default constructor.
     */
    private PortletUtil() {
    }

    /**
     * Returns the helper cached for a bundle name, building and storing it on first use. A
     * ClassNotFoundException from getClassLoader propagates; the getString overloads catch it
     * along with every other exception.
     */
    private static MultiLanguageResourceBundleHelper getMLRBHelper(
            String resourceName) throws ClassNotFoundException {
        // The map is created lazily on the first bundle lookup, not at class load.
        if (s_mlcHelpers == null) {
            s_mlcHelpers = new HashMap();
        }

        MultiLanguageResourceBundleHelper mlrbh =
                (MultiLanguageResourceBundleHelper) s_mlcHelpers
                        .get(resourceName);

        // The helper is built with this class's own class loader, so the bundle resolves against
        // that loader.
        if (mlrbh == null) {
            mlrbh =
                    new MultiLanguageResourceBundleHelper(resourceName,
                            getClassLoader());

            // Later calls with the same bundle name reuse this helper.
            s_mlcHelpers.put(resourceName, mlrbh);
        }
        return mlrbh;
    }

    /**
     * JSTL-based lookup. The locale comes from JSTL's handling of the page context, not from the
     * portal globalization preferences used by the request-based overloads.
     */
    public static String getString(PageContext pageContext, String key,
            String resourceBundle) {
        return LocaleSupport.getLocalizedMessage(pageContext, key,
                resourceBundle);
    }

    public static String getString(PageContext pageContext, String key,
            Object[] args, String resourceBundle) {
        return LocaleSupport.getLocalizedMessage(pageContext, key, args,
                resourceBundle);
    }

    /**
     * Uses the application bundle nls.MyLearning when no bundle is named.
     */
    public static String getString(PageContext pageContext, String key) {
        return getString(pageContext, key, APP_BUNDLE_NAME);
    }

    /**
     * 
     * @param args
     *            An array of parameters that go into a localization
     *            string. For example, the string "Label{0}{1}" may take in two
     *            arguments. If the value of the first argument is "-" and the
     *            value of the second argument is "L", the resulting string would
     *            be "Label-L".
     * @return A localization string based on the key, locale, and additional
     *         parameters.
     */

    public static String getString(HttpServletRequest request, String key,
            Object[] args) {
        // Fixes the bundle to nls.MyLearning and passes args on to the four-argument overload,
        // which applies them as message parameters.
        return PortletUtil.getString(request, key, args, APP_BUNDLE_NAME);
    }

    public static String getString(HttpServletRequest request, String key) {
        // Goes through the three-argument overload, which passes null args, so the text comes back
        // without parameter substitution.
        return PortletUtil.getString(request, key, APP_BUNDLE_NAME);
    }

    public static String getString(HttpServletRequest request, String key,
            String resourceBundle) {
        // A null args array selects the plain lookup in the four-argument overload.
        return PortletUtil.getString(request, key, null, resourceBundle);
    }

    /**
     * Core request-based lookup: the bundle's helper picks a ResourceBundleHelper for the request,
     * and args decide between plain and parameterized lookup. On any failure the placeholder
     * survives; for example, a missing key "title.home" yields "???title.home???", and a warning
     * is logged when warn is enabled.
     */
    public static String getString(HttpServletRequest request, String key,
            Object[] args, String resourceBundle) {
        // ???key??? as default
        String value = "???" + key + "???"; //$NON-NLS-1$ //$NON-NLS-2$
        // Helper creation and the lookup share one try, so a missing class, missing bundle or
        // missing key all end in the same fallback.
        try {
            MultiLanguageResourceBundleHelper helper =
                    getMLRBHelper(resourceBundle);
            ResourceBundleHelper bundleHelper = helper.get(request);
            // Null args, as passed by the two- and three-argument overloads, means no placeholder
            // substitution.
            if (args == null) {
                value = bundleHelper.getString(key);
            } else {
                value = bundleHelper.getString(key, args);
            }

        } catch (Exception e) {
            // could not find the key in the language bundle
            String[] inserts = { key, resourceBundle };
            if (_logger.isWarnEnabled()) {
                _logger.warn("warn_missing_resource_string", "Report" + inserts); //$NON-NLS-1$
            }
        }
        return value;
    }

    /**
     * Locale-based variant with a different fallback: the bare key, not wrapped in question marks.
     * A missing key "x" returns "x".
     */
    public static String getString(String key, Locale locale,
            String resourceBundle) {
        String value = key;

        try {
            MultiLanguageResourceBundleHelper helper =
                    getMLRBHelper(resourceBundle);
            ResourceBundleHelper bundleHelper = helper.get(locale);

            value = bundleHelper.getString(key);
        } catch (Exception e) {
            // could not find the key in the language bundle
            String[] inserts = { key, resourceBundle };
            if (_logger.isWarnEnabled()) {
                _logger.warn("warn_missing_resource_string", "Report" + inserts); //$NON-NLS-1$
            }
        }
        return value;
    }

    public static String getString(String key, Locale locale) {
        // Same lookup against the application bundle nls.MyLearning.
        return PortletUtil.getString(key, locale, APP_BUNDLE_NAME);
    }

    /**
     * Get the portal globalization preferences. The values for language, country
     * and locale stored, as well as the timezone for the current user is
     * available from the returned object.
     * 
     * @param request
     * @return PortalGlobalizationPreferences
     */
    public static PortalGlobalizationPreferences getPortalGlobalizationPreferences(
            HttpServletRequest request) {
        PortletConfig portletConfig = null;
        // The instanceof test also rejects a null attribute or a value of another type, leaving
        // portletConfig null.
        Object tmpConfig = request.getAttribute("PORTLET_CONFIG"); //$NON-NLS-1$
        if (tmpConfig instanceof PortletConfig) {
            portletConfig = (PortletConfig) tmpConfig;
        }
        // Falls back to the thread attribute when the request holds no config. The result may
        // still be null, and the next overload accepts that.
        if (portletConfig == null) {
            String jetspeedConfig = "org.apache.jetspeed.portletcontainer.portlet.config";
            portletConfig =
                    (PortletConfig) ThreadAttributesManager
                            .getAttribute(jetspeedConfig);
        }
        // Whichever config was found is reduced to its context by the next overload.
        return getPortalGlobalizationPreferences(portletConfig, request);
    }

    /**
     * Get the portal globalization preferences. The values for language, country
     * and locale stored, as well as the timezone for the current user is
     * available from the returned object.
     * 
     * @param portletConfig
     * @param request
     * @return PortalGlobalizationPreferences
     */
    public static PortalGlobalizationPreferences getPortalGlobalizationPreferences(
            PortletConfig portletConfig, HttpServletRequest request) {
        PortletContext portletContext = null;
        // A null config gives a null context, which is passed on as is.
        if (portletConfig != null) {
            portletContext = portletConfig.getContext();
        }
        // Now call the method using JetSpeed Portlet API.
        return getPortalGlobalizationPreferences(portletContext, request);
    }

    /**
     * Get the portal globalization preferences. The values for language, country
     * and locale stored, as well as the timezone for the current user is
     * available from the returned object.
     * 
     * @param portletContext
     * @param request
     * @return PortalGlobalizationPreferences
     */
    public static PortalGlobalizationPreferences getPortalGlobalizationPreferences(
            PortletContext portletContext, HttpServletRequest request) {

        // The preferences come from the portal user stored on the request plus the browser's
        // accept-language header, through the GlobalizationPreferencesService looked up from
        // ServiceManager.
        User userObj = (User) request.getAttribute("com.ibm.portal.puma.request-user"); //$NON-NLS-1$
        GlobalizationPreferencesService gps =
                (GlobalizationPreferencesService) ServiceManager
                        .getService(GlobalizationPreferencesService.class);
        PortalGlobalizationPreferences prefs =
                gps.getGlobalizationPreferences(userObj, request
                        .getHeader("accept-language")); //$NON-NLS-1$
        return prefs;
    }

    public static String getUserLanguageForCourse(
            PortalGlobalizationPreferences prefs) {
        return prefs.getLocale().toString();
    }

    /**
     * Resolves the preferences from the request first, then takes the string form of their locale.
     */
    public static String getUserLanguageForCourse(HttpServletRequest request) {
        PortalGlobalizationPreferences prefs =
                getPortalGlobalizationPreferences(request);
        return getUserLanguageForCourse(prefs);
    }

    /**
     * Return the language display name for the specified language code. The returned display name is localized
     * according to the locale of the current user.
     * @param languageCode
     * @param request
     * @return the localized display name, or the language code itself if it is null or empty
     */
    public static String getLanguageDisplayName(String languageCode,
            HttpServletRequest request) {
        // A null or empty code is returned unchanged, without consulting the preferences.
        String name = languageCode;
        if (languageCode != null && languageCode.length() > 0) {
            // ULocale parses the language code and converts it into a Java Locale.
            ULocale ulocale = new ULocale(languageCode);
            // The code is parsed by ICU and converted to a java.util.Locale for display.
            Locale locale = ulocale.toLocale();

            // Only a parsed locale is rendered in the user's language. For example, "pt_BR" shown
            // to an English-language user becomes "Portuguese (Brazil)".
            if (locale != null) {
                Locale userLocale =
                        getPortalGlobalizationPreferences(request).getLanguage();
                name = PortletUtil.getDisplayLanguage(locale, userLocale);
            }

        }
        return name;
    }

    /**
     * Returns the configured number of rows per page, or "10" if it is not
     * set or not a number.
     *
     * @param portletRequest
     */
    public static String getRowsPerPage(PortletRequest portletRequest) {
        // The setting is stored as a string and returned as stored, once it parses as an int. "25"
        // returns "25"; a missing value or "abc" returns "10".
        String rowsPerPage =
                portletRequest.getPortletSettings().getAttribute("rowsPerPage"); //$NON-NLS-1$

        if (rowsPerPage != null) {
            try {
                // The parsed value is discarded; this only checks the numeric form. Any value
                // parseInt accepts, including "0" or "-5", is returned unchanged.
                Integer.parseInt(rowsPerPage);
            } catch (NumberFormatException e) {
                rowsPerPage = "10";//$NON-NLS-1$
            }
        } else {
            rowsPerPage = "10";//$NON-NLS-1$
        }
        return rowsPerPage;
    }

    public static void setRowsPerPage(PortletRequest portletRequest,
            String rowsPerPage) {
        // setAttribute alone is not persisted; store() writes the settings. Any exception from
        // either call is logged and swallowed, so the caller is not told of a failure.
        try {
            portletRequest.getPortletSettings().setAttribute("rowsPerPage", //$NON-NLS-1$
                    rowsPerPage);
            portletRequest.getPortletSettings().store();
        } catch (Exception e) {
            String[] data = { "rowsPerPage", rowsPerPage }; //$NON-NLS-1$
            if (_logger.isErrorEnabled()) {
                _logger.error("err_config_setting_failed", "Report" + data);
            }
        }
    }

    /**
     * Returns the stored default page name unchecked, or "enrolledCourses" when none is stored.
     */
    public static String getByDefault(PortletRequest portletRequest) {
        String byDefault =
                portletRequest.getPortletSettings()
                        .getAttribute("defaultPage"); //$NON-NLS-1$
        if (byDefault == null) {
            byDefault = "enrolledCourses";
        }

        return byDefault;
    }

    public static void setByDefault(PortletRequest portletRequest,
            String defaultpage) {
        // Persisted the same way as rowsPerPage: set, then store, with failures only logged.
        try {
            portletRequest.getPortletSettings().setAttribute("defaultPage", //$NON-NLS-1$
                    defaultpage);

            portletRequest.getPortletSettings().store();
        } catch (Exception e) {
            String[] data = { "defaultPage", defaultpage }; //$NON-NLS-1$
            if (_logger.isErrorEnabled()) {
                _logger.error("err_config_setting_failed", "Report" + data);
            }
        }
    }

    /**
     * Reads the "selectedViews" setting in the format setViews writes, where every entry ends with
     * "+". Text after the last "+" is not returned, and an empty stored string gives an empty
     * list.
     */
    public static ArrayList getViews(PortletRequest portletRequest) {
        ArrayList list = new ArrayList();

        String views =
                portletRequest.getPortletSettings().getAttribute(
                        "selectedViews"); //$NON-NLS-1$

        // With no stored setting, eight fixed views are returned. myLearningPlan is added only
        // when the user holds the My_Learning_Plan privilege, which hasPermission caches in the
        // session.
        if (views == null) {
            list.add("enrolledCourses");
            list.add("enrolledCurriculums");
            list.add("enrolledCertificates");
            list.add("recommendedLearning");
            list.add("completedLearning");
            list.add("progressReport");
            list.add("learningFolders");
            list.add("scheduledActivities");
            if (PortletUtil.hasPermission(portletRequest,
                    "My_Learning_Plan")) {
                list.add("myLearningPlan");
            }
        } else {
            String delimiter = "+";

            int pos = views.indexOf(delimiter);
            String temp = views;

            // Trace for "enrolledCourses+progressReport+": pos 15 adds "enrolledCourses", leaves
            // "progressReport+", then pos 14 adds "progressReport", leaves "", and indexOf returns
            // -1.
            while (pos > -1) {
                list.add(temp.substring(0, pos));
                temp = temp.substring(pos + delimiter.length());
                pos = temp.indexOf(delimiter);
            }
        }

        return list;
    }

    /**
     * Joins the views with a trailing "+" after each, so ["a","b"] is stored as "a+b+" and an
     * empty list as "". getViews relies on that trailing delimiter.
     */
    public static void setViews(PortletRequest portletRequest, ArrayList views) {
        String viewStr = "";
        for (int i = 0; i < views.size(); i++) {
            viewStr = viewStr + views.get(i) + "+";
        }

        // Persisted like the other settings: set, then store, with failures logged and swallowed.
        try {
            portletRequest.getPortletSettings().setAttribute("selectedViews", //$NON-NLS-1$
                    viewStr);

            portletRequest.getPortletSettings().store();
        } catch (Exception e) {
            String[] data = { "selectedViews", viewStr }; //$NON-NLS-1$
            if (_logger.isErrorEnabled()) {
                _logger.error("err_config_setting_failed", "Report" + data);
            }
        }
    }

    /**
     * Builds headers for calls made on the user's behalf. The header "Cookie" is set to
     * "LtpaToken=<value>" from the request cookie, and "AuthenticatedName" to the principal's
     * name; each is added only when present.
     */
    public static Hashtable getRequestHeaders(HttpServletRequest request) {
        Hashtable requestHeaders = new Hashtable(2);

        // add LTPA cookie
        Cookie cookies[] = request.getCookies();
        // The null check in the loop condition covers requests that carry no cookies at all.
        for (int j = 0; cookies != null && j < cookies.length; j++) {
            Cookie cookie = cookies[j];
            if (cookie.getName().equals(LTPA_TOKEN)) {
                String cookieValue = cookie.getValue();
                StringBuffer cookieValueBuffer = new StringBuffer(26);
                cookieValueBuffer.append(LTPA_TOKEN).append("=").append(
                        cookieValue);
                requestHeaders.put("Cookie", cookieValueBuffer.toString());
                // Only the first cookie with the exact name LtpaToken is used.
                break;
            }
        }

        // add the authentication name
        String authName = getAuthName(request);
        // Hashtable does not accept null values, so the name is added only when a principal
        // exists.
        if (authName != null) {
            requestHeaders.put("AuthenticatedName", authName); //$NON-NLS-1$
        }

        return requestHeaders;
    }

    /**
     * Returns null when the request has no authenticated principal.
     */
    public static String getAuthName(HttpServletRequest request) {
        // get the authentication name
        Principal authUser = request.getUserPrincipal();
        String authName = null;
        if (authUser != null) {
            authName = authUser.getName();
        }
        return authName;
    }

    /**
     * Returns the value of the first cookie named exactly LtpaToken, or null when there is none or
     * no cookies at all.
     */
    public static String getLtpaTokenString(HttpServletRequest request) {
        Cookie cookies[] = request.getCookies();
        for (int j = 0; cookies != null && j < cookies.length; j++) {
            Cookie cookie = cookies[j];
            if (cookie.getName().equals(LTPA_TOKEN)) {
                String cookieValue = cookie.getValue();
                return cookieValue;
            }
        }

        return null;
    }

    public static Hashtable getLtpaToken(HttpServletRequest request) {
        // Returns the full header table from getRequestHeaders, including AuthenticatedName, not
        // just the token.
        return getRequestHeaders(request);
    }

    /**
     * The request must also be a PortletRequest for the cast to succeed. The switcher order is
     * fixed here, regardless of the order stored in the setting. Each pair holds a view id and a
     * resource key for its label.
     */
    public static List getSwitcherViews(HttpServletRequest request) {
        ArrayList switcherList = new ArrayList();
        ArrayList viewList = getViews((PortletRequest) request);

        if (viewList.contains("enrolledCourses")) {
            switcherList.add(new ValuePair("enrolledCourses",
                    "view.enrolledCourses"));
        }

        if (viewList.contains("enrolledCurriculums")) {
            switcherList.add(new ValuePair("enrolledCurriculums",
                    "view.enrolledCurriculums"));
        }

        if (viewList.contains("enrolledCertificates")) {
            switcherList.add(new ValuePair("enrolledCertificates",
                    "view.enrolledCertificates"));
        }

        if (viewList.contains("completedLearning")) {
            switcherList.add(new ValuePair("completedLearning",
                    "view.completedLearning"));
        }

        if (viewList.contains("recommendedLearning")) {
            switcherList.add(new ValuePair("recommendedLearning",
                    "view.recommendedLearning"));
        }

        if (viewList.contains("progressReport")) {
            switcherList.add(new ValuePair("progressReport",
                    "view.progressReport"));
        }
        if (viewList.contains("scheduledActivities")) {
            switcherList.add(new ValuePair("scheduledActivities",
                    "view.scheduledActivities"));
        }
        if (viewList.contains("learningFolders")) {
            // The stored view name learningFolders maps to the id "folderList" with the label key
            // view.myLearningFolders.
            switcherList.add(new ValuePair("folderList", "view.myLearningFolders"));
        }
        if (viewList.contains("myLearningPlan")) {
            switcherList.add(new ValuePair("myLearningPlan",
                    "view.myLearningPlan"));
        }

        return switcherList;
    }

    /**
     * Adds two messages: the given key under "error" and the cause's message under "exception", so
     * cause must not be null.
     */
    public static void displayException(HttpServletRequest request, String key,
            Throwable cause) {
        // All display methods share one ActionErrors object on the request under Globals.ERROR_KEY
        // and create it on first use. Messages from several calls in one request therefore
        // accumulate.
        ActionErrors errors =
                (ActionErrors) request
                        .getAttribute(org.apache.struts.Globals.ERROR_KEY);
        if (errors == null) {
            errors = new ActionErrors();
            request
                    .setAttribute(org.apache.struts.Globals.ERROR_KEY,
                            errors);
        }
        errors.add("error", new ActionError(key));
        // The cause's message text is used as the ActionError key.
        errors.add("exception", new ActionError(cause.getMessage()));
        // reset the folder list cache key
        request.getSession().setAttribute("cachedFolderListKey", null);
    }

    /**
     * Same shared ActionErrors object as displayException; adds the key under "error" and also
     * clears the folder list cache key.
     */
    public static void displayError(HttpServletRequest request, String key) {
        ActionErrors errors =
                (ActionErrors) request
                        .getAttribute(org.apache.struts.Globals.ERROR_KEY);
        if (errors == null) {
            errors = new ActionErrors();
            request
                    .setAttribute(org.apache.struts.Globals.ERROR_KEY,
                            errors);
        }
        errors.add("error", new ActionError(key));
        // reset the folder list cache key
        request.getSession().setAttribute("cachedFolderListKey", null);
    }

    /**
     * Adds the key under "info". Unlike the error helpers, it leaves the folder list cache key in
     * the session.
     */
    public static void displayInformation(HttpServletRequest request,
            String key) {
        ActionErrors errors =
                (ActionErrors) request
                        .getAttribute(org.apache.struts.Globals.ERROR_KEY);
        if (errors == null) {
            errors = new ActionErrors();
            request
                    .setAttribute(org.apache.struts.Globals.ERROR_KEY,
                            errors);
        }
        errors.add("info", new ActionError(key));
    }

    /**
     * Adds the key under "warn", again without touching the folder list cache key.
     */
    public static void displayWarning(HttpServletRequest request, String key) {
        ActionErrors errors =
                (ActionErrors) request
                        .getAttribute(org.apache.struts.Globals.ERROR_KEY);
        if (errors == null) {
            errors = new ActionErrors();
            request
                    .setAttribute(org.apache.struts.Globals.ERROR_KEY,
                            errors);
        }
        errors.add("warn", new ActionError(key));
    }

    /**
     * Creates a PortletURI for the given Struts URL when the portlet API
     * utilities are available.
     * 
     * @param request
     *            the servlet request
     * @param uri
     *            A request URI (not allowing a scheme or host)
     * @return the encoded request uri
     */
    public static String encodeUrl(HttpServletRequest request, String uri) {
        // When no PortletApiUtils instance is available, the uri is returned unchanged.
        String result = uri;

        // use new interface to get PortletURIs
        PortletApiUtils utils = PortletApiUtils.getInstance();
        if (utils != null) {
            result =
                    utils.createPortletURIWithStrutsURL(request, uri)
                            .toString();
        }
        return result;
    }

    /**
     * Retrieves the webSphere user name.
     * 
     * @param request
     * @return The username of the user who is logged into WebSphere or an empty
     *         string if the name cannot be obtained.
     */
    public static String getDisplayName(HttpServletRequest request) {
        // The subject comes from the authentication helper and its display name from the subject
        // helper. On AuthenticationException a warning is logged and "" is returned.
        String ret = "";
        try {
            Subject subject =
                    AuthenticationHelperFactory.INSTANCE.create()
                            .getAuthenticatedSubject(1);
            ret = SubjectHelperFactory.INSTANCE.create().getDisplayName(subject);
        }

        catch (AuthenticationException authex) {
            if (_logger.isWarnEnabled()) {
                _logger.warn("warn_cannot_get_username", "Report");
            }
        }

        return ret;
    }

    /**
     * Pushes the link onto the left navigation breadcrumb.
     * 
     * @param request
     * @param view
     * @param label
     */
    public static void pushBreadcrumb(HttpServletRequest request, String view,
            String label) {

        // The stack lives in the session under breadcrumbKey and is created on the first push.
        Stack crumbs =
                (Stack) request.getSession().getAttribute("breadcrumbKey"); //$NON-NLS-1$
        if (crumbs == null) {
            crumbs = new Stack();
            request.getSession().setAttribute("breadcrumbKey", crumbs); //$NON-NLS-1$
        }

        // don't push the view again if it is already on top of the crumb list
        if (crumbs.empty()
                || !((ValuePair) crumbs.peek()).getPrimaryValue()
                        .equals(view)) {
            // Only view ids are compared, not labels. Pushing A, A, B, A leaves the stack A, B, A,
            // and pushing A again with a new label does not replace the top entry.
            crumbs.push(new ValuePair(view, label));
        }
    }

    /**
     * Returns null when no stack exists yet or it is empty.
     */
    public static ValuePair popBreadcrumb(HttpServletRequest request) {
        ValuePair crumb = null;
        Stack crumbs =
                (Stack) request.getSession().getAttribute("breadcrumbKey"); //$NON-NLS-1$
        if (crumbs != null && !crumbs.empty()) {
            crumb = (ValuePair) crumbs.pop();
        }
        return crumb;
    }

    /**
     * When nothing is stored, the fresh empty stack is not put into the session, so changes made
     * to it are not kept. Only pushBreadcrumb creates the stored stack.
     */
    public static Stack getBreadcrumbs(HttpServletRequest request) {
        Stack crumbs =
                (Stack) request.getSession().getAttribute("breadcrumbKey"); //$NON-NLS-1$
        if (crumbs == null) {
            // return an empty stack
            crumbs = new Stack();
        }
        return crumbs;
    }

    /**
     * Empties the stack in place; the session attribute itself stays.
     */
    public static void clearBreadcrumbs(HttpServletRequest request) {
        Stack crumbs =
                (Stack) request.getSession().getAttribute("breadcrumbKey"); //$NON-NLS-1$
        if (crumbs != null) {
            crumbs.removeAllElements();
        }
    }

    /**
     * Returns "" when the learning server URL cannot be obtained, after logging the exception.
     */
    public static String getLmsUrl() {
        String lmsUrl = ""; //$NON-NLS-1$
        try {
            lmsUrl = LearningServerURL.getLearningServerURLValue();
        } catch (Exception ex) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_GetLMSURL", new Object[] { ex }); //$NON-NLS-1$
            }
        }
        return lmsUrl;
    }

    /**
     * Get a URL for a particular Solo login that can be used to link back to
     * Solo mode.
     * 
     * @param url
     * @param onlySolo
     * @param request
     * @return the encoded URL followed by the portlet namespace anchor
     */
    public static String getSoloModeUrl(String url, boolean onlySolo,
            HttpServletRequest request) {
        String encodedUrl = url;

        // Window state SOLO is set only when onlySolo is true. The uri type is always "return".
        PortletURIAttributes attributes = new PortletURIAttributes();
        if (onlySolo) {
            attributes.setWindowState("SOLO");
        }
        attributes.setUriType("return");

        PortletApiUtils utils = PortletApiUtils.getInstance();
        if (utils != null) {
            encodedUrl =
                    utils.createPortletURIWithStrutsURL(request, url,
                            attributes).toString();
            // Drops everything from the last '#' of the generated URI, so the namespace anchor
            // below replaces it.
            encodedUrl =
                    encodedUrl.substring(0, encodedUrl.lastIndexOf('#'));
        }
        // The namespace is encoded for an empty name and trimmed to the text between its first and
        // last underscore. For example, "a_b_c_" yields "b_c".
        String namespace = utils.encodeNamespace("", request);
        namespace =
                namespace.substring(namespace.indexOf('_') + 1, namespace
                        .lastIndexOf('_'));
        // The final form is the encoded URL, then "#", then the trimmed namespace.
        return encodedUrl + "#" + namespace;
    }

    /**
     * Checks a privilege once per session. The result, true or false, is stored under "perm:" plus
     * the privilege id, so later calls return it without contacting the permissions service.
     */
    public static boolean hasPermission(HttpServletRequest req,
            final String privilegeId) {
        boolean hasPermission = false;
        final HttpSession session = req.getSession();
        String logPrefix = "PortletUtil - ";
        if (_logger.isTraceDebugEnabled()) {
            _logger.traceDebug(logPrefix + "hasPermission ");
            _logger.traceDebug(logPrefix + "the permission is  "
                    + privilegeId);
        }
        // cache result in the session
        Boolean result =
                (Boolean) session.getAttribute("perm:" + privilegeId); //$NON-NLS-1$
        // A cached entry returns immediately, including a cached false.
        if (result != null) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug(logPrefix + "cached result != null its: "
                        + result);
            }

            return result.booleanValue();
        }

        PermissionsServiceDelegate ps;
        try {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug(logPrefix
                        + "creating the permissions delegate");
            }
            ps =
                    (PermissionsServiceDelegate) PermissionsServiceDelegateFactory.INSTANCE
                            .create();
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug(logPrefix
                        + "Success!!! created the permissions delegate");
            }
            // Both exceptions leave hasPermission false after logging.
            hasPermission = ps.hasPermission(privilegeId);
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug(logPrefix
                        + "checked if i have permission result is: "
                        + hasPermission);
            }
        } catch (LmsSecurityException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_LmsSecurityException", new Object[] { e });
            }
        } catch (LmsServiceException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_LmsServiceException", new Object[] { e });
            }
        }
        // Stored whatever the outcome, so a lookup that failed with an exception yields false for
        // the rest of the session.
        session.setAttribute("perm:" + privilegeId, hasPermission); //$NON-NLS-1$

        return hasPermission;
    }

    /**
     * Resolves the loader once by class name and keeps it in s_classLoader. ClassNotFoundException
     * reaches getMLRBHelper's callers, which catch it.
     */
    private static ClassLoader getClassLoader() throws ClassNotFoundException {
        if (s_classLoader == null) {
            s_classLoader =
                    Class.forName(CLASS_NAME).getClassLoader();
        }
        return s_classLoader;
    }

    /**
     * Maps a course type code, given as a string, to its LMS course type
     * value.
     * 
     * @param type
     * @return int course type
     */
    public static int courseTypeToInt(String type) {
        // A non-numeric type throws NumberFormatException to the caller. Mapping traced through
        // the branches: "5"→3, "1"→5, "0"→4, "4"→1, "3"→0, and every other number, such as "2" or
        // "7", →2.
        int tempInt = Integer.parseInt(type);
        if (tempInt == 5)
            return 3;
        else if (tempInt == 1)
            return 5;
        else if (tempInt == 0)
            return 4;
        else if (tempInt == 4)
            return 1;
        else if (tempInt == 3)
            return 0;
        else
            return 2;
    }
    
    public static List getAllLanguages() {
       // Returns the shared static list filled at class load, so changes made by a caller are seen
       // by every later caller.
       return s_allLanguages;
    }
    
    /**
     * Renders content's language and country in the user's language. For an English-language user,
     * pt_BR gives "Portuguese (Brazil)", while de gives "German" without parentheses because its
     * country is empty.
     */
    public static String getDisplayLanguage(Locale content, Locale user) {
       StringBuffer buf = new StringBuffer();
       
       String lang = ULocale.getDisplayLanguage(content.toString(), ULocale.forLocale(user));
       String country = ULocale.getDisplayCountry(content.toString(), ULocale.forLocale(user));
       
       buf.append(lang);
       if (country.length() > 0) {
           buf.append(" (");
           buf.append(country);
           buf.append(")");
       }
       
       return buf.toString();
    }
    
    public static String getCurrentDate(HttpServletRequest request) {
        // Time zone and locale come from the request: the zone through StrutsLocaleUtil, and the
        // locale by mapping the request locale through SupportedLocales.
        TimeZone timezone = StrutsLocaleUtil.getTimeZone(request);
        Locale locale = SupportedLocales.getLocale(request.getLocale());
        
        Calendar now = Calendar
                .getInstance(timezone, locale);
        DateFormat formatterShort = 
                DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        // A DateFormat starts with the JVM's default zone. Setting the user's zone makes the date
        // correct near midnight, when the server's date and the user's date differ.
        formatterShort.setTimeZone(timezone);
        
        return formatterShort.format(now.getTime());
    }
    
    public static String getCurrentTime(HttpServletRequest request) {
        // Same zone and locale resolution as getCurrentDate, with the time formatted in MEDIUM
        // style.
        TimeZone timezone = StrutsLocaleUtil.getTimeZone(request);
        Locale locale = SupportedLocales.getLocale(request.getLocale());
        
        Calendar now = Calendar
                .getInstance(timezone, request.getLocale());
        DateFormat formatterShort = 
                DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
        // Setting the zone is needed so the time shown is the user's wall-clock time, not the
        // server's.
        formatterShort.setTimeZone(timezone);
        
        return formatterShort.format(now.getTime());

    }

    // +++ Constants +++
    private static final String CLASS_NAME =
            "com.ibm.workplace.learning.portlet.PortletUtil";

    /**
     * Bundle used by every overload that takes no bundle name.
     */
    private static final String APP_BUNDLE_NAME = "nls.MyLearning";
    /**
     * Cached once by getClassLoader.
     */
    private static ClassLoader s_classLoader = null;
    /**
     * Helpers keyed by bundle name, created lazily by getMLRBHelper.
     */
    private static Map s_mlcHelpers = null;

    /**
     * Matched by exact, case-sensitive name in the cookie helpers.
     */
    public static final String LTPA_TOKEN = "LtpaToken";

    private static final String LOCALE_SEPARATOR = "-";
    private static LogMgr _logger = Log.get(PortletUtil.class);
        
    /**
     * Flattened list of every locale in IBM_LANGUAGES, in row order, filled by the static block
     * below.
     */
    private static final List s_allLanguages;
    /**
     * Four groups of 10, 14, 17 and 14 locales, 55 in all. Static initializers run in textual
     * order, so this array must stay declared before the static block that reads it.
     */
    private static final Locale[][] IBM_LANGUAGES = { 
        { new Locale("de", ""), // German
          new Locale("en", ""), // English
          new Locale("es", ""), // Spain Spanish
          new Locale("fr", ""), // French
          new Locale("it", ""), // Italian
          new Locale("ja", ""), // Japanese
          new Locale("ko", ""), // Korean
          new Locale("pt", "BR"), // Brazilian Portuguese
          new Locale("zh", ""), // Simplified Chinese
          new Locale("zh", "TW") }, // Traditional Chinese
        { new Locale("ar", ""), // Arabic
          new Locale("cs", ""), // Czech
          new Locale("da", ""), // Danish
          new Locale("nl", ""), // Dutch
          new Locale("fi", ""), // Finnish
          new Locale("el", ""), // Greek
          new Locale("hu", ""), // Hungarian
          new Locale("iw", ""), // Hebrew
          new Locale("no", ""), // Norwegian
          new Locale("pl", ""), // Polish
          new Locale("pt", ""), // Portuguese
          new Locale("ru", ""), // Russian
          new Locale("sv", ""), // Swedish
          new Locale("tr", "") }, // Turkish
        { new Locale("be", ""), // Belarusian
          new Locale("bg", ""), // Bulgarian
          new Locale("ca", ""), // Catalan
          new Locale("et", ""), // Estonian
          new Locale("hi", ""), // Hindi
          new Locale("hr", ""), // Croatian
          new Locale("is", ""), // Icelandic
          new Locale("lv", ""), // Latvian
          new Locale("lt", ""), // Lithuanian
          new Locale("mk", ""), // Macedonian
          new Locale("ro", ""), // Romanian
          new Locale("sk", ""), // Slovak
          new Locale("sl", ""), // Slovenian
          new Locale("sq", ""), // Albanian
          new Locale("sr", ""), // Serbian
          new Locale("th", ""), // Thai
          new Locale("uk", "") }, // Ukrainian
        { new Locale("bn", ""), // Bengali
          new Locale("gu", ""), // Gujarati
          new Locale("id", ""), // Indonesian
          new Locale("kk", ""), // Kazakh
          new Locale("kn", ""), // Kannada
          new Locale("ml", ""), // Malayalam
          new Locale("mr", ""), // Marathi
          new Locale("ms", ""), // Malay
          new Locale("or", ""), // Oriya
          new Locale("pa", ""), // Punjabi
          new Locale("sh", ""), // Serbo-Croatian
          new Locale("ta", ""), // Tamil
          new Locale("te", ""), // Telugu
          new Locale("vi", "") } }; // Vietnamese
    
    
    static {
        // Copies the rows in order, so the first ten entries of the list are the first group.
        s_allLanguages = new ArrayList();
        for (int i = 0; i < IBM_LANGUAGES.length; i++) {
            for (int j = 0; j < IBM_LANGUAGES[i].length; j++) {
                s_allLanguages.add(IBM_LANGUAGES[i][j]);
            }
        }
    }

}
