package com.ibm.workplace.elearn.view;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.navigation.NavigationManager;
import com.ibm.workplace.elearn.permissions.PermissionNameIdResolver;
import com.ibm.workplace.elearn.permissions.PermissionSet;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.AcceptLanguageParser;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpUtils;

/**
 * Utility class for the <code>*.jsp</code> pages. All methods should be
 * stateless and thread-safe.
 */
public class JspUtil
{
    /**
     * Each character is a separate StringTokenizer delimiter: '|', ',' and space.
     */
    public static final String PERMISSION_DELIMITERS = "|, ";
    public static final char   SINGLEQUOTE           = '\'';
    public static final char DOUBLEQUOTE = '\"';
    /**
     * Holds a single backslash; escapeSpecialCharacters writes it as ESCAPED_FORWARDSLASH, and
     * fixAspstrophe puts it before each single quote.
     */
    public static final char FORWARDSLASH = '\\';
    public static final String ESCAPED_SINGLEQUOTE   = "%27";
    public static final String ESCAPED_DOUBLEQUOTE = "%22";
    public static final String ESCAPED_FORWARDSLASH = "%5C";

    /**
     * Languages whose dates are shown with a comma instead of the first
     * '.' by {@link #formatString(HttpServletRequest, Object)}.
     */
    public static final String[] languageList = { "cs", "ca", "da", "de", "el", "es", "fi", "fr", "hu", "it", "nl", "no", "pl",
        "pt", "ro", "ru", "sk", "sl", "sv", "tr", "uk"};
    
    public static CustomizationSet getCustomizationSet(
        HttpServletRequest httpRequest)
    {
        // Request-scoped, so it is null on any request where setCustomizationSet was not called.
        return (CustomizationSet) httpRequest.getAttribute(
                "customizationSet");
    }
    
    public static I18nFacade getFacade(HttpServletRequest httpRequest)
    {
        return (I18nFacade) httpRequest.getAttribute(
                "i18nfacade");
    }
    
    public static Locale getLanguage(HttpServletRequest httpRequest)
    {
        Locale result = (Locale) httpRequest.getSession().getAttribute(
                "language");
        // Fallback order: the "language" session attribute, then the Accept-Language header, then
        // LocaleUtil's default. The derived value is not stored in the session, so the header is
        // parsed on every call. getSession() creates a session if none exists.
        if (result == null)
        {
            String acceptLanguage = httpRequest.getHeader("Accept-Language");
            if (acceptLanguage == null)
            {
                result = LocaleUtil.getDefaultLanguage();
            }
            else
            {
                AcceptLanguageParser acceptLanguageParser = new AcceptLanguageParser(acceptLanguage);
                result = acceptLanguageParser.getLanguage();
                if (result == null)
                {
                    result = LocaleUtil.getDefaultLanguage();
                }
            }
        }
        return result;
    }

    public static String getLanguageAsString(HttpServletRequest httpRequest) {
    	// Built from getLocale (the Struts session attribute), not from getLanguage.
    	return JspUtil.getLocale(httpRequest).toString();
	}

    public static Locale getLocale(HttpServletRequest httpRequest)
    {
        Locale result = (Locale) httpRequest.getSession().getAttribute(
                "org.apache.struts.action.LOCALE");
        // Same fallback chain as getLanguage, but starting from the Struts locale session
        // attribute and taking the parser's locale rather than its language.
        if (result == null)
        {
            String acceptLanguage = httpRequest.getHeader("Accept-Language");
            if (acceptLanguage == null)
            {
                result = LocaleUtil.getDefaultLanguage();
            }
            else
            {
                AcceptLanguageParser acceptLanguageParser = new AcceptLanguageParser(acceptLanguage);
                result = acceptLanguageParser.getLocale();
                if (result == null)
                {
                    result = LocaleUtil.getDefaultLanguage();
                }
            }
        }
        return result;
    }

    public static String getLocalizedString(HttpServletRequest httpRequest,
        String resource)
    {
        String result = null;
        Locale language = getLanguage(httpRequest);
        I18nFacade facade = getFacade(httpRequest);
        // Throws NullPointerException unless a facade was put on this request with setFacade.
        result = facade.getString(language, resource);
        return result;
    }

    public static User getUser(HttpServletRequest httpRequest)
    {
        // getSession() creates a session if none exists; the result is null when no user was set
        // or after clearUser.
        return (User) httpRequest.getSession().getAttribute(
                "user");
    }

