package com.ibm.workplace.wcm.services.project;

import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.history.HistoryControl;
import com.selmevio.history.LogEntry;
import com.selmevio.history.LogEntryType;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.content.link.ContentLinkIterator;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.PortalPageTemplate;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowUtils;
import com.selmevio.pluto.workflow.actions.ActionTracker;
import com.selmevio.pluto.workflow.actions.PublishProjectSchedulable;
import com.selmevio.pluto.workflow.actions.ScheduledAction;
import com.selmevio.pluto.workflow.stages.WorkflowPermission;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.SelmevioRuntimeException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.api.exceptions.MarkForDeletionFailedException;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.PendingState;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectBundleKeyConstants;
import com.ibm.workplace.wcm.data.project.ProjectItemStatus;
import com.ibm.workplace.wcm.data.project.ProjectItemSummary;
import com.ibm.workplace.wcm.data.project.ProjectPublishErrorCode;
import com.ibm.workplace.wcm.data.project.ProjectState;
import com.ibm.workplace.wcm.data.project.ProjectTemplate;
import com.ibm.workplace.wcm.domain.transformers.controllable.ControllableTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ContentTransactionBuilder;
import com.ibm.workplace.wcm.services.content.DraftExistsException;
import com.ibm.workplace.wcm.services.content.DraftRelationshipExistException;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemCheckedOutException;
import com.ibm.workplace.wcm.services.content.ItemHasDraftChildrenException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemModifiedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.content.ParentIsDraftException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.query.CustomQueryOptions;
import com.ibm.workplace.wcm.services.query.IndexParam;
import com.ibm.workplace.wcm.services.query.PagingIterator;
import com.ibm.workplace.wcm.services.query.QueryOptions;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.References;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.StaleValueException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;
import com.ibm.workplace.wcm.services.synchronize.WcmEventInfo;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.services.transaction.TransactionStep;
import com.ibm.workplace.wcm.services.transaction.TransactionUtils;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryUpdate;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.services.workflow.InternalWorkflowService;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.services.workmanager.AbstractWcmWork;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;
import com.ibm.wps.services.workmanager.WorkException;
import com.ibm.wps.services.workmanager.WorkManager;
import com.obvelix.connect.Connect;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.LongValue;
import javax.jcr.Workspace;
import javax.security.auth.Subject;

