package com.ibm.workplace.wcm.services.project;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.exceptions.MarkForDeletionFailedException;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectItemSummary;
import com.ibm.workplace.wcm.data.project.ProjectState;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.content.DraftRelationshipExistException;
import com.ibm.workplace.wcm.services.content.ItemCheckedOutException;
import com.ibm.workplace.wcm.services.content.ItemHasDraftChildrenException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemModifiedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.content.ParentIsDraftException;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.transaction.TransactionStep;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.Date;

import javax.jcr.Workspace;

/**
 * The <code>ProjectService</code> interface provides for the management of the projects
 */
public interface ProjectService extends WCMService
{
	/**
	 * Property key used to populate the propertyCollection with pending
	 * EventLogStepList information. See
	 * {@link UnitOfWork#setPropertyCollection(com.ibm.workplace.wcm.util.PropertyCollection)}
	 */
	public static final String DELAYED_EVENTLOG_STEP_LIST_PER_ITEM_KEY = "delayedEventLogStepListPerItem";

	/**
	 * Determines whether project items of the supplied type can be added to a
	 * project.
	 * 
	 * @param p_thingy
	 *            The Controllable to be added to the project.
	 * @return boolean
	 */
	boolean canAddItemTypeToProject(Controllable p_thingy);

	/**
	 * Determines whether project items of the supplied type can be added to a
	 * project.
	 * 
	 * @param p_type
	 *            The type of item to be added to a project
	 * @return boolean
	 */
	boolean canAddItemTypeToProject(Class<?> p_type);

	/**
	 * Determines if the item can be added to the project a Controllable add/remove project operation.
	 * 
	 * @param p_thingy
	 *            the item (content class) to add to the project
	 * @param p_projectId
	 *            the project id to add the <code>p_thingy</code> to
	 */
	public void validateAddItemToProject(IdentityReference p_projectId, Controllable p_thingy)
			throws AuthorisationException, RepositoryException, IllegalProjectItemTypeException,
			ProjectDeferredToSyndicationException, MaxProjectItemsReachedException,
			FirstStageContainsPublishActionException, ItemStateException, InvalidProjectStateException;

	/**
	 * Validates if it is valid to add an item to the project in the current
	 * state of the project
	 * <p>
	 * Note: This method implicitly filters inactive projects, and a project
	 * that has transisioned to PENDING state (i.e. has been scheduled to
	 * publish). However, during publish, the project may be in PUBLISHING state
	 * which is not checked here.
	 * 
	 * @param p_projectid
	 *            the project the item(s) are being added to.
	 * @throws AuthorisationException
	 *             if the current accessor does not have editor permission on
	 *             the project
	 * @throws RepositoryException
	 *             if an internal error occured looking up the project
	 * @throws InvalidProjectStateException
	 *             if the project in not in DRAFT or PENDING state
	 */
	public boolean validateProjectStateForAddItem(IdentityReference p_projectid)
			throws ItemNotFoundException, AuthorisationException,
			RepositoryException, ProjectDeferredToSyndicationException,
			InvalidProjectStateException;;

	/**
	 * Check whether an item can be validly copied into a project, either via the
	 * "copy here" method in Navigator or by using a transport import. 
	 * @param p_projectId
	 * 		  The ID of the project into which the item is being copied
	 * @param p_type
	 * 		  The type of item
	 * @throws SelmevioException
	 */
	public boolean validateItemCopiedIntoProject(IdentityReference p_projectId, Class<?> p_type)
			throws SelmevioException;

	/**
	 * Adds an item (content or component) to a project.
	 * 
	 * @param p_accessContext
	 *            The access context
	 * @param p_controllable
	 *            The item to add to the project
	 * @param p_projectId
	 *            The project to add the item to
	 * @return item id
	 * @throws ItemNotFoundException
	 *             when the controllable item cannot be found or retrieved.
	 * @throws AuthorisationException
	 *             If the current user does not have edit permissions on the
	 *             requested item
	 * @throws RepositoryException
	 *             If there is a problem with the data repository whilst trying
	 *             to set the project id
	 * @throws ItemLockedException
	 *             If the project item is locked by another user and cannot be
	 *             added to the project
	 * @throws ItemCheckedOutException
	 *             if item is checked out
	 * @throws ItemModifiedException
	 *             if item has been modified by another user whilst attempting
	 *             to update it on the project
	 * @throws UnlockNodeFailedException
	 *             if the item can not be unlocked upon adding to the project
	 * @throws SelmevioException
	 *             if an internal error occurred retrieving the project
	 * @throws InvalidProjectStateException
	 *             if the project in not in DRAFT state
	 */
	public IdentityReference addItemToProject(AccessContext p_accessContext, Controllable p_controllable,
			IdentityReference p_projectId)
			throws ItemNotFoundException, AuthorisationException, RepositoryException, ItemLockedException,
			ItemCheckedOutException, ItemModifiedException, UnlockNodeFailedException, SelmevioException,
			ProjectDeferredToSyndicationException;