    public static void initializePageIterator(HttpServletRequest httpRequest,
        PageIterator pageIterator)
    {
        if (pageIterator != null)
        {
            // Needs a user in the session for the page-size preference; a null iterator is
            // ignored.
            pageIterator.setPageSize(getUser(httpRequest)
                .getRecordsPerPagePreference());
            // Max size is raised to Integer.MAX_VALUE before getNumRecs() is read, then set to
            // that count; the iterator ends on page 0.
            pageIterator.setMaxSize(Integer.MAX_VALUE);
            pageIterator.setMaxSize(pageIterator.getNumRecs());
            pageIterator.setCurrentPageNum(0);
        }
    }

    public static void initializePageIterator(HttpServletRequest httpRequest,
        PageIterator pageIterator, boolean singlePage)
    {
        if (pageIterator != null)
        {
            pageIterator.setMaxSize(pageIterator.getNumRecs());
            if (singlePage)
            {
                // With singlePage all records go on one page, and a zero or negative count still
                // gives page size 1: 0 records give 1, 37 records give 37.
                int temp = pageIterator.getMaxSize();
                if (temp <= 0)
                {
                    temp = 1;
                }
                pageIterator.setPageSize(temp);
            }
            else
            {
                pageIterator.setPageSize(getUser(httpRequest)
                    .getRecordsPerPagePreference());
            }
            pageIterator.setCurrentPageNum(0);
        }
    }

    public static void setCustomizationSet(HttpServletRequest httpRequest,
        CustomizationSet customizationSet)
    {
        httpRequest.setAttribute("customizationSet",
            customizationSet);
    }

    public static void setFacade(HttpServletRequest httpRequest,
        I18nFacade facade)
    {
        httpRequest.setAttribute("i18nfacade", facade);
    }

    public static void setLanguage(HttpServletRequest httpRequest,
        Locale language)
    {
        httpRequest.getSession().setAttribute("language",
            language);
    }

    public static void setLocale(HttpServletRequest httpRequest,
        Locale language)
    {
        httpRequest.getSession().setAttribute("org.apache.struts.action.LOCALE",
            language);
    }

    public static void setUser(HttpServletRequest httpRequest, User user)
    {
        httpRequest.getSession().setAttribute("user", user);
    }

    public static void clearUser(HttpServletRequest httpRequest)
    {
        httpRequest.getSession().removeAttribute("user");
    }

    public static String spacerType(HttpServletRequest request, String type)
    {
        // Arguments to spacer are width then height. Types are matched case-sensitively against
        // UIConstants values; an unknown type gives "" and a null type throws
        // NullPointerException.
        if (type.equals(UIConstants.STANDARD_SPACER))
        {
            return spacer(request, "1", "1");
        }
        if (type.equals(UIConstants.HRRULE_SPACER))
         {
              return spacer(request, "1", "1");
         }
        if (type.equals(UIConstants.CALENDAR_SPACER))
        {
            return spacer(request, "4", "4");
        }
        if (type.equals(UIConstants.BUTTONBORDER_SPACER))
        {
            return spacer(request, "2", "2");
        }
        if (type.equals(UIConstants.BUTTONPADDING_SPACER))
        {
            return spacer(request, "5", "2");
        }
        if (type.equals(UIConstants.SECNAVBORDER_SPACER))
        {
            return spacer(request, "1", "1");
        }
        if (type.equals(UIConstants.SECNAVTABPADDING_SPACER))
        {
            return spacer(request, "6", "1");
        }
        // secondary navigation spacers
        if(type.equals(UIConstants.SEC_NAV_ABOVE_SPACER))
        {
        	return spacer(request, "1", "16");
        }
        
        if(type.equals(UIConstants.SEC_NAV_BELOW_SPACER))
        {
        	return spacer(request, "1", "0");
        }
        
        if(type.equals(UIConstants.SEC_NAV_LEFT_SPACER))
        {
        	return spacer(request, "9", "1");
        }
        
        if(type.equals(UIConstants.SEC_NAV_VERTICAL_SPACER))
        {
        	return spacer(request, "1", "2");
        }
        
        if(type.equals(UIConstants.SEC_NAV_INTER_SPACER))
        {
        	return spacer(request, "2", "1");
        }
        if(type.equals(UIConstants.SEC_NAV_RULE_SPACER))
        {
        	return spacer(request, "1", "5");
        }
        
        if(type.equals(UIConstants.SEC_NAV_END_SPACER))
        {
        	return spacer(request, "2", "6");
        }
        
        if (type.equals(UIConstants.PRIMNAVLEFTPADDING_SPACER))
        {
            return spacer(request, "8", "5");
        }
        if (type.equals(UIConstants.PRIMNAVBOTTOM_SPACER))
        {
            return spacer(request, "1", "5");
        }

        if (type.equals(UIConstants.MAINCONTENTBORDER_SPACER))
        {
            return spacer(request, "1", "1");
        }
        if (type.equals(UIConstants.CCSOPADDING_SPACER))
        {
            return spacer(request, "5", "1");
        }
        if (type.equals(UIConstants.FORMPADDING_SPACER))
        {
            return spacer(request, "1", "4");
        }
        if (type.equals(UIConstants.BUTTONSETPADDING_SPACER))
        {
            return spacer(request, "1", "10");
        }
        if (type.equals(UIConstants.BUTTONSETPADDINGRULE_SPACER))
        {
            return spacer(request, "1", "5");
        }
        if (type.equals(UIConstants.BUTTONSETHORIZPADDING_SPACER))
        {
            return spacer(request, "8", "1");
        }
        if (type.equals(UIConstants.HOMENAVPADDING_SPACER))
        {
            return spacer(request, "5", "5");
        }
        if (type.equals(UIConstants.GROUPSPACING_SPACER))
        {
            return spacer(request, "1", "1");
        }
        if (type.equals(UIConstants.DATEPICKER_SPACER))
        {
            return spacer(request, "20", "15");
        }
        return "";
    }

