/*
 * Runs the member fixer service over a library's items and over projects, using options taken from
 * the request, then reports counts and hints. processUtility first builds a MemberFixerContext
 * from request parameters and stores it, with the requested controllable types, in fields. It then
 * processes the library object, followed either by every item plus every project or by only the
 * requested types. Each item goes through processItem, which passes it to MemberFixerService with
 * the shared context and counts failures in the context's results. displayUtilityResults reads
 * those results afterwards, so it depends on processUtility having run first.
 */
package com.selmevio.pluto.security;

import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.ProjectLibraryUtils;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerContext;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerResults;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerService;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerService.ProcessingOption;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServletModule;
import com.obvelix.connect.wmmcomms.PrincipalInformationManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The work is split across two calls. processUtility fills m_memberFixerInfo and
 * m_controllableTypes, and displayUtilityResults reads them. m_libraryName, m_locale, m_isFixMode,
 * LIBRARY_SPECIFIED and logInfoAndAddToResponse are inherited, not declared here.
 */
public class MemberFixerModule extends PlutoUtilityModule implements ServletModule {
	@Override
	protected String getConfigurationKey() {
		// There is no configuration key, so buildInfo passes null into ModuleInfo.
		return null;
	}
	@Override
	protected ModuleInfo buildInfo() {
		// All three versions are 0.0.0, and the name and description are looked up without passing
		// m_locale.
		return new ModuleInfo(this.getName(), this.getDescription(), new Version(0, 0, 0), new Version(0, 0, 0), new Version(0, 0, 0), this.getConfigurationKey());
	}
	/**
	 * Per-run context that processItem hands to the service and displayUtilityResults reads counts
	 * from. initializeContext replaces it on every run, and it is null until the first run.
	 */
	private MemberFixerContext m_memberFixerInfo;
	private String getDescription() {
		return ResourceBundleUtils.getString("com.selmevio.pluto.security.securitybundle", "SERV_SECURITY_MEMBER_MODULE_DESC");
	}
	@Override
	protected String getName() {
		return ResourceBundleUtils.getString("com.selmevio.pluto.security.securitybundle", "SERV_SECURITY_MEMBER_MODULE_NAME");
	}
	
	/**
	 * Request parameter names. altDn, invalidDn, mismatchedId and noRealmDn are also inserted into
	 * the warning hints, so users see which parameter to set.
	 */
	public static final String PARAM_ALTDN_OPTION = "altDn";
	public static final String PARAM_INVDN_OPTION = "invalidDn";
	public static final String PARAM_NOREALMDN_OPTION = "noRealmDn";
	public static final String PARAM_MISMATCHED_ID_OPTION = "mismatchedId";
	public static final String PARAM_REALM = "realm";
	public static final String PARAM_TREAT_ALL_USERS_AS_MISSING = "treatAllUsersAsMissing";
	public static final String PARAM_USE_USER_CACHE = "useUserCache";
	public static final String PARAM_FIX_CASE_OPTION = "fix_case";
	private static final Logger s_log = WCMLogger.getLogger(MemberFixerModule.class);
	private static final String CLASS_NAME = "MemberFixerModule";
	/**
	 * Controllable types requested for this run, from getControllableTypeList. Null or empty
	 * selects processAll; anything else selects processRestricted.
	 */
	public Collection<Class<? extends Controllable>> m_controllableTypes;
	/**
	 * @throws PlutoException
	 */
	@Override
	public void processUtility(PlutoRequestContext context) throws PlutoException,
			ReferentialIntegrityException {
		
		this.initializeContext(context);
		this.fixMembers();
	}