public class ProjectServiceImpl extends AbstractWCMService implements
		ProjectService {

	private MarkForDeleteHelper m_deletionHelper;
	private static Logger s_log = WCMLogger.getLogger(ProjectServiceImpl.class);
	private static final String LOG_CLASS = ProjectServiceImpl.class.getName();
	// This will be used to access the local data manager
	private static final String s_PUBLISHING_PROJECT_ID = "publishingProjectId";
	// work manager used to run the publishing of a project
	private static final WorkManager s_workManagerService = Connect
			.getWorkManager(ProjectServiceImpl.class.getName());
	// properties skipped when clearing the references of an item
	private static List<String> s_clearReferencesPropertiesToSkip = new ArrayList<String>();
	static {
		// The references held in these properties are kept when clearReferencesFromItem clears an
		// item.
		s_clearReferencesPropertiesToSkip
				.add("ibmcontentwcm:linkedDoc");
		s_clearReferencesPropertiesToSkip
				.add("ibmcontentwcm:workflow");
		s_clearReferencesPropertiesToSkip
				.add("ibmcontentwcm:workflowStage");
		s_clearReferencesPropertiesToSkip
				.add("ibmcontentwcm:reference");
	}

	public static Class<? extends Controllable>[] allowedProjectItemType;

	static {
		List<Class<? extends Controllable>> classes = new ArrayList<Class<? extends Controllable>>();
		// Built once when the class loads: the component classes plus the types added below.
		for (Class cmpntClass : CmpntUtils.getAllCmpntClasses()) {
			classes.add(cmpntClass);
		}
		// Add others
		classes.add(Content.class);
		classes.add(ContentLink.class);
		classes.add(Template.class);
		classes.add(ContentTemplate.class);
		classes.add(SiteAreaTemplate.class);
		classes.add(PortalPageTemplate.class);
		classes.add(Style.class);
		classes.add(SiteArea.class);
		classes.add(PortalPage.class);
		classes.add(Category.class);
		classes.add(Taxonomy.class);
		classes.add(PortalPage.class);
		allowedProjectItemType = classes
				.toArray(new Class[classes.size()]);

	}

	/**
	 * Returns whether a specified type of controllable is allowed in a project.
	 * <p>
	 * 
	 * @param p_controllable
	 *            the controllable item to test.
	 * @return true if the item is allowed in a project, false if not.
	 */
	public boolean canAddItemTypeToProject(Controllable p_controllable) {
		final String NAME = "canAddItemTypeToProject(p_controllable)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_controllable });
		boolean canAdd = false;
		// A null item gives false.
		if (p_controllable != null) {
			final Class<? extends Controllable> clazz = p_controllable
					.getClass();
			canAdd = canAddItemTypeToProject(clazz);
		}
		Trace.exiting(LOG_CLASS, NAME, canAdd);
		return canAdd;
	}

	/**
	 * Returns whether the specified class represents an item that can be added
	 * to a project.
	 * <p>
	 * 
	 * @param p_clazz
	 *            the class representing a controllable.
	 * @return whether the specified class represents an item that can be added
	 *         to a project.
	 */
	public boolean canAddItemTypeToProject(Class<?> p_clazz) {
		final String NAME = "canAddItemTypeToProject(p_clazz)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_clazz });
		boolean canAdd = false;
		for (Class allowedType : allowedProjectItemType) {
			// isAssignableFrom also accepts subclasses of the allowed types.
			if (allowedType.isAssignableFrom(p_clazz)) {
				canAdd = true;
				break;
			}
		}
		Trace.exiting(LOG_CLASS, NAME, canAdd);
		return canAdd;
	}

	/**
	 * Validates that an item can be added to a project: the item type must be
	 * allowed, the project must be in a state that accepts items, the maximum
	 * number of items must not be reached, the first workflow stage of the item
	 * must not publish it and no draft of the item may already exist in the
	 * project.
	 * 
	 * @param p_projectIdRef
	 * @param p_controllable
	 * @throws AuthorisationException
	 * @throws RepositoryException
	 * @throws IllegalProjectItemTypeException
	 * @throws ProjectDeferredToSyndicationException
	 * @throws MaxProjectItemsReachedException
	 * @throws FirstStageContainsPublishActionException
	 * @throws ItemStateException
	 * @throws InvalidProjectStateException
	 */
	public void validateAddItemToProject(IdentityReference p_projectIdRef,
			Controllable p_controllable) throws AuthorisationException,
			RepositoryException, IllegalProjectItemTypeException,
			ProjectDeferredToSyndicationException,
			MaxProjectItemsReachedException, FirstStageContainsPublishActionException,
			ItemStateException, InvalidProjectStateException {
		final String NAME = "validateAddItemToProject(p_projectIdRef, p_controllable)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_projectIdRef,
				p_controllable });
		WorkflowService workflowService = WCMServiceManager
				.getService(WorkflowService.class);

		// The project is loaded before any check, so a missing project fails first. The checks
		// below then run in order, and the first failure is thrown.
		Project project = getProject(p_projectIdRef.getID());

		validateItemType(p_controllable);
		validateProjectStateForAddItem(p_projectIdRef);
		validateMaxItemsInProject(project);
		validateFirstStageNotPublish(p_controllable, workflowService);
		validateDraftNotInProject(p_projectIdRef, p_controllable);
		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Item cannot be added to a project if its first workflow stage contains a
	 * publish action.
	 * 
	 * @param p_controllable
	 * @param p_workflowService
	 * @throws AuthorisationException
	 * @throws RepositoryException
	 * @throws FirstStageContainsPublishActionException
	 */
	private void validateFirstStageNotPublish(Controllable p_controllable,
			WorkflowService p_workflowService) throws AuthorisationException,
			RepositoryException, FirstStageContainsPublishActionException {
		if (p_workflowService.isFirstStageDraft(p_controllable,true) == false) {
			throw new FirstStageContainsPublishActionException(ProjectBundleKeyConstants.getFormattedString("CANNOT_ADD_ITEM_TO_PROJECT_FIRST_STAGE_CONTAINS_PUBLISH_ACTION_1", new Object[]{p_controllable.getTitle() }));
		}
	}

	/**
	 * Rejects the item when the project already holds a draft of the same published item.
	 */
	private void validateDraftNotInProject(IdentityReference p_projectIdRef,
			Controllable p_controllable) throws ItemStateException {
		IdentityReference publishId = null;
		// For a draft, the published id comes from its workflow control. A draft with no such id,
		// null or empty, has no published id, and the check below then finds nothing.
		if (p_controllable.isDraft()) {
			WorkflowControl workflowControl = p_controllable
					.getControl(WorkflowControl.class);
			if (workflowControl != null) {
				String publishedIdStr = workflowControl
						.getPublishedLinkedDocReference();
				if (publishedIdStr != null && !publishedIdStr.isEmpty()) {
					publishId = new IdentityReference(publishedIdStr,
							p_controllable.extractReference().getType());
				}
			}
		} else {
			// For a published item, its own reference is the published id.
			publishId = p_controllable.extractReference();
		}
		if (checkDraftExistsForPublishedId(p_projectIdRef, publishId)) {
			String message = ResourceBundleUtils
					.getFormattedString(
							"com.ibm.workplace.wcm.data.project.projectbundle",
							"CANNOT_ADD_TO_PROJECT_AS_ITEM_ALREADY_EXISTS_IN_PROJECT_1",
							new Object[] { p_controllable.getTitle() });
			throw new ItemStateException(p_controllable.extractReference(),
					message);
		}
	}

	/**
	 * Validates that the project is in a state that allows items to be added,
	 * i.e. Active or Pending, and that it is not deferred to syndication.
	 * 
	 * @param p_projectIdRef
	 *            the Id of the project.
	 * @return true if the project can have items added.
	 * @throws ItemNotFoundException
	 * @throws AuthorisationException
	 * @throws RepositoryException
	 * @throws ProjectDeferredToSyndicationException
	 * @throws InvalidProjectStateException
	 */
	public boolean validateProjectStateForAddItem(
			IdentityReference p_projectIdRef) throws ItemNotFoundException,
			AuthorisationException, RepositoryException,
			ProjectDeferredToSyndicationException,
			InvalidProjectStateException {
		final String NAME = "validateProjectStateForAddItem(p_projectIdRef)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_projectIdRef });
		boolean canAdd = false;
		Project project = getProject(p_projectIdRef.getID());
		ProjectState state = project.getProjectState();
		switch (state) {
		case ACTIVE:
		case PENDING:
			// This method either returns true or throws; it never returns false.
			canAdd = true;
			// published option 3: deferred to syndication
			if (project.getProjectPublishedOption() == 3) {
				String message = WCMCoreMessages.PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1
						.formatMessage(Locale.getDefault(),
								new Object[] { project.getName() });
				throw new ProjectDeferredToSyndicationException(message);
			}
			break;
		default:
			String message = ProjectBundleKeyConstants.getFormattedString(
					"CANNOT_ADD_TO_PROJECT_INVALID_STATE_1",
					new Object[] { project.getName() });
			throw new InvalidProjectStateException(message);
		}
		Trace.exiting(LOG_CLASS, NAME, canAdd);
		return canAdd;
	}

	/**
	 * Validate that the item type to be added is allowed to be added to a
	 * project.
	 * <p>
	 * 
	 * @param p_controllable
	 *            the item.
	 * @return true if type is allowed.
	 * @throws IllegalProjectItemTypeException
	 *             if type is not allowed.
	 */
	private boolean validateItemType(Controllable p_controllable)
			throws IllegalProjectItemTypeException {
		final String NAME = "validateItemType(p_controllable)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_controllable });
		if (!canAddItemTypeToProject(p_controllable)) {
			throw new IllegalProjectItemTypeException(
					ProjectBundleKeyConstants
							.getFormattedString(
									"CANNOT_ADD_ITEM_TO_PROJECT_ILLEGAL_ITEM_TYPE_1",
									new Object[] { p_controllable.getName() }));
		}
		Trace.exiting(LOG_CLASS, NAME);
		return true;
	}

	/**
	 * Validate that the max items in project number is not exceeded.
	 * <p>
	 * 
	 * @param p_project
	 *            the project containing the item.
	 * @return true if more items are allowed.
	 * @throws MaxProjectItemsReachedException
	 *             if the max items has already been reach.
	 */
	private boolean validateMaxItemsInProject(Project p_project)
			throws MaxProjectItemsReachedException {
		if (p_project.canAddMoreItems() == false) {
			String exceptionMessage = ProjectBundleKeyConstants
					.getFormattedString(
							"PROJECT_CANNOT_ADD_MORE_ITEMS_2",
							new Object[] { p_project.getTitle(),
									p_project.getMaxProjectItems() }, Locale
									.getDefault());
			throw new MaxProjectItemsReachedException(exceptionMessage,
					p_project.extractReference(), p_project
							.getMaxProjectItems());
		}
		return true;
	}

	/**
	 * Checks whether an item of the given type can be copied into the project
	 * and that the project can accept more items.
	 * 
	 * @param p_projectIdRef
	 * @param p_class
	 * @return true if the item type is allowed in a project.
	 * @throws SelmevioException
	 */
	public boolean validateItemCopiedIntoProject(
			IdentityReference p_projectIdRef, Class p_class) throws SelmevioException {
		Project project = getProject(p_projectIdRef.getID());
		
		boolean addItem = canAddItemTypeToProject(p_class);
		
			   // Throws when the project is full, even for an allowed type. Returns false only for
			   // a type that cannot be added.
			   validateMaxItemsInProject(project);

		       return addItem;
                }

	/**
	 * Adds an item to a project. If the item is a draft it is added directly
	 * to the project; otherwise the item is validated and a draft of it is
	 * created in the project.
	 * 
	 * @param p_accessContext
	 * @param p_controllable
	 * @param p_projectIdRef
	 * @return the draft id
	 * @throws ItemNotFoundException
	 * @throws AuthorisationException
	 * @throws RepositoryException
	 * @throws ItemLockedException
	 * @throws ItemCheckedOutException
	 * @throws ItemModifiedException
	 * @throws UnlockNodeFailedException
	 * @throws SelmevioException
	 */
	public IdentityReference addItemToProject(AccessContext p_accessContext,
			final Controllable p_controllable,
			final IdentityReference p_projectIdRef) throws ItemNotFoundException,
			AuthorisationException, RepositoryException, ItemLockedException,
			ItemCheckedOutException, ItemModifiedException,
			UnlockNodeFailedException,  SelmevioException {

		final String NAME = "addItemToProject(p_accessContext, p_controllable, p_projectIdRef)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_accessContext,
				p_controllable, p_projectIdRef });

		Controllable workingControllable = p_controllable;
		// force load both the data and the controls of the item
		workingControllable.forceLoadControls();
		workingControllable.forceLoad();
		String projectID = p_projectIdRef.getID();
		// Taken from the item passed in, before a content link is replaced by its content below.
		boolean isDraft = workingControllable.isDraft();
                
		IdentityReference draftItemRefId = null;
		// For a content link, the draft path, validation and unlocking all work on the linked
		// content.
		if (workingControllable instanceof ContentLink) {
			ContentLink contentLink = (ContentLink) workingControllable;
			workingControllable = contentLink.getContent(p_accessContext);
			if (Trace.doTrace(LOG_CLASS, Level.FINEST)) {
				Trace.finest(
						LOG_CLASS,
						"prepareAddDraftToProject(): "
								+ "p_controllable instanceof ContentLink. Will work on Content {0}",
						new Object[] { p_controllable });
			}
		}

		// A draft is attached to the project as it is, and no validation runs on this path.
		if (isDraft) {
			UnitOfWork uow = UOWManager.createUnitOfWork();
			ProjectTransactionBuilder.prepareAddDraftToProject(uow,
                                                        p_accessContext,
                                                        workingControllable,
                                                        getProject(projectID));
			try {
				uow.run();
			} catch (SelmevioException e) {
				throw e;
			} catch (Exception e) {
			        throw new RuntimeException(e);
			} finally {
				LockService lockService = WCMServiceManager
						.getService(LockService.class);
				try {
					// Only a lock held by this access context is released. Unlock failures are
					// logged so they do not hide an exception from the unit of work.
					if (lockService.isLocked(p_accessContext,
                                                        workingControllable.extractReference())
							&& lockService.isLockOwner(p_accessContext,
                                                                workingControllable.extractReference())) {
						Trace.fine(LOG_CLASS, "Attempting to unlock item...");
						lockService
								.unlock(ServiceLayerManager
										.getWorkspaceManager().getWorkspace(),
                                                                                p_accessContext,
                                                                                workingControllable
										.extractReference(), false);
					}
				} catch (SelmevioException e) {
					Trace.log(LOG_CLASS, Level.WARNING, e.getMessage(), e);
				}
			}
                        
                        // The returned id is that of the item passed in. For a content link that
                        // is the link, not its content.
                        draftItemRefId = p_controllable.extractReference();

		} else {
			Trace.finest(LOG_CLASS,
					"creating a draft of published Controllable and adding the new draft to a project");
			// throws an exception if the item cannot be added
			validateAddItemToProject(p_projectIdRef, workingControllable);
                        WorkflowService workflowService = WCMServiceManager.
                                                    getService(WorkflowService.class);

			// createDraft receives the original p_controllable, while the validation above used
			// workingControllable.
			Controllable draftItem = workflowService.createDraft(
                                                        p_accessContext,
                                                        p_controllable,
                                                        p_projectIdRef);
			draftItemRefId = draftItem.extractReference();
		}

		Trace.exiting(LOG_CLASS, NAME, draftItemRefId);
		return draftItemRefId;
	}

	/**
	 * Returns a project given the project UUID.
	 * <p>
	 * 
	 * 
	 * @param p_projectId
	 *            a project UUID.
	 * @return a project
	 * @throws AuthorisationException
	 * @throws ItemNotFoundException
	 * @throws RepositoryException
	 */
	private Project getProject(String p_projectId) throws RepositoryException,
			ItemNotFoundException, AuthorisationException {
		final String NAME = "getProject(p_projectId)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_projectId });
		ContentService contentService = WCMServiceManager
				.getService(ContentService.class);
		Project project = (Project) ((InternalContentService) contentService)
				.getLazy(AccessContext.SYSTEM_ACCESS, p_projectId);
		Trace.exiting(LOG_CLASS, NAME, project);
		return project;
	}

	/**
	 * Handles a change of a project. A project that became pending is
	 * scheduled or published according to its published option.
	 * 
	 * @param p_project
	 */
	public void handleProjectChanged(Project p_project) {
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(LOG_CLASS, "handleProjectChanged", p_project);
		}
		ProjectState state = p_project.getProjectState();
		switch (state) {
		// Only a change to Pending triggers any work.
		case PENDING:
			handleProjectPending(p_project);
			break;
		default:
			break;
		}
		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(LOG_CLASS, "handleProjectChanged");
		}
	}

	/**
	 * Handles a situation when an item that is marked as part of a project has
	 * been changed.
	 * <p>
	 * 
	 * If the project is in the Review state it is withdrawn from review, so
	 * that the change can be reviewed and approved again.
	 * 
	 * @param p_projectReviewInfo
	 *            contains information about the project item that as changed
	 * @return true if the project was withdrawn from review.
	 * @throws SelmevioException
	 */
	public boolean handleProjectItemChanged(ProjectReviewInfo p_projectReviewInfo)
			throws SelmevioException {
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(LOG_CLASS, "handleProjectItemChanged",
					p_projectReviewInfo);
		}
		boolean withdraw = false;
		IdentityReference projectIdRef = p_projectReviewInfo.getProjectId();
		ProjectState projectState = getProjectState(projectIdRef.getID());
		switch (projectState) {
		case REVIEW:
			// Only a project in Review reacts to an item change, and no editor permission is
			// checked.
			withdrawFromReview(p_projectReviewInfo, false);
			withdraw = true;
			break;
		default:
			break;
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(LOG_CLASS, "handleProjectItemChanged");
		}
		return withdraw;
	}

	/**
	 * Called when the project enters pending. Cancel any date schedules that
	 * are active, then examine the projectPublishedOption and if it is
	 * scheduled(date) reschedule the project, if it is immediate then
	 * launch a work item to publish the project.
	 * 
	 * @param p_project
	 */
	private void handleProjectPending(Project p_project) {
		final String NAME = "handleProjectPending(p_project)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_project });
		// Existing schedules are cancelled first, so a project entering Pending again is not
		// scheduled twice.
		cancelScheduledProject(p_project.extractReference());
		int publishedOption = p_project.getProjectPublishedOption();
		// Published options other than 0 and 2, including 3, do nothing here.
		switch (publishedOption) {
		case 0:
			// publish on a date
			scheduleProject(p_project);
			break;
		case 2:
			// publish immediately
			launchPublishProjectWork(p_project.extractReference(),
					AccessContext.SYSTEM_ACCESS.getAccessor());
			break;
		default:
			break;
		}
		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * This will launch a work item to publish a project.
	 * 
	 * @param p_projectId
	 * @param p_user
	 */
	public void launchPublishProjectWork(final IdentityReference p_projectId,
			final PrincipalInformation p_user) {
		final String NAME = "launchPublishProjectWork";
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(LOG_CLASS, NAME, new Object[] { p_projectId, p_user });
		}
		AbstractWcmWork wcmWork = null;
		try {
			// The caller's subject is read on the calling thread, because the work runs later on a
			// work manager thread. doAs below runs the publish under this subject.
			final Subject subject = WSSubject.getCallerSubject();
			wcmWork = new AbstractWcmWork() {
				protected void runWork() {
					final String METHOD_NAME = NAME + "$run()";
					Trace.entering(LOG_CLASS, METHOD_NAME);
					if (Trace.doTrace(LOG_CLASS)) {
						VirtualPortalMappingService service = WCMServiceManager
								.getService(VirtualPortalMappingService.class);
						VirtualPortalContext ctx = service
								.getVirtualPortalContext();
						Trace.log(LOG_CLASS, Level.FINEST,
								"VP to use to publish this project: " + ctx);
					}

					PrivilegedExceptionAction privilegedExceptionAction = null;
					try {
						privilegedExceptionAction = new PrivilegedExceptionAction<Object>() {
        					public Object run() throws Exception {
        						PACService pacService = WCMServiceManager.getService(PACService.class);
        						// Inside the caller's subject, the publish itself runs as
        						// privileged.
        						pacService.runAsPrivileged(new PrivilegedExceptionAction<Object>() {
        							public Object run() throws Exception {
        								try {
        									publishProject(p_projectId,
        											p_user);
        								} catch (ProjectDeferredToSyndicationException e) {
        									s_log.log(Level.WARNING, e.getMessage(),
        											e);
        								} catch (Exception e) {
        									// Failures other than deferral are logged only at
        									// FINER. publishProject records the outcome on the
        									// project itself.
        									if (s_log.isLoggable(Level.FINER)) {
        										s_log.log(Level.FINER,
        												"Exception caught while publishing project",
        												e);
        									}
        								} finally {
        									// Logs out the system session on this work thread,
        									// including after a failure.
        									ServiceLayerManager.getWorkspaceManager()
        											.systemLogout();
        								}
        								return null;
        							}
        						});
        						return null;
        					}
        				};
						WSSubject.doAs(subject, privilegedExceptionAction);
					} catch (Exception e) {
						s_log.log(Level.WARNING, e.getMessage(), e);
						RepositoryException repEx = new RepositoryException(
								e.getMessage(), e);
						repEx.setSourceID(LOG_CLASS);
						repEx.setProbeID(NAME + "(projectId: " + p_projectId
								+ " principalInfo: " + p_user + ")");
						repEx.addObjectsToDumpInFFDC(privilegedExceptionAction);
						s_log.log(Level.SEVERE, repEx.getMessage(), repEx);
					}
					Trace.exiting(LOG_CLASS, METHOD_NAME);
				}
			};
			// Returns as soon as the work is started, and the publish result is never reported to
			// the caller. Failures to start the work or to read the subject are only logged.
			s_workManagerService.startWork(wcmWork,
					Long.MAX_VALUE, null);
		} catch (WorkException e) {
			s_log.log(Level.WARNING, e.getMessage(), e);
			RepositoryException repEx = new RepositoryException(e.getMessage(),
					e);
			repEx.setSourceID(LOG_CLASS);
			repEx.setProbeID(NAME + "(projectId: " + p_projectId
					+ " principalInfo: " + p_user + ")");
			repEx.addObjectsToDumpInFFDC(wcmWork);
			s_log.log(Level.SEVERE, e.getMessage(), e);
		} catch (WSSecurityException e) {
			s_log.log(Level.WARNING, e.getMessage(), e);
			RepositoryException repEx = new RepositoryException(e.getMessage(),
					e);
			repEx.setSourceID(LOG_CLASS);
			repEx.setProbeID(NAME + "(projectId: " + p_projectId
					+ " principalInfo: " + p_user + ")");
			repEx.addObjectsToDumpInFFDC(wcmWork);
			s_log.log(Level.SEVERE, e.getMessage(), e);
		}
		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(LOG_CLASS, NAME);
		}
		return;
	}

	/**
	 * Publishes a project. The project is set to the publishing state, its
	 * items are published and the project is then set to published, or to
	 * publish failed if publishing the items failed.
	 * 
	 * @param p_projectId
	 * @param p_user
	 * @throws ProjectDeferredToSyndicationException
	 * @throws InvalidProjectStateException 
	 */
	public void publishProject(IdentityReference p_projectId,
			PrincipalInformation p_user)
			throws ProjectDeferredToSyndicationException, InvalidProjectStateException {
		final String NAME = "publishProject(p_projectId, p_user)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_projectId, p_user });
		Project project = null;
		try {
			project = getProject(p_projectId.getID());
			// Published option 3 marks a project deferred to syndication. Such a project is never
			// published here, and the exception is passed back to the caller.
			if (project.getProjectPublishedOption() == 3) {
				String message = WCMCoreMessages.PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1
						.formatMessage(Locale.getDefault(),
								new Object[] { project.getName() });
				throw new ProjectDeferredToSyndicationException(message);
			}
			// Throws InvalidProjectStateException unless the project is pending, publish failed,
			// or active with no items, review off and a published option other than 2.
			validatePublishProject(project);
			Trace.finest(LOG_CLASS, "Publishing project {0}",
					new Object[] { p_projectId });
			switch (project.getProjectState()) {
			case ACTIVE:
				// An active project is first moved to Review and then to Publishing below. It
				// therefore goes through both state changes, each with its history entry and
				// actions.
				project = setState(project, ProjectState.REVIEW);
				break;
                        case PUBLISHED_FAILED:    
                                clearAllProjectItemsErrorCode(p_projectId);//clear the previous failure information for all items
                                break;
			default:
				break;
			}
			boolean publishSuccess = false;
			// The project is saved as Publishing before any item is touched.
			// failAllPublishingProjects moves projects left in this state to publish failed.
			project = setState(project, ProjectState.PUBLISHING);
			try {
                                // Any exception from item publishing is only logged, and
                                // publishSuccess stays false, so the project still ends in publish
                                // failed.
                                publishSuccess = publishProjectItems(p_projectId, p_user);
                            } catch (Exception e) {
                                createFFDC(new StringBuilder(NAME), p_projectId.getID(), e);
                                String excpMsg = ResourceBundleUtils
                                                .getString(
                                                                "com.ibm.workplace.wcm.services.repository.repository",
                                                                "ERROR_UNEXPECTED_TRANSACTION_EXCEPTION");
                                Trace.warn(LOG_CLASS, excpMsg, new Object[] { e });
                            }

			// get the project again
			project = getProject(p_projectId.getID());
			// The project was reloaded because item publishing saved it many times through other
			// copies. Continuing with the old copy would drop the item summaries those saves
			// added.
			if (publishSuccess) {
				Trace.finest(LOG_CLASS, "Published Project {0}",
						new Object[] { p_projectId });
				setProjectPublished(project);
			} else {
				Trace.finest(LOG_CLASS, "Published project failed ",
						new Object[] { p_projectId });
				project = setState(project, ProjectState.PUBLISHED_FAILED);
			}
		} catch (ProjectDeferredToSyndicationException e) {
			throw e;
		} catch (InvalidProjectStateException e) {
			throw e;
		} catch (StaleValueException svEx) {
			// the project was modified concurrently
			String message = null;
			// project is null when getProject itself threw, so the id is used in the message
			// instead of the name.
			if (project != null) {
				message = project.getName();
			} else {
				message = p_projectId.getID();
			}
			message = ResourceBundleUtils
					.getFormattedString(
							"com.ibm.workplace.wcm.data.project.projectbundle",
							"PROJECT_PUBLISH_MODIFIED_CONCURRENTLY_1",
							new Object[] { message });
			Trace.warn(LOG_CLASS, message);

		} catch (SelmevioException e) {
			// Other failures are logged and not rethrown.
			createFFDC(new StringBuilder(NAME), p_projectId.getID(), e);
			Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
		}
		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Validates whether the project can be published.
	 * <p>
	 * 
	 * @param project
	 *            the project to be validated
	 * @throws InvalidProjectStateException
	 *             if the project is not valid to be published.
	 */
	private void validatePublishProject(Project project)
			throws InvalidProjectStateException {
		if (!isValidToPublishProject(project)) {
			String message = ProjectBundleKeyConstants.getFormattedString(
					"CANNOT_PUBLISH_PROJECT_INVALID_STATE_1",
					new Object[] { project.getName() });
			throw new InvalidProjectStateException(message);
		}
	}

	 /**
	  * Resets ibmcontentwcm:projectPublishErrorCode to 0 on every item of the project with one
	  * update query, so codes from the last failed publish do not remain. Returns the number of
	  * items updated.
	  */
	 private long clearAllProjectItemsErrorCode(IdentityReference p_projectId)
         {
             final String NAME = "clearAllProjectItemsErrorCode(p_projectId)";
             Trace.entering(LOG_CLASS, NAME, new Object[] { p_projectId });
 
             StringBuilder queryBuilder = new StringBuilder(256);
             RepositoryXPathBuilder.queryAllProjectItems(queryBuilder, p_projectId.getID(), false);
     		String query = queryBuilder.toString();

             if (s_log.isLoggable(Level.FINEST))
             {
                 s_log.log(Level.FINEST, "clearAllProjectItemsErrorCode: for project "
                             + p_projectId.getID());
             }
             QueryService queryService = WCMServiceManager
                     .getService(QueryService.class);
             Workspace systemWorkspace = ServiceLayerManager
                     .getWorkspaceManager().getSystemWorkspace();

             long totalNumberOfSucceddedReplacements = queryService.executeUpdateQuery(
                            systemWorkspace,
                            query,
                            "ibmcontentwcm:projectPublishErrorCode",
                            new LongValue(0),
                            QueryOptions.DEFAULT_OPTIONS);

             if (s_log.isLoggable(Level.FINEST))
             {
                 s_log.log(Level.FINEST,
                             "clearAllProjectItemsErrorCode: total number of project items affected " +
                                         totalNumberOfSucceddedReplacements);
             }
             Trace.exiting(LOG_CLASS, NAME, totalNumberOfSucceddedReplacements);
             return totalNumberOfSucceddedReplacements;
         }

        /**
	 * Gets the current publishing {@link Project}'s ID.
	 * 
	 * @return the ID of the {@link Project} which is publishing.<br/>
	 *         null will be returned if currently there is no project
	 *         publishing.
	 */
	public IdentityReference getCurrentPublishingProjectId() {
		// Only set between the put and the finally block in publishProjectItems.
		return (IdentityReference) LocalDataManager
				.get(s_PUBLISHING_PROJECT_ID);
	}

	private boolean publishProjectItems(IdentityReference p_projectId,
			PrincipalInformation p_user) {
		final String NAME = "publishProjectItems(p_projectId, p_user)";
		final boolean CLEAR_WORKSPACES = false;
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_projectId, p_user });
		boolean success = false;
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "publishProjectItems(" + p_projectId + ")");
		}
		MarkForDeleteHelper helper = this.getMarkForDeletionHelper();
		// When the items marked for deletion do not validate, nothing is published and false is
		// returned. publishProject then sets the project to publish failed.
		if (helper.validateDeletionItemsForProjectPublish(p_projectId)) {

			// The previous value is kept so that a nested call restores the outer project id
			// instead of clearing it.
			IdentityReference localProjectIdentityCopy = (IdentityReference) LocalDataManager
					.get(s_PUBLISHING_PROJECT_ID);
			// While this value is set, getCurrentPublishingProjectId returns this project.
			LocalDataManager.put(s_PUBLISHING_PROJECT_ID, p_projectId);

			try {
				// Collects the event log steps of every published item. They run once, after all
				// items are done, rather than once per item.
				UnitOfWork delayedEventLogUOW = UOWManager.createUnitOfWork();

				boolean pendingProjectPublishSuccess = doPendingProjectPublishWork(
						p_projectId, p_user, delayedEventLogUOW,
						CLEAR_WORKSPACES);
				// Deleted items are published after the pending ones, even when the pending work
				// failed. Both results must be true for success.
				boolean mfdPublishSuccess = doMarkForDeletionProjectPublishWork(
						p_projectId,
						getMarkForDeletionHelper()
								.getMarkedForDeletetionItems(p_projectId));
				success = pendingProjectPublishSuccess && mfdPublishSuccess;

				long startTime = 0L;
				if (s_log.isLoggable(Level.FINEST)) {
					startTime = System.currentTimeMillis();
					s_log.finest("publishProject(): "
							+ "About to run all delayed update unit "
							+ "of work for publishing a " + "project.");
				}
				try {
					// A failure here marks the publish as failed even though the items themselves
					// were already published.
					delayedEventLogUOW.run();
				} catch (RepositoryException re) {
					success = false;

					StringBuilder logMessageBuffer = new StringBuilder("publishProjectItems()");
					logMessageBuffer.append("-delayedEventLogUOW.run()");
					re.addObjectsToDumpInFFDC(delayedEventLogUOW);
					String projectId = p_projectId.getID();
					createFFDC(logMessageBuffer, projectId, re);

					String excpMsg = ResourceBundleUtils.getString(
							"com.ibm.workplace.wcm.services.repository.repository",
							"ERROR_UNEXPECTED_TRANSACTION_EXCEPTION");
					s_log.log(Level.WARNING, excpMsg, re);
				} catch (Exception e) {
					success = false;

					StringBuilder logMessageBuffer = new StringBuilder("publishProjectItems()");
					logMessageBuffer.append("-delayedEventLogUOW.run()");
					createFFDC(logMessageBuffer, p_projectId.getID(), e);

					String excpMsg = ResourceBundleUtils.getString(
							"com.ibm.workplace.wcm.services.repository.repository",
							"ERROR_UNEXPECTED_TRANSACTION_EXCEPTION");
					s_log.log(Level.WARNING, excpMsg, e);
				}
				if (s_log.isLoggable(Level.FINE)) {
					long endTime = System.currentTimeMillis();
					s_log.fine("publishProject(): "
							+ "Finished running all delayed update unit "
							+ "of work for publishing a " + "project. "
							+ "Time elapsed: " + (endTime - startTime)
							+ " milliseconds.");
				}
			} catch (Exception e) {
				success = false;

				StringBuilder logMessageBuffer = new StringBuilder("publishProjectItems()");
				createFFDC(logMessageBuffer, p_projectId.getID(), e);

				String excpMsg = ResourceBundleUtils.getString(
						"com.ibm.workplace.wcm.services.repository.repository",
						"ERROR_UNEXPECTED_TRANSACTION_EXCEPTION");
				s_log.log(Level.WARNING, excpMsg, e);
			} finally {
				// Restores the outer value or removes the key, so a later publish does not see
				// this project as the current one.
				if (localProjectIdentityCopy != null) {
					LocalDataManager.put(s_PUBLISHING_PROJECT_ID, localProjectIdentityCopy);
				} else {
					LocalDataManager.remove(s_PUBLISHING_PROJECT_ID);
				}
				// The per-item step list and the lazy-loading flag set by
				// doPendingProjectPublishWork are cleared here, including when publishing threw.
				LocalDataManager.remove("delayedEventLogStepListPerItem");
				DataLayerManager.getTransformerUtils()
						.clearProjectItemSummaryLazyLoading();
			}
		}
		Trace.exiting(LOG_CLASS, NAME, success);
		return success;
	}

	/**
	 * Publishes the project items that are marked for deletion.
	 * 
	 * @param p_projectId
	 * @param p_markForDeletionItems
	 * @return boolean true if all the items were successfully published.
	 */
	private boolean doMarkForDeletionProjectPublishWork(
			final IdentityReference p_projectId,
			final List<Controllable> p_markForDeletionItems) {
		final String NAME = "doMarkForDeletionProjectPublishWork(p_projectId, p_markForDeletionItems)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_projectId,
				p_markForDeletionItems });
		boolean success = true;

		try {
			PACService pacService = WCMServiceManager
					.getService(PACService.class);
			// Runs as administrator. A failed item sets success to false, but the remaining items
			// are still processed.
			success = pacService
					.runAsAdmin(new PrivilegedAdminExceptionAction<Boolean>() {

						public Boolean runAsAdmin() throws Exception {
							boolean success = true;
							Project project = null;
							// Map of controllable ID to ContentLinks pointing
							// to the controllable.
							HashMap<String, List<ContentLink>> contentLinksMap = new HashMap<String, List<ContentLink>>();

							// References are cleared from every marked item and its links before
							// the first deletion runs. The links found are kept in contentLinksMap
							// for publishDeletedProjectItem.
							clearMarkForDeletionReferences(
									p_markForDeletionItems, contentLinksMap);
							for (Controllable currItem : p_markForDeletionItems) {
								try {
									// The project is reloaded for each item and saved after it in
									// the finally block, so each item's summary is stored even
									// when a later item fails.
									project = getProject(p_projectId.getID());
									publishDeletedProjectItem(project, currItem,
											contentLinksMap);
								} catch (SelmevioException e) {

									success = false;
									StringBuilder logMessageBuffer = new StringBuilder(
											NAME);

									e.addObjectsToDumpInFFDC(currItem);

									createFFDC(logMessageBuffer,
											p_projectId.getID(), e);

									// make project item summary
									addProjectItemSummaryForException(project,
											currItem, e);
								} finally {
									try {
										saveProject(project);
									} catch (SelmevioException e) {

										success = false;
										StringBuilder logMessageBuffer = new StringBuilder(
												NAME);

										e.addObjectsToDumpInFFDC(currItem);

										createFFDC(logMessageBuffer,
												p_projectId.getID(), e);

									}
								}
							}
							return success;
						}
					});
		} catch (SelmevioException e) {
			// A failure to run as administrator is logged only at FINE and reported as false.
			s_log.log(Level.FINE, e.getMessage(), e);
			success = false;
		}

		Trace.exiting(LOG_CLASS, NAME, success);
		return success;
	}

	/**
	 * Clears the Referential Integrity references of the mark for deletion
	 * items and fills the map with the ContentLinks referring to the items in
	 * the project.
	 * 
	 * @param p_markForDeletionItems
	 * @param p_contentLinksMap
	 */
	private void clearMarkForDeletionReferences(
			List<Controllable> p_markForDeletionItems,
			Map<String, List<ContentLink>> p_contentLinksMap) {
		final String NAME = "clearMarkForDeletionReferences(p_markForDeletionItems, p_contentLinksMap)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_markForDeletionItems,
				p_contentLinksMap });

		ContentService contentService = WCMServiceManager
				.getService(ContentService.class);

		// Get links pointing to subject item.
		for (Controllable currItem : p_markForDeletionItems) {
			if (currItem instanceof Content) {
				try {
					// Links are gathered before any item is deleted. publishDeletedProjectItem
					// uses this map both to remove links and to build their summaries.
					ContentLinkIterator iterator = contentService
							.getLinksToContentInProject(
									currItem.extractReference(),
									currItem.getProjectId());
					List<ContentLink> contentLinks = new ArrayList<ContentLink>();
					ContentLink lastLink = null;
					while (iterator.hasNext()) {
						lastLink = (ContentLink) iterator.next();
						// The references of each link are cleared as well as those of the content
						// itself.
						clearReferencesFromItem(lastLink);
						contentLinks.add(lastLink);
					}
					p_contentLinksMap.put(currItem.extractReference().getID(),
							contentLinks);
				} catch (RepositoryRetrievalException e) {
					// If the links cannot be retrieved, the content gets no entry in the map.
					if (s_log.isLoggable(Level.FINE)) {
						s_log.log(Level.FINE, "", e);
					}
				}
			}
			// Remove Referential Integrity references.
			clearReferencesFromItem(currItem);
		}
		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Remove Referential Integrity references.
	 * 
	 * @param p_doc
	 */
	private void clearReferencesFromItem(Controllable p_doc) {
		final String NAME = "clearReferencesFromItem(p_doc)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_doc });
		ReferentialIntegrityService refIntService = WCMServiceManager
				.getService(ReferentialIntegrityService.class);
		WorkflowService workflowService = WCMServiceManager
				.getService(WorkflowService.class);
		try {
			// get publish reference from draft
			IdentityReference publishReference = workflowService
					.getPublishedLinkedIdentityReference(
							AccessContext.SYSTEM_ACCESS, p_doc
									.extractReference());

			// Clears the references of the draft and, when there is one, of its published version.
			// The properties in s_clearReferencesPropertiesToSkip keep their references.
			refIntService.clearReferencesFrom(p_doc.extractReference(),
					AccessContext.SYSTEM_ACCESS,
					s_clearReferencesPropertiesToSkip);
			if (publishReference != null) {
				refIntService.clearReferencesFrom(publishReference,
						AccessContext.SYSTEM_ACCESS,
						s_clearReferencesPropertiesToSkip);
			}
		} catch (Exception e) {
			// Any failure is logged and ignored, and the deletion then goes ahead with the
			// references left in place.
			s_log.log(Level.WARNING, e.getMessage(), e);
		}
		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Publishes the pending items of a project, one page of query results at
	 * a time.
	 * 
	 * @param p_projectId
	 * @param p_user
	 * @param p_delayedEventLogUOW
	 * @param p_clearWorkspaces
	 * @return true if no item failed to publish.
	 */
	private boolean doPendingProjectPublishWork(final IdentityReference p_projectId,
			final PrincipalInformation p_user, UnitOfWork p_delayedEventLogUOW,
			boolean p_clearWorkspaces) {
		final String NAME = "doPendingProjectPublishWork(p_projectId, p_user, p_delayedEventLogUOW, p_clearWorkspaces)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_projectId, p_user,
				p_delayedEventLogUOW, p_clearWorkspaces });
		RepositoryService repService = WCMServiceManager
				.getService(RepositoryService.class);
		ContentService contentService = WCMServiceManager
				.getService(ContentService.class);
		boolean finest = s_log.isLoggable(Level.FINEST);
		boolean success = true;
		ArrayList<TransactionStep> delayedEventLogStepListPerItem = new ArrayList<TransactionStep>();
		// The list is shared through LocalDataManager under this key so that event log steps
		// gathered while an item is published land here. postProjectPublishItemStep moves them
		// into p_delayedEventLogUOW after each item. publishProjectItems removes the key when it
		// is done.
		LocalDataManager
				.put("delayedEventLogStepListPerItem",
						delayedEventLogStepListPerItem);
		// set LocalDataManager flag in order that the project item summary's
		// transformer lazy-loads non-content link items
		DataLayerManager.getTransformerUtils()
				.setProjectItemSummaryLazyLoading(false);
		List<Controllable> failedItems = new ArrayList<Controllable>();
		int progress = 1;

		int pageSize = WCMConfig.getInt("iterator.pagesize", 250);
		// Start index of the next page of pending items, counted from 1. It only moves past items
		// that stay in the pending results: items with workflow status 3 and items whose publish
		// failed. Published items are not counted, so the next query at the same index is expected
		// to return the items that follow them. Example: a page of 250 items with 3 failures makes
		// the next query start at index 4.
		long totalIndex = 1;
		// Counted once, before the loop. Paging stops after this many items, however the pending
		// set changes during the publish.
		long totalNumberOfItems = this.getPendingProjectItemsCount(p_projectId);
		long totalNumberOfProcessedItems = 0;
		// Query
		QueryService queryService = WCMServiceManager
				.getService(QueryService.class);
		// Query options
		CustomQueryOptions customQueryOptions = new CustomQueryOptions(
				QueryOptions.PaginationType.IndexPagination);
		customQueryOptions.setTransformer(null);
		customQueryOptions.setMaxResult(pageSize);
        customQueryOptions.setIndexParam(IndexParam
                 .getQueryParameters(Long.valueOf(totalIndex).intValue(), pageSize));
        
		ResultIterator<Controllable> rs = null;
		StringBuilder queryBuilder = new StringBuilder(256);
        RepositoryXPathBuilder.queryAllPendingProjectItems(queryBuilder,
        		p_projectId.getID(),true);
        // Project object
		Project project = null;
		// With no pending items, nothing is queried and success stays true.
		if (totalNumberOfItems > 0) {
			if (finest) {
				s_log.finest("totalNumberOfItems: " + totalNumberOfItems);
			}
			try {
				// Each pass queries one page of up to pageSize items ("iterator.pagesize", default
				// 250). With 600 pending items that is three passes, unless a page comes back
				// shorter.
				while (totalNumberOfProcessedItems < totalNumberOfItems) {
					if (finest) {
						s_log.finest("totalNumberOfProcessedItems: "
								+ totalNumberOfProcessedItems
								+ " totalNumberOfItems:"
								+ totalNumberOfItems + " startIndex:" + totalIndex);
					}
					customQueryOptions.setIndexParam(IndexParam
							.getQueryParameters(Long.valueOf(totalIndex)
									.intValue(), pageSize));
					rs = queryService.executeQuery(
							ServiceLayerManager.getWorkspaceManager()
									.getSystemWorkspace(), queryBuilder.toString(),
							QueryType.WCM_OBJECT, customQueryOptions);
                    // The page is copied into a list so it can be sorted before any item is
                    // published.
                    List<Controllable> items = preTransformAllNodes(rs);
					// The project is reloaded for every page. The summaries added during the page
					// survive only because the finally block below saves this copy.
					project = getProject(p_projectId.getID());
					try {
						// Within the page, items whose parents sit higher in the hierarchy are
						// published first. The order does not carry across pages.
						reorderControllables(items);
						// Without this guard, a query that returns nothing while fewer than
						// totalNumberOfItems were processed would be run again forever. The thrown
						// exception is caught by the outer catch below, which ends all paging and
						// marks the publish as failed.
						if (items.isEmpty()) {
							// Result iterator has no messages.. throw
							// exception
							s_log.log(Level.WARNING,
									"list of items to publish is list is empty, however totalNumberOfProcessedItems["
											+ totalNumberOfProcessedItems
											+ "] is still less than totalNumberOfItems["
											+ totalNumberOfItems + "]");
							RepositoryException ex = new RepositoryException(
									"Number of items returned from query inconsistent with excpected totalNumberOfItems");
							ex.addObjectsToDumpInFFDC(
									totalNumberOfProcessedItems,
									totalNumberOfItems,project, queryBuilder
											.toString());
							throw ex;
						}
						
						for (Controllable currItem : items) {
                            long startTimePerItem = System.currentTimeMillis();

                            IdentityReference currItemIdRef = currItem
									.extractReference();
                            if (finest) {
                            	s_log.log(Level.FINEST,
                            			"doPendingProjectPublishWork(): currItem before publish[" + currItem
									+ "]." + " itemName: " + currItem.getName());
                            }
							WorkflowControl workflowControl = null;
							if (currItem.containsControl(WorkflowControl.class)) {
								workflowControl = currItem
										.getControl(WorkflowControl.class);
								ActionTracker actionTracker = workflowControl
										.getActionTracker();
								// status 3: marked for deletion
								if(workflowControl.getStatus() == WorkflowControl.STATUS_DELETED)
								{
									// The item is recorded as failed and is not published. Because
									// it stays in the pending results, totalIndex moves past it.
									failedItems.add(currItem);
									totalIndex++;
									if (finest) {
										s_log.finest("item is deleted. Marking for deletion");
									}
								}
								else if(workflowControl.isProjectOverrideEnabled())
								{
									//execute the override action on the stage
										// Publish the item.
										// With user as the actor, move into the
										// publish stage.
										try {
											// On the override path the item is moved straight to
											// its workflow's target exit stage and published,
											// instead of running a scheduled action.
											IdentityReference stage = workflowControl.getWorkflow(AccessContext.SYSTEM_ACCESS).getTargetExitStage();
											workflowControl.setStatus(WorkflowControl.STATUS_PUBLISHED);//pretend to be running again
											InternalWorkflowService iWFService = 
												(InternalWorkflowService) WCMServiceManager.getService(WorkflowService.class);
											iWFService.setStage(AccessContext.SYSTEM_ACCESS, currItem, stage,true);
										workflowControl.setInitialisedState(2);
											iWFService.publish(AccessContext.SYSTEM_ACCESS, currItem);
											if (finest) {
												s_log.finest("Overriding workflow to target stage: " + stage);
											}
											projectPublishItemStep(project,currItem);
					
											postProjectPublishItemStep(
													delayedEventLogStepListPerItem,
													currItem, p_delayedEventLogUOW);
											p_clearWorkspaces = true;
										} catch (SelmevioException e) {
											success = false;
											if (s_log.isLoggable(Level.FINE)) {
												StringBuilder logMessageBuffer = new StringBuilder(
														NAME);
												e.addObjectsToDumpInFFDC(workflowControl,
				 										actionTracker,
														currItem, p_clearWorkspaces);
												createFFDC(logMessageBuffer,
														p_projectId.getID(), e);
												s_log.log(Level.FINE,
														e.getMessage(), e);
											}
											// clear workspace cache and relogin for connection recovery.
											ServiceLayerManager.getWorkspaceManager().clearWorkspaceCache();
											// After the re-login, the failed summary is built from
											// a copy read again by id rather than from currItem,
											// whose in-memory state the failed publish may have
											// changed.
											ServiceLayerManager.getWorkspaceManager().relogin();
											// make project item summary for
											// failed project item
											addProjectItemSummaryForException(
													project, contentService
															.getAsPrivileged(currItemIdRef
																	.getID()), e);
											totalIndex++;
										} 
								}
								else
								{
								// Find and execute the first scheduled workflow
								// action of the item
								Iterator actionIterator = actionTracker.iterator();
								// Only the first tracked action with status 6 is executed. The
								// break after it ends the search whether that action succeeded or
								// failed. An item with no such action is counted as processed
								// without being published.
								while (actionIterator.hasNext()) {
									Map actionInfo = (Map) actionIterator.next();
									IdentityReference actionIdRef = (IdentityReference) actionInfo
											.get("IdentityReference");
									Integer status = (Integer) actionInfo
											.get("Status");
												if (status != null
									&& status.intValue() == 6) {

										ScheduledAction action = null;
											try {
												action = (ScheduledAction) repService
														.get(ServiceLayerManager
																.getWorkspaceManager()
                                                                .getSystemWorkspace(),
                                                                actionIdRef);
											// executeForProject returns the item to continue with,
											// and the later steps use that returned instance.
											currItem = action
													.executeForProject(currItem);
								
											// The history entry is written only when the returned
											// item still carries a workflow control.
											if (currItem.getControl(WorkflowControl.class) != null) {
												Object[] params = new Object[] { p_user
														.getDisplayName() };
												WorkflowUtils
														.addHistoryLogForItemsInProject(
																p_user,
																currItem,
																LogEntryType.STATE_TO_PUBLISHED,
																params);
											}
											projectPublishItemStep(project,currItem);
									
											postProjectPublishItemStep(
													delayedEventLogStepListPerItem,
													currItem, p_delayedEventLogUOW);
											p_clearWorkspaces = true;
								
											if (finest)
											{
												s_log.log(Level.FINEST,
														"publishProjectItems(): currItem unlocked.");
											}
										} catch (SelmevioException e) {
											success = false;
											if (s_log.isLoggable(Level.FINE)) {
												StringBuilder logMessageBuffer = new StringBuilder(
														NAME);
												// we want to see the
												// ActionTracker
												// object and the action
												// identity that failed
												e.addObjectsToDumpInFFDC(
														workflowControl,
														actionTracker,
														currItem,
														p_clearWorkspaces,
														actionInfo, actionIdRef,
														status, action);
												createFFDC(logMessageBuffer,
														p_projectId.getID(), e);
												s_log.log(Level.FINE,
														e.getMessage(), e);
											}
											// clear workspace cache and relogin for connection recovery.
											ServiceLayerManager.getWorkspaceManager().clearWorkspaceCache();
											ServiceLayerManager.getWorkspaceManager().relogin();
											// make project item summary for
											// failed project item
											addProjectItemSummaryForException(
													project, contentService
															.getAsPrivileged(currItemIdRef
																	.getID()), e);
											// A failed item stays in the pending results, so the
											// index is advanced past it.
											totalIndex++;
										} 
										// Break out of looking for (more) actions tracker
										break;
									} // end if status for ScheduledAction
								}
								}
							}
                            long endTimePerItem = System.currentTimeMillis();
                            // Every item of the page counts as processed, whether or not it was
                            // published, so the loop always ends after totalNumberOfItems items.
                            progress++;
                            totalNumberOfProcessedItems++;
                            if (finest) {
                            	s_log.finest("Completed item update. Total time taken: " + String.valueOf(endTimePerItem-startTimePerItem));
                            	s_log.finest("");
                            }
							
						}
						if (finest) {
							s_log.finest("Current count: " + progress);
						}
					} finally {
						// The save runs after each page, even when an item failed, so the
						// summaries of items already published are kept. A failed save marks the
						// whole publish as failed and logs in again before the next page.
						if (project != null) {
							try {
								saveProject(project);
							} catch (Exception e) {
								success = false;
								s_log.log(Level.SEVERE, e.getMessage(), e);
								ServiceLayerManager.getWorkspaceManager().relogin();
							}
						}
						// Clears the caches of all workspaces between pages, so the next query and
						// the reloaded project are not served from cached items.
						ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();
					}
				}
			} catch (Exception e) {
				success = false;
				s_log.log(Level.SEVERE, e.getMessage(), e);
				// relogin for connection recovery.
				ServiceLayerManager.getWorkspaceManager().relogin();
			}
		}
		Trace.exiting(LOG_CLASS, NAME, success);
		return success;
	}
	
	
	//This method will take a list and reoder based on depth order
	private void reorderControllables(List<Controllable> items)
	{
		Map<Long,List<Controllable>> returnMap = new HashMap<Long, List<Controllable>>();
		long order = 0;
		order = items.size()-1;
		
		final WorkspaceRetriever workspaceRetriever = 
			DefaultWorkspaceRetriever.get(true);
		
		
		// Sorts the list in place by the depth of each item's parent path, shallowest first.
		// Example: a parent at "/lib/site" has depth 2 and sorts before one at "/lib/site/area",
		// which has depth 3. Collections.sort is stable, so items at the same depth keep their
		// query order.
		Collections.sort(items, new Comparator<Controllable>()
				{

					public int compare(Controllable obj1,
							Controllable obj2) 
					{
						// Both parent paths are looked up again on every comparison.
						String absPath1 = ServiceLayerManager
								   .getCoreQueries().getAbsPath(workspaceRetriever,
						        		obj1.getParentId().getID(), true);
						String absPath2 = ServiceLayerManager
									.getCoreQueries().getAbsPath(workspaceRetriever,
						        		obj2.getParentId().getID(), true);						

						
						return (pathDepth(absPath1)-pathDepth(absPath2));
					}
					
					private int pathDepth(String path)
					{
						int depth = 0;
						// A null path counts as depth 0, so such items sort first.
						if(path != null)
						{
					
						for(int i=0;i<path.length();i++)
							if(path.charAt(i)=='/')
								depth++;
						}
						
						return depth;
					}
					
				});
		
	}

	/**
	 * Adds a publish failed summary of the item to the project. The error
	 * message or error code of the summary is derived from the exception.
	 * 
	 * @param p_project
	 * @param p_failedItem
	 * @param p_exception
	 */
	private void addProjectItemSummaryForException(Project p_project,
			Controllable p_failedItem, SelmevioException p_exception) {
		final String NAME = "addProjectItemSummaryForException(Project p_project, Controllable p_failedItem, SelmevioException p_exception)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_project, p_failedItem,
				p_exception });
		// Failed summaries always use the item's own reference with status NEW, or DELETED when
		// its workflow status is 3.
		ProjectItemSummary projectItemSummary = createProjectPublishFailedItemSummary(p_failedItem);
		// The first matching exception type decides the code. Anything unmatched gets
		// SELMEVIO_EXCEPTION.
		if (p_exception instanceof EventSynchronizationException) {
			EventSynchronizationException ex = (EventSynchronizationException) p_exception;
			if (ex.hasResolvableMessage()) {
				projectItemSummary.setProjectPublishErrorMessage(ex
						.getResolvableMessage());
			} else {
				projectItemSummary
						.setProjectPublishErrorCode(ProjectPublishErrorCode.SELMEVIO_EXCEPTION);
			}
		} else if (p_exception instanceof ItemModifiedException) {
			projectItemSummary
					.setProjectPublishErrorCode(ProjectPublishErrorCode.ITEM_MODIFIED);
		} else if (p_exception instanceof UnlockNodeFailedException) {
			projectItemSummary
					.setProjectPublishErrorCode(ProjectPublishErrorCode.UNLOCK_NODE);
		} else if (p_exception instanceof ReferentialIntegrityException) {
			projectItemSummary
					.setProjectPublishErrorCode(ProjectPublishErrorCode.REFERNTIAL_INTEGRITY);
		} else if (p_exception instanceof DraftExistsException) {
			projectItemSummary
					.setProjectPublishErrorCode(ProjectPublishErrorCode.DRAFT_EXISTS);
		} else {
			// set type to generic publish failed.
			projectItemSummary
					.setProjectPublishErrorCode(ProjectPublishErrorCode.SELMEVIO_EXCEPTION);
		}
		// Log the project item
		p_project.addProjectItemSummary(projectItemSummary);

		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Saves a published project item and adds the published summaries of the
	 * item and of its content links in the project to the project.
	 * 
	 * @param p_project
	 * @param p_projectItem
	 * @throws Exception 
	 */
	private void projectPublishItemStep(Project p_project, Controllable p_projectItem) throws Exception {
		final String METHOD_NAME = "projectPublishItemStep(p_project, p_projectItem)";
		Trace.entering(LOG_CLASS, METHOD_NAME, new Object[] { p_project,
				p_projectItem });
		IdentityReference projectItemId = p_projectItem.extractReference();
		ContentService contentService = WCMServiceManager
				.getService(ContentService.class);
		// Summaries of the item and of its links in the project are made before the item is
		// updated.
		ProjectItemSummary projectItemSummary = createProjectPublishedItemSummary(p_projectItem);
		Map<IdentityReference, ProjectItemSummary> childProjectItemSummaries = new HashMap<IdentityReference, ProjectItemSummary>();
		if (p_projectItem instanceof Content) {
			ContentLinkIterator iterator = contentService.getLinksToContentInProject(p_projectItem.extractReference(), p_project.extractReference());
			ContentLink lastItem = null;
			while (iterator.hasNext()) {
				lastItem = (ContentLink) iterator.next(); 
				ProjectItemSummary contentLinkSummary = createProjectPublishedItemSummary(lastItem);
				childProjectItemSummaries.put(lastItem.extractReference(), contentLinkSummary);
			}
		}
		// The item is saved with system access into its own library.
		contentService.update(AccessContext.SYSTEM_ACCESS, p_projectItem, p_projectItem.getLibrary());
		setProjectVersionForSummary(projectItemSummary);
		addProjectPublishedItemSummary(p_project, projectItemId, projectItemSummary);
		for (Map.Entry<IdentityReference, ProjectItemSummary> entry : childProjectItemSummaries.entrySet()) {
			addProjectPublishedItemSummary(p_project, entry.getKey(), entry.getValue());
		}
		
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("The item " + p_projectItem.getName() + 
					" was saved and added to the project item summary of the project "
					+ p_project.getName());
			s_log.fine("The size of the project item summary is "
					+ p_project.getProjectItemSummaries().size());
		}
		Trace.exiting(LOG_CLASS, METHOD_NAME);
	}

	private void addProjectPublishedItemSummary(Project p_project,
			IdentityReference p_draftItemIdRef,
			ProjectItemSummary p_itemSummary) {
		final String METHOD_NAME = "addProjectPublishedItemSummary(Project p_project, IdentityReference p_draftItemIdRef, ProjectItemSummary p_itemSummary)";
		Trace.entering(LOG_CLASS, METHOD_NAME, new Object[] { p_project,
				p_draftItemIdRef, p_itemSummary });
		String draftItemIdRefString = p_draftItemIdRef.getID();
		// A published summary is keyed by the published id, so the entry under the draft id is
		// removed first. Example: draft D of published item P gives a summary for P, and the entry
		// for D is dropped. For a new item both ids match and nothing is removed.
		if (!draftItemIdRefString.equals(p_itemSummary.getIdRef().getID())) {
			p_project.removeProjectItemSummary(draftItemIdRefString);
		}
		p_project.addProjectItemSummary(p_itemSummary);
		Trace.exiting(LOG_CLASS, METHOD_NAME);
	}

	/**
	 * Moves the delayed event log steps of a published item into the delayed
	 * unit of work and unlocks the item.
	 * 
	 * @param p_listOfDelayedEventLogWork
	 *            the delayed event log steps of the item.
	 * @param p_currItem
	 * @param p_delayedEventLogUOW
	 * @throws SelmevioException
	 */
	private void postProjectPublishItemStep(
			ArrayList<TransactionStep> p_listOfDelayedEventLogWork,
			Controllable p_currItem, UnitOfWork p_delayedEventLogUOW)
			throws SelmevioException {
		final String NAME = "postProjectPublishItemStep(delayedEventLogStepListPerItem, p_currItem, p_delayedEventLogUOW)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_listOfDelayedEventLogWork,
				p_currItem, p_delayedEventLogUOW });
		// Moves the steps gathered while this item was published into the delayed unit of work,
		// which runs after all items.
		for (TransactionStep updateEventLogStep : p_listOfDelayedEventLogWork) {
			p_delayedEventLogUOW.add(updateEventLogStep);
		}
		// The list is emptied so the next item starts with no steps of its own.
		p_listOfDelayedEventLogWork.clear();
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST,
					"publishProjectItems(): " + "currItem after publish["
							+ p_currItem + "].");
		}
		LockService lockService = WCMServiceManager
				.getService(LockService.class);
		// The item is unlocked on the system workspace. A failure here is thrown, and the caller
		// counts the item as failed.
		lockService
				.doUnlock(ServiceLayerManager.getWorkspaceManager()
						.getSystemWorkspace(), p_currItem.extractReference(),
						false);
		Trace.exiting(LOG_CLASS, NAME);

	}
	/**
	 * Reads the whole result page into a list; the initial capacity comes from the iterator's
	 * reported size.
	 */
	private List<Controllable> preTransformAllNodes(ResultIterator<Controllable> it) {
		final String NAME = "preTransformAllNodes(p_itemIterator)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { it });
		List<Controllable> list = new ArrayList<Controllable>(it.getSize());
		while (it.hasNext()) {
			Controllable obj = it.next();
			list.add(obj);
		}
		Trace.exiting(LOG_CLASS, NAME, list);
		return list;
	}

	/**
	 * Publishes a project item that is marked for deletion. If the item is a
	 * draft of a published item, the draft is cancelled and the published item
	 * and its content links are deleted; otherwise the item and its content
	 * links in the project are deleted.
	 * 
	 * @param p_project
	 * @param p_currItem
	 * @param p_contentLinksMap
	 * @throws SelmevioException
	 */
	private void publishDeletedProjectItem(Project p_project,
			Controllable p_currItem,
			Map<String, List<ContentLink>> p_contentLinksMap)
			throws SelmevioException {
		final String NAME = "publishDeletedProjectItem(p_project, p_currItem, p_contentLinks)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_project, p_currItem,
				p_contentLinksMap });
		StringBuilder logMessageBuffer = new StringBuilder(NAME);
		logMessageBuffer.append(" p_currItem=");
		logMessageBuffer.append(p_currItem);
		final ContentService contentService = WCMServiceManager
				.getService(ContentService.class);
		final WorkflowService workflowService = WCMServiceManager
				.getService(WorkflowService.class);

		Controllable currItem = p_currItem;
		final Controllable controllable = currItem;

		IdentityReference currItemIdRef = currItem.extractReference();
		final List<ContentLink> contentLinks = p_contentLinksMap.get(currItemIdRef.getID());
			UnitOfWork uow = UOWManager.createUnitOfWork();

			// Decides which branch the step below takes; null means the item has no published
			// version.
			final IdentityReference publishId = workflowService
					.getPublishedLinkedIdentityReference(
							AccessContext.SYSTEM_ACCESS, currItemIdRef);

			uow.add(new InlineTransactionStep() {

				public void execute() throws Exception {
                    try {
                        // With a published version, the draft is cancelled and the published item
                        // is deleted together with every link to it, not only the links in the
                        // project.
                        if (publishId != null) {
                            // there is a published item associated to
                            // the draft : remove
                            // the draft together.
                            DataLayerManager.getTransformerUtils()
                                .setArrayCmpntReferencesPropertyLoading(false);
                            workflowService.cancelDraft(
                                    AccessContext.SYSTEM_ACCESS,
                                    controllable);
                            if (controllable instanceof Content) {
                                // remove c-links too
                                ContentLinkIterator links = contentService
                                .getLinksToContent(publishId);
                                ContentLink citem = null;
                                while (links.hasNext()) {
                                    citem = (ContentLink) links.next();
                                    contentService.removeLink(AccessContext.SYSTEM_ACCESS,
                                        citem.extractReference());
                                }
                            }
                            contentService.delete(
                                    AccessContext.SYSTEM_ACCESS,
                                    publishId);
                        } else {
                            // Without a published version, only the links collected in
                            // contentLinksMap, which are those in the project, are removed before
                            // the item is deleted.
                            if (controllable instanceof Content && contentLinks.size() > 0)
                            {
                            	for (ContentLink link : contentLinks) {
                            		contentService.removeLink(AccessContext.SYSTEM_ACCESS,
    										link.extractReference());
    								}
                            }
                            contentService.delete(
                                    AccessContext.SYSTEM_ACCESS,
                                    controllable.extractReference());
                        }
                    } finally {
                        // Cleared on both branches, including when a deletion fails.
                        DataLayerManager.getTransformerUtils()
                            .clearArrayCmpntReferencesPropertyLoading();
                    }
				}
			});

			try {
				// Summaries are built before the unit of work runs, while the item and its links
				// still exist.
				ProjectItemSummary projectItemSummary = createProjectPublishedItemSummary(p_currItem);
				Map<IdentityReference, ProjectItemSummary> childProjectItemSummaries = new HashMap<IdentityReference, ProjectItemSummary>();
				if (p_currItem instanceof Content) {
					for (ContentLink link : p_contentLinksMap.get(p_currItem.extractReference().getID())) {
						ProjectItemSummary contentLinkSummary = createProjectPublishedItemSummary(link);
						childProjectItemSummaries.put(link.extractReference(), contentLinkSummary);
					}
				}
				uow.run();
				setProjectVersionForSummary(projectItemSummary);
				addProjectPublishedItemSummary(p_project, currItemIdRef, projectItemSummary);
				for (Map.Entry<IdentityReference, ProjectItemSummary> entry : childProjectItemSummaries.entrySet()) {
					addProjectPublishedItemSummary(p_project, entry.getKey(), entry.getValue());
				}
			} catch (ReferentialIntegrityException refEx) {
				refEx.setSourceID(LOG_CLASS);
				refEx.setProbeID(logMessageBuffer.toString());
				refEx.addObjectsToDumpInFFDC(uow);
				throw refEx;
			} catch (DraftExistsException e) {
				// add more debug data
				e.setSourceID(LOG_CLASS);
				e.setProbeID(logMessageBuffer.toString());
				e.addObjectsToDumpInFFDC(uow);
				throw e;
			} catch (EventSynchronizationException e) {
				// add more debug data
				e.setSourceID(LOG_CLASS);
				e.setProbeID(logMessageBuffer.toString());
				e.addObjectsToDumpInFFDC(uow);
				throw e;
			} catch (Exception e) {
				String excpMsg = ResourceBundleUtils
						.getString(
								"com.ibm.workplace.wcm.services.repository.repository",
								"ERROR_UNEXPECTED_TRANSACTION_EXCEPTION");

				s_log.log(Level.SEVERE, excpMsg, e);

				// Unexpected failures are rethrown as RepositoryException.
				// doMarkForDeletionProjectPublishWork then records a failed summary with the
				// generic error code.
				throw new RepositoryException(excpMsg, e);
			}
		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Saves the project and returns a copy read again from the repository, so callers must
	 * continue with the returned project. Both setState methods are synchronized on this service
	 * instance, so state changes made through it do not interleave.
	 */
	public synchronized Project setState(Project p_project,
			ProjectState p_newState) throws SelmevioException {
		return setState(p_project,p_newState,false);
	}

	/**
	 * Sets the project to the published state within a unit of work that also
	 * updates the project in the repository, updates the event log and
	 * synchronizes the project. If the unit of work fails, the project is set
	 * to the publish failed state.
	 * 
	 * @param p_project
	 * @throws SelmevioException
	 */
	private void setProjectPublished(final Project p_project) throws SelmevioException {
		boolean success = true;
		Workspace workspace = ServiceLayerManager.getWorkspaceManager()
				.getWorkspace(AccessContext.SYSTEM_ACCESS);
		IdentityReference projectIdRef = p_project.extractReference();
		// The stored project before the change is read for the update event. If it cannot be read,
		// null is passed on.
		Controllable oldDocument = null;
		try {
			ContentService contentService = WCMServiceManager
					.getService(ContentService.class);
			oldDocument = contentService.get(AccessContext.SYSTEM_ACCESS,
					projectIdRef);
		} catch (ItemNotFoundException e) {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST,
						"setProjectPublished(): Unable to find project, most likely old project does not exist",
						e);
			}
		} catch (Exception e) {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST,
						"setProjectPublished(): Error fetching old document", e);
			}
		}
		// The steps run in this order: set the state without saving, update the repository, write
		// the event log, fire the update event after execution, then synchronize for publish.
		UnitOfWork uow = UOWManager.createUnitOfWork();
		uow.add(InlineTransactionStep.getStep(new Callable<Object>() {
			public Object call() throws Exception {
				// true is passed because the RepositoryUpdate step that follows saves the project.
				setState(p_project, ProjectState.PUBLISHED, true);
				return null;
			}
		}, null, null));
		uow.add(RepositoryUpdate.getStep(workspace, projectIdRef, p_project));
		uow.add(UpdateEventLog.projectUpdated(p_project));
		uow.add(TransactionUtils.createPostExecuteStep(ContentTransactionBuilder
				.createDocumentUpdatedRunnable(workspace, p_project,
						oldDocument, true)));
		uow.add(InlineTransactionStep.getStep(new Callable<Object>() {
			public Object call() throws Exception {
				ItemSynchronizeService synchronizeService = WCMServiceManager
						.getService(ItemSynchronizeService.class);
				synchronizeService.synchronizeForEvent(p_project,
						new WcmEventInfo(EventType.PUBLISH, p_project
								.extractReference(), false));
				return null;
			}
		}));
		try {
			uow.run();
		} catch (Exception e) {
			success = false;
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "setProjectPublished Exception", e);
			}
		}
		// Publish failed is set on a fresh copy, because p_project already holds Published in
		// memory.
		if (success == false) {
			setState(getProject(p_project.extractReference().getID()),
					ProjectState.PUBLISHED_FAILED);
		}
	}
	
	/**
	 * Changes the state of the project. When the project enters the Review
	 * state its approvers are given the global workflow permission; for any
	 * other state that permission is removed. If the state actually changes,
	 * the change is logged in the history, the actions for the new state are
	 * executed and, unless this is called as a transaction step, the project
	 * is saved and retrieved again.
	 * 
	 * @param p_project
	 * @param p_newState
	 * @param isTransactionStep
	 * @return the project.
	 * @throws SelmevioException 
	 */
	private synchronized Project setState(Project p_project,
			ProjectState p_newState,boolean isTransactionStep) throws SelmevioException {
		final String NAME = "setState(p_project, p_newState, p_isTransactionStep)";
		Object[] params = new Object[]{p_project, p_newState, isTransactionStep};
		Trace.entering(LOG_CLASS, NAME, params);
		Project project = p_project;
		boolean finest = s_log.isLoggable(Level.FINEST);
		SecurityControl safeControl = project
				.getControl(SecurityControl.class);
		// The global workflow permission, filled with the project's approvers, is put only when
		// the project enters Review from another state. Every other call removes that permission.
		if (p_newState.equals(ProjectState.REVIEW)
				&& project.isInState(ProjectState.REVIEW) == false) {
			WorkflowPermission wfPermission = (WorkflowPermission) safeControl
					.getPermission("WORKFLOW_SECURITY_GLOBAL_KEY");
			WorkflowPermission wfp = new WorkflowPermission();
			Set<PrincipalInformation> approvers = project.approvers();
			wfp.addApprover(approvers);
			safeControl.putPermission(
					"WORKFLOW_SECURITY_GLOBAL_KEY", wfp);
		} else {
			// Otherwise reset the workflow permission.
			safeControl
					.removePermission("WORKFLOW_SECURITY_GLOBAL_KEY");
		}
		// The old state is read from the stored project, not from p_project. A state already
		// changed on the object in memory is therefore still treated as a change.
		ProjectState oldState = getProjectState(project.extractReference()
				.getID());
		boolean isChangingState = !oldState.equals(p_newState);
		// When the stored state already equals p_newState, nothing is logged, no actions run and
		// nothing is saved. The permission change above then exists only on the object in memory.
		if (isChangingState) {
			project.setProjectState(p_newState);
			HistoryControl historyControl = project
					.getControl(HistoryControl.class);

			if (historyControl != null) {
				// log the state change
				LogEntryType entryType = getLogEntryTypeForState(p_newState);
				historyControl.logDynamicMessage(
						AccessContext.SYSTEM_ACCESS.getAccessor(), entryType, new Object[0]);
			}
			project.setTimeRetrievedFromCache(Long.MAX_VALUE);
			// Set the date of entering the stage.
			WorkflowControl wfc = project.getControl(WorkflowControl.class);
			if (wfc != null) {
				wfc.getDocumentFields().setDate(
						"::IWK_ENTER_STAGE_DATE::", new Date());
			}
			if (finest) {
				s_log.log(Level.FINEST,
						"setState(): "
								+ "Completed setting the state for project : "
								+ project.getName() + " " + "to new state"
								+ " " + p_newState);
				s_log.log(Level.FINEST,
						"setState(): " + "Now kicking off actions for "
								+ "new state ");
			}
			// The state is set prior to executing the workflow actions
			project = executeActionsForState(project, p_newState);

			// Inside a unit of work, the caller's RepositoryUpdate step saves the project, so the
			// save and the reload are skipped here.
			if (isTransactionStep == false) {
				saveProject(project);
				project = getProject(project.extractReference().getID());
			}
		}
		Trace.exiting(LOG_CLASS, NAME, project);
		return project;
	}

	/**
	 * @param p_newState
	 * @return the history log entry type for entering the state.
	 */
	private LogEntryType getLogEntryTypeForState(ProjectState p_newState) {
		final String NAME = "getLogEntryTypeForState(p_newState)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_newState });
		LogEntryType entryType = null;
		switch (p_newState) {
		case ACTIVE:
			entryType = LogEntryType.PROJECT_ENTERED_ACTIVE;
			break;
		case PENDING:
			entryType = LogEntryType.PROJECT_ENTERED_PENDING;
			break;
		case REVIEW:
			entryType = LogEntryType.PROJECT_ENTERED_REVIEW;
			break;
		case PUBLISHED_FAILED:
			entryType = LogEntryType.PROJECT_ENTERED_PUBLISH_FAILED;
			break;
		case PUBLISHED:
			entryType = LogEntryType.PROJECT_ENTERED_PUBLISHED;
			break;
		case PUBLISHING:
			entryType = LogEntryType.PROJECT_ENTERED_PUBLISHING;
			break;
		case REJECTED:
			entryType = LogEntryType.PROJECT_ENTERED_REJECTED;
			break;
		case SYNDICATING:
			entryType = LogEntryType.PROJECT_ENTERED_SYNDICATING;
			break;
		}
		Trace.exiting(LOG_CLASS, NAME, entryType);
		// null for any state not listed above.
		return entryType;
	}

	/**
	 * Determines if the project has to be reset to active. This is the case
	 * for projects in the Pending, Syndicating or Review state. A pending or
	 * syndicating project that is published on a date has its schedule
	 * cancelled.
	 * 
	 * @return whether the project should reset to active or not.
	 * @param p_project
	 *            project to determine if it should reset to active.
	 */
	private boolean checkIfResetRequired(Project p_project) {
		final String NAME = "checkIfResetRequired(p_project)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_project });
		boolean resetRequired = false;
		ProjectState state = p_project.getProjectState();
		switch (state) {
		case PENDING:
		case SYNDICATING:
			boolean finest = s_log.isLoggable(Level.FINEST);
			if (finest) {
				s_log.log(Level.FINEST, "Reset state to Active " + p_project);
			}
			// This check also cancels the schedule of a pending or syndicating project published
			// on a date (option 0).
			if (p_project.getProjectPublishedOption() == 0) {
				cancelScheduledProject(p_project.extractReference());
				if (finest) {
					s_log.log(Level.FINEST,
							"Project publish option was set as date so cancel the schedulable: "
									+ p_project);
				}
			}
			resetRequired = true;
			break;
		case REVIEW:
			resetRequired = true;
			break;
		default:
			break;
		}
		Trace.exiting(LOG_CLASS, NAME, resetRequired);
		return resetRequired;
	}

	/**
	 * Sets the project back to active if required, as part of a transaction,
	 * and returns the step that updates the project in the given workspace.
	 * 
	 * @param p_project
	 * @param p_workspace
	 * @return the update step, or null if no reset is required.
	 * @throws SelmevioException
	 */
	public TransactionStep resetActiveIfRequiredStep(Project p_project, Workspace p_workspace)
			throws SelmevioException {
		final String NAME = "resetActiveIfRequiredStep(p_project, p_workspace)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_project, p_workspace });
		RepositoryUpdate step = null;
		Project project = p_project;

		if (checkIfResetRequired(project)) {
			// The state is changed without saving. The caller must run the returned step, and null
			// is returned when no reset is needed.
			project = setState(project, ProjectState.ACTIVE, true);
			IdentityReference idRef = project.extractReference();
			step = RepositoryUpdate.getStep(p_workspace, idRef, project);
		}
		Trace.exiting(LOG_CLASS, NAME, step);
		return step;
	}

	/**
	 * @param p_project
	 */
	public void resetActiveIfRequired(Project p_project) {
		final String NAME = "resetActiveIfRequired(p_project)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_project });
		if (checkIfResetRequired(p_project)) {
			try {
				setState(p_project, ProjectState.ACTIVE);
			} catch (SelmevioException e) {
				// Failures are only logged, at FINE.
				if (s_log.isLoggable(Level.FINE)) {
					StringBuilder logMessageBuffer = new StringBuilder("resetActiveIfRequired()");
					logMessageBuffer.append(" p_project=");
					logMessageBuffer.append(p_project);
					e.setSourceID(LOG_CLASS);
					e.setProbeID(logMessageBuffer.toString());
					s_log.log(Level.FINE, "SelmevioException caught", e);
				}
			}
		}
		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Returns the state of the project for the passed in project UUID.
	 * 
	 * @param p_projectUUID
	 * @return the project state.
	 * @throws ItemNotFoundException
	 * @throws RepositoryException
	 */
	public ProjectState getProjectState(String p_projectUUID)
			throws ItemNotFoundException, RepositoryException {
		final String NAME = "getProjectState(p_projectUUID)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_projectUUID });
		ProjectState projectState = null;
		// The read-only flag is popped in the finally block, so it is never left set.
		Cache.pushReadOnlyFlag(true);
		try {
			Project project = getProject(p_projectUUID);
			projectState = project.getProjectState();
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "Project state for : " + p_projectUUID
						+ ", is: " + projectState);
			}
		} catch (AuthorisationException authEx) {
			StringBuilder logMessageBuffer = new StringBuilder("getProjectState()");
			authEx.addObjectsToDumpInFFDC();
			createFFDC(logMessageBuffer, p_projectUUID, authEx);
			s_log.log(Level.SEVERE, "", authEx);
		} finally {
			Cache.popReadOnlyFlag();
		}
		Trace.exiting(LOG_CLASS, NAME, projectState);
		// null when the project could not be read for lack of authorisation.
		return projectState;
	}
	
	/**
	 * Gets the title of the project from the UUID.
	 * @param p_projectUUID
	 * @return the title of the project.
	 * @throws ItemNotFoundException
	 * @throws RepositoryException
	 */
	public String getProjectTitle(String p_projectUUID) throws ItemNotFoundException, RepositoryException {
		final String NAME = "getProjectTitle(p_projectUUID)";
		Trace.entering(LOG_CLASS, NAME,
				new Object[] { p_projectUUID });
		String title = null;
		Project project = null;
		Cache.pushReadOnlyFlag(true);
		try {
			project = getProject(p_projectUUID);
			title = project.getTitle();
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "Project title for : " +p_projectUUID + ", is: " + title);
			}
		} catch (AuthorisationException authEx) {
			StringBuilder logMessageBuffer = new StringBuilder("getProjectTitle()");
			authEx.addObjectsToDumpInFFDC(title, project);
			createFFDC(logMessageBuffer, p_projectUUID, authEx);
			s_log.log(Level.SEVERE, "", authEx);
		} finally {
			Cache.popReadOnlyFlag();
		}
		Trace.exiting(LOG_CLASS, NAME, title);
		return title;
	}

    /**
	 * Sets the project to the pending state.
	 * 
	 * @param p_projectId
	 * @throws ItemNotFoundException
	 * @throws RepositoryException
	 */
	public void setPending(IdentityReference p_projectId)
			throws ItemNotFoundException, RepositoryException {
		final String NAME = "setPending(p_projectId)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_projectId });
		Project project = null;
		boolean finest = s_log.isLoggable(Level.FINEST);
		try {
			if (finest) {
				s_log.log(Level.FINEST, "Need to set project to pending: "
						+ p_projectId);
			}
			project = getProject(p_projectId.getID());
			// Failures are logged and not thrown to the caller.
			setState(project, ProjectState.PENDING);
		} catch (AuthorisationException authEx) {
			StringBuilder logMessageBuffer = new StringBuilder("setPending()");
			authEx.addObjectsToDumpInFFDC(project);

			createFFDC(logMessageBuffer, p_projectId.getID(), authEx);
			s_log.log(Level.SEVERE, "", authEx);
		} catch (SelmevioException e) {

			e.setSourceID(LOG_CLASS);
			StringBuilder logMessageBuffer = new StringBuilder("setPending()");
			e.addObjectsToDumpInFFDC(project);

			createFFDC(logMessageBuffer, p_projectId.getID(), e);
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "", e);
			}
		}

		Trace.exiting(LOG_CLASS, NAME);

	}

	/**
	 * Saves the project.
	 * 
	 * @param p_project
	 * @throws ItemLockedException
	 * @throws ItemNotFoundException
	 * @throws AuthorisationException
	 * @throws ItemCheckedOutException
	 * @throws ItemModifiedException
	 * @throws UnlockNodeFailedException
	 * @throws RepositoryException
	 */
	private void saveProject(Project p_project) throws ItemLockedException,
			ItemNotFoundException, AuthorisationException,
			ItemCheckedOutException, ItemModifiedException,
			UnlockNodeFailedException, RepositoryException {
		final String NAME = "saveProject(p_project)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_project });
		ContentService contentService = WCMServiceManager
				.getService(ContentService.class);
		contentService.update(AccessContext.SYSTEM_ACCESS, p_project,
				p_project.getLibrary());
		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Schedules a schedulable that publishes the project. If no date is given
	 * the publish date of the project is used.
	 * 
	 * @param p_project
	 * @param p_publishDate
	 * @param p_principalInformation
	 */
	public void scheduleProject(Project p_project, Date p_publishDate,
			PrincipalInformation p_principalInformation) {
		final String NAME = "scheduleProject(p_project, p_date, p_user)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_project, p_publishDate,
				p_principalInformation });
		// The project's publish date is used unless a date is given.
		long scheduleDate = p_project.getPublishDate();
		if (p_publishDate != null) {
			scheduleDate = p_publishDate.getTime();
		}
		VirtualPortalMappingService vpMappingService = WCMServiceManager
				.getService(VirtualPortalMappingService.class);
		// The caller's virtual portal context is stored in the schedulable that will publish the
		// project.
		VirtualPortalContext ctx = vpMappingService.getVirtualPortalContext();
		PublishProjectSchedulable schedulable = new PublishProjectSchedulable(
				p_project.extractReference(), new Date(scheduleDate),
				p_principalInformation, ctx);
		try {
			SchedulerService schedulerService = WCMServiceManager
					.getService(SchedulerService.class);
			schedulerService.schedule(schedulable);
		} catch (WCMServiceUnavailableException e) {
			StringBuilder logMessageBuffer = new StringBuilder("scheduleProject()");
			e.addObjectsToDumpInFFDC(p_project, scheduleDate, schedulable);

			createFFDC(logMessageBuffer, p_project.extractReference().getID(), e);
			s_log.log(Level.SEVERE, "", e);
		} catch (SchedulerException e) {
			StringBuilder logMessageBuffer = new StringBuilder("scheduleProject()");
			e.addObjectsToDumpInFFDC(p_project, scheduleDate, schedulable);

			createFFDC(logMessageBuffer, p_project.extractReference().getID(), e);

			s_log.log(Level.SEVERE, "", e);
		}

		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Schedule the project with the date that is retrieved from the project.
	 * Calls scheduleProject(p_argumentProject, null, null)
	 * 
	 * @param p_project
	 */
	private void scheduleProject(Project p_project) {
		scheduleProject(p_project, null, null);
	}

	/**
	 * This will cancel any existing ProjectPublish schedulables associated with
	 * the project passed into the method.
	 * 
	 * @param p_identityReference
	 */
	private void cancelScheduledProject(IdentityReference p_identityReference) {
		final String NAME = "cancelScheduledProject(p_identityReference)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_identityReference });
		try {
			VirtualPortalMappingService vpMappingService = WCMServiceManager
					.getService(VirtualPortalMappingService.class);
			VirtualPortalContext ctx = vpMappingService
					.getVirtualPortalContext();

			// Cancels every publish schedulable of this project in the current virtual portal. A
			// failure is only logged.
			int canceledProjectCount = PublishProjectSchedulable
					.cancelPublishProjectSchedulable(p_identityReference, ctx);
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("rescheduledProject : canceled "
						+ canceledProjectCount + " projects..");
			}
		} catch (SchedulerException ex) {
			StringBuilder logMessageBuffer = new StringBuilder("cancelScheduledProject()");
			ex.addObjectsToDumpInFFDC(p_identityReference);

			createFFDC(logMessageBuffer, p_identityReference.getID(), ex);
			s_log.log(Level.WARNING, ex.getMessage(), ex);
		}
		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Called when an item goes to pending publish. Unless syndication mode is
	 * enabled, checks whether the state of the item's project has to change.
	 * 
	 * @param p_controllable
	 */
        public void notifyProjectItemPendingPublish(Controllable p_controllable)
        {
            Trace.entering(LOG_CLASS, "notifyProjectItemPendingPublish(p_controllable)",
                    new Object[]
            { p_controllable });
            ContentService contentService = WCMServiceManager
                            .getService(ContentService.class);
            boolean isSyndicationEnabled = contentService
                            .isSyndicationModeEnabled();
            // In syndication mode the project state is not checked.
            if (!isSyndicationEnabled)
            {
                IdentityReference projectIdRef = p_controllable.getProjectId();
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST,
                                    "Notify project item has gone to pending publish. "
                                                    + "Need to check if project should change state "
                                                    + "to pending. New item is: " + p_controllable);
                }
                handleAllProjectItemsArePending(projectIdRef);
            }
            else
            {
                if (Trace.doTrace(LOG_CLASS))
                {
                    Trace.finer(LOG_CLASS, "Syndication Mode on , skpping handling projects");
                }
            }
            Trace.exiting(LOG_CLASS, "notifyProjectItemPendingPublish(p_controllable)");
        }

	/**
	 * Checks if all the items in the project are pending. If so and the
	 * project has review enabled, an active project published immediately
	 * goes into the review state and any other project is touched. Without
	 * review the project goes into the syndicating state if syndication is
	 * valid, otherwise into the pending state. If not all the items are
	 * pending then the project goes to Active.
	 * 
	 * @param p_projectId
	 */
	private void handleAllProjectItemsArePending(IdentityReference p_projectId) {
		final String NAME = "checkAllProjectItemsArePublishPending(p_projectId)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_projectId });
		try {

			// An empty project also counts as all pending here.
			if (areAllItemsPendingForProject(p_projectId)) {
				if (s_log.isLoggable(Level.FINEST)) {
					s_log.log(Level.FINEST, "Project is ready to publish");
				}
				Project project = getProject(p_projectId.getID());
                            if (project.isReviewEnabled()) {
						// With review enabled, only an active project with published option 2
						// enters Review. Any other project just gets its last modified time
						// updated.
						if (project.isInState(ProjectState.ACTIVE)
								&& project.getProjectPublishedOption() == 2) {
							setState(project, ProjectState.REVIEW);
						} else {
							touchProject(p_projectId);
						}
                            } else if (isSyndicationStateValid(p_projectId)) {
						// Without review, the project goes to Syndicating only when it has at
						// least one syndicator for its item gatherers and all of them are enabled.
						// Otherwise it goes to Pending.
						setState(getProject(p_projectId.getID()),
								ProjectState.SYNDICATING);
				} else {
					setPending(p_projectId);
				}
			} else {
				// Any item that is not pending sends the project back to Active.
				if (getProjectState(p_projectId.getID()).equals(
						ProjectState.ACTIVE) == false) {
					setState(getProject(p_projectId.getID()),
							ProjectState.ACTIVE);
				}
			}
		} catch (SelmevioException e) {
			StringBuilder logMessageBuffer = new StringBuilder("checkAllProjectItemsArePublishPending()");
			logMessageBuffer.append(" projectId=");
			logMessageBuffer.append(p_projectId);
			e.setSourceID(LOG_CLASS);
			e.setProbeID(logMessageBuffer.toString());
			// Failures are logged and not rethrown.
			s_log.log(Level.SEVERE, "", e);
		}

		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Update the lastModified time on a project.
	 */
	public void touchProject(IdentityReference p_projectId)
			throws ItemLockedException, ItemNotFoundException,
			AuthorisationException, ItemCheckedOutException,
			ItemModifiedException, UnlockNodeFailedException,
			RepositoryException {
		Project project = getProject(p_projectId.getID());
		HistoryControl history = project.getControl(HistoryControl.class);
		// Without a history control, nothing is saved.
		if (history != null) {
			history.setLastModified(System.currentTimeMillis());
			saveProject(project);
		}

	}

	/**
	 * Determine if the project is ready for Syndicating, i.e. there is at least
	 * one syndicator for the item gatherers of the project, and all of these
	 * syndicators are enabled.
	 * 
	 * @param p_projectId
	 * @return whether the project is valid for syndication.
	 */
	private boolean isSyndicationStateValid(IdentityReference p_projectId) {
		final String NAME = "isSyndicationStateValid(p_projectId)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_projectId });
		boolean isValid = false;
		boolean allEnabled = true;
		Set<String> itemGatherers = getItemGatherersForProject(p_projectId);
		// With no project items the set is empty, and the project is not valid for syndication.
		if (itemGatherers.size() > 0) {

			StringBuilder queryBuilder = new StringBuilder(256);
			RepositoryXPathBuilder.querySyndicatorsForItemGathers(queryBuilder,
					itemGatherers);
			long syndicatorCount = WCMServiceManager
					.getService(QueryService.class).executeCountQuery(
					ServiceLayerManager.getWorkspaceManager()
							.getSystemWorkspace(), queryBuilder.toString());
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "Count of syndicators for project = "
						+ syndicatorCount);
			}
			// The count only decides whether to look further. The enabled flags are checked on the
			// objects loaded by the second query.
			isValid = syndicatorCount > 0L;

		}

		if (isValid) {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(
						Level.FINEST,
						"isValid: " + isValid
								+ " executing queries for all syndicators");
			}

			StringBuilder queryBuilder = new StringBuilder(256);
			RepositoryXPathBuilder.querySyndicatorsForItemGathers(queryBuilder,
					itemGatherers);

			CustomQueryOptions qOptions = new CustomQueryOptions();
			qOptions.setTransformer(new ControllableTransformer());
			ResultIterator<Controllable> iterator = WCMServiceManager
					.getService(QueryService.class).executeQuery(
					ServiceLayerManager.getWorkspaceManager()
							.getSystemWorkspace(), queryBuilder.toString(),
					QueryType.WCM_OBJECT, qOptions);
			while (iterator.hasNext()) {
				Controllable object = iterator.next();
				if (s_log.isLoggable(Level.FINEST)) {
					s_log.log(Level.FINEST, "item: " + object);
				}

				// Results that are not PlutoSyndicatorImpl are ignored, and the first disabled
				// syndicator ends the check.
				if (object instanceof PlutoSyndicatorImpl) {
					PlutoSyndicatorImpl syndicator = (PlutoSyndicatorImpl) object;
					if (s_log.isLoggable(Level.FINEST)) {
						s_log.log(Level.FINEST,
								"enabled: " + syndicator.isEnabled());
					}
					if (syndicator.isEnabled() == false) {
						allEnabled = false;
						break;
					}
				}
			}
		}
		isValid = (isValid && allEnabled);
		Trace.exiting(LOG_CLASS, NAME, isValid);
		return isValid;
	}

	private Set<String> getItemGatherersForProject(IdentityReference p_projectId) {
		final String NAME = "getItemGatherersForProject(p_projectId)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_projectId });
		Set<String> gatherers = new HashSet<String>();
		ObjectSummaryTransformer objectSummaryTransformer = new ObjectSummaryTransformer();
		// Only the absolute path column is loaded for each item, which is enough to find the
		// item's library.
		List<RepositoryColumn> columns = new ArrayList<RepositoryColumn>(1);
		columns.add(new RepositoryColumn("ABSOLUTE_PATH"));
		objectSummaryTransformer.setColumns(columns);
		ResultIterator<ObjectSummary> projectItems = getProjectItems(
				p_projectId, objectSummaryTransformer);
		LibraryService libraryService = WCMServiceManager
				.getService(LibraryService.class);

		while (projectItems.hasNext()) {
			ObjectSummary projectItem = projectItems.next();
			Library lib = libraryService
					.getLibraryForAbsPath((String) projectItem
							.getValue("ABSOLUTE_PATH"));
			// Both gatherer capabilities of every item's library are collected. The set keeps one
			// entry for items sharing a library.
			gatherers.add(lib.getCapabilities().get(
					"admin.project.item.gatherer"));
			gatherers.add(lib.getCapabilities().get(
					"admin.all.item.gatherer"));
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST,
						"Found abs path: "
								+ (String) projectItem
										.getValue("ABSOLUTE_PATH")
								+ ", lib = " + lib);
			}
		}
		Trace.exiting(LOG_CLASS, NAME, gatherers);
		return gatherers;
	}

	public void cancelDeletion(AccessContext p_accessContext,
			Controllable p_controllable) throws ItemNotFoundException,
			ReferentialIntegrityException, RepositoryException,
			AuthorisationException, ProjectDeferredToSyndicationException {
		final String NAME = "cancelDeletion(p_accessContext, p_controllable)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_accessContext,
				p_controllable });
		StringBuilder logMessageBuffer = new StringBuilder("cancelDeletion()");
		logMessageBuffer.append(" p_context=");
		logMessageBuffer.append(p_accessContext);
		logMessageBuffer.append(" p_controllable=");
		logMessageBuffer.append(p_controllable);
		// Items without a project skip the deferral check.
		IdentityReference projectIdRef = p_controllable.getProjectId();
		if (projectIdRef != null) {
			Project project = getProject(projectIdRef.getID());
			if (project.getProjectPublishedOption() == 3) {
				String message = WCMCoreMessages.PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1
						.formatMessage(Locale.getDefault(),
								new Object[] { project.getName() });
				throw new ProjectDeferredToSyndicationException(message);
			}

		}
		ContentService contentService = WCMServiceManager
				.getService(ContentService.class);

		UnitOfWork uow = UOWManager.createUnitOfWork();

		try {
			uow.add(ProjectTransactionBuilder.getCancelDeletionStep(p_controllable));
			if (p_controllable != null) {
				if (p_controllable instanceof Content) {
					ContentLinkIterator iterator = contentService.getLinksToContentInProject(p_controllable.extractReference(), p_controllable.getProjectId());
					ContentLink lastItem = null;
					while (iterator.hasNext()) {
							lastItem = (ContentLink) iterator.next();
							 TransactionStep updateLinkStep = ProjectTransactionBuilder.getCancelDeletionStep(lastItem);
							uow.add(updateLinkStep);
							uow.add(UpdateEventLog.itemUpdated(lastItem, lastItem.getLibrary()));
						}
				}
				uow.add(UpdateEventLog.itemUpdated(p_controllable, p_controllable.getLibrary()));
			}
			uow.run();
			// After the cancellation runs, a project that is not Active is set back to Active.
			ProjectState projectState = (projectIdRef == null) ? ProjectState.ACTIVE : getProjectState(projectIdRef.getID());
			if (projectState != ProjectState.ACTIVE) {
				Project project = getProject(projectIdRef.getID());
				setState(project, ProjectState.ACTIVE);
			}
		} catch (ItemNotFoundException enfEx) {
			enfEx.setSourceID(LOG_CLASS);
			enfEx.setProbeID(logMessageBuffer.toString());
			enfEx.addObjectsToDumpInFFDC(uow);
			throw enfEx;
		} catch (ReferentialIntegrityException refEx) {
			refEx.setSourceID(LOG_CLASS);
			refEx.setProbeID(logMessageBuffer.toString());
			refEx.addObjectsToDumpInFFDC(uow);
			throw refEx;
		} catch (RepositoryException repEx) {
			repEx.setSourceID(LOG_CLASS);
			repEx.setProbeID(logMessageBuffer.toString());
			repEx.addObjectsToDumpInFFDC(uow);
			Exception rootException = (Exception) repEx.getCause();
			if (rootException instanceof AuthorisationException) {
				AuthorisationException authEx = (AuthorisationException) rootException;
				authEx.setSourceID(LOG_CLASS);
				authEx.setProbeID(logMessageBuffer.toString());
				authEx.addObjectsToDumpInFFDC(uow);
				throw authEx;
			} else {
				throw repEx;
			}
		} catch (AuthorisationException authEx) {
			authEx.setSourceID(LOG_CLASS);
			authEx.setProbeID(logMessageBuffer.toString());
			authEx.addObjectsToDumpInFFDC(uow);
			throw authEx;
		} catch (RuntimeException rex) {
			throw rex;
		} catch (Exception e) {
			String excpMsg = ResourceBundleUtils
					.getString(
							"com.ibm.workplace.wcm.services.repository.repository",
							"ERROR_UNEXPECTED_TRANSACTION_EXCEPTION");

			s_log.log(Level.SEVERE, excpMsg, e);

			throw new RuntimeException(e);
		}
		Trace.exiting(LOG_CLASS, NAME);

	}

	public void markItemForDeletion(AccessContext p_accessContext,
			Controllable p_controllable) throws ItemNotFoundException,
			ReferentialIntegrityException, RepositoryException,
			AuthorisationException, ProjectDeferredToSyndicationException,
			MarkForDeletionFailedException {
		final String NAME = "markItemForDeletion(p_accessContext, p_controllable)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_accessContext,
				p_controllable });
		StringBuilder logMessageBuffer = new StringBuilder("markItemAsDeleted()");
		logMessageBuffer.append(" p_context=");
		logMessageBuffer.append(p_accessContext);
		logMessageBuffer.append(" p_controllable=");
		logMessageBuffer.append(p_controllable);
		ContentService contentService = WCMServiceManager
				.getService(ContentService.class);

		UnitOfWork uow = UOWManager.createUnitOfWork();
		IdentityReference projectIdRef = p_controllable.getProjectId();

		if (projectIdRef != null) {
			Project project = getProject(projectIdRef.getID());
			if (project.getProjectPublishedOption() == 3) {
				String message = WCMCoreMessages.PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1
						.formatMessage(Locale.getDefault(),
								new Object[] { project.getName() });
				throw new ProjectDeferredToSyndicationException(message);
			}
		}
		// The item is read again by id with the caller's access context, and the draft id below
		// comes from this copy.
		Controllable cItem = contentService.get(p_accessContext,
				p_controllable.extractReference().getID());
		IdentityReference draftRefId = cItem.extractReference();
		try {
			MarkForDeleteHelper helper = this.getMarkForDeletionHelper();
			helper.validateForDeletion(p_controllable, false);
			WorkflowService workflowService = WCMServiceManager
					.getService(WorkflowService.class);
			// When a published version exists, the draft is only marked, and the deletion happens
			// when the project is published. Without one, the draft is deleted at once.
			String publishRefID = workflowService.getPublishedLinkedUUID(
					AccessContext.SYSTEM_ACCESS, draftRefId.getID());
			// its published
			if (publishRefID != null && !publishRefID.isEmpty()) {
				// The draft, each of its content links in the project, and their event log entries
				// are marked in one unit of work.
				uow.add(ProjectTransactionBuilder.getMarkForDeletionStep(cItem));

				if (cItem != null) {
					if (cItem instanceof Content) {
						ContentLinkIterator iterator = contentService
								.getLinksToContentInProject(
										draftRefId,
										cItem.getProjectId());
						ContentLink lastItem = null;
						while (iterator.hasNext()) {
							lastItem = (ContentLink) iterator.next();
							TransactionStep updateLinkStep = ProjectTransactionBuilder
									.getMarkForDeletionStep(lastItem);
							uow.add(updateLinkStep);
							uow.add(UpdateEventLog.draftUpdated(lastItem,
									lastItem.getLibrary()));
						}
					}
					uow.add(UpdateEventLog.draftUpdated(cItem, cItem.getLibrary()));

				}
				uow.run();
				// After marking, the project state is checked again as if the item had gone to
				// pending publish.
				notifyProjectItemPendingPublish(cItem);
				InternalContentService internalContentService = (InternalContentService) contentService;
				// The cached item and its cached summary are evicted so later reads see the marked
				// state.
				internalContentService.removeFromCache(draftRefId);
				internalContentService.clearObjectSummaryFromCache(draftRefId.getID());
			} else {
				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("Draft item has no published so deleting the item immediately.");
				}
				contentService.delete(p_accessContext, draftRefId);
			}
		
		} catch (ItemNotFoundException cnfEx) {
			cnfEx.setSourceID(LOG_CLASS);
			cnfEx.setProbeID(logMessageBuffer.toString());
			cnfEx.addObjectsToDumpInFFDC(uow);
			throw cnfEx;
		} catch (ReferentialIntegrityException refEx) {
			refEx.setSourceID(LOG_CLASS);
			refEx.setProbeID(logMessageBuffer.toString());
			refEx.addObjectsToDumpInFFDC(uow);
			throw refEx;
		} catch (MarkForDeletionFailedException e) {
			throw e;
		} catch (RepositoryException repEx) {
			repEx.setSourceID(LOG_CLASS);
			repEx.setProbeID(logMessageBuffer.toString());
			repEx.addObjectsToDumpInFFDC(uow);
			// An AuthorisationException wrapped in a RepositoryException is unwrapped and rethrown
			// as itself.
			Exception rootException = (Exception) repEx.getCause();
			if (rootException instanceof AuthorisationException) {
				AuthorisationException authEx = (AuthorisationException) rootException;
				authEx.setSourceID(LOG_CLASS);
				authEx.setProbeID(logMessageBuffer.toString());
				authEx.addObjectsToDumpInFFDC(uow);
				throw authEx;
			} else {
				throw repEx;
			}
		} catch (AuthorisationException authEx) {
			authEx.setSourceID(LOG_CLASS);
			authEx.setProbeID(logMessageBuffer.toString());
			authEx.addObjectsToDumpInFFDC(uow);
			throw authEx;
		} catch (RuntimeException rex) {
			throw rex;
		} catch (Exception e) {
			String excpMsg = ResourceBundleUtils
					.getString(
							"com.ibm.workplace.wcm.services.repository.repository",
							"ERROR_UNEXPECTED_TRANSACTION_EXCEPTION");

			s_log.log(Level.SEVERE, excpMsg, e);

			throw new RuntimeException(e);
		}
		Trace.exiting(LOG_CLASS, NAME);

	}

	public void removeItemFromProject(AccessContext p_accessContext,
			final Controllable p_controllable,
			final IdentityReference p_projectIdRef) throws AuthorisationException,
			RepositoryException, ItemLockedException, ItemCheckedOutException,
			ItemModifiedException, ItemNotFoundException,
			DraftRelationshipExistException, ParentIsDraftException,
			ItemHasDraftChildrenException, ProjectDeferredToSyndicationException,
			UnlockNodeFailedException {
final String NAME = "removeItemFromProject(p_accessContext, p_controllable, p_projectIdRef)";
final boolean FINE = s_log.isLoggable(Level.FINE);
Trace.entering(LOG_CLASS, NAME, new Object[] { p_accessContext,p_controllable,p_projectIdRef});
if (FINE) {s_log.fine("About to remove the content "+ p_controllable.getName() + " uuid: "
    + p_controllable.extractReference().getID() + " from the project " + p_projectIdRef);}
UnitOfWork uow = UOWManager.createUnitOfWork();

try
{
ProjectTransactionBuilder.prepareRemoveFromProject(uow,
                                                             p_accessContext,
                                                             p_controllable,
                                                              p_projectIdRef);                                                             

uow.run();
}
catch (RepositoryException e)
{
throw e;
}
catch (AuthorisationException e)
{
throw e;
}
catch (ItemLockedException e)
{
throw e;
}
catch (ItemCheckedOutException e)
{
throw e;
}
catch (ItemModifiedException e)
{
throw e;
}
catch (ItemNotFoundException e)
{
throw e;
}
catch (DraftRelationshipExistException e)
{
throw e;
}
catch (ParentIsDraftException e)
{
throw e;
}
catch (ItemHasDraftChildrenException e)
{
throw e;
}
catch (ProjectDeferredToSyndicationException e)
{
throw e;
}
catch (UnlockNodeFailedException e)
{
throw e;
}
catch (SelmevioException e)
{
// Other SelmevioException types are wrapped in a RepositoryException.
Trace.warn(LOG_CLASS, "Unhandled Exception" +  e.getClass());
throw new RepositoryException(e.getMessage(), e);
}
catch (Exception e)
{
throw new RuntimeException(e);
}
finally
{
LockService lockSvc = WCMServiceManager
.getService(LockService.class);

try
{
    // Only a lock held by this access context is released. Unlock failures are logged so they do
    // not hide the original exception.
    if (lockSvc.isLocked(p_accessContext,
                                 p_controllable.extractReference())
    && lockSvc.isLockOwner(p_accessContext,
                                       p_controllable.extractReference()))
    {
    Trace.fine(LOG_CLASS, "Attempting to unlock item...");
            lockSvc.unlock(ServiceLayerManager.getWorkspaceManager()
                                        .getWorkspace(),p_accessContext,
                                        p_controllable.extractReference(),
                                        false);
    }
}
catch (SelmevioException e)
{
Trace.log(LOG_CLASS, Level.WARNING, e.getMessage(), e);
}
}

Trace.exiting(LOG_CLASS, NAME);

}

    /**
     * Throws when the item cannot leave the project: the project is deferred to syndication, a
     * draft is referenced in either direction, a portal page is pending deletion, the parent is a
     * draft, or the item has children.
     */
    public void validateCanRemoveFromProject(Controllable p_controllable,
                                             IdentityReference p_projectIdRef)
                    throws DraftRelationshipExistException,
                               ParentIsDraftException,
                               ItemHasDraftChildrenException,
                               WCMServiceUnavailableException,
                               ProjectDeferredToSyndicationException,
                               ItemNotFoundException, ItemStateException,
                               AuthorisationException, RepositoryException
    {
        final String NAME = "validateCanRemoveFromProject(p_controllable, p_projectId)";
        Trace.entering(LOG_CLASS, NAME, new Object[]{p_controllable,
            p_projectIdRef });
        Project project = getProject(p_projectIdRef.getID());
        if (project.getProjectPublishedOption() == 3)
        {
            String message = WCMCoreMessages.PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1
                            .formatMessage(Locale.getDefault(),
                                           new Object[]
            { project.getName()
            });
            throw new ProjectDeferredToSyndicationException(message);
        }
        ReferentialIntegrityService refIntService = WCMServiceManager
                        .getService(ReferentialIntegrityService.class);
        ContentService contentService = WCMServiceManager
                        .getService(ContentService.class);
        WorkflowService workflowService = WCMServiceManager
                        .getService(WorkflowService.class);
        // References both to and from the item are checked, and draft titles from both are
        // collected into one list.
        IdentityReference refId = p_controllable.extractReference();
        // check for references between the item and draft items
        List<String> itemsThatThatAreDrafts = new ArrayList<String>();
        // get the references from and to
        References allReferencesTo = refIntService.getReferences(refId,
                        AccessContext.SYSTEM_ACCESS);
        References allReferencesFrom = refIntService.getReferencesFrom(
                        refId, AccessContext.SYSTEM_ACCESS);
        // take out the draft references
        isolateDraftReferences(allReferencesTo, itemsThatThatAreDrafts, true);
        isolateDraftReferences(allReferencesFrom, itemsThatThatAreDrafts,
                               false);
        if (!itemsThatThatAreDrafts.isEmpty())
        {
            throw new DraftRelationshipExistException(refId,
                            itemsThatThatAreDrafts.toString());
        }
        // a portal page that is pending deletion cannot be removed
        if (p_controllable
                        instanceof PortalPage
                        && p_controllable.getPendingState().equals(
                        PendingState.PENDING_DELETED))
        {
            throw new ItemStateException();
        }
        
        Class clazz = refId.getTypeClass();
        //check if the parent of the object is a draft
        try
        {
            if (ServiceLayerManager.getCoreQueries().isHierarchical(clazz))
            {
                IdentityReference parentId = ServiceLayerManager
                                .getContentServiceUtils().getParentID(refId);
                // Only a parent that is not a library is checked.
                if (parentId != null
                                && parentId.getTypeClass().equals(
                                Library.class) == false) {
                            // workflow status 0: draft
                            if (workflowService.getWorkflowStatus(AccessContext.SYSTEM_ACCESS, parentId.getID()) == 0) {
                          throw new ParentIsDraftException(refId);
                        }
                    }

            }
                // check if the object has children
            if (ServiceLayerManager.getCoreQueries().canHaveChildren(clazz))
            {
                // Any child blocks removal here, whether or not it is a draft.
                if (contentService.hasChildren(refId))
                {
                    throw new ItemHasDraftChildrenException(refId);
                }

            }
        }
        catch (RepositoryException e)
        {
            // A repository failure in the parent and children checks is only logged. Those two
            // checks then let the removal go ahead.
            Trace.log(
                            LOG_CLASS,
                            Level.WARNING,
                            "Error on trying to check parent or children of item: " + refId,
                            e);
        }
       
        // Each content link in this project that points to the content must pass the same checks.
        // One failing link fails the whole content.
        if (Content.class.isInstance(p_controllable))
        {
            ContentLinkIterator linkIterator = contentService.
            getLinksToContentInProject(refId,
            project.extractReference());
            while (linkIterator.hasNext())
            {
                validateCanRemoveFromProject((ContentLink) linkIterator.next(), p_projectIdRef);
            }
        }
       
        Trace.exiting(LOG_CLASS, NAME);
    }