    public static String spacer(HttpServletRequest request, String width,
        String height)
    {

        String spacerName = "images/px.gif";
        CustomizationSet cs = JspUtil.getCustomizationSet(request);
        String imagePath = CustomizationSet.IMAGESPATH + "/" + spacerName;
        String tagEnd = ">";

        // Without a customization set the image comes from CustomizationSet.IMAGESPATH under the
        // context path.
        String fullName = request.getContextPath() + imagePath;

        //if customizationSet is present, use customizationSet images path instead
        if (cs != null)
        {
            String isDSRequest = (String) request
                .getAttribute("isDSRequest");
            String testDS = "true";
            // Only an "isDSRequest" request attribute equal to "true", in any case, picks the DS
            // images path; any other value, or none, picks the LMM path.
            if (null != isDSRequest
                && isDSRequest.equalsIgnoreCase(testDS))
            {
                imagePath = cs.getDSImagesPath() + "/" + spacerName;
            }
            else
            {
                imagePath = cs.getLMMImagesPath() + "/" + spacerName;
            }
            fullName = request.getContextPath() + imagePath;
        }

        // Example: width "5" and height "2" give <img src='<context><images path>/images/px.gif'
        // width='5' height='2' alt='' border='0'>.
        return "<img src='" + fullName + "' width='" + width + "' height='"
            + height + "' alt='" + "" + "' border='" + "0" + "'" + tagEnd;
    }

    /** 
     * Returns a redirection path suitable for passing to response.sendRedirect().
     * The redirection is based on the context path within the current URL and
     * the specified forward.
     */
    public static String formatAbsoluteRedirect(HttpServletRequest httpRequest,
        String forward)
    {
        StringBuffer redirect = HttpUtils.getRequestURL(httpRequest);
        if (null == redirect)
        {
            redirect = new StringBuffer();
        }
        String redirectStr = redirect.toString();
        String context = httpRequest.getContextPath();
        int pathStart = redirectStr.indexOf('/', redirectStr.indexOf("//") + 2);
        redirect.setLength(redirectStr.indexOf(context, pathStart) + context.length());
        redirect.append(forward);
        return redirect.toString();
    }