	/**
	 * Removes an item (content or component) from a project.
	 * 
	 * @param p_accessContext
	 *            The access context
	 * @param p_controllable
	 *            The item to add to the project
	 * @param p_projectId
	 *            The project to remove the item from
	 * @throws AuthorisationException
	 *             If the current user does not have edit permissions on the
	 *             requested item
	 * @throws RepositoryException
	 *             If there is a problem with the data repository while trying
	 *             to operate on the project item
	 * @throws ItemLockedException
	 *             If the project item is locked by another user and cannot be
	 *             added to the project
	 * @throws ItemCheckedOutException
	 *             If the project item is checked out and cannot be operated on
	 *             as a project item
	 * @throws ItemModifiedException
	 *             If the project item has been modified by another user whilst
	 *             attempting to update it on the project
	 * @throws UnlockNodeFailedException
	 *             If the project item can not be unlocked upon updating
	 * @throws DraftRelationshipExistException
	 *             If the item cannot be removed as it has active parent
	 *             relationships
	 * @throws ParentIsDraftException
	 *             If the item is a component and parented to a draft container
	 * @throws ItemHasDraftChildrenException
	 *             If the item cannot be changed as it has draft child items
	 */
	public void removeItemFromProject(AccessContext p_accessContext, Controllable p_controllable,
			IdentityReference p_projectId)
			throws AuthorisationException, RepositoryException, ItemLockedException, ItemCheckedOutException,
			ItemModifiedException, ItemNotFoundException, DraftRelationshipExistException, ParentIsDraftException,
			ItemHasDraftChildrenException, ProjectDeferredToSyndicationException, UnlockNodeFailedException;

	/**
	 * Marks an item for deletion from a project.
	 * 
	 * @param p_accessContext
	 *            the accessContext
	 * @param p_controllable
	 *            the content to delete
	 */
	public void markItemForDeletion(AccessContext p_accessContext, Controllable p_controllable)
			throws ItemNotFoundException, ReferentialIntegrityException, RepositoryException, AuthorisationException,
			ProjectDeferredToSyndicationException, MarkForDeletionFailedException;

	/**
	 * Cancels the deletion of an item on a project
	 * 
	 * @param p_accessContext
	 *            the accessContext
	 * @param p_controllable
	 *            the content/link to cancel deletion of
	 */
	public void cancelDeletion(AccessContext p_accessContext, Controllable p_controllable)
			throws ItemNotFoundException, ReferentialIntegrityException, RepositoryException, AuthorisationException,
			ProjectDeferredToSyndicationException;

	/**
	 * Reconciles the project to notify that a project item removal has been
	 * requested/completed. Attempts to transition the project to PENDING state
	 * if all other items in the project are pending.
	 * 
	 * @param p_projectId
	 *            the project to reconcile
	 *            
	 * @throws SelmevioException 
	 *            if there is an error removing the item from the Project
	 */
	public void notifyProjectItemRemoved(IdentityReference p_projectId)
			throws SelmevioException;

	/**
	 * Reconciles the project to notify that a project item has conditions placed upon
	 * it so that it will be "Pending" when published.
	 * This includes mark for deletion, and revert to live.
	 * @param p_doc
	 */
	public void notifyProjectItemPendingPublish(Controllable p_doc);

	/**
	 * Sets a project to PENDING status
	 * 
	 * @param p_projectId
	 *            the project id
	 * @throws RepositoryException
	 * @throws ItemNotFoundException
	 */
	public void setPending(IdentityReference p_projectId) throws ItemNotFoundException, RepositoryException;

	/**
	 * Launch publish project work thread, which executes <b>without</b>
	 * synchronizing on the Project instance (exception is thrown if the Project
	 * instance is locked, however the lock is removed immediately after).
	 * 
	 * @param p_projectId
	 *            The Project to publish
	 * @param p_accessor
	 *            The identity context under which the task will execute
	 * 
	 */
	public void launchPublishProjectWork(IdentityReference p_projectId, PrincipalInformation p_accessor);

