/*
 * Scans a library for draft items and reports them, and can optionally remove them. processUtility
 * reads the remove and unlink request parameters and resets the run counters. It then passes every
 * item of either eleven fixed types (processAll) or the requested types (processRestricted) to
 * processControl. processControl counts each draft that carries a WorkflowControl and, in remove
 * mode, either cancels the draft or deletes it. displayUtilityResults then prints the counters
 * gathered by that run, so it must be called after processUtility.
 */
package com.selmevio.pluto.workflow;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.AbstractControlProcessUtil;
import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.util.MultipleIterator;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.SelmevioVersion;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Simple scanner to detect all the draft items, and delete if necessary
 */
public class DraftDetectionModule extends AbstractControlProcessUtil {

	private static Logger s_log = WCMLogger.getLogger(DraftDetectionModule.class);

	/**
	 * Request parameter names read by processUtility; remove defaults to false and unlink defaults
	 * to true.
	 */
	public static final String PARAM_REMOVE = "remove";
	public static final String PARAM_UNLINK = "unlink";

	/**
	 * Counts drafts that have a published linked identity, whether or not removal is switched on.
	 */
	protected long m_totalDraftsWithPublishedDoc;
	/**
	 * Incremented only after a cancelDraft or delete call returns without throwing, so failed
	 * removals are not counted here.
	 */
	protected long m_totalDraftsRemoved;
	protected long m_totalItemsProcessed;
	/**
	 * Both flags are overwritten from the request on every processUtility run; m_remove becomes
	 * the repair argument, and m_unlink picks cancel over delete when a published doc exists.
	 */
	private boolean m_remove = false;
	private boolean m_unlink = true;

	protected ModuleInfo buildInfo() {

		// The same version string is passed for the release number, release version and fix pack
		// number.
		return new ModuleInfo(getName(), "Displays information about the drafts in the system", SelmevioVersion.getVersion(),// releaseNumber
				SelmevioVersion.getVersion(),// releaseVersion
				SelmevioVersion.getVersion(),// fixPackNumber
				getConfigurationKey()); // configKey
	}

	protected String getName() {
		return "DraftDetectionModule";
	}

	public Control getControl() {
		return null;
	}

	/**
	 * processControl passes this class to containsControl, so only items carrying a
	 * WorkflowControl are examined.
	 */
	public Class getControlClass() {
		return WorkflowControl.class;
	}

	protected void logModuleMode() {
		// Only the unlink mode is reported here; the remove mode is not logged by this method.
		logInfoAndAddToResponse("Unlink draft on delete: " + m_unlink);
	}

	public void processUtility(PlutoRequestContext context) throws PlutoException {

		// new Boolean(String) is true only for "true" in any letter case, so remove=TRUE gives
		// true while unlink=no or unlink=1 gives false.
		m_remove = new Boolean(context.getParameter(PARAM_REMOVE, Boolean.FALSE.toString()));
		m_unlink = new Boolean(context.getParameter(PARAM_UNLINK, Boolean.TRUE.toString()));

		logModuleMode();

		// Counters are cleared before each run so repeated runs on the same instance do not add to
		// earlier totals.
		resetErrorCount();
		resetTotalCount();
		resetEvalCounter();
		resetSuccessCounter();
		m_totalDraftsRemoved = 0;
		m_totalItemsProcessed = 0;
		m_totalDraftsWithPublishedDoc = 0;

		// ---------------------------------------
		// Check if we have any controllable types coming in
		// from the request.
		// ---------------------------------------
		m_controllableTypes = getControllableTypeList(context);

		// A null or empty type list means no types were requested, so all eleven fixed types are
		// scanned.
		if (m_controllableTypes == null || m_controllableTypes.isEmpty()) {
			processAll(context, m_remove);
		} else {
			// Only process the controllables specified
			processRestricted(context, m_remove);
		}
	}