    /**
     * Returns a redirection path suitable for passing to response.sendRedirect().
     * The returned redirection path is modified to start with "https://" if
     * the current protocol in the URL is "http://" and the specified secure
     * parameter is true. In addition, the returned redirection path is modified
     * to start with "http://" if the current protocol is "https://" and the
     * specified insecure parameter is true.
     * The redirection is based on the context path within the current URL and
     * the specified forward redirect.
     */
    public static String formatAbsoluteRedirectSSL(
            HttpServletRequest httpRequest, String forward, boolean secure,
            boolean insecure)
    {
        // adjust URL if secure is set and scheme is currently insecure,
        // or if insecure is set and scheme is currently secure

        String result = forward;
        String protocol = httpRequest.getScheme();

        // secure wins when both flags are set. When no scheme switch is needed, forward is
        // returned as given, not made absolute.
        if (secure)
        {
            // Looks for "https" rather than "http", because "http" is contained in "https" and
            // would match either scheme.
            if (-1 == protocol.indexOf(UIConstants.HTTPS_PROTOCOL))
            {
                String temp = formatAbsoluteRedirect(httpRequest, result);

                String replaceProtocolFrom = UIConstants.HTTP_PROTOCOL;
                String replaceProtocolTo = UIConstants.HTTPS_PROTOCOL;
                result = StringUtil.substitute(temp, replaceProtocolFrom,
                    replaceProtocolTo);
            }
        }
        else if (insecure)
        {
            if (-1 != protocol.indexOf(UIConstants.HTTPS_PROTOCOL))
            {
                String temp = formatAbsoluteRedirect(httpRequest, result);

                String replaceProtocolFrom = UIConstants.HTTPS_PROTOCOL;
                String replaceProtocolTo = UIConstants.HTTP_PROTOCOL;
                result = StringUtil.substitute(temp, replaceProtocolFrom,
                    replaceProtocolTo);
            }
        }

        return result;
    }

    /** 
     * This replacement function removes any non-alphanumeric
     * characters from the input string, replacing them with 
     * an Html Encoded representation.
     *
     * The encoded format uses the following:
     *
     *    prefix: &#
     *    encoded-character: javaintegralrepresentation
     *    postfix: ;
     *
     *    For example, '<' would be encoded as
     *
     *       &#60;
     *
     */
    public static String htmlEncode(String value)
    {
        String prefix = "&#";
        char postfix = ';';
        StringBuffer buf = new StringBuffer(value.length() + 30);

        for (int i = 0; i < value.length(); ++i)
        {
            char ch = value.charAt(i);

            // Character.isLetterOrDigit also accepts non-ASCII letters, so the ch > 127 test keeps
            // only ASCII letters and digits literal. Example: "a<é" becomes "a&#60;&#233;", and a
            // space becomes "&#32;".
            if (ch > 127 || !Character.isLetterOrDigit(ch))
            {
                buf.append(prefix);
                buf.append((int) ch);
                buf.append(postfix);
            }
            else
            {
                buf.append(ch);
            }
        }
        return buf.toString();
    }

    /** 
     * Returns a <code>List</code> representing the contents of
     * the specified array of strings, or <code>null</code> if none.
     * Each element of the array is added to the List.
     */
    public static List convertStringArray(String[] array)
    {
        // An empty array gives null, not an empty list, so callers must test for null. Order and
        // null elements are kept.
        if ((null == array) || (array.length <= 0))
        {
            return null;
        }
        int size = array.length;
        List result = new ArrayList(size);
        for (int i = 0; i < size; ++i)
        {
            result.add(array[i]);
        }
        return result;
    }

    /** 
     * Returns <code>true</code> if the user holds any of the permissions
     * named in the specified list; otherwise <code>false</code>.
     */
    public static boolean userHasPermission(HttpServletRequest req,
        String permissionNames)
    {
        boolean result = false;
        PermissionNameIdResolver resolver = NavigationManager
            .getControllerInstance().getPermissionNameIdResolver();
        // Null or empty names give false without looking up the user. Any run of '|', ',' or ' '
        // separates names, so "a|b, c" yields a, b and c.
        if (permissionNames != null && !permissionNames.equals(""))
        {
            StringTokenizer st = new StringTokenizer(permissionNames,
                PERMISSION_DELIMITERS);
            // Once names are given, a user must be in the session.
            PermissionSet permissionSet = JspUtil.getUser(req)
                .getPermissions();

            // Stops at the first permission the user holds; names that resolve to -1 are skipped.
            while (!result && st.hasMoreTokens())
            {
                String permissionName = st.nextToken();
                int id = resolver.resolveIdByName(permissionName);
                // -1 marks an unknown permission name
                if (id != -1)
                {
                    result = permissionSet.contains(id);
                }
            }
        }
        return result;
    }

    /**
     * Returns <code>str</code> if it is not <code>null</code>; otherwise
     * an empty string "".
     */
    public static String processString(String str)
    {
        if (str == null)
            return "";
        else
            return str;
    }