/*Iterate though the references and isolate the references for the draft objects
 * 
 */
private void isolateDraftReferences(
                References allReferences,
                List<String> itemsThatThatAreDrafts,
                boolean referenceTo){
Trace.entering(LOG_CLASS, "isolateDraftReferences(p_references, p_draftReferences, p_referencesTo)", new Object[]{allReferences, itemsThatThatAreDrafts, referenceTo});
final boolean FINE = s_log.isLoggable(Level.FINE);
ContentService contentService = WCMServiceManager.getService(ContentService.class);
WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);
Iterator<ControllableReference> itr = allReferences.getReferences().iterator();
ControllableReference controllableRef = null;
IdentityReference referee = null;
IdentityReference referer = null;
Controllable item = null;
while (itr.hasNext()) {
controllableRef = itr.next();
referer = null;
// For outgoing references the ids are swapped, so referer always names the other item and referee
// always names the item being removed.
if (referenceTo) {
referer = controllableRef.getRefererID();
referee = controllableRef.getRefereeID();
} else {
referer = controllableRef.getRefereeID();
referee = controllableRef.getRefererID();
}
if (FINE) {
    s_log.fine("Processing reference " + referer
    + " , the subject item identity is " + referee);
}

// A failure on one reference is logged and the rest are still checked. A reference that cannot be
// read therefore does not block removal.
try {
    boolean addItemToDraftRef = true;
    // workflow status 0: draft
    if (workflowService.getWorkflowStatus(AccessContext.SYSTEM_ACCESS, referer.getID()) == 0)
{
// get the item

item = ((InternalContentService) contentService).getLazy(AccessContext.SYSTEM_ACCESS, referer.getID());
// A content link and its content that refer to each other are not reported.
// validateCanRemoveFromProject checks the links of a content separately, at its end.
if (item instanceof ContentLink) {
    if (FINE) {s_log.fine("The reference is a content link. "+item);}
    //if the item is a content link.. then add it to the list
    // the exception is if the other item is a content, then we'll skip
    // it
    if (Content.class.isAssignableFrom(referee.getTypeClass())) {
        addItemToDraftRef = false;
        if (FINE) {s_log.fine("Setting the addItemToDraftRef boolean to false as the subject item is a content");}
    }
} else if (item instanceof Content) {
    if (FINE) {s_log.fine("The reference is a content. "+item);}
    // if the item is a content, then lets add it to the list
    // the exception is if the other item is a contentlink, then
    // we'll skip
    if (ContentLink.class.isAssignableFrom(referee
              .getTypeClass())) {
        // Same rule with the roles reversed: a draft content that refers to a content link is not
        // reported.
        addItemToDraftRef = false;
        if (FINE) {s_log.fine("Setting the addItemToDraftRef boolean to false as the subject item is a contentlink");}
    }
}
// add the title of the draft item
if (addItemToDraftRef) {
    // Titles, not ids, end up in the DraftRelationshipExistException message.
    itemsThatThatAreDrafts.add(item.getTitle());
    if (FINE) {s_log.fine("Adding item "+item.getTitle()+" to the draft references");}
}
}
} catch (Exception e) {
s_log.log(Level.WARNING, e.getMessage(), e);
}

}
Trace.exiting(LOG_CLASS, "isolateDraftReferences(p_references, p_draftReferences, p_referencesTo)");
}



	/**
	 * Handles the state of the project after an item was removed from it.
	 * Unless syndication mode is enabled, a pending, syndicating or active
	 * project without items goes to Active, otherwise it is checked whether
	 * all its items are pending; a publish failed project without items goes
	 * to Published.
	 * 
	 * @param p_projectIdRef
	 */
	public void notifyProjectItemRemoved(IdentityReference p_projectIdRef)	throws SelmevioException {

		Project project = getProject(p_projectIdRef.getID());
		final String NAME = "notifyProjectItemRemoved(project)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { project });
		ContentService contentService = WCMServiceManager
				.getService(ContentService.class);
		boolean isSyndicationEnabled = contentService
				.isSyndicationModeEnabled();
		// In syndication mode the project state is left unchanged.
		if (isSyndicationEnabled == false) {
			IdentityReference projectRef = project.extractReference();
			if (project.getProjectState().equals(ProjectState.PENDING)
					|| project.getProjectState().equals(
							ProjectState.SYNDICATING)
					|| project.getProjectState().equals(ProjectState.ACTIVE)) {
				long count = getProjectItemsCount(projectRef);
				// When the last item leaves a pending, syndicating or active project, the project
				// is set to Active.
				if (count == 0) {
					setState(project, ProjectState.ACTIVE);
				} else {
					handleAllProjectItemsArePending(projectRef);
				}
			} else if (project.getProjectState().equals(
					ProjectState.PUBLISHED_FAILED)) {
				// A publish failed project whose last item was removed is set to Published.
				long count = getProjectItemsCount(projectRef);
				if (count == 0) {
					setState(project, ProjectState.PUBLISHED);
				}
			}
		} else {
			if (Trace.doTrace(LOG_CLASS)) {
				Trace.finer(LOG_CLASS,
						"Syndication Mode Enabled , skipping handling project state");
			}
		}
		Trace.exiting(LOG_CLASS, NAME);
	}

    /**
             * Returns whether all the items of the project are pending.
             * <p>
             * 
             * @param p_projectId
             *            reference to the project to check that all project items are pending.
             * @return true if and only if all items for project are pending, false if not.
             */
        public boolean areAllItemsPendingForProject(final IdentityReference p_projectId)
        {
            Trace.entering(LOG_CLASS,
                           "allItemsPublishedPendingForProject(p_projectId)",
                           new Object[]
            { p_projectId });
            PACService pacService = WCMServiceManager.getService(PACService.class);
            boolean isReady = false;
            try
            {
                isReady = pacService
                                .runAsAdmin(new PrivilegedAdminExceptionAction<Boolean>()
                {

                        public Boolean runAsAdmin() throws Exception
                        {
                            StringBuilder queryBuilder = new StringBuilder(256);
                            RepositoryXPathBuilder.queryAllNonPendingProjectItems(queryBuilder, p_projectId.getID());
                                                            
                                                            
                                                        boolean allPending = false;

                            Number pendingItemCount = WCMServiceManager
                                                            .getService(QueryService.class)
                                                            .executeCountQuery(
                                                                            ServiceLayerManager.getWorkspaceManager()
                                                                                            .getSystemWorkspace(),
                                                                            queryBuilder.toString());
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                s_log.log(Level.FINEST,
                                                "Number of project items that are not pending: "
                                                                + pendingItemCount);
                            }
                            // Zero non-pending items gives true, including for a project with no
                            // items.
                            if (pendingItemCount.longValue() == 0)
                            {
                                allPending = true;
                            }
                            return allPending;
                        }
                });
            }
            catch (SelmevioException e)
            {
                s_log.log(Level.FINE, e.getMessage(), e);
            }
            Trace.exiting(LOG_CLASS,
                          "allItemsPublishedPendingForProject(p_projectId)");
            // false is returned when the query fails.
            return isReady;
        }

	/**
	 * Get the number of items that are in a project.
	 * 
	 * @param p_projectId
	 *            the project Id to get all items for.
	 * @return the number of items in the project.
	 */
	public long getProjectItemsCount(final IdentityReference p_projectId) {
		final String NAME = "getProjectItemsCount(p_projectId)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_projectId });
		PACService pacService = WCMServiceManager
				.getService(PACService.class);
		long count = 0;
		try {
			count = pacService
					.runAsAdmin(new PrivilegedAdminExceptionAction<Long>() {

						public Long runAsAdmin() throws Exception {
							StringBuilder queryBuilder = new StringBuilder(256);
							RepositoryXPathBuilder.queryAllProjectItems(
									queryBuilder, p_projectId.getID());
							long count = WCMServiceManager
									.getService(QueryService.class)
									.executeCountQuery(
											ServiceLayerManager
													.getWorkspaceManager()
													.getSystemWorkspace(),
											queryBuilder.toString());

							if (s_log.isLoggable(Level.FINEST)) {
								s_log.log(Level.FINEST,
										"Number of project items total: "
												+ count);
							}

							return count;
						}
					});
		} catch (SelmevioException e) {
			// On failure 0 is returned, the same value as for an empty project.
			s_log.log(Level.FINE, e.getMessage(), e);
		}
		Trace.exiting(LOG_CLASS, NAME, count);
		return count;
	}
	
        
        /**
         * Get the number of pending items that are in a project.
         * 
         * @param p_projectId
         *            the project Id to get the pending items for.
         * @return the number of pending items in the project.
         */
        public long getPendingProjectItemsCount(final IdentityReference p_projectId) 
        {
                final String NAME = "getPendingProjectItemsCount(p_projectId)";
                Trace.entering(LOG_CLASS, NAME, new Object[]
                { p_projectId });
        
                PACService pacService = WCMServiceManager
                                .getService(PACService.class);
                long count = 0;
                try
                {
                    count = pacService
                                    .runAsAdmin(new PrivilegedAdminExceptionAction<Long>()
                    {
        
                    @Override
                    public Long runAsAdmin() throws Exception
                    {
                        StringBuilder queryBuilder = new StringBuilder(256);
                        RepositoryXPathBuilder.queryAllPendingProjectItems(queryBuilder, p_projectId.getID(),false);
                        long count = WCMServiceManager
                                        .getService(QueryService.class).executeCountQuery(
                                                        ServiceLayerManager.getWorkspaceManager()
                                                                        .getSystemWorkspace(), queryBuilder.toString());
        
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST,
                                            "Number of pending project items total: " + count);
                         }
        
                        return count;
                    }
                    });
                }
                catch (SelmevioException e)
                {
                    // On failure 0 is returned, the same value as when nothing is pending.
                    s_log.log(Level.FINE, e.getMessage(), e);
                }
                Trace.exiting(LOG_CLASS, NAME, count);
                return count;
        }
        
        /**
         * Counts the items of the project that are marked for deletion; 0 is also returned when
         * the query fails.
         */
        public long getMarkForDeletionProjectItemsCount(final IdentityReference p_projectId) 
        {
                final String NAME = "getMarkForDeletionProjectItemsCount(p_projectId)";
                Trace.entering(LOG_CLASS, NAME, new Object[]
                { p_projectId });
        
                PACService pacService = WCMServiceManager
                                .getService(PACService.class);
                long count = 0;
                try
                {
                    count = pacService
                                    .runAsAdmin(new PrivilegedAdminExceptionAction<Long>()
                    {
        
                    @Override
                    public Long runAsAdmin() throws Exception
                    {
                        StringBuilder queryBuilder = new StringBuilder(256);
                        RepositoryXPathBuilder.queryAllMarkForDeletionProjectItems(queryBuilder, p_projectId.getID());
                        long count = WCMServiceManager
                                        .getService(QueryService.class).executeCountQuery(
                            ServiceLayerManager.getWorkspaceManager()
                                        .getSystemWorkspace(), queryBuilder.toString());
        
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST,
                                            "Number of mark for deletion project items total: " + count);
                        }
        
                        return count;
                        }
                    });
                }
                catch (SelmevioException e)
                {
                        s_log.log(Level.FINE, e.getMessage(), e);
                }
                Trace.exiting(LOG_CLASS, NAME, count);
                return count;
        }

        /**
	 * Determines whether a draft item exists for a published item.
	 * <p>
	 * 
	 * @param p_projectId
	 *            the Id of the project to check if a draft exists for the
	 *            published item.
	 * @param p_publishedItem
	 *            the published item that could have a draft.
	 * @return true if and only if a draft for the published item exists in the
	 *         project.
	 */
	public boolean checkDraftExistsForPublishedId(
			final IdentityReference p_projectId,
			final IdentityReference p_publishedItem) {
		final boolean finer = s_log.isLoggable(Level.FINER);
		Trace.entering(LOG_CLASS,
				"checkDraftExistsForPublishedId(p_projectId, p_publishedItem)",
				new Object[] { p_projectId, p_publishedItem });
		boolean draftExists = false;
		// A null project or published id gives false without a query, and a failed query also
		// gives false.
		if (p_projectId != null && p_publishedItem != null) {
			PACService pacService = WCMServiceManager
					.getService(PACService.class);
			try {
				draftExists = pacService
						.runAsAdmin(new PrivilegedAdminExceptionAction<Boolean>() {

							public Boolean runAsAdmin() throws Exception {
								StringBuilder queryBuilder = new StringBuilder(
										256);
								RepositoryXPathBuilder
										.queryProjectItemsForPublishedUUID(
												queryBuilder,
												p_projectId.getID(),
												p_publishedItem);
								Number draftsExistCount = WCMServiceManager
										.getService(QueryService.class)
										.executeCountQuery(
												ServiceLayerManager
														.getWorkspaceManager()
														.getSystemWorkspace(),
												queryBuilder.toString());
								if (finer) {
									s_log.entering(
											"ProjectServiceImpl",
											"checkDraftExistsForPublishedId",
											draftsExistCount);
								}
								return draftsExistCount.longValue() > 0L;
							}
						});
			} catch (SelmevioException e) {
				s_log.log(Level.FINE, e.getMessage(), e);
			}
		}
		Trace.exiting(LOG_CLASS,
				"checkDraftExistsForPublishedId(p_projectId, p_publishedItem)");
		return draftExists;
	}

	/**
	 * Returns the id found by the query on the published UUID, or null when the query fails.
	 */
	public IdentityReference getDraftIdForPublishedId(
			final IdentityReference p_projectId,
			final IdentityReference p_publishedItem) {
		Trace.entering(LOG_CLASS,
				"getDraftIdForPublishedId(p_projectId, p_publishedItem)",
				new Object[] { p_projectId, p_publishedItem });
		PACService pacService = WCMServiceManager
				.getService(PACService.class);
		IdentityReference draftId = null;
		try {
			draftId = pacService
					.runAsAdmin(new PrivilegedAdminExceptionAction<IdentityReference>() {

						public IdentityReference runAsAdmin() throws Exception {
							StringBuilder queryBuilder = new StringBuilder(256);
							RepositoryXPathBuilder
									.queryProjectItemsForPublishedUUID(
											queryBuilder, p_projectId.getID(),
											p_publishedItem);
							IdentityReference draftId = WCMServiceManager
									.getService(QueryService.class)
									.executeIdRefQuery(
											ServiceLayerManager
													.getWorkspaceManager()
													.getSystemWorkspace(),
											queryBuilder.toString(),
											QueryOptions.DEFAULT_OPTIONS);

							return draftId;
						}
					});
		} catch (SelmevioException e) {
			s_log.log(Level.FINE, e.getMessage(), e);

		}
		Trace.exiting(LOG_CLASS,
				"getDraftIdForPublishedId(p_projectId, p_publishedItem)");
		return draftId;
	}

	/**
	 * Method to retrieve every item in the project.
	 * 
	 * @param p_projectId
	 *            the Id of the project to get all the items from.
	 * @return a ResultIterator containing all of the items for the project.
	 */
	public ResultIterator<Controllable> getProjectItems(IdentityReference p_projectId) {		
		return getProjectItems(p_projectId, QueryType.WCM_OBJECT);
	}

	public ResultIterator getProjectItems(final IdentityReference p_projectId,
			final QueryType p_type) {
		Trace.entering(LOG_CLASS, "getProjectItems(p_projectId, p_type)",
				new Object[] { p_projectId, p_type });
		ResultIterator resultIterator = null;
		PACService pacService = WCMServiceManager
				.getService(PACService.class);
		try {
			resultIterator = pacService
					.runAsAdmin(new PrivilegedAdminExceptionAction<ResultIterator>() {

						public ResultIterator runAsAdmin() throws Exception {
							StringBuilder queryBuilder = new StringBuilder(256);
							RepositoryXPathBuilder.queryAllProjectItems(
									queryBuilder, p_projectId.getID());
							PagingIterator resultIterator = new PagingIterator(
									ServiceLayerManager
											.getWorkspaceManager()
											.getSystemWorkspace(),
									queryBuilder.toString(), p_type);
							if (s_log.isLoggable(Level.FINEST)) {
								s_log.log(Level.FINEST,
										"Get All the project items: "
												+ resultIterator.getSize());
							}
							return resultIterator;
						}
					});
		} catch (SelmevioException e) {
			s_log.log(Level.FINE, (e == null) ? null : e.getMessage(), e);

		}
		Trace.exiting(LOG_CLASS,
				"getProjectItems(p_projectId, p_type)", resultIterator);
		// null when the query could not be run.
		return resultIterator;
	}

	/**
	 * Get the project items transformed by a particular object summary
	 * transformer.
	 * 
	 * @param p_projectIdRef
	 *            the reference to the project that contains the items.
	 * @param p_objectSummaryTransformer
	 *            the transformer to be applied to every single item.
	 * @return the result iterator over the items in the given project.
	 */
	public ResultIterator<ObjectSummary> getProjectItems(
			final IdentityReference p_projectIdRef,
			final ObjectSummaryTransformer p_objectSummaryTransformer) {
		Trace.entering(LOG_CLASS,
				"getProjectItems(p_projectId, p_objectSummaryTransformer)",
				new Object[] { p_projectIdRef, p_objectSummaryTransformer });
		ResultIterator<ObjectSummary> resultIterator = null;
		PACService pacService = WCMServiceManager
				.getService(PACService.class);
		try {
			resultIterator = pacService
					.runAsAdmin(new PrivilegedAdminExceptionAction<ResultIterator<ObjectSummary>>() {

						public ResultIterator<ObjectSummary> runAsAdmin()
								throws Exception {
							StringBuilder queryBuilder = new StringBuilder(256);
							RepositoryXPathBuilder.queryAllProjectItems(
									queryBuilder, p_projectIdRef.getID());
							PagingIterator<ObjectSummary> resultIterator = new PagingIterator<ObjectSummary>(
									ServiceLayerManager
											.getWorkspaceManager()
											.getSystemWorkspace(),
									queryBuilder.toString(),
									p_objectSummaryTransformer);
							return resultIterator;
						}
					});
		} catch (SelmevioException e) {
			s_log.log(Level.FINE, e.getMessage(), e);

		}
		Trace.exiting(LOG_CLASS,
				"getProjectItems(p_projectId, p_objectSummaryTransformer)",
				resultIterator);
		return resultIterator;
	}

	/**
	 * Uses the versioning service to get the version name of the item specified
	 * by the summary and sets it on the summary. If an error occurs then
	 * nothing will be set on the summary.
	 * 
	 * @param p_itemSummary
	 *            the item needing a version name set on it to set.
	 */
	private void setProjectVersionForSummary(ProjectItemSummary p_itemSummary) {
		Trace.entering(LOG_CLASS, "setProjectVersionForSummary(p_itemSummary)",
				new Object[] { p_itemSummary });
		VersioningService versioningService = WCMServiceManager
				.getService(VersioningService.class);
		try {
			p_itemSummary.setVersionWhenProjectPublished(
			versioningService.getBaseVersionName(p_itemSummary.getIdRef()));
		} catch (RepositoryException e) {
			StringBuilder logMessageBuffer = new StringBuilder(
					"seProjectVersionForSummary()");
			// The failure is only recorded, and the summary keeps no version name.
			createFFDC(logMessageBuffer, p_itemSummary.getIdRef().getID(), e);
		}
		Trace.exiting(LOG_CLASS, "setProjectVersionForSummary(p_itemSummary)");
	}

	public void createFFDC(StringBuilder p_logMessageBuffer, String p_projectId,
			Exception p_exception) {
		Trace.entering(LOG_CLASS,
				"createFFDC(p_probeIdBuffer, p_projectIdRef, p_exception)",
				new Object[] { p_logMessageBuffer, p_projectId, p_exception });

		// Appends to the caller's buffer, so a buffer passed twice collects both suffixes.
		p_logMessageBuffer.append(" p_project=");
		p_logMessageBuffer.append(p_projectId);
		if (p_exception instanceof SelmevioException) {
			((SelmevioException) p_exception).setSourceID(LOG_CLASS);
			((SelmevioException) p_exception).setProbeID(p_logMessageBuffer
					.toString());
		} else if (p_exception instanceof SelmevioRuntimeException) {
			((SelmevioRuntimeException) p_exception).setSourceID(LOG_CLASS);
			((SelmevioRuntimeException) p_exception).setProbeID(p_logMessageBuffer
					.toString());
		}
		// Only the message is logged here, without the stack trace.
		s_log.log(Level.WARNING, p_exception.getMessage());
		Trace.exiting(LOG_CLASS,
				"createFFDC(p_probeIdBuffer, p_projectIdRef, p_exception)");
	}

	public synchronized MarkForDeleteHelper getMarkForDeletionHelper() {
		final String NAME = "getMarkForDeletionHelper()";
		Trace.entering(LOG_CLASS, NAME);

		// Created on first use. The method is synchronized, so concurrent callers share one
		// helper.
		if (m_deletionHelper == null) {
			m_deletionHelper = new MarkForDeleteHelperImpl();
		}
		Trace.exiting(LOG_CLASS, NAME);
		return m_deletionHelper;
	}

	/**
	 * Checks whether a project is eligible for publishing. A project deferred
	 * to syndication cannot be published. A pending or publish failed project
	 * can be published; an active project only if it is not published
	 * immediately, has no review and has no items.
	 * 
	 * @param project
	 * @return true if project is valid to be published, false if it is not valid
	 *         to be published.
	 */
	public boolean isValidToPublishProject(Project project) {
		final String NAME = "isValidToPublishProject(project)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { project });

		boolean isValid = false;
		// A project with published option 3 is never valid.
		if (project.getProjectPublishedOption() != 3) {
			ProjectState state = project.getProjectState();
			if (Trace.doTrace(LOG_CLASS)) {
				Trace.finer(LOG_CLASS, "Project State is: {0}",
						new Object[] { state });
			}
			switch (state) {
			case ACTIVE:
				// An active project is valid only when its published option is not 2, review is
				// off and it has no items. A pending or publish failed project is always valid,
				// and any other state is not.
				boolean dateDelayed = project.getProjectPublishedOption() == 2;
				boolean notApproved = !project.isReviewEnabled();
				boolean noItems = getProjectItemsCount(project
						.extractReference()) == 0;
				isValid = !dateDelayed && notApproved && noItems;
				break;
			case PENDING:
			case PUBLISHED_FAILED:
				isValid = true;
				break;
			}
		}
		Trace.exiting(LOG_CLASS, NAME, isValid);
		return isValid;
	}

	/**
	 * Checks that the project is in the review state.
	 * 
	 * @param project
	 *            the project to be checked.
	 * @throws InvalidProjectStateException
	 *             if the project is not in the review state.
	 */
	public void checkIsReviewState(Project project)
			throws InvalidProjectStateException {
		final String NAME = "checkIsReviewState(project)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { project });

		if (project.getProjectState().equals(ProjectState.REVIEW) == false) {
			String exceptionMessage = ProjectBundleKeyConstants
					.getFormattedString(
							"PROJECT_NOT_IN_EXPECTED_STATE_1",
							new Object[] { ProjectState.REVIEW
									.getMessage(Locale.getDefault()) });
			throw new InvalidProjectStateException(exceptionMessage);
		}

		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Checks that the user is an approver of the project.
	 * 
	 * @param p_project
	 *            the project to examine.
	 * @param p_approver
	 *            the user to check.
	 * @throws AuthorisationException
	 *             if the user is not an approver of the project.
	 */
	public void checkIsApprover(Project p_project,
			PrincipalInformation p_approver) throws AuthorisationException {
		final String NAME = "checkIsApprover(p_project, p_approver)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_project, p_approver });

		if (p_project.isApprover(p_approver) == false) {
			// This context is built only to describe the failure in the exception.
			AccessContext context = new AccessContext(p_approver,
					4);
			throw new AuthorisationException(context, p_project
					.extractReference());
		}

		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Checks that the user has editor permission on the item.
	 * 
	 * @param p_id
	 * @param p_user
	 * @throws AuthorisationException
	 *             if the user is not an editor.
	 * @throws RepositoryException
	 */
	private void checkIsEditor(IdentityReference p_id,
			PrincipalInformation p_user) throws AuthorisationException,
			RepositoryException {
		final String NAME = "checkIsEditor(p_id, p_user)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_id, p_user });

		AccessContext context = new AccessContext(p_user,
				2);
		PACService pacService = WCMServiceManager
				.getService(PACService.class);
		if (pacService.hasEditorPermission(p_id.getID(), context) == false) {
			throw new AuthorisationException(context, p_id);
		}

		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Indicates that the user has approved this project. When the review is
	 * complete the project goes to the syndicating or pending state.
	 * 
	 * @param p_info
	 *            The review information of the review process.
	 * @throws AuthorisationException
	 *             If the user is not one of the designated reviewers of the
	 *             project
	 * @throws InvalidProjectStateException
	 *             If the project is not currently in the Review state
	 * @throws RepositoryException
	 *             if an error occurs with the repository.
	 * @throws ItemNotFoundException
	 *             if the project does not exist.
	 * @throws SelmevioException
	 */
	public void approveProject(ProjectReviewInfo p_info)
			throws AuthorisationException, InvalidProjectStateException,
			ItemNotFoundException, RepositoryException, SelmevioException {

		final String NAME = "approveProject(p_info)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_info });

		Project project = getProject(p_info.getProjectId().getID());
		PrincipalInformation approver = p_info.getAccessor();
		checkIsApprover(project, approver);

		checkIsReviewState(project);

		project.approve(approver);

		HistoryControl historyControl = project
				.getControl(HistoryControl.class);
		if (historyControl != null) {
			Object[] approveParams = new Object[] { approver.getDisplayName() };
			LogEntry approveLog = new LogEntry(new Date(), approver, Locale
					.getDefault(), LogEntryType.PROJECT_APPROVED, approveParams);
			historyControl.addLogEntry(approveLog);
			if (p_info.hasComment()) {
				LogEntry commentLog = new LogEntry(new Date(), approver,
						LogEntryType.COMMENT_PROJECT_APPROVED, p_info
								.getComment());
				historyControl.addLogEntry(commentLog);
			}
		}

		// Once review is complete the project goes to Syndicating if syndication is valid,
		// otherwise to Pending, and setState saves it. Otherwise only the approval and its log
		// entries are saved.
		if (project.isReviewComplete()) {
			ProjectState stateAfterReview = isSyndicationStateValid(project
					.extractReference()) == true ? ProjectState.SYNDICATING
					: ProjectState.PENDING;
			setState(project, stateAfterReview);
		} else {
			// update only
			saveProject(project);
		}

		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Indicates that the user has declined this project. The project is placed
	 * in the rejected state and then back into the active state.
	 * 
	 * @param p_info
	 *            The review information of the review process.
	 * @throws AuthorisationException
	 *             If the user is not one of the designated reviewers of the
	 *             project
	 * @throws InvalidProjectStateException
	 *             If the project is not currently in the Review state
	 * @throws SelmevioException
	 */
	public void declineProject(ProjectReviewInfo p_info)
			throws AuthorisationException, InvalidProjectStateException,
			SelmevioException {

		final String NAME = "declineProject(p_info)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_info });

		Project project = getProject(p_info.getProjectId().getID());
		PrincipalInformation approver = p_info.getAccessor();
		checkIsApprover(project, approver);

		checkIsReviewState(project);

		HistoryControl historyControl = project
				.getControl(HistoryControl.class);
		if (historyControl != null) {
			Object[] declineParams = new Object[] { approver.getDisplayName() };
			LogEntry declineLog = new LogEntry(new Date(), approver, Locale
					.getDefault(), LogEntryType.PROJECT_REJECTED, declineParams);
			historyControl.addLogEntry(declineLog);
			if (p_info.hasComment()) {
				LogEntry commentLog = new LogEntry(new Date(), approver,
						LogEntryType.COMMENT_PROJECT_REJECTED, p_info
								.getComment());
				historyControl.addLogEntry(commentLog);
			}
		}
		// Two state changes, each saved with its own history entry and actions, so the project
		// does not stay in Rejected.
		project = setState(project, ProjectState.REJECTED);
		project = setState(project, ProjectState.ACTIVE);

		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Indicates that the user has withdrawn their approval for the project.
	 * 
	 * @see ProjectService#withdrawApprovalFromProject(ProjectReviewInfo)
	 * @param p_info
	 *            The review information of the review process.
	 * @throws AuthorisationException
	 *             If the user is not one of the designated reviewers of the
	 *             project
	 * @throws InvalidProjectStateException
	 *             If the project is not currently in the Review state
	 * @throws RepositoryException
	 *             if an error occurs with the repository.
	 * @throws SelmevioException
	 */
	public void withdrawApprovalFromProject(ProjectReviewInfo p_info)
			throws AuthorisationException, InvalidProjectStateException,
			SelmevioException, RepositoryException {

		final String NAME = "withdrawApprovalFromProject(p_info)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_info });
		Project project = getProject(p_info.getProjectId().getID());

		PrincipalInformation approver = p_info.getAccessor();
		checkIsApprover(project, approver);
		checkIsReviewState(project);
		project.undoApprove(approver);

		HistoryControl historyControl = project
				.getControl(HistoryControl.class);
		if (historyControl != null) {
			Object[] options = new Object[] { approver.getDisplayName() };
			LogEntry entry = new LogEntry(new Date(), approver, Locale
					.getDefault(), LogEntryType.PROJECT_APPROVAL_WITHDRAWN,
					options);
			historyControl.addLogEntry(entry);
			if (p_info.hasComment()) {
				entry = new LogEntry(new Date(), approver,
						LogEntryType.COMMENT_PROJECT_APPROVAL_WITHDRAWN, p_info
								.getComment());
				historyControl.addLogEntry(entry);
			}
		}
		saveProject(project);

		Trace.exiting(LOG_CLASS, NAME);

	}

	/**
	 * Submits the project for review. The user must be an editor, the project
	 * must have review enabled, be in the Active state and all its items must
	 * be pending. Without required approvers the project goes through the
	 * Review state to Pending.
	 * 
	 * @param p_info
	 *            The review information for the review process.
	 * @throws AuthorisationException
	 *             If the user is not allowed to submit to review
	 * @throws InvalidProjectStateException
	 *             State of the project precludes adding to a review.
	 * @throws SelmevioException
	 */
	public void submitForReview(ProjectReviewInfo p_info)
			throws AuthorisationException, InvalidProjectStateException,
			SelmevioException {

		final String NAME = "submitForReview(p_info)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_info });

		// Check permissions.
		IdentityReference refId = p_info.getProjectId();
		PrincipalInformation editor = p_info.getAccessor();
		// Checks run in this order: editor permission, review enabled, Active state, then all
		// items pending.
		checkIsEditor(refId, editor);
		Project project = getProject(refId.getID());
		if (project.isReviewEnabled() == false) {
			throw new ProjectHasNoApproversException();
		}

		// the project must be in the Active state
		if (project.getProjectState().equals(ProjectState.ACTIVE) == false) {
			String message = ProjectBundleKeyConstants.getFormattedString(
					"PROJECT_NOT_IN_EXPECTED_STATE_1",
					new Object[] { ProjectState.ACTIVE
							.getMessage(Locale.getDefault()) });
			throw new InvalidProjectStateException(message);
		}

		if (areAllItemsPendingForProject(refId) == false) {
			throw new ProjectContainsDraftsException(project);
		}
		HistoryControl historyControl = project
				.getControl(HistoryControl.class);
		if (historyControl != null) {
			Object[] params = new Object[] { editor.getDisplayName() };
			LogEntry writeLog = new LogEntry(new Date(), editor, Locale
					.getDefault(), LogEntryType.PROJECT_SUBMITTED_FOR_REVIEW,
					params);
			historyControl.addLogEntry(writeLog);
		}
		// Both branches enter Review. Only without required approvers does the project continue
		// straight to Pending.
		if (project.requiredApprovers().isEmpty() == false) {
			// moves the project to Review state.
			setState(project, ProjectState.REVIEW);
		} else {
			// Moves the project to the Review state, then to Pending. If there
			// are no approvers to approve the project.
			setState(project, ProjectState.REVIEW);
			// The second change starts from a reloaded project, because setState saved the first
			// change and returned a new copy.
			setState(getProject(refId.getID()), ProjectState.PENDING);
		}

		Trace.exiting(LOG_CLASS, NAME);
	}

	/**
	 * Withdraws the project from review: checks that the user is an editor and
	 * that the project is in the Review state, logs the withdrawal and sets the
	 * project back to Active.
	 * 
	 * @param p_info
	 *            The review information for the review process.
	 * @throws AuthorisationException
	 *             If the user is not allowed to withdraw from review
	 * @throws InvalidProjectStateException
	 *             If the project is not in the Review state.
	 * @throws SelmevioException
	 */
	public void withdrawFromReview(ProjectReviewInfo p_info)
			throws AuthorisationException, InvalidProjectStateException,
			SelmevioException {
		withdrawFromReview(p_info, true);
	}

	private void withdrawFromReview(ProjectReviewInfo p_info,
			boolean p_checkPermission) throws AuthorisationException,
			InvalidProjectStateException, SelmevioException {
		final String NAME = "withdrawFromReview(p_info)";
		Trace.entering(LOG_CLASS, NAME, new Object[] { p_info });
		// Check permissions.
		IdentityReference refId = p_info.getProjectId();
		PrincipalInformation editor = p_info.getAccessor();
		// handleProjectItemChanged passes false, so no editor check runs. The accessor is still
		// named in the history entry.
		if (p_checkPermission) {
			checkIsEditor(refId, editor);
		}
		Project project = getProject(refId.getID());
		checkIsReviewState(project);
		HistoryControl historyControl = project
				.getControl(HistoryControl.class);
		if (historyControl != null) {
			Object[] params = new Object[] { editor.getDisplayName() };
			LogEntry writeLog = new LogEntry(new Date(), editor, Locale
					.getDefault(), LogEntryType.PROJECT_WITHDRAWN_FROM_REVIEW,
					params);
			historyControl.addLogEntry(writeLog);
		}
		setState(project, ProjectState.ACTIVE);
		Trace.exiting(LOG_CLASS, NAME);
	}

        /**
         * Executes the workflow actions specified for the given project state,
         * using the default first workflow stage. Nothing is executed for a
         * project deferred to syndication. This method does not save the project.
         * 
         * @param project
         *            the project to execute the actions for its state.
         * @param state
         *            the state of the project to execute the actions for.
         * @throws SelmevioException
         * @throws WCMServiceUnavailableException
         *             if the services needed to perform actions are unavailable.
         * @return the project after executing the actions.
         */
        private Project executeActionsForState(Project project, ProjectState state)
                throws WCMServiceUnavailableException, SelmevioException
        {
                final String NAME = "executeActionsForState(p_project, p_state)";
                Trace.entering(LOG_CLASS, NAME, new Object[]
                { project, state });

                // Projects with published option 3 run no actions.
                if (project.getProjectPublishedOption() != 3)
                {
                    Project workingProject = project;

                    List actionIds = workingProject.workflowActionIdsForState(state);
                    if (actionIds.isEmpty() == false)
                    {
                        ContentService contentService = WCMServiceManager
                                                    .getService(ContentService.class);

                        // The actions always run against the workflow stage with this fixed id,
                        // whatever the project or state.
                        WorkflowStage firstStage = (WorkflowStage) contentService.get(
                                                        AccessContext.SYSTEM_ACCESS,
                                                        "23aa21804bff17ec8cf5be803bb30924");

                        WorkflowService workflowService = WCMServiceManager
                                                    .getService(WorkflowService.class);
                        // executeActions returns the project to continue with. Nothing is saved
                        // here.
                        workingProject = (Project) workflowService.executeActions(
                                                        workingProject,
                                                        actionIds,
                                                        firstStage,
                                                        null,
                                                        WorkflowService.ACTION_EXECUTION_MODE.ENTERING);
            }
            project = workingProject;
        }
        else if (s_log.isLoggable(Level.FINER))
        {
            s_log
                    .log(
                                    Level.FINER,
                                    "executeActionsForState(): not executing actions because"
                                                    + " Project is on the subscriber. " + "Project: "
                                                    + project.getName());
        }
        

        Trace.exiting(LOG_CLASS, NAME, project);
        return project;
    }

    /**
     * Creates a published {@link ProjectItemSummary} for the given controllable item.
     * 
     * @param p_controllable
     *            the controllable item to create a summary for.
     * @return a summary representing the item.
     */
    public ProjectItemSummary createProjectPublishedItemSummary(
                    Controllable p_controllable)
    {
        return createProjectItemSummary(p_controllable, true);
    }
    
    public ProjectItemSummary createProjectPublishFailedItemSummary(
                    Controllable p_controllable)
    {
        return createProjectItemSummary(p_controllable, false);
    }    

    /**
     * Creates a {@link ProjectItemSummary} for the given controllable item.
     * <p>
     * 
     * @param p_controllable
     *            the controllable item to create a summary for.
     * @param p_isProjectPublishedItemSummary
     *            true if the summary is to be for a project publish, false if it
     *            is for a failed project publish.
     * @return a summary representing the item.
     */
    private ProjectItemSummary createProjectItemSummary(
                    Controllable p_controllable, boolean p_isProjectPublishedItemSummary)
    {
        Trace.entering(LOG_CLASS,
                       "createProjectItemSummary(Controllable p_controllable, boolean p_isProjectPublishedItemSummary)",
                       new Object[]
        { p_controllable, p_isProjectPublishedItemSummary });
        ProjectItemSummary summary = null;
        try
        {

            String title = p_controllable.getTitle();
            int pendingWorkflowStatus = p_controllable
                            .getPendingWorkflowStatus();
            int workflowStatus = p_controllable.getWorkflowStatus();

            Date lastModified = p_controllable.getLastModifiedDate();
            long modified = lastModified.getTime();

            String status = null;

            // get controllable reference.
            IdentityReference itemRef = null;

            // get linked document id

            String publishedId = null;
            // For a content link the published id comes from its linked UUID; for other items it
            // comes from the workflow control, when there is one.
            if(p_controllable instanceof ContentLink)
            {
                publishedId = ((ContentLink)p_controllable).getLinkedUUID();
            }
            else
            {
            WorkflowControl workflowControl = p_controllable
                            .getControl(WorkflowControl.class);
            if (workflowControl != null)
            {
                publishedId = workflowControl.getPublishedLinkedDocReference();
            }
            }
            // Only a published summary of an item with a published id uses that id and the UPDATED
            // status.
            if (p_isProjectPublishedItemSummary && publishedId != null)
            {
                status = ProjectItemStatus.UPDATED.name();
                itemRef = new IdentityReference(publishedId, p_controllable
                                .extractReference().getType());
            }
            else
            {
                status = ProjectItemStatus.NEW.name();
                itemRef = p_controllable.extractReference();
            }
            // workflow status 3: marked for deletion
            if (workflowStatus == 3)
            {
                status = ProjectItemStatus.DELETED.name();
            }

            String libraryId = null;
            Library library = p_controllable.getLibrary();
            if (library != null)
            {
                libraryId = library.getId();
            }

            summary = new ProjectItemSummary(itemRef, title,
                            pendingWorkflowStatus, workflowStatus, modified,
                            status, libraryId);
        }
        catch (WCMServiceUnavailableException e)
        {
            // If a service is unavailable, no summary is made and null is returned.
            StringBuilder logMessageBuffer = new StringBuilder(
                            "createProjectItemSummary()");
            createFFDC(logMessageBuffer, null, e);
        }
        Trace.exiting(LOG_CLASS,
                      "createProjectItemSummary(Controllable p_controllable, boolean p_isProjectPublishedItemSummary)",
                      summary);
        return summary;
    }

	/**
	 * Get the summary of an item that is part of a Project.
	 * 
	 * @param p_projectIdRef
	 *            the id ref of the project.
	 * @param p_itemIdRef
	 *            the id ref for the item to find.
	 * @return the project item summary if it is found, null if not.
	 */
	public ProjectItemSummary getProjectItemSummary(
			IdentityReference p_projectIdRef, IdentityReference p_itemIdRef) {
		Trace.entering(LOG_CLASS,
				"getProjectItemSummary(String p_projectIdRef, String p_itemIdRef)",
				new Object[] { p_projectIdRef, p_itemIdRef });
		ProjectItemSummary summary = null;
		try {
			if (p_projectIdRef != null && p_itemIdRef != null) {
				Project project = getProject(p_projectIdRef.getID());
				summary = project.getProjectItemSummary(p_itemIdRef.getID());
			}
		} catch (SelmevioException e) {
			Trace.fine(LOG_CLASS, "Failed to get project: " + p_projectIdRef);
		}
		Trace.exiting(LOG_CLASS,
				"getProjectItemSummary(String p_projectIdRef, String p_itemIdRef)",
				summary);
		return summary;
	}

	/**
	 * Gets whether the given class is a project or a project template class.
	 * 
	 * @param p_clazz
	 *            the class to check.
	 * @return boolean true if the class is a project related class, else
	 *         return false.
	 */
	public boolean isProjectItem(Class<?> p_clazz) {
		boolean isProjectType = false;
		if (Project.class.isAssignableFrom(p_clazz)
				|| ProjectTemplate.class.isAssignableFrom(p_clazz)) {
			isProjectType = true;
		}
		return isProjectType;
	}


    /**
     * Puts all projects that are currently in the publishing state into the
     * failed state.
     */
    public void failAllPublishingProjects()
    {
        StringBuilder queryBuilder = new StringBuilder();
        RepositoryXPathBuilder.queryProjectsByState(queryBuilder, ProjectState.PUBLISHING);
        ControllableTransformer transformer = new ControllableTransformer();
        CustomQueryOptions qOptions = new CustomQueryOptions();
        qOptions.setTransformer(transformer);
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        qOptions.setQueryResultListener(transformer.getQueryResultListener(workspace));
        try
        {
            ResultIterator<Controllable> itr = WCMServiceManager
                            .getService(QueryService.class)
                            .execute(workspace,
                                            queryBuilder.toString(),
                                            QueryType.WCM_OBJECT,
                                            qOptions);

            if (itr != null)
            {
                while (itr.hasNext())
                {
                    Controllable controllable = itr.next();
                    if (controllable instanceof Project)
                    {
                        // Each project is saved through setState. The first exception stops the
                        // remaining projects and is only logged.
                        setState((Project)controllable, ProjectState.PUBLISHED_FAILED);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, ex.getMessage(), ex);
            }
        }
    }
}
