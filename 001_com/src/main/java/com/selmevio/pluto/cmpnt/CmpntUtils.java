package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.codec.CmpntFragment;
import com.selmevio.pluto.cmpnt.codec.SXMLException;
import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.NumericElementTemplate;
import com.selmevio.pluto.presentation.NumericPropertyTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.util.ComputingDateFormatterFastHashCacheKey;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.workplace.wcm.cache.ConcurrentComputingLRUHashMap;
import com.ibm.workplace.wcm.concurrent.DoubleCheckedLockingInitialiser;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.activity.ActivityEvent;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.activity.ActivityService;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.io.UnsupportedEncodingException;
import java.text.BreakIterator;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Workspace;

import org.apache.xerces.impl.dv.util.Base64;

/**
 * Utility class that provides common services for resolving components to text and
 * for string handling and formatting for presentational content.
 *
 */
public class CmpntUtils {

    /**
     * A shared zero-length array; appendTags compares against this instance.
     */
    private static final Cmpnt[] EMPTY_CMPNT_ARRAY = new Cmpnt[0];

    /**
     * Resource bundle key for translatable labels: "Sat".
     * @see ResourceBundleUtils
     */
    public final static String DAY_DISPLAY_SAT = "DAY_DISPLAY_SAT";

    /**
     * Resource bundle key for translatable labels: "Fri".
     * @see ResourceBundleUtils
     */
    public final static String DAY_DISPLAY_FRI = "DAY_DISPLAY_FRI";

    /**
     * Resource bundle key for translatable labels: "Thu".
     * @see ResourceBundleUtils
     */
    public final static String DAY_DISPLAY_THU = "DAY_DISPLAY_THU";

    /**
     * Resource bundle key for translatable labels: "Wed".
     * @see ResourceBundleUtils
     */
    public final static String DAY_DISPLAY_WED = "DAY_DISPLAY_WED";

    /**
     * Resource bundle key for translatable labels: "Tue".
     * @see ResourceBundleUtils
     */
    public final static String DAY_DISPLAY_TUE = "DAY_DISPLAY_TUE";

    /**
     * Resource bundle key for translatable labels: "Mon".
     * @see ResourceBundleUtils
     */
    public final static String DAY_DISPLAY_MON = "DAY_DISPLAY_MON";

    /**
     * Resource bundle key for translatable labels: "Sun".
     * @see ResourceBundleUtils
     */
    public final static String DAY_DISPLAY_SUN = "DAY_DISPLAY_SUN";

    /**
     * Resource bundle key for translatable labels: "Tomorrow".
     * @see ResourceBundleUtils
     */
    public final static String DATE_DISPLAY_TOMORROW = "DATE_DISPLAY_TOMORROW";

    /**
     * Resource bundle key for translatable labels: "Today".
     * @see ResourceBundleUtils
     */
    public final static String DATE_DISPLAY_TODAY = "DATE_DISPLAY_TODAY";

    /**
     * Resource bundle key for translatable labels: "Yesterday".
     * @see ResourceBundleUtils
     */
    public final static String DATE_DISPLAY_YESTERDAY = "DATE_DISPLAY_YESTERDAY";

    public final static Logger s_log = WCMLogger.getLogger(CmpntUtils.class);

    /**
     * Attribute name used when requested for a name
     */
    protected final static String ATTRIBUTE_NAME = "name";
    /**
     * Attribute id used when requested for a id
     */
    protected final static String ATTRIBUTE_ID = "id";

    /** Maximum number of cached value. hold 500 pre-formatted date by default */
    public static final int MAX_CACHED_FORMATTED_DATES = 500;

    /**
     * This is 86,400,000 ms, used by formatRelativeDate to turn a millisecond difference into
     * whole days.
     */
    private static final long s_dayInMillis = 24 * 60 * 60 * 1000;

    /** Relative date format */
    public static final String RELATIVE_DATE_FORMAT = "RELATIVE";

    /** Relative date format */
    public static final String SHORT_RELATIVE_DATE_FORMAT = "SHORT_RELATIVE";

    /**
     * J2SE date format based on using class {@link DateFormat} with: style = {@link DateFormat#SHORT}.
     */
    public static final String DATE_TIME_SHORT = "DATE_TIME_SHORT";

    /**
     * J2SE date format based on using class {@link DateFormat} with: style = {@link DateFormat#MEDIUM}.
     */
    public static final String DATE_TIME_MEDIUM = "DATE_TIME_MEDIUM";

    /**
     * J2SE date format based on using class {@link DateFormat} with: style = {@link DateFormat#LONG}.
     */
    public static final String DATE_TIME_LONG = "DATE_TIME_LONG";

    /**
     * J2SE date format based on using class {@link DateFormat} with: style = {@link DateFormat#FULL}.
     */
    public static final String DATE_TIME_FULL = "DATE_TIME_FULL";

    /**
     * J2SE date format based on using class {@link DateFormat} with: dateStyle = {@link DateFormat#SHORT}, timeStyle =
     * {@link DateFormat#LONG}.
     */
    public static final String DATE_TIME_COMPARATIVE = "DATE_TIME_COMPARATIVE";

    /**
     * J2SE date format based on using class {@link DateFormat} with: dateStyle = {@link DateFormat#MEDIUM}, timeStyle =
     * {@link DateFormat#LONG}.
     */
    public static final String DATE_TIME_NONCOMPARATIVE = "DATE_TIME_NONCOMPARTIVE";

    /**
     * J2SE date format based on using class {@link DateFormat#getDateInstance(int, Locale)} with: style =
     * {@link DateFormat#SHORT}.
     */
    public static final String DATE_SHORT = "DATE_SHORT";

    /**
     * J2SE date format based on using {@link DateFormat#getDateInstance(int, Locale)} with: style =
     * {@link DateFormat#MEDIUM}
     */
    public static final String DATE_MEDIUM = "DATE_MEDIUM";

    /**
     * J2SE date format based on using {@link DateFormat#getDateInstance(int, Locale)} with: style = {@link DateFormat#LONG}
     */
    public static final String DATE_LONG = "DATE_LONG";

    /**
     * J2SE date format based on using {@link DateFormat#getDateInstance(int, Locale)} with: style = {@link DateFormat#FULL}
     */
    public static final String DATE_FULL = "DATE_FULL";

    /**
     * J2SE date format based on using {@link DateFormat#getTimeInstance(int, Locale)} with: style = {@link DateFormat#SHORT}
     */
    public static final String TIME_SHORT = "TIME_SHORT";

    /**
     * J2SE date format based on using {@link DateFormat#getTimeInstance(int, Locale)} with: style = {@link DateFormat#MEDIUM}
     */
    public static final String TIME_MEDIUM = "TIME_MEDIUM";

    /**
     * J2SE date format based on using {@link DateFormat#getTimeInstance(int, Locale)} with: style = {@link DateFormat#LONG}
     */
    public static final String TIME_LONG = "TIME_LONG";

    /**
     * J2SE date format based on using {@link DateFormat#getTimeInstance(int, Locale)} with: style = {@link DateFormat#FULL}
     */
    public static final String TIME_FULL = "TIME_FULL";

    public static final String CLASS_NAME = "CmpntUtils";
    
	// Medium date style with full time style.
	public static final String DATE_MEDIUM_TIME_FULL = "DATE_MEDIUM_TIME_FULL";
	
    private static final String HEBREW_LANG     = "he"; //$NON-NLS-1$
    private static final String HEBREW_LANG_ALT = "iw"; //$NON-NLS-1$
    private static final String ARABIC_LANG     = "ar"; //$NON-NLS-1$
	
    private static final String PARTIAL_DATE_PATTERN_MATCH = "d MMMM"; //$NON-NLS-1$
	
	// Alternative form of the partial date pattern, with the space quoted
	private static final String PARTIAL_DATE_PATTERN_MATCH_ALT = "d' 'MMMM"; //$NON-NLS-1$
	
	private static final String [] NEWLINE_TAGS = new String [] {"<br>", "</p>"};
	