	/** Initialize member fixer context.
	 * 
	 * @param context
	 */
	private void initializeContext(PlutoRequestContext context) throws MemberFixerInitializationException
	{
		boolean loggable = s_log.isLoggable(Level.FINEST);
		if (loggable) {
			s_log.entering(MemberFixerModule.CLASS_NAME, "initializeContext", context);
		}
		
		// A new context object is built for each run, and fix mode is copied from the inherited
		// m_isFixMode flag.
		m_memberFixerInfo = new MemberFixerContext(m_locale, Level.INFO, false);
		m_memberFixerInfo.setFixMode(this.m_isFixMode);
		m_controllableTypes = getControllableTypeList(context);

		// A missing parameter reaches getOptionForString as null. Whatever option it yields is
		// echoed back in the localized message.
		String altDn = context.getParameter(MemberFixerModule.PARAM_ALTDN_OPTION, null);
		m_memberFixerInfo.setAltdn(ProcessingOption.getOptionForString(altDn));
		if(s_log.isLoggable(Level.INFO))
			logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
					"com.obvelix.connect.wmmcomms.usermanagement",
					"ALTERNATE_DN_OPTION_1",
					new Object[] { m_memberFixerInfo.getAltdn() },
					this.m_locale));

		String invalidDn = context.getParameter(MemberFixerModule.PARAM_INVDN_OPTION, null);
		m_memberFixerInfo.setInvdn(ProcessingOption.getOptionForString(invalidDn));
		if(s_log.isLoggable(Level.INFO))
			logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
					"com.obvelix.connect.wmmcomms.usermanagement",
					"INVALID_DN_OPTION_1",
					new Object[] { m_memberFixerInfo.getInvdn() },
					this.m_locale));

		String mismatchedId = context.getParameter(MemberFixerModule.PARAM_MISMATCHED_ID_OPTION, null);
		m_memberFixerInfo.setMismatchedId(ProcessingOption.getOptionForString(mismatchedId));
		if(s_log.isLoggable(Level.INFO))
			logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
					"com.obvelix.connect.wmmcomms.usermanagement",
					"MISMATCHED_WMM_EXTID_OPT_1",
					new Object[] { m_memberFixerInfo.getMismatchedId() },
					this.m_locale));

		// Stored as the raw string, or null when absent, with no conversion to a ProcessingOption.
		String fixCase = context.getParameter(MemberFixerModule.PARAM_FIX_CASE_OPTION, null);
		m_memberFixerInfo.setFixcaseOption(fixCase);

		// Boolean.valueOf(String) is true only for "true" in any letter case. "TRUE" gives true;
		// "yes" or an absent (null) parameter gives false.
		boolean noRealmDn = Boolean.valueOf(context.getParameter(MemberFixerModule.PARAM_NOREALMDN_OPTION, null));
		m_memberFixerInfo.setNoRealmDn(noRealmDn);
		// The true/false text is looked up in m_locale. Unlike the three options above, this
		// message is written without checking the INFO level.
		String noRealmDnText = ResourceBundleUtils.getString("com.selmevio.pluto.security.securitybundle",
			noRealmDn ? "SERV_SECURITY_TRUE" : "SERV_SECURITY_FALSE",
			this.m_locale);
		this.logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
				"com.obvelix.connect.wmmcomms.usermanagement",
				"NO_REALM_DN_OPTION_1",
				new Object[] { noRealmDnText },
				this.m_locale));

		// The realm is passed as given, and is null when the parameter is absent.
		m_memberFixerInfo.setRealm(context.getParameter(MemberFixerModule.PARAM_REALM, null));

		// The default "false" makes an absent parameter false, and only the true case is logged.
		boolean treatAllUsersAsMissing = Boolean.valueOf(context.getParameter(MemberFixerModule.PARAM_TREAT_ALL_USERS_AS_MISSING, Boolean.FALSE.toString())).booleanValue();
		m_memberFixerInfo.setTreatAllUsersAsMissing(treatAllUsersAsMissing);
		if (treatAllUsersAsMissing && s_log.isLoggable(Level.INFO)) {
			this.logInfoAndAddToResponse("Treating all users as missing");
		}

		// Last step. The option is not stored in the context; its only effect is a cache flush
		// when it is true.
		this.initUseUserCacheOption(context);
		
		if (loggable) {
			s_log.exiting(MemberFixerModule.CLASS_NAME, "initializeContext");
		}
	}
	
	/** Check for use user cache option, and if so flush the cache.
	 * 
	 * @param context
	 */
	private void initUseUserCacheOption(PlutoRequestContext context)
	{
		// Example: useUserCache=true flushes PrincipalInformationManager's cache before any item
		// is processed; any other value, or none, does nothing.
		boolean useUserCache = Boolean.valueOf(context.getParameter(MemberFixerModule.PARAM_USE_USER_CACHE, Boolean.FALSE.toString())).booleanValue();
		if (useUserCache)
		{
			if (s_log.isLoggable(Level.INFO)) {
				this.logInfoAndAddToResponse("Using User Cache");
			}

			// Flush the cache
			PrincipalInformationManager.flushCache();
		}
	}
	
	/** Fix the members.
	 * 
	 */
	private void fixMembers() throws ReferentialIntegrityException
	{
		// start fixing members for library, projects, and/or components
		this.logInfoAndAddToResponse("");

		try {
			// The library object itself is processed before its contents, unless only projects
			// were requested.
			this.processLibrary(); // null pointers
		} catch (NullPointerException e){
			// processItem catches exceptions from the service call only. A NullPointerException
			// outside it, such as a null library whose name is read before that try block,
			// surfaces here as IllegalArgumentException with the same message. This ends the run
			// before any other item.
			throw new IllegalArgumentException(e.getMessage());
		}
		// Example: types [Project.class] go to processRestricted, which reads only the project
		// library. Null or [] go to processAll, which reads the whole library and then every
		// project.
		if (m_controllableTypes != null && !m_controllableTypes.isEmpty()) {
			this.processRestricted();
		} else {
			this.processAll();
		}
	}
	
	@Override
	public void displayUtilityResults()
	{
		// Relies on processUtility having run, because m_memberFixerInfo is null before that.
		MemberFixerResults results = m_memberFixerInfo.getResults();
		
		// print summary
		this.logInfoAndAddToResponse("");
		this.logInfoAndAddToResponse(ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "SUMMARY_INFO", m_locale));
		// When only projects were processed, the library slot shows the MEMBER_FIXER_NONE text
		// instead of m_libraryName.
		this.logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
				"SERV_LIBRARY_PROCESSED_1",
				new Object[] { 
					this.isProjectsOnlySpecified() ? 
						ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "MEMBER_FIXER_NONE") : 
						m_libraryName 
				} ,
				this.m_locale));
		this.logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
				"com.obvelix.connect.wmmcomms.usermanagement",
				"ITEMS_PROCESSED_1",
				new Object[] { (results.getItemsProcessed()) },
				this.m_locale));
		this.logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
				"com.obvelix.connect.wmmcomms.usermanagement",
				"ITEMS_SAVED_1",
				new Object[] { (results.getItemsSaved()) },
				this.m_locale));
		this.logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
				"com.obvelix.connect.wmmcomms.usermanagement",
				"MEMBER_REFERENCES_REMOVED_1",
				new Object[] { (results.getMemberReferencesRemoved()) },
				this.m_locale));
		this.logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
				"com.obvelix.connect.wmmcomms.usermanagement",
				"MEMBER_REFERENCES_UPDATED_1",
				new Object[] { (results.getMemberReferencesUpdated()) },
				this.m_locale));
		this.logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
				"com.obvelix.connect.wmmcomms.usermanagement",
				"VIRTUAL_MEMBERS_UPDATED_1",
				new Object[] { (results.getLocalizedDNsUpdated()) },
				this.m_locale));
		this.logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
				"com.selmevio.pluto.security.securitybundle",
				"SERV_MEMBER_FIXER_ERRORS_1",
				new Object[] { (results.getErrors()) },
				this.m_locale));
		// Set to 1 if any of the six counts checked below is nonzero. It gates the red option
		// hints further down, which repeat the same checks count by count.
		int warningsFound = 0;
		
		// display warning messages
		if(results.getNonExistMemberReferencesThatHaveAlternateDNs() > 0)
		{
			warningsFound=1;
			this.logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
					"com.obvelix.connect.wmmcomms.usermanagement",
					"ALTERNATE_DNS_SIZE_1",
					new Object[] { (results.getNonExistMemberReferencesThatHaveAlternateDNs()) },
					this.m_locale));
		}
		
		if(results.getNonExistMemberReferencesThatHaveNoAlternateDNs() > 0)
		{
			warningsFound=1;
			this.logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
					"com.obvelix.connect.wmmcomms.usermanagement",
					"NO_ALTERNATE_DNS_SIZE_1",
					new Object[] { (results.getNonExistMemberReferencesThatHaveNoAlternateDNs()) },
					this.m_locale));
		}
		
		
		if(results.getMemberReferencesWithMismatchedExtIds() > 0)
		{
			warningsFound=1;
			this.logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
					"com.obvelix.connect.wmmcomms.usermanagement",
					"MISMATCHED_IDS_SIZE_1",
					new Object[] { (results.getMemberReferencesWithMismatchedExtIds()) },
					this.m_locale));
		}
		
		if(results.getMemberReferencesNotInRealm() > 0)
		{
			warningsFound=1;
			this.logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
					"com.obvelix.connect.wmmcomms.usermanagement",
					"NOT_VALID_IN_REALM_SIZE_1",
					new Object[] {(results.getMemberReferencesNotInRealm())},
					this.m_locale));
		}
		if(results.getUnremovedCreators() > 0)
		{
			warningsFound=1;
			this.logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
					"com.obvelix.connect.wmmcomms.usermanagement",
					"CREATORS_CANNOT_BE_REMOVED_1",
					new Object[] {(results.getUnremovedCreators())},
					this.m_locale));
		}
		// Wrong-case DNs only set the flag here; their count is printed inside the hints block
		// instead.
		if(results.getNumberOfDNsWrongCase() > 0)
		{
			warningsFound=1;
		}
		if (warningsFound != 0)
		{
			// Shared lead-in text for the three hints that list the update and remove choices.
			String warnAvailableOption = ResourceBundleUtils.getString(
					"com.obvelix.connect.wmmcomms.usermanagement",
					"WARN_AVAILABLE_OPTION",
					this.m_locale);
			// Each hint names the request parameter to set (here altDn) and the UPDATE and REMOVE
			// values. It is wrapped in red HTML list markup for the response.
			if(results.getNonExistMemberReferencesThatHaveAlternateDNs() > 0)
			{
				String message = ResourceBundleUtils.getFormattedString( 
						"com.obvelix.connect.wmmcomms.usermanagement",
						"WARN_ATL_DNS_1",
						new Object[] {MemberFixerModule.PARAM_ALTDN_OPTION},
						this.m_locale);
				String updateOption = ResourceBundleUtils.getFormattedString( 
						"com.obvelix.connect.wmmcomms.usermanagement",
						"WARN_ATL_DNS_2",
						new Object[] {ProcessingOption.UPDATE},
						this.m_locale);
				String removeOption =  ResourceBundleUtils.getFormattedString(
						"com.obvelix.connect.wmmcomms.usermanagement",
						"WARN_ATL_DNS_3",
						new Object[] {ProcessingOption.REMOVE},
						this.m_locale);
				
				this.logInfoAndAddToResponse("<p><font color=red>" + message+ " " 
						+ warnAvailableOption + "<ul>"
						+ "<li>" + updateOption + "</li>"
								+ "<li>" + removeOption + "</li>"
						+ "</ul>" + "</font>" + "</p>");
			}

			if(results.getNonExistMemberReferencesThatHaveNoAlternateDNs() > 0)
			{

				String message = ResourceBundleUtils.getFormattedString( 
						"com.obvelix.connect.wmmcomms.usermanagement",
						"WARN_NO_ALT_DNS_1",
						new Object[] {MemberFixerModule.PARAM_INVDN_OPTION},
						this.m_locale);
				String updateOption = ResourceBundleUtils.getFormattedString( 
						"com.obvelix.connect.wmmcomms.usermanagement",
						"WARN_NO_ALT_DNS_2",
						new Object[] {ProcessingOption.UPDATE},
						this.m_locale);
				String removeOption =  ResourceBundleUtils.getFormattedString( 
						"com.obvelix.connect.wmmcomms.usermanagement",
						"WARN_NO_ALT_DNS_3",
						new Object[] {ProcessingOption.REMOVE},
						this.m_locale);
				
				this.logInfoAndAddToResponse("<p><font color=red>" + message+ " " 
						+ warnAvailableOption + "<ul>"
						+ "<li>" + updateOption + "</li>"
								+ "<li>" + removeOption + "</li>"
						+ "</ul>" + "</font>" + "</p>");

			}

			if(results.getMemberReferencesWithMismatchedExtIds() > 0)
			{
				String message = ResourceBundleUtils.getFormattedString( 
						"com.obvelix.connect.wmmcomms.usermanagement",
						"WARN_MISMATCH_1",
						new Object[] {MemberFixerModule.PARAM_MISMATCHED_ID_OPTION},
						this.m_locale);
				String updateOption = ResourceBundleUtils.getFormattedString( 
						"com.obvelix.connect.wmmcomms.usermanagement",
						"WARN_MISMATCH_2",
						new Object[] {ProcessingOption.UPDATE},
						this.m_locale);
				String removeOption =  ResourceBundleUtils.getFormattedString( 
						"com.obvelix.connect.wmmcomms.usermanagement",
						"WARN_MISMATCH_3",
						new Object[] {ProcessingOption.REMOVE},
						this.m_locale);
				
				this.logInfoAndAddToResponse("<p><font color=red>" + message
						+ " " + warnAvailableOption + "<ul>"
										+ "<li>" + updateOption + "</li>"
										+ "<li>" + removeOption + "</li>"
										+ "</ul>" + "</font>" + "</p>");
			}
			
			if(results.getMemberReferencesNotInRealm() > 0)
			{
				String message;

				// More than one realm name selects the not-valid-in-realm text. Null, empty or a
				// single name selects the not-valid-in-any-realm text.
				if(m_memberFixerInfo.getRealmNames() != null && m_memberFixerInfo.getRealmNames().size() > 1)
				{
					message = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement",
								"WARN_NOT_VALID_IN_REALM_1",
								new Object[] {MemberFixerModule.PARAM_NOREALMDN_OPTION},
								this.m_locale);
				}
				else
				{
					message = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement",
							"WARN_NOT_VALID_IN_ANY_REALM_1",
							new Object[] {MemberFixerModule.PARAM_NOREALMDN_OPTION},
							this.m_locale);
				}
				this.logInfoAndAddToResponse("<p><font color=red>" + message + "</font>" + "</p>");
			}			
			if(results.getUnremovedCreators() > 0)
			{
				// This hint refers users to the altDn parameter.
				String message = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement",
									"WARN_CREATORS_CANNOT_BE_REMOVED_1",
									new Object[] {MemberFixerModule.PARAM_ALTDN_OPTION},
									this.m_locale);
				this.logInfoAndAddToResponse("<p><font color=red>" + message + "</font>" + "</p>");
			}
			// Formatted with Locale.ENGLISH rather than m_locale, and without the red HTML
			// wrapper.
			if(results.getNumberOfDNsWrongCase() > 0)
			{
				this.logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
						"com.obvelix.connect.wmmcomms.usermanagement",
						"WRONGCASE_IDS_SIZE_1",
						new Object[] { (results.getNumberOfDNsWrongCase()) },
						Locale.ENGLISH));
			}
		}		
	}
	
	/**
	 * Processes the library itself unless only projects are specified.
	 */
	protected void processLibrary()
	{
		// Skipped when no library was specified and Project is the only requested type.
		if (!this.isProjectsOnlySpecified()) {
			LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
			Library library = libraryService.getLibrary(m_libraryName);
			this.processItem(library);
		}
	}

	/**
	 * Processes an individual item.
	 * 
	 * @param controllable the individual item.
	 */
	private void processItem(Controllable controllable) {
		MemberFixerService memberFixerService =
			WCMServiceManager.getService(MemberFixerService.class);
		// The label has the form "name, id" and is used in the scan log and in both warning
		// messages.
		StringBuilder objectName = new StringBuilder();
		objectName.append(controllable.getName());
		objectName.append(", ");
		objectName.append(controllable.extractReference().getID());
		
		// Logged through s_log.log at INFO, so the level check happens inside the logger.
		s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.security.securitybundle", "SERV_SECURITY_MEMBER_SCANNING_OBJECT_NAME_TYPE_2", new Object[]{objectName, controllable.getClass()}, m_locale));

		
		try {
			// Any exception from the service counts as one error and is logged with the item's
			// label. The caller's loop then goes on to the next item, so failures appear in the
			// summary's error count instead of stopping the run.
			memberFixerService.processItems(m_memberFixerInfo, controllable);
		}
		catch ( IllegalStateException e ){
			m_memberFixerInfo.getResults().incrementErrors();
			s_log.log(Level.WARNING,
					  ResourceBundleUtils.getFormattedString(
						"com.selmevio.pluto.security.securitybundle", 
						"SERV_MEMBER_FIXER_EXCEPTION_PROCESSING_ITEM_2",
						new Object[]{objectName, controllable.getClass()}), 
						e);		
		}
		catch (Exception e) {
			m_memberFixerInfo.getResults().incrementErrors();
			s_log.log(Level.WARNING,
					  ResourceBundleUtils.getFormattedString(
						"com.selmevio.pluto.security.securitybundle", 
						"SERV_MEMBER_FIXER_EXCEPTION_PROCESSING_ITEM_2",
						new Object[]{objectName, controllable.getClass()}), 
						e);
		}
	}
	
	/**
	 * Processes all items in a library.
	 */
	protected void processAll() {
		// FINEST gates the per-project trace, while FINER gates the entry and exit records.
		final boolean loggable = s_log.isLoggable(Level.FINEST);

		if ( s_log.isLoggable( Level.FINER ) ) {
			s_log.entering(CLASS_NAME, "processAll" );
		}
		
		ContentService contentService = WCMServiceManager.getService(
				ContentService.class);
		// First pass: every item in m_libraryName, read with system access and cast to
		// Controllable.
		for (Iterator iter = contentService.iterator(AccessContext.SYSTEM_ACCESS, m_libraryName); 
				iter.hasNext();) {
			Controllable controllable = (Controllable) iter.next();
			this.processItem(controllable);
		}

		if (loggable ) {
			s_log.finest("processAll(): Now processing projects");
		}
				
		//now handle projects
		Library projectLibrary = ProjectLibraryUtils.getProjectLibrary();
		// Second pass: every Project in the project library, whatever m_libraryName is.
		for (Iterator iter = contentService.iterator(AccessContext.SYSTEM_ACCESS, projectLibrary.getName(), Project.class);
		     iter.hasNext();) {
			Controllable project = (Controllable) iter.next();
			
			if (loggable ) {
				s_log.finest("processAll(): processing project: " + project);
			}
			
			this.processItem(project);
		}

		if ( s_log.isLoggable( Level.FINER ) ) {
			s_log.exiting(CLASS_NAME, "processAll");
		}
	}

	/**
	 * Processes restricted types in a library.
	 */
	protected void processRestricted() {
		final boolean loggable = s_log.isLoggable( Level.FINER );
		
		if ( loggable ) {
			s_log.entering(CLASS_NAME, "processRestricted()" );
		}
		
		// Each requested type triggers its own scan, so a type that appears twice in the
		// collection is scanned twice.
		for (Class clazz : m_controllableTypes) {
			if (loggable ) {
				s_log.log(Level.FINER, "processRestricted():  class=" + clazz.getName());
			}
			
			ContentService contentService = WCMServiceManager.getService(ContentService.class);
			// True for Project and for any supertype of it; such a type reads the project library
			// instead of m_libraryName.
			if (clazz.isAssignableFrom(Project.class)) {
				if (s_log.isLoggable(Level.FINEST)) {
					s_log.finest("processRestricted(): Process project items.. ");
				}
				
				Library projectLibrary = ProjectLibraryUtils.getProjectLibrary();
				for (Iterator iter = contentService.iterator(
						AccessContext.SYSTEM_ACCESS, projectLibrary.getName(), Project.class);	iter.hasNext();) 
				{
					Project project = (Project) iter.next();
					if (s_log.isLoggable(Level.FINEST)) {
						s_log.finest("processRestricted(): processing project: " + project);
					}
					
					this.processItem(project);
				}
			} 
			else {
				// Any other type: only items of that class in m_libraryName.
				for (Iterator iter = contentService.iterator(
						AccessContext.SYSTEM_ACCESS, m_libraryName, clazz); iter.hasNext();) 
				{
					Controllable controllable = (Controllable) iter.next();
					this.processItem(controllable);
				}
			}
		}

		if ( loggable ) {
			s_log.exiting(CLASS_NAME, "processRestricted()" );
		}
	}
	
	/**
	 * Determines if processing projects only.
	 * 
	 * @return <code>true</code> if processing projects only; 
	 *         <code>false</code> otherwise.
	 */
	private boolean isProjectsOnlySpecified() {
		final boolean loggable = s_log.isLoggable( Level.FINER );
		
		if ( loggable ) {
			s_log.entering(CLASS_NAME, "isProjectsOnlySpecified()" );
		}
		
		boolean result = false;
		// When a library was specified, the result stays false and the library object is still
		// processed. Example: no library and types [Project.class] give true; [Project.class,
		// another type] or null give false.
		if ( !LIBRARY_SPECIFIED ) {
			// REVISIT:  This can be further optimized if we know that we are
			//           looking for a combination of projects and other 
			//           controllables as in this case we still need to process
			//           the content library for the other types.
			
			// if we only specified controllables for Project then we can
			// assume that we only need to process the projects.
			result = m_controllableTypes != null 
				&& m_controllableTypes.size() == 1
				&& m_controllableTypes.contains(Project.class);
		}
		
		if ( loggable ) {
			s_log.exiting(CLASS_NAME, "isProjectsOnlySpecified()",
				Boolean.valueOf(result));
		}
		
		return result;
	}
}