	/**
	 * This method marks the project as publishing, does not prepare the work
	 * for publishing, as this may be delayed until the thread gets time to
	 * actually execute the work.
	 * <p>
	 * The following should be checked:
	 * <ul>
	 * <li> It should not be possible to update container items which are on the
	 * same project within the context of this method</li>
	 * <li> It should not be possible to delete container items which are on the
	 * same project within the context of this method</li>
	 * </ul>
	 * 
	 * @param p_projectId
	 * @param p_accessor
	 * 
	 * @throws ProjectDeferredToSyndicationException
	 * @throws InvalidProjectStateException
	 */
	public void publishProject(IdentityReference p_projectId, PrincipalInformation p_accessor)
			throws ProjectDeferredToSyndicationException, InvalidProjectStateException;

	/**
	 * Sets the state of the supplied project including clearing meta data and
	 * lifecycle properties on items
	 * 
	 * @param p_project
	 *            The project to update
	 * @param p_state
	 *            The new state
	 * @return the updated item
	 * @throws SelmevioException
	 *             If there is a problem updating the project
	 */
	public Project setState(Project p_project, ProjectState p_state)
			throws SelmevioException;

	/**
	 * Clears attached project iff the project is not in the list
	 * <code>PROJECT_META_DATA_NO_CLEAR_LIST</code>
	 * 
	 * @param p_project
	 */
	public void handleProjectChanged(Project p_project);

	/**
	 * 
	 * @param p_info the instance holding the project review information
	 * 
	 * performs whatever action is indicated by the review info 
	 * only if the indicated action is valid.
	 * @return boolean set to true if the item was in a state where 
	 * an approval loop was not required ie. the item was directly approved
	 * @throws SelmevioException 
	 */
	public boolean handleProjectItemChanged (ProjectReviewInfo p_info)
			throws SelmevioException;

	/**
	 * Returns the items that are associated to the project
	 * 
	 * @param p_projectId
	 *            the project
	 * @return an iterator on the collection of project items
	 */
	public ResultIterator getProjectItems(IdentityReference p_projectId);

	/**
	 * Returns the items that are connected to the project.
	 * 
	 * @param p_projectId
	 *            id of project items to filter on
	 * @param p_queryType
	 *            query type
	 * @return an iterator on the collection of project items
	 */
	public ResultIterator getProjectItems(IdentityReference p_projectId, QueryType p_queryType);

	/**
	 * Returns the items that are connected to the project, with an optional 
	 * post-filtering transformer.
	 * 
	 * @param p_projectId
	 *            id of project items to filter on
	 * @param p_transformer
	 * 			  the transformer to apply to the results
	 * @return an iterator on the collection of project items
	 */
	public ResultIterator<ObjectSummary> getProjectItems(IdentityReference p_projectId, ObjectSummaryTransformer p_transformer);

	/**
	 * Return the title of the supplied project
	 * 
	 * @param p_projectId
	 *            uuid
	 * @return
	 * @throws RepositoryException
	 * @throws ItemNotFoundException
	 */
	public String getProjectTitle(String p_projectId)
			throws ItemNotFoundException, RepositoryException;

	/**
	 * @param p_projectId
	 *            The uuid of the project
	 *
	 * @return The state of the project
	 *
	 * @throws RepositoryException
	 *             if a problem occurred during nodes access/query
	 * @throws ItemNotFoundException
	 *             if the project can not be found
	 */
	public ProjectState getProjectState(String p_projectId)
			throws ItemNotFoundException, RepositoryException;

	/**
	 * Validates whether the specified project is in a valid state to
	 * publish.
	 * 
	 * @param p_project
	 * @return the status of the project publish attempt
	 */
	public boolean isValidToPublishProject(Project p_project);

	/**
	 * Resets the attached project if required
	 * 
	 * @param p_project the attached project.
	 */
	public void resetActiveIfRequired(Project p_project);

	/**
	 * @param p_workspace
	 * @return
	 */
	public TransactionStep resetActiveIfRequiredStep(Project p_project, Workspace p_workspace)
			throws SelmevioException;

	/**
	 * get the count of project items 
	 * associated with this project
	 * 
	 * @param p_projectId
	 * @return long count - the count of project items associated
	 */
	public long getProjectItemsCount(IdentityReference p_projectId);

	/**
	 * get the count of pending project items 
	 * associated with this project
	 * 
	 * @param p_projectId
	 * @return long count - the count of pending project items associated
	 */
	public long getPendingProjectItemsCount(IdentityReference p_projectId);