	/**
	 * The formatter is created on first use with the JVM default locale and then shared by every
	 * getDefaultFormattedDate call. It uses the same medium date and long time styles as
	 * DATE_TIME_NONCOMPARATIVE.
	 */
	private static final DoubleCheckedLockingInitialiser<SimpleDateFormat> s_simpleDateFormatInitialiser =
	    new DoubleCheckedLockingInitialiser<SimpleDateFormat>() {

            @Override
            public SimpleDateFormat init() {
                return (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            }};
	    
	/**
	 * The default-locale pattern is fixed at first use; later changes of the default locale are
	 * not picked up.
	 */
	private static final DoubleCheckedLockingInitialiser<String> s_defaultPatternInitialiser =
        new DoubleCheckedLockingInitialiser<String>() {
            @Override
            public String init() {
                return ((SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG)).toPattern();
            }};
	
	// Cache of formatted dates, keyed by locale, pattern and date
    private static ConcurrentComputingLRUHashMap m_cachedPreFormattedDates = 
        new ConcurrentComputingLRUHashMap(MAX_CACHED_FORMATTED_DATES);
    
    /**
     * Maps each format key to its per-locale pattern cache.
     */
    public static final Map<String, Map<Locale, String>> s_allDateTimePatternKeys;
    
    private static final Map<String, int[]> s_dateTimeFormatKeys;
    private static final Map<String, int[]> s_dateFormatKeys;
    private static final Map<String, int[]> s_timeFormatKeys;
    
    static
    {
    	// There is one pattern cache per format key, filled per locale by getPatternFromKey.
    	s_allDateTimePatternKeys = new HashMap<String, Map<Locale, String>>(15);
    	s_allDateTimePatternKeys.put(DATE_TIME_SHORT, new HashMap<Locale, String>());
		s_allDateTimePatternKeys.put(DATE_TIME_MEDIUM, new HashMap<Locale, String>());
		s_allDateTimePatternKeys.put(DATE_MEDIUM_TIME_FULL, new HashMap<Locale, String>());
		s_allDateTimePatternKeys.put(DATE_TIME_LONG, new HashMap<Locale, String>());
		s_allDateTimePatternKeys.put(DATE_TIME_FULL, new HashMap<Locale, String>());
		s_allDateTimePatternKeys.put(DATE_TIME_COMPARATIVE, new HashMap<Locale, String>());
		s_allDateTimePatternKeys.put(DATE_TIME_NONCOMPARATIVE, new HashMap<Locale, String>());
		s_allDateTimePatternKeys.put(DATE_SHORT, new HashMap<Locale, String>());
		s_allDateTimePatternKeys.put(DATE_MEDIUM, new HashMap<Locale, String>());
		s_allDateTimePatternKeys.put(DATE_LONG, new HashMap<Locale, String>());
		s_allDateTimePatternKeys.put(DATE_FULL, new HashMap<Locale, String>());
		s_allDateTimePatternKeys.put(TIME_SHORT, new HashMap<Locale, String>());
		s_allDateTimePatternKeys.put(TIME_MEDIUM, new HashMap<Locale, String>());
		s_allDateTimePatternKeys.put(TIME_LONG, new HashMap<Locale, String>());
		s_allDateTimePatternKeys.put(TIME_FULL, new HashMap<Locale, String>());
		
		// Every key of s_allDateTimePatternKeys must appear in exactly one of these three maps.
		// The arrays hold {dateStyle, timeStyle} for date-time keys and a single style otherwise;
		// 7 + 4 + 4 gives the 15 cache entries above.
		s_dateTimeFormatKeys = new HashMap<String, int[]>(7);
		
		s_dateTimeFormatKeys.put(DATE_TIME_SHORT, new int[] {DateFormat.SHORT, DateFormat.SHORT});
		s_dateTimeFormatKeys.put(DATE_TIME_MEDIUM, new int[] {DateFormat.MEDIUM, DateFormat.MEDIUM});
		s_dateTimeFormatKeys.put(DATE_MEDIUM_TIME_FULL, new int[] {DateFormat.MEDIUM, DateFormat.FULL});
		s_dateTimeFormatKeys.put(DATE_TIME_LONG, new int[] {DateFormat.LONG, DateFormat.LONG});
		s_dateTimeFormatKeys.put(DATE_TIME_FULL, new int[] {DateFormat.FULL, DateFormat.FULL});
		s_dateTimeFormatKeys.put(DATE_TIME_COMPARATIVE, new int[] {DateFormat.SHORT, DateFormat.LONG});
		s_dateTimeFormatKeys.put(DATE_TIME_NONCOMPARATIVE, new int[] {DateFormat.MEDIUM, DateFormat.LONG});
		
		s_dateFormatKeys = new HashMap<String, int[]>(4);

		s_dateFormatKeys.put(DATE_SHORT, new int[] {DateFormat.SHORT});
		s_dateFormatKeys.put(DATE_MEDIUM, new int[] {DateFormat.MEDIUM});
		s_dateFormatKeys.put(DATE_LONG, new int[] {DateFormat.LONG});
		s_dateFormatKeys.put(DATE_FULL, new int[] {DateFormat.FULL});
		
		s_timeFormatKeys = new HashMap<String, int[]>(4);

		s_timeFormatKeys.put(TIME_SHORT, new int[] {DateFormat.SHORT});
		s_timeFormatKeys.put(TIME_MEDIUM, new int[] {DateFormat.MEDIUM});
		s_timeFormatKeys.put(TIME_LONG, new int[] {DateFormat.LONG});
		s_timeFormatKeys.put(TIME_FULL, new int[] {DateFormat.FULL});
    }
    
    /**
     * Read once at class load. It may be a format key or a literal pattern; null means no default
     * is configured.
     */
    private static String WCM_DEFAULT_DATE = WCMConfig.getString("date.cmpnt.defaultformat", null);    
    
    /**
     * Static map of component class types their resource bundle label display key
     */
    private static Map<Class<? extends Cmpnt>, String> s_cmpntTypeToNameKey = null;
    
    /** Cached of all components types */
    private static Class<? extends Cmpnt>[] s_allCmpntClasses;

    private static ObjectSummaryTransformer s_ost;
    
    /**
     * Returns the shared array itself, so callers must not modify it.
     */
    public static Class<? extends Cmpnt>[] getAllCmpntClasses()
    {
        return s_allCmpntClasses;
    }

    static
    {
        // Lookups are by exact class, so a subclass of a listed type does not match its parent's
        // key.
        s_cmpntTypeToNameKey = new HashMap<Class<? extends Cmpnt>, String>(26);
        s_cmpntTypeToNameKey.put(ArrayCmpnt.class, "SERV_ARRAY_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(ContentSpotCmpnt.class, "SERV_CONTENT_SPOT_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(DateCmpnt.class, "SERV_DATE_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(FEDCmpnt.class, "SERV_FED_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(FileResourceCmpnt.class, "SERV_FILE_RESOURCE_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(HTMLCmpnt.class, "SERV_HTML_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(ImageResourceCmpnt.class, "SERV_IMAGE_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(IndentCmpnt.class, "SERV_INDENT_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(InlineEditCmpnt.class, "SERV_INLINE_EDIT_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(JSPCmpnt.class, "SERV_JSP_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(LinkCmpnt.class, "SERV_LINK_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(MenuCmpnt.class, "SERV_MENU_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(NavigatorCmpnt.class, "SERV_NAVIGATOR_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(NumericCmpnt.class, "SERV_NUMERIC_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(OptionSelectionCmpnt.class, "SERV_TEXT_SELECTION_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(PagingCmpnt.class, "SERV_PAGING_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(FormatterCmpnt.class, "SERV_FORMATTER_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(PDMCmpnt.class, "SERV_PDM_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(SearchCmpnt.class, "SERV_SEARCH_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(StyleSheetCmpnt.class, "SERV_STYLE_SHEET_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(TaxonomyCmpnt.class, "SERV_TAXONOMY_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(TextCmpnt.class, "SERV_TEXT_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(ShortTextCmpnt.class, "SERV_SHORT_TEXT_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(UsernameCmpnt.class, "SERV_USERNAME_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(UserSelectionCmpnt.class, "SERV_USER_SELECTION_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(CmpntReference.class, "SERV_CMPNT_REF_CMPNT_GUI_NAME");
        s_cmpntTypeToNameKey.put(Cmpnt.class, "SERV_CMPNT_GUI_NAME");
        // The array is built from the keys above, Cmpnt.class included; its order follows the
        // HashMap and is unspecified.
        s_allCmpntClasses = s_cmpntTypeToNameKey.keySet().toArray(new Class[0]);

        s_ost = new ObjectSummaryTransformer();
        List columns = new ArrayList();
        columns.add(new RepositoryColumn("NAME"));
        s_ost.setColumns(columns);
    }

    private CmpntUtils()
    {// Disallow instantiation.
    }

    /**
     * Resolve a component to a text components.
     *
     * @param context The RenderContext to resolve the component against.
     * @param cmpnt The component or design-time component to resolve to text. The content component is consumed if it can
     *        be - i.e. if it is not TextCmpnt. If cmpnt is null then null is returned.
     * @return The resolved Cmpnt or <code>null</code> if the Cmpnt could not be resolved.
     * @throws RepositoryException
     * @throws AuthorisationException
     * @throws RenderException
     */
    public static Cmpnt[] resolveToText(final RenderContext context, final Cmpnt cmpnt)
        throws AuthorisationException, RepositoryException, RenderException
    {

        Cmpnt[] defTxtCmpnt = null;

        boolean isLoggableFiner = s_log.isLoggable(Level.FINER);
        boolean isLoggableFinest = s_log.isLoggable(Level.FINEST);

        if (isLoggableFiner)
        {
            s_log.entering(CmpntUtils.class.getName(), "resolveToText", new Object[] { context, cmpnt });
        }

        // A null cmpnt skips everything and null is returned.
        if (cmpnt != null)
        {

            /*
             * Code to add activity information to the Monitor Viewer. Will only execute if the ActivityService instance is logging.
             */
            if ( WCMServiceManager.getService(ActivityService.class).isLogging())
            {
                ActivityEvent currEvent = WCMServiceManager.getService(ActivityService.class)
                    .getCurrentActivityEvent();
                if (currEvent != null)
                {
                    currEvent.setTitle(cmpnt.getCmpntName());
                }
            }

            // A TextCmpnt is already text, so it is returned as it is.
            if (TextCmpnt.class.equals(cmpnt.getClass()))
            {
                defTxtCmpnt = new Cmpnt[] { cmpnt };
            }
            else
            {
                // Subclasses of TextCmpnt come here too, because the check above compares classes
                // exactly.
                try
                {
                    long starttime = 0;
                    if (isLoggableFinest)
                    {
                        starttime = System.currentTimeMillis();
                    }

                    // Resolving stops once the result is several components, null, text, or not a
                    // consumed Consumable.
                    defTxtCmpnt = cmpnt.resolve(context);

                    if (isLoggableFinest)
                    {
                        s_log.log(Level.FINEST, "resolved cmpnt " + cmpnt.getCmpntName() + ", time = "
                            + (System.currentTimeMillis() - starttime) + " ms");
                    }
                    /*
                     * Check to see if the Cmpnt is still an instance of Consumable. If is it we will have to resolve it again as
                     * the cmpnt has returned another cmpnt object
                     */
                    while ( (defTxtCmpnt != null) && (defTxtCmpnt.length == 1) && (defTxtCmpnt[0] != null)
                        && !(defTxtCmpnt[0] instanceof TextCmpnt) && (defTxtCmpnt[0] instanceof Consumable)
                        && ( (Consumable) defTxtCmpnt[0]).isConsumed())
                    {

                        if (isLoggableFinest)
                        {
                            starttime = System.currentTimeMillis();
                        }
                        defTxtCmpnt = defTxtCmpnt[0].resolve(context);

                        if (isLoggableFinest)
                        {
                            s_log.log(Level.FINEST, "resolved cmpnt " + defTxtCmpnt[0].getCmpntName() + ", time = "
                                + (System.currentTimeMillis() - starttime) + " ms");
                        }
                    }
                }
                catch (RenderException e)
                {
                    // These four exceptions are logged and not rethrown. The result is whatever
                    // the last successful resolve produced, or null if the first one failed.
                    s_log.log(Level.WARNING, null, e);
                }
                catch (AuthorisationException e)
                {
                    s_log.log(Level.FINE, null, e);
                }
                catch (RepositoryException e)
                {
                    s_log.log(Level.WARNING, null, e);
                }
                catch (ItemStateException e)
                {
                    s_log.log(Level.WARNING, null, e);
                }
            }
        }

        if (isLoggableFiner)
        {
            s_log.exiting(CmpntUtils.class.getSimpleName(), "resolveToText " + (cmpnt != null ? cmpnt.getCmpntTitle()
                : null));
        }
        return defTxtCmpnt;
    }

    /**
     * Append the supplied start tag to the supplied cmpnts array and append the supplied end tag. Note that if the array only
     * contains one TextCmpnt with null or an empty string as its text content then an empty array is returned. Also, if the
     * array is empty, it is returned untouched.
     *
     * @param cmpnts the array of components.
     * @param startTag the HTML start tag.
     * @param endTag the HTML end tag.
     * @return the new array.
     */
    public static Cmpnt[] appendTags(final Cmpnt[] cmpnts, String startTag, String endTag)
    {

        final boolean isLoggableFiner = s_log.isLoggable(Level.FINER);

        if (isLoggableFiner)
        {
            s_log.entering(CLASS_NAME, "appendTags start: \"{0}\" and end: \"{1}\"", new Object[]{startTag, endTag});
        }

        Cmpnt[] defTxtCmpnts = cmpnts;

        // With no tags at all, the input array is returned as it is.
        if ( (startTag == null) && (endTag == null))
        {
            if (isLoggableFiner)
            {
                s_log.finer("No start of end defined on this tag. Skipping.");
            }
        }
        else
        // check if there is anything to wrap
        if ( (cmpnts != null) && cmpnts.length > 0 && cmpnts[0] != null && !cmpnts.equals(EMPTY_CMPNT_ARRAY))
        {

            // This is reached only for a non-empty array whose first element is non-null. The
            // equals test compares identity with EMPTY_CMPNT_ARRAY.
            List cmpntList = new ArrayList(cmpnts.length);

            // Wrapping happens unless the array is a single TextCmpnt with null or "" text. In
            // that case cmpntList stays empty and an empty array is returned in place of the
            // input. Only cmpnts[0] is checked for null, so later null elements are wrapped too.
            if (cmpnts.length > 1 ||
                (cmpnts.length == 1 && !(cmpnts[0] instanceof TextCmpnt)) ||
                (cmpnts.length == 1 && cmpnts[0] instanceof TextCmpnt && ( ( (TextCmpnt) cmpnts[0]).getText() != null && !( ( (TextCmpnt) cmpnts[0])
                    .getText().equals("")))))
            {

                if (startTag != null)
                {
                    // The tag is returned as a TextCmpnt
                    cmpntList.add(new TextCmpnt(startTag));
                }

                for (int i = 0; i < cmpnts.length; i++)
                {
                    cmpntList.add(cmpnts[i]);
                }

                if (endTag != null)
                {
                    // The tag is returned as a TextCmpnt
                    cmpntList.add(new TextCmpnt(endTag));
                }
            }

            // Element references are shared with the input; only the tag TextCmpnts are new.
            // Example: start "<b>", end "</b>" and input [X] give [Text("<b>"), X, Text("</b>")].
            defTxtCmpnts = cmpnts == null ? EMPTY_CMPNT_ARRAY : (Cmpnt[]) cmpntList.toArray(new Cmpnt[cmpntList.size()]);
        }

        if (isLoggableFiner)
        {
            s_log.exiting(CLASS_NAME, "appendTags");
        }
        return defTxtCmpnts;
    }

    /**
     * Wraps all the given component in the start and end markup and returns an array of these components.
     *
     * @param startMarkup The markup to add in to the beginning of the output.
     * @param cmpnts The components to encode within the markup.
     * @param endMarkup The markup to add at the end of the output.
     * @return The components wrapped in the markup.
     */
    public static Cmpnt[] wrapMarkup(String startMarkup, final Cmpnt[] cmpnts, String endMarkup)
    {

        // There is no empty-text check here: a null array yields only the markup, and null
        // elements are kept.
        List components = new ArrayList();

        if (startMarkup != null)
        {
            components.add(new TextCmpnt(startMarkup));
        }

        if (cmpnts != null)
        {
            components.addAll(Arrays.asList(cmpnts));
        }

        if (endMarkup != null)
        {
            components.add(new TextCmpnt(endMarkup));
        }

        return (Cmpnt[]) components.toArray(new Cmpnt[components.size()]);
    }

    /**
     * The locale specific name for a class type of a {@link Cmpnt}. Note that {@link Cmpnt} itself is resolved to a general title.
     *
     * @param clazz The component class to get the locale specific name for.
     * @param loc The non-null locale.
     * @return The specific name, or the general component name if the class has no name of its own.
     */
    public static String getCmpntTypeDisplayName(Class<?> clazz, Locale loc)
    {

        // Cmpnt.class itself maps to SERV_CMPNT_GUI_NAME. Classes with no entry, subclasses
        // included, get the separate key below.
        String cmpntKey = s_cmpntTypeToNameKey.get(clazz);

        if (cmpntKey == null)
        {
            cmpntKey = "SERV_CMPNT_CMPNT_GUI_NAME";
        }

        return ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", cmpntKey, loc);
    }

    
    /**
     * Returns the bundle key rather than the label, with the same fallback as
     * getCmpntTypeDisplayName.
     */
    public static String getCmpntFolderDisplayNameBundleKey(Class<? extends Controllable> cmpntClass)
    {
        String cmpntKey = s_cmpntTypeToNameKey.get(cmpntClass);

        if (cmpntKey == null)
        {
            cmpntKey = "SERV_CMPNT_CMPNT_GUI_NAME";
        }
        return cmpntKey;
    }
    
    /**
     * Convenience method to format the date using Locale defined in RenderContext, and the pattern defined as in
     * java.text.SimpleDateFormat
     *
     * @param context the RenderContext within which the formatting will take place.
     * @param date the date to format.
     * @param format The format: a date format key (e.g. {@link #DATE_SHORT}), {@link #RELATIVE_DATE_FORMAT},
     *        {@link #SHORT_RELATIVE_DATE_FORMAT} or a date pattern. If the format is null or empty, the configured default
     *        format or a medium date and long time pattern is used.
     * @return The formatted date.
     */
    public static String formatDate(RenderContext context, Date date, String format)
    {

        // context must be non-null; its locale is used and no source is passed for logging.
        return formatDate(context.getLocale(), date, format, null);
    }

    /**
     * Convenience method to format a {@link Date} using a WCM format value.
     *
     * @param locale The locale within which the formatting will take place.
     * @param date The date to format.
     * @param format The format: a date format key (e.g. {@link #DATE_SHORT}), {@link #RELATIVE_DATE_FORMAT},
     *        {@link #SHORT_RELATIVE_DATE_FORMAT} or a date pattern. If the format is null or empty, the configured default
     *        format or a medium date and long time pattern is used.
     * @return The formatted date.
     */
    public static String formatDate(Locale locale, Date date, String format)
    {

        return formatDate(locale, date, format, null);
    }

    /**
     * Convenience method to format a {@link Date} using a WCM format value.
     *
     * @param locale The locale within which the formatting will take place.
     * @param date The date to format.
     * @param format The format: a date format key (e.g. {@link #DATE_SHORT}), {@link #RELATIVE_DATE_FORMAT},
     *        {@link #SHORT_RELATIVE_DATE_FORMAT} or a date pattern. If the format is null or empty, the configured default
     *        format or a medium date and long time pattern is used.
     * @param source The source identity reference to use for generating appropriate log messages, where necessary. Can be null
     *        if no source has been specified or necessary for logging (in most cases it shouldn't be needed).
     * @return The formatted date.
     */
    public static String formatDate(Locale locale, Date date, String format, IdentityReference source)
    {

        final boolean isLoggableFiner = s_log.isLoggable(Level.FINER);

        if (isLoggableFiner)
        {
            s_log.entering(CLASS_NAME, "formatDate", new Object[] { locale, date, format, source });
        }

        String formattedDate = null;

        // A null locale falls back to the JVM default for key lookup and relative formatting.
        Locale dateLocale = locale;
        if (dateLocale == null)
        {
            dateLocale = Locale.getDefault();
        }

        // Both relative format names are matched ignoring case.
        if (RELATIVE_DATE_FORMAT.equalsIgnoreCase(format) || SHORT_RELATIVE_DATE_FORMAT.equalsIgnoreCase(format))
        {
            formattedDate = formatRelativeDate(date, format, dateLocale);
        }
        else
        {
            String pattern = null;
            // A non-empty format is first tried as a key. If it is not a known key, it is used as
            // a SimpleDateFormat pattern, such as "yyyy-MM-dd".
            if ( (format != null) && (format.length() > 0))
            {
                pattern = getPatternFromKey(dateLocale, format);
                // check before going further as the format may already be a pattern
                if (pattern == null)
                {
                    pattern = format;
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "pattern is returned null, use p_format " + format);
                    }
                }
            }
            else if (WCM_DEFAULT_DATE != null)
            {
                // For a null or empty format, the configured default is resolved the same way:
                // first as a key, then as a pattern.
                pattern = getPatternFromKey(dateLocale, WCM_DEFAULT_DATE);
                if (pattern == null)
                {
                    pattern = WCM_DEFAULT_DATE;
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "pattern is returned null, use WCM_DEFAULT_DATE " + WCM_DEFAULT_DATE);
                    }
                }
            }
            else
            {
                // With no format and no configured default, the default-locale medium date and
                // long time pattern is used.
                pattern = s_defaultPatternInitialiser.get();
            }

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("DateFormat pattern in use is: [" + pattern + "]");
            }

            // Entries are keyed on locale, pattern and date together, so the same instant under
            // another locale or pattern is a separate entry. The map is created with
            // MAX_CACHED_FORMATTED_DATES as its size.
            ComputingDateFormatterFastHashCacheKey key = new ComputingDateFormatterFastHashCacheKey(locale, pattern, date);

            try
            {
                // use formatted date value from cache
                formattedDate = (String) m_cachedPreFormattedDates.getOrCompute(key);

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Value returned/computed from cache [" + formattedDate + "]");
                }
            }
            catch (IllegalArgumentException e)
            {
                // This could occur if the date format value is invalid.
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                        "com.selmevio.pluto.cmpnt.cmpnt", "SERV_DATE_INVALID_FORMATTER_3", new Object[] {
                            pattern, source, e.getMessage() }));
                }
                // A pattern the formatter rejects falls back to the default medium date and long
                // time output.
                formattedDate = getDefaultFormattedDate(date);
            }
            catch (UnsupportedOperationException e)
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.cmpnt.cmpnt", "SERV_DATE_INVALID_FORMATTER_3", new Object[] {
                        pattern, source, e.getMessage() }));
                formattedDate = getDefaultFormattedDate(date);
            }
        }

        // This also covers a null result from the relative path or from the cache.
        if (formattedDate == null)
        {
            formattedDate = getDefaultFormattedDate(date);
        }

        if (isLoggableFiner)
        {
            s_log.exiting(CLASS_NAME, "formatDate", formattedDate);
        }
        return formattedDate;
    }

    /**
     * Formats the date with the default medium date and long time format.
     *
     * @param date the date to format
     * @return the formatted date
     */
    public static String getDefaultFormattedDate(Date date)
    {

        // This uses the shared formatter, so the output follows the default locale at first use,
        // not any render locale.
        SimpleDateFormat formatter = s_simpleDateFormatInitialiser.get();

        synchronized (formatter)
        {
            return formatter.format(date);
        }
    }

    /**
     * Get best date format for the locale.
     *
     * @param toLocale {@link Locale} to convert to.
     * @param patternKey {@link String} formatPattern.
     * @return The pattern.
     */
    public static final String getPatternFromKey(Locale toLocale, String patternKey)
    {

        final boolean isLoggableFiner = s_log.isLoggable(Level.FINER);

        if (isLoggableFiner)
        {
            s_log.entering(CLASS_NAME, "getPatternFromKey", new Object[] { toLocale, patternKey });
        }

        String pattern = null;
        Assert.NOT_NULL(toLocale);
        Assert.NOT_NULL(patternKey);

        // Keys are matched ignoring case. The fixed English locale keeps the upper-casing
        // independent of the default locale; a Turkish default, for example, would map 'i' to a
        // dotted capital.
        final String pPatternKey = patternKey.toUpperCase(Locale.ENGLISH);
        // Unknown keys return null, which formatDate uses to tell a named format from a literal
        // pattern.
        if (s_allDateTimePatternKeys.containsKey(pPatternKey))
        {
            Map<Locale, String> localisedPatterns = s_allDateTimePatternKeys.get(pPatternKey);

            // get cached date format pattern from local pattern map
            synchronized (localisedPatterns)
            {
                pattern = localisedPatterns.get(toLocale);
            }

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Pattern from localisedPatterns cache [" + pattern + "]");
            }

            // On a miss, the pattern is built from the locale's date format data and stored for
            // later calls.
            if (pattern == null)
            {
                SimpleDateFormat dateFormat = null;
                if (s_dateFormatKeys.containsKey(pPatternKey))
                {
                    final int[] styles = s_dateFormatKeys.get(pPatternKey);

                    // The cast relies on the factory returning a SimpleDateFormat, which toPattern
                    // needs.
                    dateFormat = (SimpleDateFormat) DateFormat.getDateInstance(styles[0], toLocale);

                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("PatternKey: " + pPatternKey + " is a date format. Date style [" + styles[0] + "].");
                    }
                }
                else if (s_timeFormatKeys.containsKey(pPatternKey))
                {
                    final int[] styles = s_timeFormatKeys.get(pPatternKey);

                    dateFormat = (SimpleDateFormat) DateFormat.getTimeInstance(styles[0], toLocale);

                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("PatternKey: " + pPatternKey + " is a time format. Time style [" + styles[0] + "].");
                    }
                }
                else if (s_dateTimeFormatKeys.containsKey(pPatternKey))
                {
                    final int[] styles = s_dateTimeFormatKeys.get(pPatternKey);

                    dateFormat = (SimpleDateFormat) DateFormat.getDateTimeInstance(styles[0], styles[1], toLocale);

                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("PatternKey: " + pPatternKey + " is a date-time format. Date style [" + styles[0]
                            + "] Time style [" + styles[1] + "].");
                    }
                }