    /**
     * Add an escape to special characters that in SubjectID could cause problems
     * @param s the SubjectID which may contain special characters
     * @return this same SubjectID with a escape to the speical characters
     */
    public static String escapeSpecialCharacters(String s)
    {
        StringBuffer sBuffer = new StringBuffer(s.length() + 30);

        for (int i = 0; i < s.length(); ++i)
        {
            char ch = s.charAt(i);
            // Example: a'b"c\d becomes a%27b%22c%5Cd.
            if (ch == SINGLEQUOTE)
            {
                sBuffer.append(ESCAPED_SINGLEQUOTE);
            }
            else if (ch == DOUBLEQUOTE) 
            {
            	sBuffer.append(ESCAPED_DOUBLEQUOTE);
            }
            else if(ch == FORWARDSLASH)
            {
            	sBuffer.append(ESCAPED_FORWARDSLASH);
            }
            else
            {
                sBuffer.append(ch);
            }
        }

        return sBuffer.toString();
    }

    /** 
     * Localized names are retrieved if keys in the form "role.name.xxx", where 
     * xxx is the exception role name, are found in a ResourceBundle; otherwise
     * the original exception role name is returned.
     *
     * @param roleName required; the name to map
     * @return mapped exception name
     */
    public static String mapRoleName(HttpServletRequest request,
        String roleName)
    {
        // if there is a mapping, return it; otherwise return the original name

        Locale locale = JspUtil.getLanguage(request);
        I18nFacade facade = JspUtil.getFacade(request);
        String key = "role.name." + roleName;

        // remove the first space from the key

        StringBuffer buf = new StringBuffer(key);
        // Only the first space of the role name is dropped: "Course Instructor Role" gives the key
        // "role.name.CourseInstructor Role". A result equal to the key is taken as not found.
        int offset = key.indexOf(" ");
        if (offset != -1)
        {
            buf.deleteCharAt(offset);
        }
        key = buf.toString();

        String result = facade.getString(locale, key);

        if (result.equals(key)) // not found
        {
            result = roleName;
        }
        return result;
    }

    /** 
     * Localized descriptions are retrieved if keys in the form 
     * "role.description.xxx", where xxx is the exception role name, are found in a 
     * ResourceBundle; otherwise the original exception role description is returned.
     *
     * @param request required request
     * @param description required original description
     * @param roleName required; the role
     * @return mapped exception role description
     */
    public static String mapRoleDescription(HttpServletRequest request,
        String description, String roleName)
    {
        // if there is a mapping, return it; otherwise return the original description

        Locale locale = JspUtil.getLanguage(request);
        I18nFacade facade = JspUtil.getFacade(request);
        String key = "role.description." + roleName;

        // remove the first space from the key

        StringBuffer buf = new StringBuffer(key);
        // Same first-space rule as mapRoleName; the fallback is the given description, not
        // roleName.
        int offset = key.indexOf(" ");
        if (offset != -1)
        {
            buf.deleteCharAt(offset);
        }
        key = buf.toString();

        String result = facade.getString(locale, key);

        if (result.equals(key)) // not found
        {
            result = description;
        }
        return result;
    }

    /**
     * Add an escape to the aspstrophe characters that in SubjectID could cause problems
     * @param s the SubjectID which may contain aspstrophe characters
     * @return this same SubjectID with a escape to the aspstrophe characters
     */
    public static String fixAspstrophe(String s)
    {
        StringBuffer sBuffer = new StringBuffer(s.length() + 30);

        for (int i = 0; i < s.length(); ++i)
        {
            char ch = s.charAt(i);
            // Example: O'Neil becomes O\'Neil; all other characters, including backslashes already
            // present, pass through unchanged.
            if (ch == SINGLEQUOTE)
            {
                sBuffer.append(FORWARDSLASH);
                sBuffer.append(ch);
            }
            else
            {
                sBuffer.append(ch);
            }
        }

        return sBuffer.toString();
    }
    
    /**
     * If the user's language is in {@link #languageList}, replaces the first
     * '.' of the string form of <code>date</code> with a comma.
     */
    public static String formatString(HttpServletRequest request, Object date){
        Locale locale = JspUtil.getLanguage(request);
        // date must not be null; its toString() form is what gets changed.
        String dateString = date.toString();
        for(int x=0;x < languageList.length;x++){
            // Compares only the language part, so a "de" and a "de_AT" locale both match. The
            // locale comes from getLanguage, the "language" session attribute.
            if(languageList[x].equals(locale.getLanguage())){
                if(dateString.indexOf(".")!=-1){
                    // replaceFirst takes a regular expression; "[.]" matches a literal dot where
                    // "." would match any character. Only the first dot changes: "1.2.3" becomes
                    // "1,2.3".
                    dateString = dateString.replaceFirst("[.]", ",");
                    break;
                }
            }
        }
        return dateString;
    }
    
}
