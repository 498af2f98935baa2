package com.selmevio.pluto.util;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.InitialisationException;
import com.selmevio.pluto.PlutoDependentModule;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.CaseInsensitiveKey;
import com.selmevio.util.JSEncoder;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryDeletionException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.module.ServiceException;
import com.obvelix.connect.business.module.ServletModule;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.data.xml.XMLElement;
import com.obvelix.connect.data.xml.html.HTMLDocument;
import com.obvelix.connect.utils.HttpResponseUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;
import javax.servlet.http.HttpSession;

/**
 * Base class for utility servlet modules. process checks the user, builds an HTML log, applies the
 * request options and runs processUtility and displayUtilityResults under the system login, once
 * per library when all libraries are chosen.
 */
public abstract class PlutoUtilityModule extends PlutoDependentModule implements ServletModule {

  private static final Logger s_log = WCMLogger.getLogger(PlutoUtilityModule.class);

  /** Library selection parameters */
  private static final String PARAM_PROCESS_ALL_LIBRARIES = "allLibraries";
  private static final String PARAM_PROCESS_LIBRARIES = "processLibraries";
  public static final String PARAM_LIBRARY = "LIBRARY";

  /** Indicates whether dates should be preserved */
  public static final String PARAM_PRESERVE_DATES = "preserve_dates";

  /** Utility session timeout */
  public static final String PARAM_SESSION_TIMEOUT = "sessionTimeOut";
  /**
   * 4 * 60 * 60 = 14400 seconds, which is four hours.
   */
  public static final int DEFAULT_SESSION_TIMEOUT = 4 * 60 * 60; // In seconds

  /** Fix option */
  public static final String PARAM_FIX = "fix";

  /** Restrict on option */
  public static final String PARAM_RESTRICT_ON = "restrictOn";

  /** Forcibly unlock option */
  public static final String PARAM_FORCE_UNLOCK = "forceUnlock";

  /** Parameters for dates */
  public static final String PARAM_MONTH = "month";
  public static final String PARAM_YEAR = "year";
  public static final String PARAM_DAY = "day";

  /** String used to represent 'none' attribute */
  private static final String s_NONE = "none";

  /* Look up table for identifying Controllable types from strings */
  private static Map<CaseInsensitiveKey, Class<? extends Controllable>> s_type2classMap;
  /**
   * This flag is static, so it is shared by every module derived from this class.
   * initLibraryNameOption resets it on each run to whether the LIBRARY parameter was present.
   */
  protected static boolean LIBRARY_SPECIFIED = true;

  static {
    // Keys are case-insensitive, so "content" and "CONTENT" both map to Content.class. The values
    // also drive the "control.<name>" configuration lookup in getControllableTypesPerControl.
    s_type2classMap = new HashMap<CaseInsensitiveKey, Class<? extends Controllable>>();

    s_type2classMap.put(new CaseInsensitiveKey("Content"), Content.class);
    s_type2classMap.put(new CaseInsensitiveKey("Style"), Style.class);
    s_type2classMap.put(new CaseInsensitiveKey("Template"), Template.class);
    s_type2classMap.put(new CaseInsensitiveKey("Taxonomy"), Taxonomy.class);
    s_type2classMap.put(new CaseInsensitiveKey("Category"), Category.class);
    s_type2classMap.put(new CaseInsensitiveKey("PortalPage"), PortalPage.class);
    s_type2classMap.put(new CaseInsensitiveKey("SiteArea"), SiteArea.class);
    s_type2classMap.put(new CaseInsensitiveKey("Workflow"), Workflow.class);
    s_type2classMap.put(new CaseInsensitiveKey("WorkflowStage"), WorkflowStage.class);
    s_type2classMap.put(new CaseInsensitiveKey("WorkflowAction"), WorkflowAction.class);
    s_type2classMap.put(new CaseInsensitiveKey("Cmpnt"), Cmpnt.class);
    s_type2classMap.put(new CaseInsensitiveKey("Project"), Project.class);
    s_type2classMap.put(new CaseInsensitiveKey("Folder"), Folder.class);
  }



  /** Locale used for logging */
  protected Locale m_locale;

  /* The name of library to be processed */
  protected String m_libraryName = null;

  /* A list of all the existing libraries, used when all libraries are to be processed */
  private List<Library> m_libraries = null;

  /** The library to be processed */
  protected Library m_library = null;

  /** A flag indicating whether the utility is running in fix mode, or reporting mode */
  protected boolean m_isFixMode = false;

  /** A flag indicating whether the utility will forcibly unlock items automatically. */
  protected boolean m_isForciblyUnlocking = true;