                // dateFormat stays null only when a key is in s_allDateTimePatternKeys but in none
                // of the three style maps. The pattern then stays null and nothing is cached. The
                // adjusted pattern is what gets cached, so the RTL rewrite happens once per key
                // and locale.
                if (dateFormat != null)
                {
                    pattern = dateFormat.toPattern();
                    
                    String currentLanguage = toLocale.getLanguage();
                    boolean isRTLLanguage =  currentLanguage.equals(ARABIC_LANG)
                        || (currentLanguage.equals(HEBREW_LANG) || currentLanguage.equals(HEBREW_LANG_ALT));

                    // Only Arabic and Hebrew are rearranged, with Hebrew matched under both "he"
                    // and "iw". The first "d MMMM", or its quoted-space form, marks the split
                    // point.
                    if (isRTLLanguage)
                    {
                    	//Partial date pattern contains the 'day' separator, depending on RTL languages it may be necessary to swap it over
                    	int indexOfPattern = pattern.indexOf(PARTIAL_DATE_PATTERN_MATCH);
                    	if (indexOfPattern < 0)
                    	{
                            indexOfPattern = pattern.indexOf(PARTIAL_DATE_PATTERN_MATCH_ALT);
                    	}
                        // The pattern is rotated: everything from the day-month sequence onward
                        // comes first, then the part before it, each wrapped in quoted
                        // right-to-left marks. For the pattern "P d MMMM Y", split at index 2, the
                        // result is '&rlm;'d MMMM Y'&rlm;&nbsp;&rlm;'P '&rlm;'. Because the marks
                        // are quoted literals, the formatted string holds the entity text itself.
                        // The extra 35 in the builder's capacity covers the three literals, 7 + 18
                        // + 7 = 32 characters.
                        if (indexOfPattern != -1)
                        {
                        	//Adjust formatting to include RTL direction marker
                        	StringBuilder adjustedPattern =new StringBuilder(pattern.length()+35);	//Estimated length
                        	
	                        //Add the day month sequence first, followed by the rest of the pattern
	                        adjustedPattern.append("'&rlm;'"); //$NON-NLS-1$
	                        adjustedPattern.append(pattern.substring(indexOfPattern));
	                        adjustedPattern.append("'&rlm;&nbsp;&rlm;'"); //$NON-NLS-1$
	                        adjustedPattern.append(pattern.substring(0, indexOfPattern));
	                        adjustedPattern.append("'&rlm;'"); //$NON-NLS-1$
	                        pattern = adjustedPattern.toString();
	                        if (s_log.isLoggable(Level.FINEST))
	                        {
	                            s_log.log(Level.FINEST, "Adjusted date pattern = ["+pattern+"]"); //$NON-NLS-1$ //$NON-NLS-2$
	                        }
                        }
                        
                    }                    
                    
                    // update local pattern map
                    synchronized (localisedPatterns)
                    {
                        localisedPatterns.put(toLocale, pattern);
                    }
                }
            }
        }
        if (isLoggableFiner)
        {
            s_log.exiting(CLASS_NAME, "getPatternFromKey", pattern);
        }
        return pattern;
    }

    /**
     * <code>parsNumberValue</code>Convert string to Number value based on the input locale and with the number template
     *
     * @param value String value need to be converted to Number.
     * @param template {@link Template}
     * @param targetComponent {@link NumericCmpnt}
     * @param locale {@link Locale} to convert to.
     * @return The corresponding Number value if the value can be successfully converted by the template, otherwise null
     */
    public static Number parseNumberValue(final String value, final Template template, final NumericCmpnt targetComponent,
        final Locale locale)
    {

        // These defaults apply when the template has no numeric entry for this component:
        // fractions are allowed, with a 999-digit limit that in effect sets no limit.
        boolean wholeNumberOnly = false;
        int decimalPlaces = 999;
        String templateMapKey = Template.getTemplateMapKeyForElement(targetComponent);
        NumericElementTemplate numericElementTemplate = (NumericElementTemplate) template.getTemplatesMap().get(
            templateMapKey);

        if (numericElementTemplate != null)
        {
            NumericPropertyTemplate numericPropertyTemplate = numericElementTemplate.getNumberTemplate();
            wholeNumberOnly = numericPropertyTemplate.isWholeNumberOnly();

            if (numericPropertyTemplate.getDecimalPlaces() != null)
            {
                decimalPlaces = numericPropertyTemplate.getDecimalPlaces().intValue();
            }
        }

        NumberFormat formatter = NumberFormat.getInstance(locale);

        ParsePosition position = new ParsePosition(0);

        // With integer-only parsing, "12.7" parses as 12 and the position stops at the separator.
        if (wholeNumberOnly)
        {
            formatter.setParseIntegerOnly(true);
        }
        else
        {
            formatter.setParseIntegerOnly(false);
            formatter.setMaximumFractionDigits(decimalPlaces);
        }

        // Text after a parsable prefix is ignored, so "12abc" returns 12; null comes back only
        // when nothing at the start parses. Separators follow the locale: under German, "1.234,5"
        // is 1234.5.
        Number convertedNumber = formatter.parse(value, position);

        return convertedNumber;
    }

    /**
     * Creates an array of {@link PrincipalInformation} objects from a string that contains the user names of Principals.
     *
     * @param names the string with user names
     * @return an array of {@link PrincipalInformation} objects
     */
    public static PrincipalInformation[] stringToPrincipalInfo(final String names)
    {

        final boolean isLoggableFiner = s_log.isLoggable(Level.FINER);

        if (isLoggableFiner)
        {
            s_log.entering(CmpntUtils.class.getName(), "stringToPrincipalInfo", names);
        }

        // names must be non-null. Each comma-separated entry is trimmed and looked up on its own.
        // Empty middle entries and duplicates are looked up too, so a duplicate can appear twice
        // in the result; trailing empty entries are dropped by split.
        String[] usernames = names.split(",");

        List principals = new ArrayList(usernames.length);
        PrincipalInformation currentPi = null;

        for (int i = 0; i < usernames.length; i++)
        {
            try
            {
                currentPi = WCMServiceManager.getService(UserManagementService.class)
                    .getPrincipalInfoByName(usernames[i].trim());

                if (currentPi != null)
                {
                    principals.add(currentPi);
                }

            }
            catch (MemberNotFoundException e)
            {

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST,
                        "The user (" + usernames[i] + ") could not be found by name, looking up by common name", e);
                }

                try
                {
                    currentPi = WCMServiceManager.getService(UserManagementService.class)
                        .getPrincipalInfoByCommonName(usernames[i].trim());

                    if (currentPi != null)
                    {
                        principals.add(currentPi);
                    }
                }
                catch (MemberNotFoundException memberNotFoundException)
                {

                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "The user (" + usernames[i]
                            + ") could not be found by common name. Not a valid user.", memberNotFoundException);
                    }

                }
                catch (UserManagementRepositoryException userRepoException)
                {

                    /*
                     * This is also caught later in the block, as we log at a different level here we have our own catch block
                     */

                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER, "An error occured searching for the user (" + usernames[i] + ")",
                            userRepoException);
                    }
                }
            }
            catch (UserManagementRepositoryException repoException)
            {

                // A repository error on the name lookup skips the common-name attempt for that
                // entry.
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "An error occured searching for the user (" + usernames[i] + ")", repoException);
                }
            }
        }

        if (isLoggableFiner)
        {
            s_log.exiting(CmpntUtils.class.getName(), "stringToPrincipalInfo", principals);
        }
        // Entries that matched neither way are left out, so the array can be shorter than the list
        // of names.
        return (PrincipalInformation[]) principals.toArray(new PrincipalInformation[principals.size()]);
    }

    /**
     * <p>
     * Gets the <code>IdentityReference</code> for the source based on the source id and source URL attribute values of the
     * FED component that uses this method or calling method.
     * </p>
     *
     * @param sourceIDValue Value of the source id attribute in the FED.
     * @param relativeSourceURLval Value of the relative source URL attribute in the FED.
     * @param referenceType the type of {@link IdentityReference}.
     * @return The <code>IdentityReference</code> for the source.
     * @see {@link IdentityReference}
     */
    public static IdentityReference getSourceIDR(String sourceIDValue, String relativeSourceURLval, int referenceType)
    {

        final boolean isLoggableFiner = s_log.isLoggable(Level.FINER);

        if (isLoggableFiner)
        {
            s_log.entering(CmpntUtils.class.getSimpleName(), "getSourceIDR", new Object[] { sourceIDValue,
                relativeSourceURLval, new Integer(referenceType) });
        }
        
        // Treat a dot (period) sourceURL the same as blank as the root site area can't be found "by URL".
        IdentityReference source = null;

        boolean findIDRViaURL = false;

        // Standard URL paths value begins with '/'
        if ( (relativeSourceURLval != null) && !relativeSourceURLval.startsWith(".")) //$NON-NLS-1$
        {
            findIDRViaURL = true;
        }

        // The ID attribute may hold 'id:Base64(referenceType/source URL)'. If the encoded part matches the URL attribute,
        // the reference is taken from the ID part.
         if (sourceIDValue != null && relativeSourceURLval != null)
         {
         // This is the reverse of setSourceIDAndName, which writes the value as
         // id:Base64(type/path). Example: type 2 and path "lib/area" give the text "2/lib/area",
         // stored as "<id>:Mi9saWIvYXJlYQ==". The ID part is used only if the decoded text equals
         // referenceType + "/" + the URL value exactly. setSourceIDAndName strips the leading
         // slash, so a URL value of "/lib/area" does not match and goes to the path lookup below.
         String[] split = sourceIDValue.split(":");
         // An ID with no colon, or with more than one, is not decoded. When a URL value is
         // present, such an ID is ignored.
         if (split.length == 2)
         {
         // Bytes are turned back into text with the default charset, the same one
         // setSourceIDAndName encodes with.
         String decoded = new String(Base64.decode(split[1]));

         if (decoded.equals(Integer.toString(referenceType) + CGIUtils.URL_PATH_SEP_STR + relativeSourceURLval))
         {
         findIDRViaURL = false;
         source = DataLayerManager.getTransformerUtils().implodeIdentityReference(split[0]);
         }
         }
         }
        // Only an ID attribute is given
        else if (sourceIDValue != null && sourceIDValue.length() > 0)
        {
            // This branch is reached only when the URL value is null. Any ":..." suffix is dropped
            // and the ID part is used; an ID with more than one colon is passed whole.
            String[] split = sourceIDValue.split(":");
            if (split.length == 2)
            {
                sourceIDValue = split[0];
            }
            source = DataLayerManager.getTransformerUtils().implodeIdentityReference(sourceIDValue);

            findIDRViaURL = false;
        }

        // This is true only when a URL value not starting with "." was given and no matching ID
        // resolved it.
        if (findIDRViaURL)
        {

            final Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();

            // A Library passed to the methods below and a possible leading slash must be handled too
            Library library = null;
            String path = relativeSourceURLval;

            // Strip a leading slash from the path
            if (path.startsWith(CGIUtils.URL_PATH_SEP_STR))
            {
                path = path.substring(1);
            }

            // Split the path into parts to check if a Library is specified in the path
            String[] paths = path.split(CGIUtils.URL_PATH_SEP_STR);

            // With the leading slash dropped, more than two segments form a full item path. One
            // segment is an item name in the selected library, and two are a library name then an
            // item name. split drops trailing empty segments, so "lib/item/" counts as two. An
            // empty value counts as one, with an empty item name.
            if (paths.length > 2)
            { // A full item path is given for looking up the item
                ItemPath itemPath = new ItemPath(path);

                Controllable cmpntCbl;
                // The referenceType values used here are 1 content, 2 site area, 3 top-level site
                // area and 4 component. For full paths, only 4 is looked up as a component; any
                // other value does a general lookup.
                if (referenceType == 4) // component
                {
                    cmpntCbl = ServiceLayerManager.getItemPathUtil().getControllable(Cmpnt.class, DefaultWorkspaceRetriever.get(), false, itemPath);
                }
                else
                {
                    cmpntCbl = ServiceLayerManager.getItemPathUtil().getControllable(DefaultWorkspaceRetriever.get(),
                        false, itemPath);
                }

                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Extracting reference for: " + cmpntCbl);
                }

                // A null result from the lookup gives a null reference.
                source = (cmpntCbl == null ? null : cmpntCbl.extractReference());
            }
            else
            {

                String itemName = null;

                if (paths.length == 1)
                {
                    // Simple context set up (i.e. the name of the item) so set the selected Library as there isn't one in the path
                    library = WCMServiceManager.getService(LibraryService.class).getSelectedLibrary();
                    itemName = paths[0];
                }
                else
                {
                    // The first part of the path is the Library name
                    library = WCMServiceManager.getService(LibraryService.class)
                        .getLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), paths[0]);

                    itemName = paths[1];
                }

                // A missing library, or a referenceType other than 1 to 4, leaves source null.
                if (library != null)
                {
                    if (referenceType == 4) // component
                    {
                        source = ServiceLayerManager.getCoreQueries().getCmpntIdentityReference(workspace, library,
                            itemName);
                    }
                    else
                    if (referenceType == 1) // content
                    {
                        source = ServiceLayerManager.getCoreQueries().getContentIdentityReference(workspace, library,
                            itemName);
                    }
                    else if (referenceType == 2) // site area
                    {
                        source = ServiceLayerManager.getCoreQueries().getSiteAreaIdentityReference(workspace, library,
                            itemName);
                    }
                    else if (referenceType == 3) // top level site area
                    {
                        source = ServiceLayerManager.getCoreQueries().getTopLevelSiteAreaIdentityReference(workspace,
                            library, itemName);
                    }
                }
            }

        }

        if (isLoggableFiner)
        {
            s_log.exiting(CmpntUtils.class.getSimpleName(), "getSourceIDR", source);
        }
        return source;
    }

    /**
     * Gets the source id and name of a site area or content that is given by an identity reference and sets the retrieved
     * values as the "id" and "name" attributes on the given Cmpnt fragment.
     *
     * @param cmpntFrag the Cmpnt fragment of a Cmpnt that derives from either FEDCmpnt or SiteAreaCmpnt.
     * @param type the type of item that is to be set.
     * @param source the IdentityReference of the site area or content whose ID and name are required.
     */
    public static void setSourceIDAndName(CmpntFragment cmpntFrag, int type, Identity source)
        throws ItemNotFoundException, javax.jcr.RepositoryException
    {

        setSourceIDAndName(cmpntFrag, type, source, ATTRIBUTE_ID, ATTRIBUTE_NAME);
    }

    /**
     * Gets the source id and name of a site area or content that is given by an identity reference and sets the retrieved
     * values as attributes on the given Cmpnt fragment.
     *
     * @param cmpntFrag the Cmpnt fragment of a Cmpnt that derives from either FEDCmpnt or SiteAreaCmpnt.
     * @param type the type of item that is to be set.
     * @param source the IdentityReference of the site area or content whose ID and name are required.
     * @param idAttr id attribute name
     * @param nameAttr name attribute name
     * @throws ItemNotFoundException if the item cannot be found
     * @throws javax.jcr.RepositoryException if the repository cannot be accessed
     */
    public static void setSourceIDAndName(CmpntFragment cmpntFrag, int type, Identity source, String idAttr,
        String nameAttr) throws ItemNotFoundException, javax.jcr.RepositoryException
    {

        // This overload always passes true for absoluteContextPath.
        Map<String, String> attrs = setSourceIDAndName(type, source, idAttr, nameAttr, true);

        cmpntFrag.putAttribute(idAttr, attrs.get(idAttr));
        cmpntFrag.putAttribute(nameAttr, attrs.get(nameAttr));
    }

    /**
     * Gets the source id and name of a site area or content that is given by an identity reference and returns them in a
     * map keyed by the given attribute names.
     *
     * @param type the type of item that is to be set.
     * @param source the IdentityReference of the site area or content whose ID and name are required.
     * @param idAttr id attribute name
     * @param nameAttr name attribute name
     * @param absoluteContextPath Indicates if the source context path should be used to set the name
     * @return Map containing the ID and name values
     */
    public static Map<String, String> setSourceIDAndName(int type, Identity source, String idAttr, String nameAttr,
        boolean absoluteContextPath) throws ItemNotFoundException, javax.jcr.RepositoryException
    {

        Map<String, String> result = new HashMap<String, String>(2);

        String absPath = DomainLayerManager.getSiteUtils().getURL(DefaultWorkspaceRetriever.get(true),
            (IdentityReference) source, false, false, absoluteContextPath);
        
        // If no path is found, an empty path is used
        if (absPath == null)
        {
            absPath ="";
        }
        
        // Remove the leading and trailing forward slash, if there is
        int startIndex = 0;
        int endIndex = absPath.length();

        // One slash is removed at each end, so "/lib/site/area/" becomes "lib/site/area". The
        // stripped path is stored as the name and also encoded into the id, which is what
        // getSourceIDR compares against.
        if (absPath.startsWith(CGIUtils.URL_PATH_SEP_STR))
        {
            startIndex = 1;
        }

        if (absPath.endsWith(CGIUtils.URL_PATH_SEP_STR))
        {
            endIndex = endIndex - 1;
        }

        absPath = absPath.substring(startIndex, endIndex);

        // Construct the id value: <id>:Base64(<type>/<path>)
        String valueTemp = Integer.toString(type) + CGIUtils.URL_PATH_SEP_STR + absPath;

        StringBuilder idValBuff = new StringBuilder(source.getID());
        idValBuff.append(':');
        // getBytes uses the default charset, and getSourceIDR decodes with the same default. Type
        // 2 and path "lib/area" encode to "Mi9saWIvYXJlYQ==".
        idValBuff.append(Base64.encode(valueTemp.getBytes()));
        result.put(idAttr, idValBuff.toString().trim());
        result.put(nameAttr, absPath);

        return result;
    }

    /**
     * Results of counting the characters and words in an encoded string.
     */
    public static class CountResults
    {
        /**
         * This should only be used for presentation purposes as word counting doesn't need to be exact.
         */
        public int numWords = 0;
        /**
         * The number of characters excluding HTML mark-up.
         */
        public int numChars = 0;
        /**
         * This is set when a non-whitespace character is found (excluding HTML mark-up);
         */
        public boolean hasNonWhiteSpace = false;
    }

    /**
     * Queries whether an ArrayCmpnt is empty by counting the characters within it, excluding mark-up.
     * @param arrayCmpnt The component to check.
     * @param editable The item holding the component.
     * @return TRUE if the component holds no characters outside of mark-up.
     */
    public static boolean isArrayCmpntEmpty(ArrayCmpnt arrayCmpnt, TemplatedControllable editable)
    {

        CountResults result = null;

        try
        {
            String str = arrayCmpnt.getStringForComponent(editable);
            // These flags stop at the first character outside mark-up, so numChars is 0 or 1 and
            // only whether it is zero matters.
            result = countEncodedString(str, true, false);
        }
        catch (SXMLException e)
        {
            // On failure, result stays null and the method answers false, meaning not empty.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "", e);
            }
        }

        /*
         * True means it has no actual text
         */
        return result == null ? false : (result.numChars == 0);
    }

    /**
     * Counts the number of characters and words in an encoded string.
     *
     * @param str A possibly null string to scan.
     * @param countWhitespaceChars TRUE if counting should stop early: at the first character outside of mark-up, or, with
     *        stopAtFirstWhitespaceChar set, at the first non-whitespace character.
     * @param stopAtFirstWhitespaceChar TRUE if the early stop should wait for a non-whitespace character
     * @return The counts.
     */
    public static CountResults countEncodedString(final String str, boolean countWhitespaceChars,
        boolean stopAtFirstWhitespaceChar)
    {
        // protect against null param
        final CountResults results = new CountResults();
        // A '<' raises the tag depth and a '>' lowers it; characters are counted only at depth 0.
        // Example: "<p>ab cd</p>" gives numChars 5 and numWords 2.
        int nestedTagLevel = 0;
        // flag used to indicate if currently within a word to assist with word count
        boolean withinWord = false;
        // go thru each character in the encoded text
        if (str != null)
        {
            for (int j = 0; j < str.length(); j++)
            {
                char ch = str.charAt(j);
                if (ch == '<')
                {
                    // we've now moved out of the word if we were in one
                    if (withinWord)
                    {
                        results.numWords++;
                        withinWord = false;
                    }
                    // handle nested tags
                    nestedTagLevel++;
                }
                else if (ch == '>')
                {
                    // handle nested tags
                    nestedTagLevel--;
                }
                else
                {
                    if (nestedTagLevel == 0)
                    {
                        results.numChars++; // increment count if not within HTML tag(s)
                        // The no-break space and the byte-order mark count as whitespace for
                        // hasNonWhiteSpace. They do not separate words below, because
                        // Character.isWhitespace is false for both.
                        if (!(ch == '\u00A0' || ch == '\uFEFF' || Character.isWhitespace(ch)))
                        {
                            results.hasNonWhiteSpace = true;
                        }

                        // check if we are required to stop here
                        if ( (countWhitespaceChars && !stopAtFirstWhitespaceChar)
                            || (countWhitespaceChars && stopAtFirstWhitespaceChar && results.hasNonWhiteSpace))
                        {
                            // This is the early exit. With countWhitespaceChars alone, it stops
                            // right after the first character outside mark-up, leaving numChars at
                            // 1. With both flags set, it stops at the first non-whitespace
                            // character. In either case the word count is incomplete.
                            break;
                        }

                        if (Character.isWhitespace(ch))
                        {
                            // we've now moved out of the word if we were in one
                            if (withinWord)
                            {
                                results.numWords++;
                                withinWord = false;
                            }
                        }
                        else
                        {
                            // flag up that we are within a word
                            if (!withinWord)
                            {
                                withinWord = true;
                            }
                        }
                    }
                }
            }

            // handle case of end of whole ArrayCmpnt but the last word had not
            // been closed off
            if (withinWord)
            {
                // This closes a word that runs to the end of the text or was open at an early
                // exit.
                results.numWords++;
            }
        }
        return results;
    }

    /**
     * <code>parseFormatValue</code>Parse the formatValue string which is in the format of link, title or view/target to get
     * value by key.
     *
     * @param key Either link, title or view/target
     * @param formatString String of format value.
     *
     * @return value String of value corresponding to the key
     */
    public static String parseFormatValue(final String key, final String formatString)
    {

        String result = null;
        if (formatString != null)
        {
            // This expects pairs such as "link:a;title:b". Keys are found by substring, so any
            // pair containing the key text matches, and the last match wins. The value is the
            // trimmed text between the first and second colon of that pair. Pairs without a colon
            // leave the result unchanged.
            int keyIndex = formatString.indexOf(key);
            if (keyIndex != -1) //have the key in the string
            {
                String[] pairs = formatString.split(";");
                for (int i = 0; i < pairs.length; i++)
                {
                    // check key trim
                    int __temp = pairs[i].indexOf(key);

                    if (__temp != -1) //find the correct key (link, title or view) in the string
                    {
                        String[] keyValue = pairs[i].split(":");
                        if (keyValue.length > 1)
                        {
                            String value = keyValue[1].trim();
                            result = value;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * strArray must hold at least one element. The delimiter goes only between elements, so
     * {"a","b"} joined with " " gives "a b".
     */
    public static String joinStrings(final String delimeter, final String[] strArray)
    {

        final StringBuilder buf = new StringBuilder(128);
        for (int i = 0; i < strArray.length - 1; i++)
        {
            buf.append(strArray[i]).append(delimeter);
        }
        buf.append(strArray[strArray.length - 1]);
        return buf.toString();
    }

    /**
     * Get specific meta characters in a locale by length.
     *
     * @param length int
     * @param text String
     * @param output StringBuilder
     * @param locale Locale
     * @param nestedTag A flag to indicate whether the tag is nested or not.
     */
    public static void getChars(final int length, final String text, final StringBuilder output, final Locale locale,
        final boolean nestedTag)
    {

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "getChars() ENTERING length=" + length + ", text=" + text + ", output=" + output
                + ", nested? " + nestedTag);
        }

        // Replace new lines with spaces
        String tempText = joinStrings(" ", text.split("\n"));
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "getChars() temp text after replacing new lines with a space: " + tempText);
        }

        // The newline step above drops trailing newlines rather than turning them into spaces,
        // because split discards trailing empty strings: "a\nb\n" becomes "a b". HTML decoding
        // runs before the tag replacement below, so the replacements see the decoded text.
        tempText = String.valueOf(HTMLCodec.decode(tempText));
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "getChars() temp text after valueOf() " + tempText);
        }

		// Replace line-breaking tags with spaces
		for(int i=0; i<NEWLINE_TAGS.length; i++){
        	// replaceAll takes a regular expression, but these tags contain no special characters.
        	// The match is case-sensitive, so "<BR>" is left in place.
        	tempText = tempText.replaceAll(NEWLINE_TAGS[i], " ");
		}

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "getChars() temp text after replaceAll " + tempText);
        }

        //Tag count
        int tagCount = 0;
        // temp_pos is the index of the '<' that opened the current tag, and it is the point a
        // rewind returns to.
        int temp_pos = 0;

        //The temporary buffer for the text without html tag and any unwanted characters
        StringBuilder buffer = new StringBuilder();

        //Remaining valid characters count
        final int len = length - output.length();

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "getChars() length to fill " + len + ", p_length=" + length + ", p_output.length()="
                + output.length());
        }

        //To deal with html text inside the style tag
        final int start = 0;
        // These are the states of a small matcher for the upper-case letters S, T, Y, L, E seen
        // while a tag is open. Text is dropped from the buffer while isInStyleTag is set.
        final int styleS = 1;
        final int styleT = 2;
        final int styleY = 3;
        final int styleL = 4;
        final int styleInner = 5;
        final int styleEnd = 6;
        int workingStatus = 0;
        boolean isInStyleTag = false;

        // length is the total size wanted for output, and len is the room left after what output
        // already holds. For example, length 20 with 8 characters already in output leaves 12.
        for (int i = 0; i < tempText.length(); i++)
        {
            final char c = tempText.charAt(i);
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "getChars() current char to check is " + c);
            }
            // The matcher runs only while exactly one tag is open, and only upper-case letters
            // advance it, so a lower-case "style" tag is not recognised.
            if (tagCount == 1)
            {
                switch (c)
                {
                    case 'S':
                        if (workingStatus == start)
                        {
                            workingStatus = styleS;
                        }
                        break;
                    case 'T':
                        if (workingStatus == styleS)
                        {
                            workingStatus = styleT;
                        }
                        break;
                    case 'Y':
                        if (workingStatus == styleT)
                        {
                            workingStatus = styleY;
                        }
                        break;
                    case 'L':
                        if (workingStatus == styleY)
                        {
                            workingStatus = styleL;
                        }
                        break;
                    case 'E':
                        if (workingStatus == styleL)
                        {
                            workingStatus = styleInner;
                        }
                        break;
                    case '>':
                        if (workingStatus == styleInner)
                        {
                            isInStyleTag = true;
                        }
                        else if (workingStatus == styleEnd)
                        {
                            isInStyleTag = false;
                        }
                        break;
                    case ' ':
                        if (workingStatus == styleInner)
                        {
                            isInStyleTag = true;
                        }
                        break;
                    case '/':
                        if (workingStatus == styleInner)
                        {
                            workingStatus = styleEnd;
                        }
                        break;
                    default:
                        if (workingStatus != styleInner)
                        {
                            workingStatus = start;
                        }
                        break;
                }
            } //Style tag check done
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "getChars() after trimming style buffer: " + buffer.toString()
                    + ",length=" + buffer.length());
                s_log.log(Level.FINEST, "getChars() tag count now is " + tagCount);
            }

            // This is plain text outside any tag. Collection stops as soon as the buffer holds
            // exactly len characters.
            if (tagCount == 0 && c != '<') //Not a head of a html tag
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "getChars() Not tag head. inStyle = " + isInStyleTag);
                }
                if (!isInStyleTag)
                {
                    buffer.append(c); //Outside of any tag
                }
                if (buffer.length() == len)
                {
                    break;
                }
            }
            else if (c == '<') //This char is a head of a tag
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "getChars() this char is tag head. inStyle = " + isInStyleTag);
                }
                // A tag start with the buffer already at or past len also ends collection.
                if (buffer.length() >= len)
                {
                    break;
                }
                if (nestedTag) //Deal with nested tags in a more tolerated way, e.g. <font>你<b><font></font></b></font><b>好</b>
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "getChars() NestedTag tag count = " + tagCount);
                    }
                    /*
                     * Try to keep as many characters as possible
                     */
                    if (tagCount > 1) //If there are more than one tags not closed properly
                    {
                        /*
                         * Reset all the position to the first tag head position and clear the buffer up to that position by taking
                         * that tag character to the buffer
                         */
                        i = temp_pos;
                        // Nested mode allows two open '<' before falling back. The third '<'
                        // rewinds the same way as strict mode, keeping the first '<' as text.
                        if (!isInStyleTag)
                        {
                            buffer.append(tempText.charAt(i));
                        }
                        tagCount = 0;
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST, "getChars() nestedTag appending " + tempText.charAt(i));
                        }
                    }
                    else if (tagCount == 0) //There is no previous head of tag
                    {
                        tagCount++; //Increase the tag count
                        temp_pos = i; //Mark down its position
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST, "getChars() incremented tag count = " + tagCount + ",pos="
                                + temp_pos);
                        }
                    }
                    else
                    {
                        // The second '<' is counted, but its position is not recorded, so a rewind
                        // always returns to the first one.
                        tagCount++;
                    }
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "getChars() The endof NestedTag routine. tag count = " + tagCount);
                    }
                }
                else //Deal with normal html tags in a strict way
                {
                    if (tagCount > 0) //Nested tag detected
                    {
                        /*
                         * Reset all the position to the first tag head position and clear the buffer up to that position by taking
                         * that tag character to the buffer
                         */
                        i = temp_pos;
                        // After the rewind, the '<' that opened the earlier tag is kept as text.
                        // The loop's i++ then resumes just after it, so the text that tag had
                        // swallowed is scanned again. Example: "a < b <i>c</i>" yields "a < b c".
                        if (!isInStyleTag)
                        {
                            buffer.append(tempText.charAt(i));
                        }
                        tagCount = 0;
                    }
                    else
                    {
                        tagCount++; //Only possible head of a html tag
                        temp_pos = i;
                    }
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "getChars() The endof Non-NestedTag routine. tag count = "
                            + tagCount);
                    }
                }
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "getChars() End of tag head routine. Current temp_text: "
                        + tempText.toString());
                }
            }

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "getChars() after head tag buffer: "
                    + buffer.toString() + ",length=" + buffer.length());
            }
            if (tagCount > 0)
            {
                // A '>' closes one open tag. A '>' seen with no tag open is plain text and was
                // already kept above.
                if (c == '>')
                {
                    tagCount--; //Close a tag
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "getChars() tag end decremented tagCount to " + tagCount);
                    }
                }
            }
            // An unclosed tag at the end of the text is handled like a nested one: its '<' is kept
            // and the rest is rescanned as text. Example: "x <y" yields "x <y".
            if (i == tempText.length() - 1)
            {
                if (tagCount > 0)
                {
                    i = temp_pos; ///If the tag is still not closed properly, then just take its text without its tags
                    if (!isInStyleTag)
                    {
                        buffer.append(tempText.charAt(i));
                    }
                    tagCount = 0;
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST,
                            "getChars() reached the end of text, clear tagCount to 0 with i = ." + i);
                    }
                }
            }
        } //End of the for loop
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "getChars() buffer: " + buffer.toString() + ",length=" + buffer.length());
        }
        /*
         * Now that we have a new temp_text with normal tag html
         */
        if (buffer.length() > len) //Grab the portion of text needed
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "getChars() filling with getWords()...");
            }
            // When the buffer overshoots, getWords is given the full length rather than len,
            // because it compares against everything already in output. It cuts at a word
            // boundary.
            getWords(length, buffer.toString(), output, locale);
        }
        else
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "getChars() just appending...");
            }
            output.append(buffer);
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "getChars() output=" + output);
        }
    }

    /**
     * trim a string to a required byte size.
     *
     * @param text the text to truncate
     * @param encoding the encoding used to get the bytes of the text
     * @param len the number of bytes to keep
     * @return the truncated text
     */
    public static String truncatedStringWithByteLength(String text, String encoding, int len)
    {

        String result;

        try
        {
            byte[] bytesOutput = text.getBytes(encoding);
            result = new String(bytesOutput, 0, Math.min(len, bytesOutput.length), encoding);

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Length of truncated text in bytes using " + encoding + "encoding: "
                    + result.getBytes("UTF-8").length);
            }
        }
        catch (UnsupportedEncodingException e)
        {
            // An unknown encoding name falls back to the default charset for both encoding and
            // decoding.
            byte[] bytesOutput = text.getBytes();
            result = new String(bytesOutput, 0, Math.min(len, bytesOutput.length));
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Length of truncated text in bytes: " + result.getBytes().length);
            }
        }

        return result;
    }

    /**
     * Get specific words in a locale by length.
     *
     * @param p_length
     * @param p_text
     * @param p_output
     * @param p_locale
     */
    public static void getWords(final int p_length, final String p_text, final StringBuilder p_output,
        final Locale p_locale)
    {

        final boolean isLoggableFiner = s_log.isLoggable(Level.FINER);

        if (isLoggableFiner)
        {
            s_log.entering("Cmpntutils", "getWords(", "length=" + p_length + ",text=" + p_text);
        }

        // Segments come from a locale word BreakIterator, so spaces and punctuation are segments
        // of their own. Appending stops at the first segment that would push output past p_length,
        // counting text already in p_output. Later segments are never appended, even short ones
        // that would fit. Example: with length 10, empty output and "Hello big world", it appends
        // "Hello", " ", "big" and " ", then stops before "world" (15 > 10), giving "Hello big ".
        final BreakIterator words = BreakIterator.getWordInstance(p_locale);
        words.setText(p_text);
        int start = words.first();
        int end = words.next();
        while (end != BreakIterator.DONE)
        {
            String word = p_text.substring(start, end);
            if (p_output.length() + word.length() > p_length)
                break;
            p_output.append(word);
            start = end;
            end = words.next();
        }

        if (isLoggableFiner)
        {
            s_log.exiting("CmpntUtils", "getWords()", "p_output=" + p_output);
        }
    }

    /**
     * Handles transformation of a date to relative form. E.g. "Today, 18 Jun 01 09:40"
     *
     * @param date Date to be transformed.
     * @param format The format
     * @param locale Locale.
     * @return The relative date.
     */
    private static String formatRelativeDate(final Date date, String format, final Locale locale)
    {

        final boolean isLoggableFiner = s_log.isLoggable(Level.FINER);

        if (isLoggableFiner)
        {
            s_log.entering(CmpntUtils.class.getName(), "formattedDate", new Object[] { date, locale });
        }

        String formattedDate = null;
        Calendar today = null;
        if (locale != null)
        {
            today = Calendar.getInstance(locale);
        }
        else
        {
            today = Calendar.getInstance();
        }
        // Clearing the time fields leaves today's midnight in the default time zone, which is the
        // base for every bound below.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        Date firstDateOfToday = today.getTime();
        // The calendar is walked from today's midnight to build the bounds. Adding 2 days gives
        // the start of the day after tomorrow. Adding 1 more gives midnight three days ahead,
        // which is the value held in firstDateOfTommorrow. Subtracting 4 gives yesterday's
        // midnight, and subtracting 1 more gives midnight two days back. Each add moves the same
        // calendar, so these steps must stay in this order.
        today.add(Calendar.DAY_OF_MONTH, 2);
        Date firstDateOfDayAfterTomorrow = today.getTime();
        today.add(Calendar.DAY_OF_MONTH, 1);
        Date firstDateOfTommorrow = today.getTime();
        today.add(Calendar.DAY_OF_MONTH, -4);
        Date firstDateOfYesterday = today.getTime();
        today.add(Calendar.DAY_OF_MONTH, -1);
        Date firstDateOfTwoDaysAgo = today.getTime();
        // Relative text is used only for dates from midnight two days back up to, but not
        // including, midnight three days ahead. Anything outside that window falls through to the
        // absolute formats below.
        boolean useRelativeDate = true;
        // dates before two days ago are not shown in relative form
        if (date.before(firstDateOfTwoDaysAgo))
        {
            useRelativeDate = false;
        }
        // if date is after the relative range
        if ( (date.after(firstDateOfTommorrow)) || (date.equals(firstDateOfTommorrow)))
        {
            useRelativeDate = false;
        }
        // From here on the calendar holds the given date, so the weekday read below is the date's
        // own, not today's.
        today.setTime(date);
        String relativeInBundle = "";
        if (useRelativeDate)
        {
            String relativeToken = null;
            // Integer division truncates toward zero, so any date within 24 hours either side of
            // today's midnight gives 0. With today's midnight as the base: today 09:40 is -0.4
            // days, so 0 (Today). Yesterday 15:00 is 0.375, so 0 but before midnight (Yesterday).
            // Tomorrow 10:00 is -1.4, so -1 (Tomorrow). Two days back at 10:00 is 1.58, so 1 but
            // not equal to yesterday's midnight, which gives a weekday name.
            long days = ( (firstDateOfToday.getTime() - date.getTime()) / s_dayInMillis);
            // Zero covers both the 24 hours after today's midnight and the 24 hours before it, so
            // the earlier half is labelled Yesterday.
            if (days == 0)
            {// Today
                if (date.before(firstDateOfToday))
                {
                    relativeToken = DATE_DISPLAY_YESTERDAY;
                }
                else
                {
                    relativeToken = DATE_DISPLAY_TODAY;
                }
            }
            else if (days == 1 && date.equals(firstDateOfYesterday))
            {// Yesterday
                // days is 1 for dates from exactly yesterday's midnight back to just after
                // midnight two days ago. Only the exact midnight instant gets this label; the rest
                // of that span gets a weekday name.
                relativeToken = DATE_DISPLAY_YESTERDAY;
            }
            else if (days == -1 && date.before(firstDateOfDayAfterTomorrow))
            {// Tomorrow
                // days is -1 for 24 up to 48 hours after today's midnight, which is all of
                // tomorrow. The check against the day after tomorrow therefore holds for every
                // such date.
                relativeToken = DATE_DISPLAY_TOMORROW;
            }

            // DISPLAY_TIME_FORMAT_2 is given four arguments: the day label, the time text, and two
            // empty strings.
            String[] rtArr = new String[4];
            if (relativeToken != null)
            {
                rtArr[0] = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", relativeToken, locale);
            }
            else
            {
                // No token is left for dates two days back or the day after tomorrow. Calendar
                // numbers Sunday as 1 through Saturday as 7.
                switch (today.get(Calendar.DAY_OF_WEEK))
                {
                    case 1:
                        rtArr[0] = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", DAY_DISPLAY_SUN, locale);
                        break;
                    case 2:
                        rtArr[0] = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", DAY_DISPLAY_MON, locale);
                        break;
                    case 3:
                        rtArr[0] = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", DAY_DISPLAY_TUE, locale);
                        break;
                    case 4:
                        rtArr[0] = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", DAY_DISPLAY_WED, locale);
                        break;
                    case 5:
                        rtArr[0] = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", DAY_DISPLAY_THU, locale);
                        break;
                    case 6:
                        rtArr[0] = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", DAY_DISPLAY_FRI, locale);
                        break;
                    case 7:
                        rtArr[0] = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", DAY_DISPLAY_SAT, locale);
                        break;
                    default:
                        break;
                }
            }

            // RELATIVE uses the long time format, SHORT_RELATIVE the medium one
            if (format.equals(RELATIVE_DATE_FORMAT))
            {
                rtArr[1] = formatDate(locale, date, TIME_LONG);
            }
            else
            {
                rtArr[1] = formatDate(locale, date, TIME_MEDIUM);
            }

            rtArr[2] = "";
            rtArr[3] = "";
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Relative date = " + rtArr[0]);
            }
            relativeInBundle = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
                "DISPLAY_TIME_FORMAT_2", rtArr, locale);
        }
        else
        {
            if (format.equals(RELATIVE_DATE_FORMAT))
            {
                // Outside the relative window, RELATIVE falls back to DATE_TIME_COMPARATIVE (short
                // date, long time). SHORT_RELATIVE falls back to DATE_MEDIUM, which has no time.
                relativeInBundle = formatDate(locale, date, DATE_TIME_COMPARATIVE);
            }
            else
            {
                relativeInBundle = formatDate(locale, date, DATE_MEDIUM);
            }
        }
        formattedDate = relativeInBundle;

        if (isLoggableFiner)
        {
            s_log.exiting(CmpntUtils.class.getName(), "formattedDate", "formatted p_date=" + formattedDate);
        }

        return formattedDate;
    }

    /**
     * returns the context path, given a component type.
     *
     * @param componentType The component type
     * @param maximumDepth the maximum depth for the context path
     * @return the context path
     * @see #getContextType(String, String)
     */
    public static String getContextType(String componentType, int maximumDepth)
    {

        // Passes "" as the default and validateOnly as true, so only site area, portal page and
        // content class names give a non-empty result.
        return CmpntUtils.getContextType(componentType, maximumDepth, "", true);
    }

    /**
     * returns the context path, given a component type.
     *
     * @param componentType The component type
     * @param defaultValue
     * @return the context path
     * @see #getContextType(String, String)
     */
    public static String getContextType(String componentType, String defaultValue)
    {

        return getContextType(componentType, defaultValue, true);
    }

    /**
     * returns the context path, given a component type.
     *
     * @param componentType The component type
     * @param defaultValue
     * @return the context path
     * @see #getContextType(String, int, String, boolean)
     */
    public static String getContextType(String componentType, String defaultValue, boolean validateOnly)
    {

        // -1 never equals 2, so these overloads never return "top".
        return getContextType(componentType, -1, defaultValue, validateOnly);
    }

    /**
     * returns the context path, given a component type.
     *<p>
     * This is the unified method!
     *</p>
     * @param componentType The component type
     * @param maximumDepth the maximum depth for the context path
     * @param defaultValue
     * @return the context path
     */
    private static String getContextType(String componentType, int maximumDepth, String defaultValue, boolean validateOnly)
    {

        String contextType = defaultValue;
        if (componentType != null)
        {
            // Names are compared ignoring case against the fully qualified class names.
            if (componentType.equalsIgnoreCase(SiteArea.class.getName())
                || componentType.equalsIgnoreCase(PortalPage.class.getName()))
            {
                // A maximum depth of 2 means the top level
                if (maximumDepth == 2)
                {
                    contextType = "top";
                }
                else
                {
                    contextType = "sitearea";
                }
            }
            else
            {
                if (componentType.equalsIgnoreCase(Content.class.getName()))
                {
                    contextType = "content";
                }
                else
                {
                    // ContentLink and Cmpnt names are mapped only when validateOnly is false;
                    // otherwise they keep the default.
                    if (!validateOnly)
                    {
                        if (componentType.equalsIgnoreCase(ContentLink.class.getName()))
                        {
                            contextType = "content";
                        }
                        else if (componentType.equalsIgnoreCase(Cmpnt.class.getName()))
                        {
                            contextType = "manager";
                        }
                        // else unchanged (default value)
                    }
                }
            }
        }
        return contextType;
    }
    
    /**
     * Resolve param <code>cmpnt</code> to a list simply to avoid redundant code in a common idiom.
     * <p>
     * When resolving consumed components this method will return the resolved non-null cmpnts. The returned cmpnts can be
     * consumables or non-consumables.<br>
     * When resolving consumables that are not consumed this method will simply add the cmpnt into list and then return it.
     * </p>
     * @param context
     *            the RenderContext
     * @param cmpnt
     *            The Cmpnt to resolve
     * @return a list of resolved cmpnts, empty if the cmpnt resolves to nothing.
     * @throws RepositoryException if a general problem occurred in finding the item in Node's&nbsp;Item path.
     * @throws AuthorisationException if an access wasn't granted for the requested item.
     * @throws com.ibm.workplace.wcm.services.content.ItemNotFoundException if the item cannot be found.
     */
    public static List<Cmpnt> resolveCmpnts(final RenderContext context, final Cmpnt cmpnt) throws AuthorisationException,
        RepositoryException, RenderException, com.ibm.workplace.wcm.services.content.ItemNotFoundException
    {

        List<Cmpnt> componentList = new ArrayList<Cmpnt>();

        boolean _isConsumed = true;

        // Anything that is not a Consumable counts as consumed and is resolved. An unconsumed
        // Consumable is returned as the single element without resolving.
        if (cmpnt instanceof Consumable)
        {
            _isConsumed = ( (Consumable) cmpnt).isConsumed();
        }

        if (_isConsumed)
        {
            // extracts the contained contents of this component.
            Cmpnt[] result = Cmpnt.resolveCmpnt(context, cmpnt);
            
            if (result != null)
            {
                for (Cmpnt element : result)
                {
                    // Null entries are dropped, so the list can be shorter than the resolved
                    // array, or empty.
                    if (element != null)
                    {
                        componentList.add(element);
                    }
                }
            }
        }
        else
        {
            componentList.add(cmpnt);
        }

        return componentList;
    }
}