	/**
	 * Checks if all project items have which are associated with this project 
	 * have the pending state set .
	 * 
	 * @param p_projectId
	 * @return boolean, true if all project items
	 * are pending
	 */
	public boolean areAllItemsPendingForProject(IdentityReference p_projectId);

	/**
	 * schedule this project using the supplied date
	 * 
	 * @param p_project
	 *            the project to be re-scheduled
	 * @param p_date
	 *            the date and time to schedule the project
	 * @param p_accesor
	 *            the accessor (user) responsible for scheduling
	 */
	public void scheduleProject(Project p_project, Date p_date, PrincipalInformation p_accesor);

	/**
	 * Returns the MarkForDeleteHelper exposed by this service. Unlike markItemForDeletion and
	 * cancelDeletion, it declares no checked exceptions.
	 */
	public MarkForDeleteHelper getMarkForDeletionHelper();

	/**
	 * Check if a draft version of the item exists on the specified project
	 * 
	 * @param p_projectIdRef
	 *            Project to check for draft version of the item
	 * @param p_itemUuidRef
	 *            Item uuid reference to check for draft version
	 * @return true if there is a draft version for the specified item id on the
	 *         project, false otherwise
	 */
	public boolean checkDraftExistsForPublishedId(final IdentityReference p_projectIdRef,
			IdentityReference p_itemUuidRef);

	/**
	 * Returns the identity of item on a project given the live (published)
	 * version's identity.
	 * 
	 * @param p_itemIdRef
	 *            the identity of item live(published) version
	 * @param p_projectIdRef
	 *            the identity of a project which is checked
	 * @return the found item id on the proejct
	 */
	public IdentityReference getDraftIdForPublishedId(IdentityReference p_projectIdRef, IdentityReference p_itemIdRef);

	/**
	 * Approves PROPOSED project
	 * 
	 * @param p_args arguments describing the project to be approved
	 * 
	 * @throws AuthorisationException
	 * 		   If the current user is not an approver
	 * @throws InvalidProjectStateException
	 * 		   If the project is not in PROPOSED state
	 * @throws ItemNotFoundException
	 * 		   If the project id name cannot be resolved to an id
	 * @throws RepositoryException
	 * 		   If an error occurs trying to query the repository
	 */
	public void approveProject(ProjectReviewInfo p_args)
			throws AuthorisationException, InvalidProjectStateException, ItemNotFoundException, RepositoryException, SelmevioException;

	/**
	 * Declines PROPOSED project 
	 * This method is called when an approver declines the project.
	 * The project state will be changed to DRAFT if it is declined.
	 * 
	 * @param p_args arguments describing the project to be declined
	 * 
	 * @throws AuthorisationException
	 * 		   If the current user is not an approver
	 * @throws InvalidProjectStateException
	 * 		   If the project is not in PROPOSED state
	 * @throws SelmevioException 
	 */
	public void declineProject(ProjectReviewInfo p_args)
			throws AuthorisationException, InvalidProjectStateException, SelmevioException;

	/**
	 * Withdraw a previously approved project.
	 * The project state will be changed to DRAFT after it has been withdrawn.
	 * 
	 * @param p_args arguments describing the project to be withdrawn
	 * 
	 * @throws AuthorisationException
	 * 		   If the current user is not an approver
	 * @throws InvalidProjectStateException
	 * 		   If the project is not in APPROVED state
	 * @throws SelmevioException 
	 */
	public void withdrawApprovalFromProject(ProjectReviewInfo p_args)
			throws AuthorisationException, InvalidProjectStateException, SelmevioException;

	/**
	 * Marks a DRAFT project as ready for review.
	 * 
	 * @param p_args Project submission info
	 * 
	 * @throws AuthorisationException
	 * 		   If the current user is not and owner or editor
	 * @throws InvalidProjectStateException
	 * 		   If the project is not in DRAFT state
	 * @throws SelmevioException 
	 */
	public void submitForReview(ProjectReviewInfo p_args)
			throws AuthorisationException, InvalidProjectStateException, SelmevioException;

	/**
	 * Transitions a PROPOSED project back to DRAFT state.
	 * <p>
	 * Can be called by the owner of an author to withdraw the project from
	 * review.
	 * <p>
	 * Can be called by an approver to decline the project.
	 * 
	 * @param p_args Project submission info
	 * 
	 * @throws AuthorisationException
	 * 		   If the current user is not owner, editor or approver
	 * @throws InvalidProjectStateException
	 * 		   If the project is not in PROPOSED state
	 * @throws SelmevioException 
	 */
	public void withdrawFromReview(ProjectReviewInfo p_args)
			throws AuthorisationException, InvalidProjectStateException, SelmevioException;