  /** A flag indicating if all libraries are to be processed */
  private boolean m_processAllLibraries = false;

  /** A flag used to check if libraries are to be processed.  */
  private boolean m_processLibraries = true;

  private XMLElement m_responseElement = null;

  protected static final String HTML_OPEN_PARAGRAPH = "<p>";

  protected static final String HTML_CLOSE_PARAGRAPH = "</p>";

  protected static final String HTML_OPEN_STRING_RED = "<font color=red>";

  protected static final String HTML_OPEN_MONOSPACE_FONT = "<font face=monospace>";

  protected static final String HTML_CLOSE_STRING_RED = "</font>";

  protected static final String HTML_OPEN_UNORDER_LIST = "<ul>";

  protected static final String HTML_CLOSE_UNORDER_LIST = "</ul>";

  protected static final String HTML_OPEN_LIST = "<li>";

  protected static final String HTML_CLOSE_LIST = "</li>";

  protected static final String HTML_BREAK = "<br/>";

  protected static final String HTML_SPAN_ID_OPEN = "<span id=\"";

  protected static final String HTML_SPAN_ID_END = "\">";

  protected static final String HTML_SPAN_CLOSE = "</span>";

  protected static final String HTML_OPEN_UNDERLINE = "<u>";

  protected static final String HTML_CLOSE_UNDERLINE = "</u>";

  protected static final String HTML_OPEN_TABLE = "<table>";

  protected static final String HTML_CLOSE_TABLE = "</table>";

  protected static final String HTML_OPEN_ROW = "<tr>";

  protected static final String HTML_OPEN_ROW_HEADING = "<tr class=\"heading\">";

  protected static final String HTML_CLOSE_ROW = "</tr>";

  protected static final String HTML_OPEN_CELL = "<td>";

  protected static final String HTML_CLOSE_CELL = "</td>";

  // Platform independent line separator.
  private static final String LINE_SEPARATOR = System.getProperty("line.separator", "\r\n"); //$NON-NLS-1$

  /* --------------------------------------------------------------------------------------------- *
   *  S U P E R   C L A S S   M E T H O D   O V E R R I D E   I M P L E M E N T A T I O N          *
   * --------------------------------------------------------------------------------------------- */

