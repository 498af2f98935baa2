/*
 * A utility module that scans a library's items for workflow dates and permission entries stored
 * under locale-specific label text from an earlier locale, and in fix mode re-keys them.
 * processUtility resets the counters, builds the old Locale from request parameters, reads the set
 * of types to check and then calls processControllables. That method walks the items, collects
 * results from processWorkflowControl and processSecurityControl for each one, and saves an item
 * when anything was found. displayUtilityResults reports the two counters left by the last run, so
 * it only means something after processUtility.
 */
package com.selmevio.pluto.util;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowDocumentFields;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServletModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LocaleConversionModule extends PlutoUtilityModule implements ServletModule
{
	private static final Logger s_log = WCMLogger.getLogger(LocaleConversionModule.class);

	// Count of objects that could not be saved after conversion
	private int m_errorCount = 0;
	/**
	 * Counts items holding at least one old key, in both scan and fix mode, including items whose
	 * save failed.
	 */
	private int m_noDocsRequiringConversion = 0;

	public static final String LOCALECONVERSION_DESC = "Checks objects to see if their internal data needs to be converted to the current Locale";
	public static final String LOCALECONVERSION_NAME = "Locale Conversion Checker";

	public static final String PARAM_LANG = "language";
	public static final String PARAM_REGION = "region";

	/**
	 * Holds Class objects, since processControllables casts each element to Class; null or empty
	 * means every item in the library is walked.
	 */
	public Collection m_controllableTypes;

	protected String getConfigurationKey()
	{
		// A null key is passed through to the ModuleInfo built in buildInfo.
		return null;
	}

	protected ModuleInfo buildInfo()
	{
		ModuleInfo info = new ModuleInfo(getName(),
				LocaleConversionModule.LOCALECONVERSION_DESC, new Version(0, 0,
						0), new Version(0, 0, 0), new Version(0, 0, 0),
				getConfigurationKey()
		);
		return info;
	}

	protected String getName()
	{
		return LocaleConversionModule.LOCALECONVERSION_NAME;
	}

	public void processUtility(PlutoRequestContext requestContext)
			throws PlutoException, ReferentialIntegrityException
	{
		// Reset here so repeated runs on the same instance do not add up totals.
		m_errorCount = 0;
		m_noDocsRequiringConversion = 0;

		AccessContext context = requestContext
				.getAccessContext(3);

		// Get the current locale
		Locale currentLocale = Locale.getDefault();
		String strCurrentLang = currentLocale.getLanguage();
		s_log.log(Level.INFO, "Current Locale: " + currentLocale.toString());

		// Get the old locale
		String strOldLang = requestContext.getParameter(PARAM_LANG,
				strCurrentLang);
		// Region defaults to empty, so language "fr" with no region gives a language-only Locale.
		String strOldRegion = requestContext.getParameter(PARAM_REGION, "");
		Locale oldLocale = new Locale(strOldLang, strOldRegion);
		s_log.log(Level.INFO, "Previous Locale: " + oldLocale.toString());

		// Get the types of Controllables to fix or scan for
		m_controllableTypes = getControllableTypeList(requestContext);

		// Process the workflow and security controls of the objects
		processControllables(context, isFixMode(), oldLocale);
	}

	public void displayUtilityResults()
	{
		logInfoAndAddToResponse("");
		logInfoAndAddToResponse(ResourceBundleUtils.getString(
				"com.obvelix.connect.wmmcomms.usermanagement", "SUMMARY_INFO", m_locale));
		logInfoAndAddToResponse("");

		logInfoAndAddToResponse("Objects requiring conversion detected: "
				+ m_noDocsRequiringConversion);
		logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
				"com.selmevio.pluto.security.securitybundle",
				"SERV_MEMBER_FIXER_ERRORS_1",
				new Object[] { Long.valueOf(m_errorCount) }, m_locale));
	}

	protected void processControllables(AccessContext context, boolean fixMode,
			Locale oldLocale) throws AuthorisationException,
			ReferentialIntegrityException
	{
		// bundles relating to the old locale
		String oldSysLiveDateString = ResourceBundle.getBundle(
				"com.selmevio.util.miscbundle", oldLocale).getString(
				"SERV_WORKFLOW_DOC_LIVE_DATE");
		// getBundle falls back through parent locales when the exact old locale has no bundle, and
		// getBundle or getString throws MissingResourceException if the bundle or key cannot be
		// found at all.
		ResourceBundle oldWorkflowBundle = ResourceBundle.getBundle(
				"com.selmevio.pluto.workflow.workflowbundle", oldLocale);
		String oldWorkflowExpiryDateString = oldWorkflowBundle.getString(
				"SERV_WORKFLOW_DOC_EXPIRY_DATE");
		String oldWorkflowGeneralDateOneString = oldWorkflowBundle.getString(
				"SERV_WORKFLOW_DOC_GENERAL_DATE_ONE");
		String oldWorkflowGeneralDateTwoString = oldWorkflowBundle.getString(
				"SERV_WORKFLOW_DOC_GENERAL_DATE_TWO");

		// bundles relating to the current locale
		String newSysLiveDateString = ResourceBundleUtils.getString(
				"com.selmevio.util.miscbundle",
				"SERV_WORKFLOW_DOC_LIVE_DATE");
		// These lookups pass no locale, unlike the old-locale ones above.
		String newWorkflowExpiryDateString = ResourceBundleUtils.getString(
				"com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_DOC_EXPIRY_DATE");
		String newWorkflowGeneralDateOneString = ResourceBundleUtils.getString(
				"com.selmevio.pluto.workflow.workflowbundle",
				"SERV_WORKFLOW_DOC_GENERAL_DATE_ONE");
		String newWorkflowGeneralDateTwoString = ResourceBundleUtils.getString(
				"com.selmevio.pluto.workflow.workflowbundle",
				"SERV_WORKFLOW_DOC_GENERAL_DATE_TWO");

		// get the security bundle for the old locale
		ResourceBundle oldSystemDefinedPerms = ResourceBundle.getBundle(
				"com.selmevio.pluto.security.securitybundle", oldLocale);
		// old security control keys
		String oldSystemDefinedKey = oldSystemDefinedPerms
				.getString("SERV_SECURITY_LABEL_SYSTEMDEFINED");
		String oldUserDefinedKey = oldSystemDefinedPerms
				.getString("SERV_SECURITY_LABEL_USERDEFINED");
		String oldWorkflowSecurityKey = oldSystemDefinedPerms
				.getString("SERV_SECURITY_LABEL_WORKFLOW");
		// new security control keys
		String newSystemDefinedKey = "SYSTEM_DEFINED_GLOBAL_KEY";
		String newUserDefinedKey = "USER_DEFINED_GLOBAL_KEY";
		String newWorkflowSecurityKey = "WORKFLOW_SECURITY_GLOBAL_KEY";

		Iterator controllableIterator = null;

		// With types given, one iterator per type is opened with SYSTEM_ACCESS and chained through
		// MultipleIterator in list order; otherwise a single iterator over the whole library uses
		// the caller's context.
		if ((m_controllableTypes != null) && (!m_controllableTypes.isEmpty())) {
			List multipleIterators = new ArrayList();
			for (Iterator it = m_controllableTypes.iterator(); it.hasNext();) {
				Class controllableType = (Class) it.next();

				s_log.log(Level.INFO, "processRestricted class="
						+ controllableType.getName());

				ContentService contentService = WCMServiceManager
						.getService(ContentService.class);
				Iterator it2 = contentService.iterator(
						AccessContext.SYSTEM_ACCESS, m_libraryName,
						controllableType);
				multipleIterators.add(it2);
			}
			s_log.log(Level.INFO, "Processing Specified Object Types...");
			controllableIterator = new MultipleIterator(multipleIterators);
		} else {
			s_log.log(Level.INFO, "Processing All Objects...");
			ContentService contentService = WCMServiceManager
					.getService(ContentService.class);
			controllableIterator = contentService.iterator(context,
					m_libraryName);
		}

		// justifies a change: i.e. we have something to save
		boolean fApplyUpdate;

		while (controllableIterator.hasNext()) {
			// Reset for each item so a change found on one item does not cause the next to be
			// saved.
			fApplyUpdate = false;

			Controllable controllable = (Controllable) controllableIterator
					.next();

			String controllableName = controllable.getName();
			String controllableId;
			IdentityReference ref = controllable.extractReference();

			// The id is used only in log messages, so a missing reference does not stop
			// processing.
			if (ref != null)
				controllableId = ref.getID();
			else
				controllableId = "Unknown";

			if (s_log.isLoggable(Level.FINER)) {
				s_log.log(Level.FINER, "Processing Object ("
						+ controllableName + "," + controllableId + ")");
			}

			// get the workflow control
			WorkflowControl wc = controllable
					.getControl(WorkflowControl.class);
			if (wc != null) {
				WorkflowDocumentFields fields = wc.getDocumentFields();

				// The non-short-circuit |= makes every key conversion run even after an earlier
				// one has already found a match; with || the remaining keys would be neither
				// checked nor moved.
				fApplyUpdate |= processWorkflowControl(fixMode, fields,
						oldSysLiveDateString, newSysLiveDateString);
				fApplyUpdate |= processWorkflowControl(fixMode, fields,
						oldWorkflowExpiryDateString, newWorkflowExpiryDateString);
				fApplyUpdate |= processWorkflowControl(fixMode, fields,
						oldWorkflowGeneralDateOneString,
						newWorkflowGeneralDateOneString);
				fApplyUpdate |= processWorkflowControl(fixMode, fields,
						oldWorkflowGeneralDateTwoString,
						newWorkflowGeneralDateTwoString);
			}
			// no workflow control on this object
			else if (s_log.isLoggable(Level.FINER)) {
				s_log.log(Level.FINER, "Object (" + controllableName + ","
						+ controllableId
						+ ") does not have a WorkflowControl");
			}

			SecurityControl sc = controllable
					.getControl(SecurityControl.class);
			if (sc != null) {
				fApplyUpdate |= processSecurityControl(fixMode, sc,
						oldSystemDefinedKey, newSystemDefinedKey);
				fApplyUpdate |= processSecurityControl(fixMode, sc,
						oldUserDefinedKey, newUserDefinedKey);
				fApplyUpdate |= processSecurityControl(fixMode, sc,
						oldWorkflowSecurityKey, newWorkflowSecurityKey);
			}
			// no security control on this object
			else if (s_log.isLoggable(Level.FINER)) {
				s_log.log(Level.FINER, "Object (" + controllableName + ","
						+ controllableId
						+ ") does not have a SecurityControl");
			}

			// In scan mode nothing is saved and the item is only logged, but it is still counted
			// below.
			if (fApplyUpdate) {
				if (fixMode) {
					// A false result counts as an error while the item still counts as needing
					// conversion, so in fix mode errors are a subset of the detected total.
					if (saveUpdatedControllable(controllable, context, m_library))
						s_log.log(Level.INFO, "Object (" + controllableName
								+ "," + controllableId + ") has been converted");
					else
						m_errorCount++;
				} else {
					s_log.log(Level.INFO, "Object (" + controllableName + ","
							+ controllableId + ") requires conversion");
				}

				m_noDocsRequiringConversion++;
			}
		}
	}

	/**
	 * Returns true when a date is stored under the old key, whether or not it was moved.
	 */
	private boolean processWorkflowControl(boolean fixMode,
			WorkflowDocumentFields fields, String oldLiveDate,
			String newLiveDate) throws AuthorisationException
	{
		boolean fApplyUpdate = false;
		Date fieldDate = fields.getDate(oldLiveDate);

		if (fieldDate != null) {
			fApplyUpdate = true;

			if (fixMode) {
				// Removing before setting keeps the date when both keys are the same string, as
				// happens when the language parameter defaults to the current language; the
				// reverse order would write the date and then delete it.
				fields.removeDate(oldLiveDate);
				fields.setDate(newLiveDate, fieldDate);
			}
		}

		return fApplyUpdate;
	}

	private boolean processSecurityControl(boolean fixMode,
			SecurityControl sc, String oldKey, String newKey)
			throws AuthorisationException
	{
		boolean fApplyUpdate = false;
		// The same PermissionEntry object is put back under the new key, so its contents are kept.
		PermissionEntry entry = sc.getPermission(oldKey);

		if (entry != null) {
			fApplyUpdate = true;

			if (fixMode) {
				// Same remove-then-put order as for dates; here the new key is one of the fixed
				// strings, so the two keys are equal only if the old bundle label matches that
				// string.
				sc.removePermission(oldKey);
				sc.putPermission(newKey, entry);
			}
		}

		return fApplyUpdate;
	}
}