	/**
	 * Create a {@link ProjectItemSummary} for the specified {@link Controllable}, with the
	 * <i>Published</i> flag set to <code>true</code>.
	 * 
	 * @param p_doc The {@link Controllable} item
	 * @return A {@link ProjectItemSummary} for the <code>p_doc</code>
	 *         {@link Controllable} item
	 */
	public ProjectItemSummary createProjectPublishedItemSummary(Controllable p_doc);

	/**
	 * Create a {@link ProjectItemSummary} for the specified
	 * {@link Controllable} item, with the <i>Published</i> flag set to
	 * <code>false</code>.
	 * 
	 * @param p_doc The {@link Controllable} item
	 * @return A {@link ProjectItemSummary} for the <code>p_doc</code>
	 *         {@link Controllable} item
	 */
	public ProjectItemSummary createProjectPublishFailedItemSummary(Controllable p_doc);

	/**
	 * Retrieves the {@link ProjectItemSummary} of the specified item, for the
	 * specified project.
	 * 
	 * @param p_projectId The project's id
	 * @param p_objectId The item's id
	 * @return The {@link ProjectItemSummary} of the item
	 */
	public ProjectItemSummary getProjectItemSummary(IdentityReference p_projectId, IdentityReference p_objectId);

	/**
	 * Throws a {@link InvalidProjectStateException} if the supplied project is
	 * not in REVIEW state.
	 * 
	 * @param p_project
	 * @throws InvalidProjectStateException
	 */
	public void checkIsReviewState(Project p_project) throws InvalidProjectStateException;

	/**
	 * Checks whether the supplied accessor is an approver of the project.
	 * 
	 * @param p_project
	 * @param p_accessor
	 * @throws AuthorisationException
	 */
	public void checkIsApprover(Project p_project, PrincipalInformation p_accessor)
			throws AuthorisationException;

	/**
	 * Determines if the supplied type is an item that can be added to projects
	 * 
	 * @param p_type
	 */
	public boolean isProjectItem(Class<?> p_type);

	/**
	 * Validate the {@link Controllable} item can be removed from the project as
	 * a project item.
	 * <p>
	 * An item can be removed from the project if
	 * <ul>
	 * <li>Item does not have draft child items</li>
	 * <li>Project is not being deferred to synchronization</li>
	 * <li>Item is not pending deletion</li>
	 * <li>Item is not already deleted</li>
	 * <li>Item is a content item, or a component whom's parent is not a
	 * draft</li>
	 * <ul>
	 * 
	 * @param p_doc the {@link Controllable} item to be validated
	 * @param p_projectId the project id
	 * @throws DraftRelationshipExistException if there are draft relationships existing for the item
	 * @throws ParentIsDraftException if the item's is a draft
	 * @throws ItemHasDraftChildrenException if the item has draft child items
	 * @throws ProjectDeferredToSyndicationException if the {@link Project} is deferred to synchronization
	 */
	public void validateCanRemoveFromProject(Controllable p_doc, IdentityReference p_projectId)
			throws DraftRelationshipExistException, ParentIsDraftException, ItemHasDraftChildrenException,
			ProjectDeferredToSyndicationException, ItemNotFoundException, AuthorisationException,
			RepositoryException, ItemStateException;

	/**
	 * Checks for any job's in either REVIEW, PROPOSED or PUBLISHING state and
	 * transition the state to failed for all such jobs.
	 */
	public void failAllPublishingProjects();
	
	/**
	 * Resets the project modified date and user to the provided values
	 * 
	 * @param projectId the id of the project
	 * @throws ItemLockedException when the project is locked by another user
	 * @throws ItemCheckedOutException when the project is checked out
	 * @throws ItemModifiedException if the project has been modified
	 * @throws ItemNotFoundException if the project could not be retrieved
	 * @throws RepositoryException on a repository error
	 * @throws AuthorisationException when the user does not have permission
	 * @throws UnlockNodeFailedException if the unlock fails
	 */
	public void touchProject(IdentityReference projectId)
			throws ItemLockedException, ItemNotFoundException, AuthorisationException, ItemCheckedOutException, ItemModifiedException, UnlockNodeFailedException, RepositoryException;
			
	/**
	 * Returns the project id that is currently publishing
	 * 
	 * @return IdentityReference of the project currently publishing or null if no such project exists
	 */
	public IdentityReference getCurrentPublishingProjectId();
}