  /* -------------------------------------------------------------------
   *  P U B L I C   M E T H O D   -   P R O C E S S
   * ------------------------------------------------------------------- */
  @Override
  public HttpResponse process(ServletContext context) throws ServiceException {

    // Stored first because the AuthorisationException handler needs this URI to build its
    // unauthorised response.
    String requestURI = HttpResponseUtil.storeCurrentRequest(context);

    // Set the Locale for logging
    setLocale(context);

    if (s_log.isLoggable(Level.FINER)) {
      s_log.finer("process(): Utility logging locale set to: " + m_locale);
    }

    // Add a check for valid user
    HttpResponse myResponse = checkUserValid(context.getAuthentication());
    // A non-null response means the user check failed. It is returned as is, before any HTML is
    // built or the session is touched.
    if (myResponse != null) {
      return myResponse;
    }

    HttpResponse response = new HttpResponse(HttpResponse.HTTP_RESPONSE_OK);
    HTMLDocument html = new HTMLDocument();
    m_responseElement = html.addElement("<html>");
    m_responseElement = m_responseElement.addElement("<head>");
    m_responseElement = m_responseElement.addElement("<title>");
    m_responseElement.addText(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", "SERV_WCM_UTILITY_TITLE_1", new Object[] {
    getName()
    }, m_locale));
    // The title element's grandparent is the html element, so body is added as a sibling of head
    // rather than inside it.
    m_responseElement = m_responseElement.getParent().getParent();
    m_responseElement = m_responseElement.addElement("<body>");
    m_responseElement = m_responseElement.addElement("<h2>");
    m_responseElement.addText(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", "SERV_LOG_FOR_UTILITY_1", new Object[] {
    getName()
    }, m_locale));
    m_responseElement = m_responseElement.getParent();
    // The paragraph element returned here is not kept, so m_responseElement stays on body and all
    // later log text is appended to body after this empty paragraph.
    m_responseElement.addElement("<p>");

    // Set the encoding in the response
    html.setEncoding(Connect.getAppConfig().getString("defaultencoding"));
    response.setContent(html);

    // Set the request context
    PlutoRequestContext plutoRC = null;

    // A value of -1 means the session timeout was never changed, so the finally block leaves the
    // session alone.
    int oldSessionTimeOut = -1;
    try {
      // Create the PlutoRequestContext
      plutoRC = new PlutoRequestContext(context);

      logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", "SERV_STARTING_UTILITY_1", new Object[] {
      getName()
      }, m_locale));

      String errMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
          "SERV_CHECK_PORTAL_LOG", new Object[] {
            (new Date())
          }, m_locale);
      String errMsgWithColor = HTML_OPEN_STRING_RED + errMsg + HTML_CLOSE_STRING_RED;
      m_responseElement.addText(errMsgWithColor + HTML_BREAK);

      // Increase Session timeout
      HttpSession session = plutoRC.getSession();
      if (session != null) {
        // The request parameter overrides the module configuration, which overrides the default of
        // 14400 seconds.
        int sessionTimeOut = plutoRC.getRequest().getInt(PARAM_SESSION_TIMEOUT, getConfiguration().getInt(PARAM_SESSION_TIMEOUT, DEFAULT_SESSION_TIMEOUT));
        // If either session call throws IllegalStateException the run carries on.
        // oldSessionTimeOut is only set once the current interval has been read.
        try {
          logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", "SERV_CHANGE_SESSION_TIMEOUT", new Object[] {
            Integer.valueOf(sessionTimeOut)
          }, m_locale));
          // The old interval is saved before the new one is set so that the finally block can
          // restore it.
          oldSessionTimeOut = session.getMaxInactiveInterval();
          session.setMaxInactiveInterval(sessionTimeOut);
        } catch (IllegalStateException stateException) {
          // must be invalid or new default, simply continue!
        }
      }

      // Options are read and the library administrator check is made before the system login
      // below. The check therefore uses the caller's access context, not the system role.
      initUtility(plutoRC);

      /* Turn on system logon role */
      ServiceLayerManager.getWorkspaceManager().systemLogin(true);

      // systemLogout sits in a finally block so the system role is dropped even when processing
      // throws.
      try {
        // In all-libraries mode, disabled libraries are skipped. m_library and m_libraryName are
        // reassigned before each pass, so subclasses read the current library from those fields.
        if (m_processAllLibraries) {
          for (Iterator iterator = m_libraries.iterator(); iterator.hasNext();) {
            m_library = (Library) iterator.next();
            if (m_library.isEnabled()) {
              m_libraryName = m_library.getName();
              // An empty line separates the output of one library from the next.
              logInfoAndAddToResponse("");
              logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", "SERV_PROCESSING_LIBRARY_1", new Object[] {
              m_libraryName
              }, m_locale), PARAM_LIBRARY);
              processCurrentContext(plutoRC);
            }
          }
        } else {
          processCurrentContext(plutoRC);
        }
      } finally {
        ServiceLayerManager.getWorkspaceManager().systemLogout();
      }

      // The resource key doubles as the span id, so the completion line can be found in the HTML.
      // It is only reached when no exception was thrown.
      final String COMPLETED = "SERV_UTITLITY_COMPLETED";
      logInfoAndAddToResponse(ResourceBundleUtils.getString("com.selmevio.pluto.util.util", COMPLETED, m_locale), COMPLETED);

    } catch (AuthorisationException ae) {
      // An authorisation failure replaces the whole HTML log with an unauthorised response built
      // from the stored request URI.
      s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
          "SERV_AUTHORISATION_REQUIRED_1", new Object[] {
            ae
          }, m_locale), ae);

      response = HttpResponseUtil.createUnauthorisedResponse(requestURI);
    } catch (Exception e) {
      // Log the error
      String MSG = "SERV_FAILED_TO_COMPLETE_1";
      // Any other failure keeps the HTML log built so far, appends the error and sets status 500.
      logErrorAndAddToResponse(Level.SEVERE,
          ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", MSG, new Object[] {
            e
          }, m_locale), e);

      // add to response
      response.setResponseCode(HttpResponse.HTTP_RESPONSE_INTERNAL_SERVER_ERROR);
    } finally {
      // The preserve dates option switches syndication mode on in initPreserveDatesOption, and
      // this turns it off again on every exit path. The parameter is read again here rather than
      // kept in a field.
      if (plutoRC != null && (Boolean.valueOf(plutoRC.getParameter(PARAM_PRESERVE_DATES, Boolean.FALSE.toString())))) { //$NON-NLS-1$
        WCMServiceManager.getService(ContentService.class).setSyndicationMode(false);
      }

      // Reset session timeout
      if (oldSessionTimeOut != -1 && plutoRC != null) {
        plutoRC.getSession().setMaxInactiveInterval(oldSessionTimeOut);
      }
    }

    // The page is a log of a single run, so it must not be cached.
    response.dontCache();

    return response;
  }

  /**
   * Sets the locale used for loggin
   * @param request The servlet context holding the HTTP request
   */
  protected void setLocale(ServletContext request) {
    m_locale = LocaleUtils.getSupportedLocale(request.getHttpServletRequest());
  }

  /**
   * This is one processing pass: results are displayed after each pass, followed by an empty line.
   */
  private void processCurrentContext(PlutoRequestContext plutoRC) throws AuthorisationException, InitialisationException, PlutoException, ReferentialIntegrityException {
    processUtility(plutoRC);
    displayUtilityResults();
    logInfoAndAddToResponse("");
  }

  /**
   * Logs whether the module is in fix mode, or report mode.
   */
  protected void logModuleMode() {
    if (m_isFixMode) {
      logInfoAndAddToResponse(ResourceBundleUtils.getString("com.selmevio.servermisc",
          "SERV_REFERENTIAL_CHECKER_FIX_MODE", m_locale));
    } else {
      logInfoAndAddToResponse(ResourceBundleUtils.getString("com.selmevio.servermisc",
          "SERV_REFERENTIAL_CHECKER_REPORT_MODE", m_locale));
    }
  }

  /**
   * Returns the localised text for a boolean value.
   *
   * @param isTrue a <code>boolean</code> value.
   * @return a <code>String</code> value of either SERV_SECURITY_TRUE, or SERV_SECURITY_FALSE.
   */
  protected String getTrueFalseString(boolean isTrue) {
    String tf;
    if (isTrue) {
      tf = ResourceBundleUtils.getString("com.selmevio.pluto.security.securitybundle", "SERV_SECURITY_TRUE", m_locale);
    } else {
      tf = ResourceBundleUtils.getString("com.selmevio.pluto.security.securitybundle", "SERV_SECURITY_FALSE", m_locale);
    }
    return tf;
  }

  /**
   * Initializes the variables for the utility.
   *
   * @param context The request context.
   */
  protected void initUtility(PlutoRequestContext context) throws AuthorisationException, InitialisationException {

    // initProcessLibrariesOption must run first because it decides whether the library options run
    // at all. initAllLibrariesOption must precede initLibraryNameOption, which reads
    // m_processAllLibraries.
    initProcessLibrariesOption(context);
    if (m_processLibraries) {
      initAllLibrariesOption(context);
      initLibraryNameOption(context);
    }

    initPreserveDatesOption(context);
    initFixOption(context);
    initForceUnlockOption(context);
  }

  /**
   * Initializes the process libraries option.
   *
   * @param context The request context.
   */
  private void initProcessLibrariesOption(PlutoRequestContext context) {
    // Boolean.valueOf yields true only for "true" in any case. Any other value turns library
    // processing off, and a missing parameter defaults to true.
    m_processLibraries = Boolean.valueOf(context.getParameter(PARAM_PROCESS_LIBRARIES, Boolean.TRUE.toString()));
  }

  /**
   * Initializes the all libraries option.
   *
   * @param context The request context.
   */
  private void initAllLibrariesOption(PlutoRequestContext context) throws InitialisationException {
    m_processAllLibraries = Boolean.valueOf(context.getParameter(PARAM_PROCESS_ALL_LIBRARIES, Boolean.FALSE.toString()));
    if (m_processAllLibraries) {
      try {
        LibraryService libService = WCMServiceManager.getService(LibraryService.class);
        m_libraries = libService.getSystemLibraryList();
      } catch (javax.jcr.RepositoryException e) {
        // Failing to list the libraries ends the run.
        throw new InitialisationException(ResourceBundleUtils.getString("com.selmevio.pluto.util.util", "SERV_FATAL_EXCEPTION"), e);
      }

      if (s_log.isLoggable(Level.FINE)) {
        s_log.log(Level.FINE, "Library name is " + m_libraryName + " process all libraries is true");
      }
    }
  }

  /**
   * Initializes the library name option.
   *
   * @param context The request context.
   * @throws AuthorisationException The user is not an administrator of the library.
   * @throws InitialisationException An exception occurred trying to initiate
   * the utility.
   */
  private void initLibraryNameOption(PlutoRequestContext context) throws AuthorisationException, InitialisationException {

    /* Library specified */
    m_libraryName = context.getParameter(PARAM_LIBRARY, null);
    if (m_libraryName == null) {
      LIBRARY_SPECIFIED = false;
    } else {
      LIBRARY_SPECIFIED = true;
    }

    /* This check ensures only a library name or the process all libraries option is present */
    if (m_libraryName != null && context.getParameter(PARAM_PROCESS_ALL_LIBRARIES, null) != null) {
      // The check tests only whether the allLibraries parameter is present. Supplying LIBRARY
      // together with allLibraries=false is rejected as well.
      throw new InitialisationException(ResourceBundleUtils.getString("com.selmevio.pluto.util.util", "SERV_ALL_LIBRARIES_AND_LIBRARY_SPECIFIED"));
    }

    // In single library mode the caller must administer the chosen library, otherwise
    // AuthorisationException ends the run with an unauthorised response.
    if (!m_processAllLibraries) {
      LibraryService libService = WCMServiceManager.getService(LibraryService.class);

      /* We can check here to see whether the current user is an administrator for the library */
      AccessContext accessContext = SecurityUtils.getCachedAccessContext(3);

      if (m_libraryName == null) {
        if (s_log.isLoggable(Level.FINE)) {
          s_log.log(Level.FINE, "Library name is null, attempting to use default configured library");
        }

        // With no LIBRARY parameter, the configured default library must exist or the run fails.
        if (!libService.defaultConfiguredLibraryExists()) {
          throw new InitialisationException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
              "SERV_DEFAULT_LIBRARY_NOT_FOUND", new Object[] {
                libService.getDefaultConfiguredLibraryName()
              }, m_locale));
        }

        m_library = libService.getDefaultConfiguredLibrary(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace());

        if (!accessContext.getAccessProfile().isAdministrator(m_library.getId())) {
          throw new AuthorisationException(null, ResourceBundleUtils.getString("com.selmevio.pluto.util.util",
              "SERV_USER_NOT_ADMINISTRATOR_DEFAULT"));
        }
      } else {
        m_library = libService.getLibrary(m_libraryName);

        // An unknown library name raises InitialisationException, which process reports with
        // status 500.
        if (m_library == null) {
          throw new InitialisationException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
              "SERV_LIBRARY_DOESNT_EXIST_1", new Object[] {
                JSEncoder.escapeXML(m_libraryName)
              }, m_locale));
        }

        if (!accessContext.getAccessProfile().isAdministrator(m_library.getId())) {
          throw new AuthorisationException(null, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
              "SERV_USER_NOT_ADMINISTRATOR", new Object[] {
                m_libraryName
              }, m_locale));
        }
      }

      logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "LIBRARY", new Object[] {
      m_libraryName
      }, m_locale));
    }
  }

  /**
   * Initializes the preserve dates option
   *
   * @param context The request context.
   */
  private void initPreserveDatesOption(PlutoRequestContext context) {
    boolean syndicationMode = Boolean.valueOf(context.getParameter(PARAM_PRESERVE_DATES, Boolean.FALSE.toString()));
    logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "PRESERVE_DATES_OPTION_1",
        new Object[] {
          getTrueFalseString(syndicationMode)
        }, m_locale));

    // Syndication mode is only ever switched on here; process turns it off in its finally block.
    if (syndicationMode) {
      WCMServiceManager.getService(ContentService.class).setSyndicationMode(true);
    }
  }

  /**
   * Initializes the fix option.
   *
   * @param context The request context.
   */
  private void initFixOption(PlutoRequestContext context) {
    // The default is false, meaning report mode.
    m_isFixMode = Boolean.valueOf(context.getParameter(PARAM_FIX, Boolean.FALSE.toString()));
    logModuleMode();
  }

  /**
   * Initializes the force unlock option.
   *
   * @param context The request context.
   */
  private void initForceUnlockOption(PlutoRequestContext context) {
    // The default is true, so locked items are unlocked before save or remove unless
    // forceUnlock=false is given.
    m_isForciblyUnlocking = Boolean.valueOf(context.getParameter(PARAM_FORCE_UNLOCK, Boolean.TRUE.toString()));

    logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "FORCE_UNLOCK_OPTION_1",
        new Object[] {
          getTrueFalseString(m_isForciblyUnlocking)
        }, m_locale));
  }

  /**
   * @return Returns the m_isFixMode.
   */
  protected boolean isFixMode() {
    return m_isFixMode;
  }

  /* ================================================================= 
   *  I N T E R N A L   M E T H O D S
   * ================================================================= */

  /**
   * Saves an updated controllable.  Errors are reported to the log.
   * @param controllable The item to be saved.
   */
  protected boolean saveUpdatedControllable(Controllable controllable, Library library) throws ReferentialIntegrityException {
    // Saves with system access.
    return saveUpdatedControllable(controllable, AccessContext.SYSTEM_ACCESS, library);
  }

  /**
   * Saves an updated controllable.  Errors are reported to the log.
   * @param controllable The item to be saved.
   * @param accessContext The context to save item under
   */
  protected boolean saveUpdatedControllable(Controllable controllable, AccessContext accessContext, Library library) throws ReferentialIntegrityException {
    boolean success = false;
    try {
      // The library is resolved in this order: the argument, then the item's own library, then a
      // lookup by reference in the current workspace.
      if (library == null) {
        library = controllable.getLibrary();
        if (library == null) {
          LibraryService libService = WCMServiceManager.getService(LibraryService.class);
          Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
          library = libService.getLibraryForID(workspace, controllable.extractReference());
        }
      }

      controllable.forceLoad();
      controllable.forceLoadControls();

      // forceUnlock logs and swallows its own failures, so the update is still attempted on an
      // item that stays locked.
      if (m_isForciblyUnlocking) {
        forceUnlock(controllable);
      }

      WCMServiceManager.getService(ContentService.class).update(accessContext, controllable, library);
      // True is returned only when update completes. Caught failures are logged and leave the
      // result false.
      success = true;
    } catch (RepositoryDeletionException e) {
      MessageContainer container = e.getMessages();
      String FAILED_TO_SAVE = "SERV_FAILED_TO_SAVE_UPDATED_CONTROLLABLE_2";
      // Kept ahead of the general repository handler so that the container's error messages are
      // reported.
      logErrorAndAddToResponse(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", FAILED_TO_SAVE, new Object[] {
      controllable.getControl(IdentityControl.class), container.getErrors()
      }), e);
    } catch (AuthorisationException e) {
      // An authorisation failure is passed to PlutoError and the method returns false.
      PlutoError.getSystemUserFail(e);
    } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
      String FAILED_TO_SAVE = "SERV_FAILED_TO_SAVE_UPDATED_CONTROLLABLE_2";
      logErrorAndAddToResponse(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", FAILED_TO_SAVE, new Object[] {
      controllable.getControl(IdentityControl.class), e
      }), e);
    } catch (ItemStateException e) {
      String FAILED_TO_SAVE = "SERV_FAILED_TO_SAVE_UPDATED_CONTROLLABLE_2";
      logErrorAndAddToResponse(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", FAILED_TO_SAVE, new Object[] {
      controllable.getControl(IdentityControl.class), e
      }), e);
    }

    return success;
  }

  /**
   * Removes an unwanted controllable.  Errors are reported to the log.
   */
  protected boolean removeUnwantedControllable(Controllable controllable) {
    boolean success = false;
    try {
      if (m_isForciblyUnlocking) {
        forceUnlock(controllable);
      }
      WCMServiceManager.getService(ContentService.class).remove(AccessContext.SYSTEM_ACCESS, controllable.extractReference());
      success = true;
    } catch (RepositoryDeletionException rde) {
      MessageContainer container = rde.getMessages();
      logErrorAndAddToResponse(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
          "SERV_FAILED_TO_REMOVE_UNWANTED_CONTROLLABLE_1", new Object[] {
            container.getErrors()
          }), rde);
    } catch (ItemStateException e) {
      logErrorAndAddToResponse(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
          "SERV_FAILED_TO_REMOVE_UNWANTED_CONTROLLABLE_1", new Object[] {
            e.getMessage()
          }), e);
    } catch (AuthorisationException e) {
      PlutoError.getSystemUserFail(e);
    } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
      logErrorAndAddToResponse(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
          "SERV_FAILED_TO_REMOVE_UNWANTED_CONTROLLABLE_1", new Object[] {
            e
          }), e);
    }
    return success;
  }

  /**
   * Processes for this utility.
   * @param rc The request context.
   */
  public abstract void processUtility(PlutoRequestContext rc) throws PlutoException, ReferentialIntegrityException;

  /**
   * Display the utility results.
   */
  public abstract void displayUtilityResults();

  /**
   * Return the list of types to restrict the utility on
   * @param context The request context.
   * @param controlClass The control class to process or <code>null</code>
   * @return HashSet The Set of controllable types to process
   */
  protected HashSet<Class<? extends Controllable>> getControllableTypeList(PlutoRequestContext context, Class<? extends Controllable> controlClass) {

    // The default is "none", compared case-sensitively. Any other value, such as "None", is split
    // on commas. Tokens are not trimmed one by one, so "Content, Style" looks up "Content" and "
    // Style". Names not in the map are dropped silently.
    String attrValue = context.getParameter(PARAM_RESTRICT_ON, s_NONE);
    HashSet<Class<? extends Controllable>> requestedTypes = new HashSet<Class<? extends Controllable>>();

    if (attrValue.equals(s_NONE)) {
      // Process all types processed by this control (if controlClass != null)
      if (controlClass != null) {
        requestedTypes.addAll(getControllableTypesPerControl(controlClass));
      }
    } else {
      StringTokenizer tokens = new StringTokenizer(attrValue.trim(), ","); //$NON-NLS-1$

      while (tokens.hasMoreTokens()) {
        String type = tokens.nextToken();
        Class<? extends Controllable> clazz = s_type2classMap.get(new CaseInsensitiveKey(type));

        if (clazz != null) {
          requestedTypes.add(clazz);
        }
      }
    }

    // Add any types which are mandatory for this utility.
    final Class<? extends Controllable>[] mandatoryControllableTypes = getMandatoryControllableTypes();
    // Mandatory types are always added, even when restrictOn excludes them.
    for (Class<? extends Controllable> clazz : mandatoryControllableTypes) {
      requestedTypes.add(clazz);
    }

    return requestedTypes;
  }

  /**
   * Return the list of types to restrict the utility on
   * @param context The request context.
   * @return HashSet The Set of controllable types to process
   */
  protected Set<Class<? extends Controllable>> getControllableTypeList(PlutoRequestContext context) {
    return getControllableTypeList(context, null);
  }

  /*
   * Returns a set of the controllable classes for which the configured controls apply.
   * @param controlClass The interface or class type for which implementing controls are required.
   * @return Set a Set of the controllable types for which the implemented controls applies.
   */
  private Set<Class<? extends Controllable>> getControllableTypesPerControl(Class<? extends Controllable> controlClass) {
    Set<Class<? extends Controllable>> requestedTypes = new HashSet<Class<? extends Controllable>>();

    if (controlClass != null) {
      // The configuration key is built from the short class name: com.selmevio.pluto.content.Content
      // gives "control.Content". Its value is a comma list of control class names.
      for (Class<? extends Controllable> clazz : s_type2classMap.values()) {
        String clazzName = clazz.getName();
        String shortClazzName = clazzName.substring(clazzName.lastIndexOf('.') + 1);
        String controlClassNames = WCMConfig.getString("control." + shortClazzName);

        if (controlClassNames != null && (controlClassNames.trim()).length() > 0) {
          StringTokenizer controlNames = new StringTokenizer(controlClassNames, ",");
          while (controlNames.hasMoreTokens()) {
            String controlName = controlNames.nextToken();
            Class<?> controlClazz = null;

            // Get the class
            try {
              controlClazz = Class.forName(controlName);
            } catch (ClassNotFoundException classNF) {
              // Log error and continue
              logErrorAndAddToResponse(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
                  "SERV_CONTROL_CLASS_NOT_FOUND_1", new Object[] {
                    controlName
                  }), classNF);
              // A control class that cannot be loaded is logged and skipped, and the remaining
              // names are still checked.
              continue;
            }

            // Check to see if control applies to controllable
            if (controlClass.isAssignableFrom(controlClazz)) {
              requestedTypes.add(clazz);
              // One matching control is enough to include the type, so the remaining names are not
              // loaded.
              break;
            }
          }
        }
      }
    }

    return requestedTypes;
  }

  /**
   * Returns the types which are mandatory for this utility.
   * @return an array of classes types.
   */
  protected Class<? extends Controllable>[] getMandatoryControllableTypes() {
    // An empty array by default; subclasses override this to force types into every run.
    return new Class[0];
  }

  /**
   * Forcably unlocks a controllable.
   *
   * @param controllable The controllable to unlock if locked.
   * @return <code>true</code> if the controllable was forcibly unlocked, otherwise
   *         <code>false</code>
   */
  protected boolean forceUnlock(Controllable controllable) {
    boolean forcedUnlock = false;

    IdentityReference ref = controllable.extractReference();
    Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();

    try {
      // The lock state is checked first, so unlock is only called for locked items. True means
      // this call released the lock.
      if (WCMServiceManager.getService(LockService.class).isLocked(workspace, ref)) {
        s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", "SERV_FORCIBLY_UNLOCKING_ITEM_1", new Object[] {
          ref
        }));
        WCMServiceManager.getService(LockService.class).unlock(AccessContext.SYSTEM_ACCESS, ref);
        forcedUnlock = true;
      }
    } catch (ItemNotLockedException e) {
      // Unlock failures go only to the log, not to the HTML response, and the method returns
      // false.
      s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", "FAILED_TO_UNLOCK_ITEM_1", new Object[] {
        ref
      }), e);
    } catch (UnlockNodeFailedException e) {
      s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", "FAILED_TO_UNLOCK_ITEM_1", new Object[] {
        ref
      }), e);
    } catch (AuthorisationException e) {
      s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", "FAILED_TO_UNLOCK_ITEM_1", new Object[] {
        ref
      }), e);
    } catch (LockRetrievalException e) {
      s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", "FAILED_TO_UNLOCK_ITEM_1", new Object[] {
        ref
      }), e);
    }
    return forcedUnlock;
  }

  /**
   * Adds the text to the response.  Also adds a line break, and new line.
   */
  protected void addResponseText(String text) {
    m_responseElement.addText(text + HTML_BREAK + LINE_SEPARATOR);
  }

  /**
   * Adds the text to the response.  Doesn't add line break or a new line.
   */
  protected void addResponseTextNoLineBreak(String text) {
    m_responseElement.addText(text);
  }

  /**
   * Logs an info message and adds to the response.  Also adds a line break.
   * @param msg The message to log.
   */
  protected void logInfoAndAddToResponse(String msg) {
    s_log.log(Level.INFO, msg);
    // m_responseElement is null until process builds the HTML skeleton, so the response helpers
    // may only be called during process.
    m_responseElement.addText(msg + HTML_BREAK + LINE_SEPARATOR);
  }

  /**
   * Logs an info message and adds to the response in underline format.  Also adds a line break.
   * @param msg The message to log.
   */
  protected void logInfoAndAddToResponseUnderline(String msg) {
    s_log.log(Level.INFO, msg);
    m_responseElement.addText(HTML_OPEN_UNDERLINE + msg + HTML_CLOSE_UNDERLINE + HTML_BREAK + LINE_SEPARATOR);
  }

  /**
   * Logs an info message and adds to the response.  The message is elosed in a span with
   * an id equal to the specified id.  Also adds a line break and a new line.  
   * 
   * @param msg The message to log.
   * @param id message id.
   */
  private void logInfoAndAddToResponse(String msg, String id) {
    s_log.log(Level.INFO, msg);

    StringBuilder buf = new StringBuilder();
    buf.append(HTML_SPAN_ID_OPEN);
    // For example, msg "Done" with id "LIBRARY" gives <span id="LIBRARY">Done</span><br/> followed
    // by a line separator.
    buf.append(id);
    buf.append(HTML_SPAN_ID_END);
    buf.append(msg);
    buf.append(HTML_SPAN_CLOSE);
    buf.append(HTML_BREAK);
    buf.append(LINE_SEPARATOR);

    m_responseElement.addText(buf.toString());
  }

  /**
   * Logs an error message and adds to the response.  Also adds a line break.
   * @param msg The message to log.
   * @param level The error level.
   * @param e The reason for the error.
   */
  protected void logErrorAndAddToResponse(Level level, String msg, Exception e) {
    s_log.log(level, msg, e);
    m_responseElement.addText(msg + HTML_BREAK + LINE_SEPARATOR);
  }

  /**
   * Processes any date parameters.
   *
   * @param context The PlutoRequestContext.
   * @return a <code>Date</code> value.
   */
  protected Date processDateParam(PlutoRequestContext context) throws NumberFormatException {
    Date lastModifiedDate = null;

    String dayParam = context.getParameter(PARAM_DAY, null);
    String monthParam = context.getParameter(PARAM_MONTH, null);
    String yearParam = context.getParameter(PARAM_YEAR, null);

    // All three parts must be present. The month parameter is 1-based and Calendar months are
    // 0-based, so month=3 becomes Calendar.MARCH. The time of day is kept from the current time,
    // and a non-numeric part throws NumberFormatException.
    if (dayParam != null && (monthParam != null && yearParam != null)) {
      Calendar calendar = Calendar.getInstance();
      calendar.set(Integer.parseInt(yearParam), Integer.parseInt(monthParam) - 1, Integer.parseInt(dayParam));
      lastModifiedDate = calendar.getTime();
      s_log.info(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_CLEAR_VERSION_MINDATE", new Object[] {
        lastModifiedDate.toString()
      }));
    } else if ((dayParam != null) && ((monthParam == null) || (yearParam == null)) || ((monthParam != null)&& ((dayParam == null) || (yearParam == null))) || ((yearParam != null) && ((dayParam == null) || (monthParam == null)))) {
        s_log.info(ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_CLEAR_VERSION_MINDATE_PARAMS_ERROR"));
    } else { // Default a year ago.
      Calendar calendar = Calendar.getInstance();
      calendar.add(Calendar.YEAR, -1);
      lastModifiedDate = calendar.getTime();
      s_log.info(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_CLEAR_VERSION_MINDATE_DEFAULT", new Object[] {
        lastModifiedDate.toString()
      }));
    }

    return lastModifiedDate;
  }
}