	public void displayUtilityResults() {

		// The summary table is built before the text lines and is emitted after the localized
		// summary heading.
		StringBuilder summaryTable = generateSummaryTable(true, "Drafts Found", false, "", false, "", m_remove, "Drafts Removed");
		logInfoAndAddToResponse("");
		logInfoAndAddToResponse(ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "SUMMARY_INFO", m_locale));
		logInfoAndAddToResponse("");
		logInfoAndAddToResponse(summaryTable.toString());
		logInfoAndAddToResponse("");
		// In this module the total count is incremented once per detected draft in processControl.
		logInfoAndAddToResponse(getTotalCount() + ": Total Drafts.");
		logInfoAndAddToResponse(m_totalDraftsWithPublishedDoc +  ": Total Drafts with Published Doc");
		// The removed count is only meaningful in remove mode, so it is printed only then.
		if(m_remove) {
			logInfoAndAddToResponse(m_totalDraftsRemoved +  ": Total Drafts Removed");
		}
		logInfoAndAddToResponse(getErrorCount() + ": Errors");
	}

	protected void processAll(PlutoRequestContext context, boolean repair) {

		logInfoAndAddToResponse("Processing all items");

		// One draft iterator per item type
		int capacity = 15;
		// Eleven iterators are added, so the initial capacity of 15 is never exceeded. Each one
		// uses the same status selector that processRestricted uses.
		ArrayList itList = new ArrayList(capacity);
		itList.add(WCMServiceManager.getService(ContentService.class).iterator(AccessContext.SYSTEM_ACCESS, m_libraryName, Workflow.class, null, WorkflowStatusSelector
				.select(true, false, false)));

		itList.add(WCMServiceManager.getService(ContentService.class).iterator(AccessContext.SYSTEM_ACCESS, m_libraryName, WorkflowStage.class, null, WorkflowStatusSelector.select(
				true, false, false)));

		itList.add(WCMServiceManager.getService(ContentService.class).iterator(AccessContext.SYSTEM_ACCESS, m_libraryName, WorkflowAction.class, null, WorkflowStatusSelector.select(
				true, false, false)));

		itList.add(WCMServiceManager.getService(ContentService.class).iterator(AccessContext.SYSTEM_ACCESS, m_libraryName, Category.class, null, WorkflowStatusSelector.select(true,
				false, false)));

		itList.add(WCMServiceManager.getService(ContentService.class).iterator(AccessContext.SYSTEM_ACCESS, m_libraryName, Taxonomy.class, null, WorkflowStatusSelector.select(
				true, false, false)));

		itList.add(WCMServiceManager.getService(ContentService.class).iterator(AccessContext.SYSTEM_ACCESS, m_libraryName, Cmpnt.class, null, WorkflowStatusSelector
				.select(true, false, false)));

		itList.add(WCMServiceManager.getService(ContentService.class).iterator(AccessContext.SYSTEM_ACCESS, m_libraryName, Content.class, null, WorkflowStatusSelector.select(
				true, false, false)));

		itList.add(WCMServiceManager.getService(ContentService.class).iterator(AccessContext.SYSTEM_ACCESS, m_libraryName, Style.class, null, WorkflowStatusSelector.select(true,
				false, false)));

		itList.add(WCMServiceManager.getService(ContentService.class).iterator(AccessContext.SYSTEM_ACCESS, m_libraryName, Template.class, null, WorkflowStatusSelector.select(
				true, false, false)));

		itList.add(WCMServiceManager.getService(ContentService.class).iterator(AccessContext.SYSTEM_ACCESS, m_libraryName, SiteArea.class, null, WorkflowStatusSelector.select(
				true, false, false)));

		itList.add(WCMServiceManager.getService(ContentService.class).iterator(AccessContext.SYSTEM_ACCESS, m_libraryName, PortalPage.class, null, WorkflowStatusSelector.select(
				true, false, false)));

		// Create consolidated iterator
		Iterator it = new MultipleIterator<>(itList);

		// Every item from the combined iterator goes through processControl with the same repair
		// flag.
		while (it.hasNext()) {
			processControl((Controllable) it.next(), repair);
		}
	}

	protected void processRestricted(PlutoRequestContext context, boolean repair) {

		// The raw type list is cast to Collection<Class>, and each type is queried and processed
		// in turn with the same selector as processAll.
		for (Class controllableClass : (Collection<Class>) m_controllableTypes) {
			logInfoAndAddToResponse("Processing type: " + controllableClass);

			Iterator it = WCMServiceManager.getService(ContentService.class).iterator(AccessContext.SYSTEM_ACCESS, m_libraryName, controllableClass, null,
					WorkflowStatusSelector.select(true, false, false));

			while (it.hasNext()) {
				processControl((Controllable) it.next(), repair);
			}
		}
	}

	public boolean processControl(Controllable controllable, boolean repair) {

		// Items without a WorkflowControl, or whose control is not a draft, are skipped and not
		// counted at all.
		if (controllable.containsControl(getControlClass())) {
			WorkflowControl workflowControl = controllable.getControl(WorkflowControl.class);

			if (workflowControl != null && workflowControl.isDraft()) {
				IdentityReference draftIdentity = controllable.extractReference();
				// A null published identity means the draft has no linked published document; this
				// decides both the counter and the removal path.
				IdentityReference publishedIdentity = WCMServiceManager.getService(WorkflowService.class).getPublishedLinkedIdentityReference(AccessContext.SYSTEM_ACCESS,
						draftIdentity);

				boolean hasPublishedDoc = (publishedIdentity != null) ? true : false;
				s_log.log(Level.INFO, "Detected Draft: " + controllable.getName() + " (" + draftIdentity + ")" + ". Has Published [" + hasPublishedDoc + "]");

				// count total occurrences of draft with published document, independent of removal
				if (hasPublishedDoc) {
					m_totalDraftsWithPublishedDoc++;
				}
				// With repair false, the draft is only logged and counted.
				if (repair) {
					try {
						// Handle existing published docs and unlinking
						if (hasPublishedDoc && m_unlink) {
							WCMServiceManager.getService(WorkflowService.class).cancelDraft(AccessContext.SYSTEM_ACCESS, controllable);
							s_log.log(Level.INFO, "Cancelled Draft: " + controllable.getName() + " (" + draftIdentity + ").");
							incrementSuccessCounter(controllable.getClass());
							m_totalDraftsRemoved++;
						} else {
							WCMServiceManager.getService(ContentService.class).delete(AccessContext.SYSTEM_ACCESS, draftIdentity);
							s_log.log(Level.INFO, "Delete Draft: " + controllable.getName() + " (" + draftIdentity + ").");
							incrementSuccessCounter(controllable.getClass());
							m_totalDraftsRemoved++;
							// This branch runs only when a published doc exists and unlinking is
							// off; checkout is undone on the published identity after the delete.
							if (hasPublishedDoc) {
								// A missing published item is ignored. A RepositoryException adds
								// an error, but the draft has already been counted as removed by
								// then.
								try {
									if (WCMServiceManager.getService(VersioningService.class).isCheckedOut(AccessContext.SYSTEM_ACCESS, publishedIdentity)) {
										WCMServiceManager.getService(VersioningService.class).cancelCheckout(AccessContext.SYSTEM_ACCESS, publishedIdentity);
										s_log.log(Level.INFO, "Undid checkout of associated published doc");
									}
								} catch (ItemNotFoundException e) {
									// Nothing to undo
								} catch (RepositoryException re) {
									incrementErrorCount();
									s_log.log(Level.INFO, "Error occurred undoing checkout of associated published doc, Error: " + re, re);
								}
							}
						}
					} catch (AuthorisationException ae) {
						// A failed cancel or delete adds one error and skips the success and
						// removed counters. The draft is still counted in the eval and total
						// counters below.
						incrementErrorCount();
						s_log.log(Level.INFO, "Error occurred removing draft, Error: " + ae, ae);
					} catch (SelmevioException ae) {
						incrementErrorCount();
						s_log.log(Level.INFO, "Error occurred removing draft, Error: " + ae, ae);
					}
				}

				// Reached for every detected draft, whether removal was off, succeeded or failed.
				incrementEvalCounter(controllable.getClass());
				incrementTotalCount();
			}
		}

		// Returns false in every case, whatever happened to the item.
		return false;
	}


	public boolean processPrototype(Controllable controllable, boolean repair) {
		// Returns false and does no work for prototypes.
		return false;
	}

	/**
	 * We don't place any restrictions, so no mandatory types are returned
	 * 
	 * @return
	 */
	@Override
	protected Class[] getMandatoryControllableTypes() {
		// An empty array means no controllable type is required.
		return new Class[0];
	}

}
