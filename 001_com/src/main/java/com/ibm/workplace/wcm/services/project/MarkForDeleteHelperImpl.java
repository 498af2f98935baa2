/*
 * Decides whether draft items inside a project may be marked for deletion and, when a project is
 * published, whether every item already marked may go. validateForDeletion checks one item and
 * throws on the first rule it breaks. validateDeletionItemsForProjectPublish runs as
 * administrator, checks all marked items, records an error code on the project for each failure
 * and returns a single boolean. Both paths end in validateReferences, which uses
 * calculateReferences to sort referencing items into a blocking list and an outside list.
 * calculateReferences looks at references to the item's published counterpart, to the draft itself
 * and, for content, to its content links, with the item's project registered on the render service
 * for the whole scan. Marked items are found by a count query and then a paged XPath query against
 * the system workspace.
 */
package com.ibm.workplace.wcm.services.project;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.content.link.ContentLinkIterator;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.api.exceptions.MarkForDeletionFailedException;
import com.ibm.workplace.wcm.api.exceptions.MultipleDraftsExistException;
import com.ibm.workplace.wcm.data.PendingState;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectBundleKeyConstants;
import com.ibm.workplace.wcm.data.project.ProjectItemSummary;
import com.ibm.workplace.wcm.data.project.ProjectPublishErrorCode;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.localization.LocalizedMessage;
import com.ibm.workplace.wcm.services.query.CustomQueryOptions;
import com.ibm.workplace.wcm.services.query.IndexParam;
import com.ibm.workplace.wcm.services.query.QueryOptions;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.reference.ContentLinkReference;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.LinkedDocReference;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds no instance state; every method looks up its services from WCMServiceManager on each call,
 * so one instance can be used for any project.
 */
public class MarkForDeleteHelperImpl implements MarkForDeleteHelper
{

    /**
     * Class name for logging purpose
     */
    private static final String CLASS_NAME = MarkForDeleteHelperImpl.class
            .getName();

    private static Logger s_log = WCMLogger.getLogger(MarkForDeleteHelperImpl.class);

    public MarkForDeleteHelperImpl()
    {        
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.services.project.MarkForDeleteHelper#validateDeletionItemsForProject(com.selmevio.identity.IdentityReference,
     *      boolean)
     */
    public void validateDeletionItemsForProject(IdentityReference projectId,
            boolean toPublish) throws MarkForDeletionFailedException,
            SelmevioException
    {
        // Each marked item goes through validateForDeletion, so the first item that breaks a rule
        // ends the loop with its exception and later items are not checked; a project with no
        // marked items passes.
        for (Iterator iter = getMarkedForDeletetionItems(projectId)
                .iterator(); iter.hasNext();)
        {
            Controllable controllable = (Controllable) iter.next();
            this.validateForDeletion(controllable, toPublish);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.services.project.MarkForDeleteHelper#validateForDeletion(com.selmevio.pluto.control.Controllable,
     *      boolean)
     */
    public void validateForDeletion(Controllable controllable, boolean toPublish)
            throws MarkForDeletionFailedException, SelmevioException
    {
        // Checked only when assertions are enabled; otherwise a null gets past the instanceof test
        // and fails with NullPointerException at isDraft.
        assert controllable != null : "Controllable should not be null";

        WorkflowService workflowService = WCMServiceManager
                .getService(WorkflowService.class);

        // The rules run in a fixed order and the first one broken throws: a project itself is
        // never deletable, then the item must be a draft, belong to a project, not be pending
        // publication and not share its published item with other drafts.
        if (controllable instanceof Project)
        {
            LocalizedMessage msg = new LocalizedMessage(
                    "com.ibm.workplace.wcm.data.project.projectbundle",
                    "PROJECT_CANNOT_BE_MARKED_FOR_DELETION_0", controllable);

            throw new MarkForDeletionFailedException(msg);
        }

        if (!controllable.isDraft())
        {
            LocalizedMessage msg = new LocalizedMessage(
                    "com.ibm.workplace.wcm.data.project.projectbundle",
                    "ONLY_DRAFTS_IN_PROJECTS_CAN_BE_MARKED_FOR_DELETION_1",
                    controllable);

            throw new MarkForDeletionFailedException(msg);
        }

        // A null result means the draft has no published counterpart, and then the multiple-drafts
        // rule below does not apply.
        IdentityReference pubId = workflowService
                .getPublishedLinkedIdentityReference(
                        AccessContext.SYSTEM_ACCESS, controllable
                                .extractReference());

        // A draft outside any project gets the same message as a non-draft. This rule must come
        // before validateReferences, because calculateReferences dereferences the project id.
        if (controllable.getProjectId() == null)
        {
            LocalizedMessage msg = new LocalizedMessage(
                    "com.ibm.workplace.wcm.data.project.projectbundle",
                    "ONLY_DRAFTS_IN_PROJECTS_CAN_BE_MARKED_FOR_DELETION_1",
                    controllable);

            throw new MarkForDeletionFailedException(msg);
        }

        if (controllable.isPendingState(PendingState.PENDING_PUBLISHED))
        {
            LocalizedMessage msg = new LocalizedMessage(
                    "com.ibm.workplace.wcm.data.project.projectbundle",
                    "MARK_FOR_DELETE_PENDING_PUBLISHED_1", controllable);
            throw new MarkForDeletionFailedException(msg);
        }

        // More than one draft of the same published item blocks deletion, and the exception
        // carries the published item's id rather than the draft's.
        if (pubId != null
                && workflowService.hasMultipleDrafts(
                        AccessContext.SYSTEM_ACCESS, pubId))
        {
            LocalizedMessage msg = new LocalizedMessage(
                    "com.ibm.workplace.wcm.data.project.projectbundle",
                    "CANNOT_MARK_FOR_DELETE_MULTIPLE_DRAFTS_1", controllable);
            throw new MultipleDraftsExistException(msg, pubId.getID());
        }

        // Reached only when every state rule has passed; with toPublish true, references from
        // items outside any project also fail, not just blocking ones.
        validateReferences(controllable, pubId, toPublish);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.services.project.MarkForDeleteHelper#validateDeletionItemsForProjectPublish(com.selmevio.identity.IdentityReference)
     */
    public boolean validateDeletionItemsForProjectPublish(
            final IdentityReference project)
    {
        try
        {
            // The whole scan runs inside PACService.runAsAdmin, so item lookups and project
            // updates happen with administrator rights. A SelmevioException escaping it is handled
            // by the catch below, which makes the method return false.
            Boolean result = WCMServiceManager
                    .getService(PACService.class)
                    .runAsAdmin(new PrivilegedAdminExceptionAction<Boolean>()
                    {
                        public Boolean runAsAdmin() throws Exception
                        {

                            // Starts true and can only turn false, so one failing item is enough
                            // to refuse the publish, while the loop still goes on to record codes
                            // for the remaining items.
                            boolean isProjectPublishAllowed = true;
                            WorkflowService workflowService = WCMServiceManager
                                    .getService(WorkflowService.class);
                            List markForDeleteItems = getMarkedForDeletetionItems(project);
                            for (Iterator iter = markForDeleteItems.iterator(); iter
                                    .hasNext();)
                            {
                                Controllable item = (Controllable) iter.next();

                                // Unlike validateForDeletion, only the multiple-drafts rule and
                                // the reference rules are checked here; the draft, project and
                                // pending-state rules are not.
                                IdentityReference pubId = workflowService
                                        .getPublishedLinkedIdentityReference(
                                                AccessContext.SYSTEM_ACCESS,
                                                item.extractReference());

                                if (pubId != null
                                        && workflowService
                                                .hasMultipleDrafts(
                                                        AccessContext.SYSTEM_ACCESS,
                                                        pubId))
                                {
                                    // The reference check is not skipped after this, so one item
                                    // can be given both DRAFT_EXISTS and a reference error code in
                                    // the same pass.
                                    updateItemProjectPublishErrorCode(project,
                                            item,
                                            ProjectPublishErrorCode.DRAFT_EXISTS);
                                    isProjectPublishAllowed = false;
                                }

                                // Referential-integrity failures get their own error code. Any
                                // other SelmevioException raised by the check is recorded as
                                // SELMEVIO_EXCEPTION.
                                try
                                {
                                    // toPublish is passed as true, so references from items
                                    // outside any project count as failures here too.
                                    validateReferences(item, pubId, true);
                                } catch (MarkForDeletionFailedException e1)
                                {
                                    updateItemProjectPublishErrorCode(project,
                                            item,
                                            ProjectPublishErrorCode.REFERNTIAL_INTEGRITY);
                                    isProjectPublishAllowed = false;
                                    if (s_log.isLoggable(Level.FINEST))
                                    {
                                        s_log.log(Level.FINEST, "", e1);
                                    }
                                } catch (SelmevioException e1)
                                {
                                    updateItemProjectPublishErrorCode(project,
                                            item,
                                            ProjectPublishErrorCode.SELMEVIO_EXCEPTION);
                                    isProjectPublishAllowed = false;
                                    if (s_log.isLoggable(Level.FINEST))
                                    {
                                        s_log.log(Level.FINEST, "", e1);
                                    }
                                }
                            }

                            return isProjectPublishAllowed ? Boolean.TRUE
                                    : Boolean.FALSE;

                        }

                    });

            return result.booleanValue();

        } catch (SelmevioException e)
        {
            // Failures of the privileged action are logged only at FINE and reported the same way
            // as a refused publish.
            s_log.log(Level.FINE, e.getMessage(), e);

            return false;
        }
    }

    /**
     * Gives a caller the same classification that validateReferences uses, as two lists instead of
     * an exception. The lists are appended to, not cleared, and the item must have a project id.
     */
    public void calculateValidReferencesList(Controllable controllable,
            List<ControllableReference> blockingRefs,
            List<ControllableReference> outsideRefs) throws ItemNotFoundException,
            AuthorisationException, RepositoryException
    {
        calculateReferences(controllable, blockingRefs, outsideRefs);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.services.project.MarkForDeleteHelper#getMarkedForDeletetionItems(com.selmevio.identity.IdentityReference)
     */
    public List<Controllable> getMarkedForDeletetionItems(IdentityReference projectId)
    {
        // The result is either the immutable Collections.EMPTY_LIST or a new ArrayList, so callers
        // must not add to it when nothing was found.
        List result = null;
        QueryService qService = WCMServiceManager
                .getService(QueryService.class);

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                    "getAllMarkForDeletionProjectItems: retrieving all mark for deletion items of project: "
                            + projectId);
        }
        // The count query runs first, so a project with nothing marked returns without building or
        // running the paged query.
        long totalCount = getMarkForDeletionProjectItemsCount(projectId);

        if (totalCount > 0)
        {
            // The page size comes from the iterator.pagesize setting and defaults to 250. It is
            // used both as the maximum result and as the length of the index window, which starts
            // at 1.
            int pageSize = WCMConfig.getInt("iterator.pagesize", 250);
            long start = 1;
            CustomQueryOptions queryOptions = new CustomQueryOptions(
                    QueryOptions.PaginationType.IndexPagination);
            queryOptions.setTransformer(null);
            queryOptions.setMaxResult(pageSize);
            IndexParam indexParam = IndexParam.getQueryParameters(
                    (int) start, pageSize);
            queryOptions.setIndexParam(indexParam);

            StringBuilder xpath = new StringBuilder(256);
            // Built by the same builder call as the count query, so the count and the fetched
            // items are based on the same XPath.
            RepositoryXPathBuilder.queryAllMarkForDeletionProjectItems(xpath,
                    projectId.getID());

            // Runs in the system workspace, as the count query does, and asks for WCM objects.
            ResultIterator iter = qService.executeQuery(
                    ServiceLayerManager.getWorkspaceManager()
                            .getSystemWorkspace(), xpath.toString(),
                    QueryType.WCM_OBJECT, queryOptions);

            // convert the iterator to a list
            result = preTransformAllNodes(iter);
        } else
            result = Collections.EMPTY_LIST;

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                    "getAllMarkForDeletionProjectItems: found total number of mark for deletion items: "
                            + result.size());
        }
        return result;
    }

    /**
     * Records a failure by adding a summary of the item, tagged with the error code, to the
     * project and saving the project in its own library. Each call loads and updates the project
     * separately, so an item that fails two checks passes through here twice.
     */
    private void updateItemProjectPublishErrorCode(IdentityReference projectId,
            Controllable item, ProjectPublishErrorCode errorCode)
    {
        ContentService cService = WCMServiceManager
                .getService(ContentService.class);
        ProjectService pService = WCMServiceManager
                .getService(ProjectService.class);
        // The catch also covers runtime failures such as the InternalContentService cast or a
        // project that cannot be loaded.
        try
        {
            ProjectItemSummary summary = pService
                    .createProjectPublishFailedItemSummary(item);
            summary.setProjectPublishErrorCode(errorCode);

            Project project = (Project) ((InternalContentService) cService)
                    .getLazy(AccessContext.SYSTEM_ACCESS, projectId.getID());
            project.addProjectItemSummary(summary);
            cService.update(AccessContext.SYSTEM_ACCESS, project, project
                    .getLibrary());
        } catch (Exception e)
        {
            // Log it and continue, allow for other items to be processed
            s_log.log(Level.WARNING,
                    "Problem when setting Multiple Draft error code on item: "
                            + item.extractReference() + e.getMessage(), e);
        }
    }

    /**
     * Returns only the number of nodes that match the XPath used by getMarkedForDeletetionItems,
     * without loading them.
     */
    private long getMarkForDeletionProjectItemsCount(IdentityReference projectId)
    {
        QueryService qService = WCMServiceManager
                .getService(QueryService.class);

        StringBuilder xpath = new StringBuilder(256);
        RepositoryXPathBuilder.queryAllMarkForDeletionProjectItems(xpath,
                projectId.getID());

        long markForDeletionProjectItemCount = qService.executeCountQuery(
                ServiceLayerManager.getWorkspaceManager()
                        .getSystemWorkspace(), xpath.toString());

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                    "Number of mark for deletion project items total: "
                            + markForDeletionProjectItemCount);
        }

        return markForDeletionProjectItemCount;
    }

    /**
     * Drains the iterator into a new list presized to the iterator's reported size. The list keeps
     * the query's order, and the iterator is exhausted afterwards.
     */
    private List preTransformAllNodes(ResultIterator iter)
    {
        List nodes = new ArrayList(iter.getSize());
        // Invoke the next () method to populate the nodes list
        while (iter.hasNext())
        {
            nodes.add(iter.next());
        }

        return nodes;
    }

    /**
     * Method that validates:
     * <li>If the node references a project item that is blocking the item to be
     * marked for deletion</li>
     */
    private void validateReferences(Controllable item,
            IdentityReference publishedReference, boolean project)
            throws MarkForDeletionFailedException, ItemNotFoundException,
            AuthorisationException, RepositoryException
    {

        // Contains only draft item refererences
        List blockingProjectItemsRefs = new ArrayList();

        // Contains draft items referneces in another project AND published
        // outside of whatever fired this.
        List outsideReferences = new ArrayList();

        // The failure message is formatted in the JVM default locale, not in a locale taken from
        // the item or the user.
        Locale defaultLocale = Locale.getDefault();

        // Both lists start empty here, so they reflect only this item's references.
        calculateReferences(item, blockingProjectItemsRefs, outsideReferences);

        // Blocking references fail no matter who calls; the message names the item and lists the
        // references joined by commas.
        if (blockingProjectItemsRefs.size() > 0)
        {
            throw new MarkForDeletionFailedException(ProjectBundleKeyConstants
                    .getFormattedString("MARK_FOR_DELETE_REFERENTIAL_INTEGRITY_2", new Object[]
                    { item.getName(), StringUtils.toString(
                            blockingProjectItemsRefs, ",") }, defaultLocale));
        }

        // Outside references fail only when project is true. If both lists are non-empty, only the
        // blocking list is reported.
        if (project && outsideReferences.size() > 0)
        {
            throw new MarkForDeletionFailedException(ProjectBundleKeyConstants
                    .getFormattedString("MARK_FOR_DELETE_REFERENTIAL_INTEGRITY_2", new Object[]
                    { item.getName(), StringUtils.toString(outsideReferences,
                            ",") }, defaultLocale));
        }
    }

    /**
     * Fills the two lists from up to three scans: references to the published counterpart if one
     * exists, references to the draft, and for content items references to its content links. The
     * item must have a project id, because registerProject dereferences it before the try starts.
     */
    private void calculateReferences(Controllable item,
            List blockingProjectItemsRefs, List outsideReferences)
            throws ItemNotFoundException, AuthorisationException,
            RepositoryException
    {

        WorkflowService workflowService = WCMServiceManager
                .getService(WorkflowService.class);
        RenderService renderService = WCMServiceManager
                .getService(RenderService.class);
        renderService.registerProject(item.getProjectId().getID());
        try
        {
            IdentityReference publishedReference = workflowService
                    .getPublishedLinkedIdentityReference(
                            AccessContext.SYSTEM_ACCESS, item
                                    .extractReference());

            if (publishedReference != null)
            {
                calculateReferencesForPublished(item, publishedReference,
                        blockingProjectItemsRefs, outsideReferences);
            }

            // This scan adds only to the blocking list.
            calculateReferencesForDraft(item, blockingProjectItemsRefs);

            if (item instanceof Content)
                calculateReferencesForContentLinks((Content) item,
                        blockingProjectItemsRefs, outsideReferences);
        } finally
        {
            // Runs even when a scan throws, so the render service does not keep this project
            // registered after a failure.
            renderService.deregisterProject();
        }
    }

    /**
     * Each reference to the draft that isReferenceToDraftValidForDelete rejects is blocking. For
     * example, a reference from an existing item that is not marked for deletion blocks, while a
     * content-link reference or a reference from a marked item does not.
     */
    private void calculateReferencesForDraft(Controllable item,
            List blockingProjectItemsRefs) throws ItemNotFoundException,
            AuthorisationException, RepositoryException
    {
        // Need to validate the list of items of 1. Referer IDs. 2. Referer
        // Counts.
        // This API will return us a list of ControllableReference.

        ReferentialIntegrityService refService = WCMServiceManager
                .getService(ReferentialIntegrityService.class);
        // These are references that point at the draft's own identity, as opposed to its published
        // counterpart.
        List refs = refService.getReferences(item
                .extractReference(), AccessContext.SYSTEM_ACCESS).getReferences();

        Iterator iter = refs.iterator();
        while (iter.hasNext())
        {
            ControllableReference cRef = (ControllableReference) iter.next();
            if (!isReferenceToDraftValidForDelete(cRef))
            {
                blockingProjectItemsRefs.add(cRef);
            }
        }
    }

    private void calculateReferencesForContentLinks(Content item,
            List blockingProjectItemsRefs, List outsideReferences)
            throws ItemNotFoundException, AuthorisationException,
            RepositoryException
    {
        ContentService contentService = WCMServiceManager
                .getService(ContentService.class);
        WorkflowService workflowService = WCMServiceManager
                .getService(WorkflowService.class);

        // Only links returned for the item's own project are scanned. A published link is checked
        // through references to its published counterpart, which can feed both lists; a draft link
        // is checked through references to itself, which feed only the blocking list.
        ContentLinkIterator contentLinkIterator = contentService
                .getLinksToContentInProject(item.extractReference(), item
                        .getProjectId());
        ContentLink contentLink = null;

        if (s_log.isLoggable(Level.FINE))
            s_log
                    .fine("The number of content links to process for the content item is "
                            + contentLinkIterator.getSize());

        while (contentLinkIterator.hasNext())
        {
            contentLink = (ContentLink) contentLinkIterator.next();

            if (contentLink.isPublished())
            {
                IdentityReference publishedContentLinkReference = workflowService
                        .getPublishedLinkedIdentityReference(
                                AccessContext.SYSTEM_ACCESS, contentLink
                                        .extractReference());

                if (s_log.isLoggable(Level.FINE))
                    s_log.fine("The published identity reference of the link "
                            + contentLink.extractReference() + " is "
                            + publishedContentLinkReference);

                // The link itself is passed as item, so the same-project comparison inside uses
                // the link's project id.
                calculateReferencesForPublished(contentLink,
                        publishedContentLinkReference,
                        blockingProjectItemsRefs, outsideReferences);
            }
            else
            {
                calculateReferencesForDraft(contentLink,
                        blockingProjectItemsRefs);
            }
        }
    }

    /**
     * Calculates anyone that is referering to any published items that are
     * blocking the item supplied in the param to be marked for deletion.
     * 
     * @param item
     * @param publishedReference
     * @param blockingProjectItemsRefs
     *            that will ONLY contain refs linked to DRAFTS.
     * @param outsideReferences
     *            any refs linked to anything other than those brought in from
     *            the
     *            current project/calling method
     * 
     * @throws ItemNotFoundException
     * @throws AuthorisationException
     * @throws RepositoryException
     */
    private void calculateReferencesForPublished(Controllable item,
            IdentityReference publishedReference,
            List blockingProjectItemsRefs, List outsideReferences)
            throws ItemNotFoundException, AuthorisationException,
            RepositoryException
    {
        boolean isDebugEnabled = s_log.isLoggable(Level.FINE);

        ReferentialIntegrityService refService = WCMServiceManager
                .getService(ReferentialIntegrityService.class);

        ContentService cService = WCMServiceManager
                .getService(ContentService.class);

        if (isDebugEnabled)
            s_log
                    .fine("About to find the published references of the item "
                            + publishedReference);

        Iterator iter = refService.getReferences(publishedReference,
                AccessContext.SYSTEM_ACCESS).getReferences().iterator();

        while (iter.hasNext())
        {
            ControllableReference cRef = (ControllableReference) iter.next();
            IdentityReference refererID = cRef.getRefererID();

            // The referer is loaded lazily; if it cannot be found the result is null, and the
            // reference then counts as blocking below.
            Controllable refererItem = ((InternalContentService) cService)
                    .getLazy(AccessContext.SYSTEM_ACCESS, refererID.getID());

            // Compared against the project of item, which is either the item being deleted or one
            // of its content links.
            boolean isReferenceValid = isReferenceToPublishValidForDelete(
                    cRef, refererItem, item.getProjectId());

            if (!isReferenceValid)
            {
                // A rejected reference whose referer has no project goes to the outside list
                // unless isOutsideReferenceToPublishValid accepts it. A rejected reference whose
                // referer is missing or sits in any project is blocking. Example: a published item
                // outside all projects that resolves to its own id lands in outsideReferences, and
                // a draft in another project lands in blockingProjectItemsRefs.
                if (refererItem != null && refererItem.getProjectId() == null)
                {
                    boolean isOutsideRefValid = isOutsideReferenceToPublishValid(
                            cRef, refererItem);
                    if (!isOutsideRefValid)
                    {
                        outsideReferences.add(cRef);
                    }
                }

                else
                    blockingProjectItemsRefs.add(cRef);
            }
        }
    }

    /**
     * 
     * Rules to check: If the referer to a published item belongs to an outside
     * project: <br/>
     * 
     * <li> Check to see if reference is valid by checking if the referer points
     * to a published item that the published reference points to. If it is not:
     * return a reference in the outside project references list that is
     * referencing the published reference
     * 
     * @param cRef
     * @param refererItem
     */
    private boolean isOutsideReferenceToPublishValid(ControllableReference cRef,
            Controllable refererItem)
    {
        boolean isDebugEnabled = s_log.isLoggable(Level.FINE);

        IdentityReference refererID = cRef.getRefererID();
        RenderService renderService = WCMServiceManager
                .getService(RenderService.class);

        boolean isOutsideRefValid = false;

        // Accepts the reference only when the referer is published and the render service resolves
        // the referer's id to null or to a different id. Resolution runs while calculateReferences
        // has the item's project registered. An unpublished referer, or one that resolves to
        // itself, is rejected.
        if (refererItem.isPublished())
        {
            if (isDebugEnabled)
                s_log.fine("The referer is a published item");

            IdentityReference resolvedPubRefID = renderService
                    .resolveReference(refererID);

            if (isDebugEnabled)
                s_log.fine("The resolved item with id " + refererID
                        + " to item with id " + resolvedPubRefID);

            if (resolvedPubRefID == null || !resolvedPubRefID.equals(refererID))
            {
                if (isDebugEnabled)
                    s_log
                            .fine("The published reference does not have a draft or the draft of the published reference does not exist in the project");
                isOutsideRefValid = true;
            }
        }

        return isOutsideRefValid;
    }

    /**
     * Accepts a reference to a published item when the referer exists and the reference is a
     * LinkedDocReference or a ContentLinkReference, or when the referer is in the given project
     * and marked for deletion. Everything else, including a missing referer, returns false; the
     * draft branch only logs. projectID must not be null, because equals is called on it.
     */
    private boolean isReferenceToPublishValidForDelete(ControllableReference cRef,
            Controllable refererItem, IdentityReference projectID)
            throws ItemNotFoundException, AuthorisationException,
            RepositoryException
    {
        IdentityReference refererID = cRef.getRefererID();
    

        boolean isDebugEnabled = s_log.isLoggable(Level.FINE);

        boolean isReferenceToPublishValidForDelete = false;

        if (isDebugEnabled)
            s_log.entering(CLASS_NAME,
                    "isReferenceToPublishValidForProjectPublish", cRef);

        if (refererItem != null)
        {
            if (isDebugEnabled)
                s_log.fine("About to start processing of the referer item "
                        + refererItem.getName() + " with uuid " + refererID);

            if (cRef instanceof LinkedDocReference)
            {
                isReferenceToPublishValidForDelete = true;

                if (isDebugEnabled)
                    s_log
                            .fine("This is a reference between draft and publish. Ignoring the reference");
            }
            else
            {
                if (cRef instanceof ContentLinkReference)
                {
                    isReferenceToPublishValidForDelete = true;
                    if (isDebugEnabled)
                        s_log
                                .fine("The reference is a content link. Ignore the reference");
                }

                else
                {
                    // Both conditions are required, so a marked referer in another project, or an
                    // unmarked referer in this project, returns false.
                    if (projectID.equals(refererItem.getProjectId())
                            && refererItem.isMarkedForDeletion())
                    {
                        if (isDebugEnabled)
                            s_log.fine("The referer " + refererItem.getName()
                                    + " is marked for deletion");

                        isReferenceToPublishValidForDelete = true;
                    }

                    else
                    {
                        if (refererItem.isDraft())
                        {
                            if (isDebugEnabled)
                                s_log
                                        .fine("The referer is a draft that might belong to another project");
                        }
                    }

                }

            }
        }

        if (isDebugEnabled)
            s_log.exiting(CLASS_NAME,
                    "isReferenceToPublishValidForProjectPublish",
                    isReferenceToPublishValidForDelete);

        return isReferenceToPublishValidForDelete;
    }

 
    /**
     * Looser than the published check in one way: a referer marked for deletion is accepted in any
     * project. A ContentLinkReference is accepted too, but a LinkedDocReference gets no special
     * case, and a missing referer returns false, so it blocks.
     */
    private boolean isReferenceToDraftValidForDelete(ControllableReference cRef)
    throws ItemNotFoundException, AuthorisationException,
    RepositoryException
    {
        boolean isDebugEnabled = s_log.isLoggable(Level.FINE);          
        if (isDebugEnabled)
            s_log.entering(CLASS_NAME,
                    "isReferenceToMarkForDeletionValidForProjectPublish",
                    cRef);
        ContentService cService = WCMServiceManager
        .getService(ContentService.class);
        boolean isRefToMarDeletionValidForProjPublish = false;
        IdentityReference refererID = cRef.getRefererID();
        Controllable refererItem = null;
    
        if (isDebugEnabled)
            s_log.fine("About to get the the referer item " + refererID);
        refererItem = ((InternalContentService) cService).getLazy(
                AccessContext.SYSTEM_ACCESS, refererID.getID());
        	
        if (isDebugEnabled)
            s_log.fine("Referer item retrieved for id " + refererID);
        if (refererItem != null)
        {   
            if (cRef instanceof ContentLinkReference)
            {
                isRefToMarDeletionValidForProjPublish = true;
                if (isDebugEnabled)
                    s_log.fine("The reference is a content link. Ignore the reference");
            }
            else if (refererItem.isMarkedForDeletion())
            {
                if (isDebugEnabled)
                    s_log.fine("Item " + refererItem.getName()
                                    + " is marked for deletion");
                isRefToMarDeletionValidForProjPublish = true;
            }
            else if (isDebugEnabled)
                    s_log.fine("Item " + refererItem.getName()
                                    + " is not marked for deletion");
        }      
        if (isDebugEnabled)
            s_log.exiting(CLASS_NAME,
                    "isReferenceToMarkForDeletionValidForProjectPublish",
                    Boolean.valueOf(isRefToMarDeletionValidForProjPublish));
    
        return isRefToMarDeletionValidForProjPublish;    
    }
    
}
