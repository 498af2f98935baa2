package com.ibm.workplace.wcm.data.project;

import com.selmevio.pluto.util.Validateable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.domain.transformers.controllable.ProjectTransformer;
import com.ibm.workplace.wcm.domain.type.ControllableType;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.jcr.RepositoryException;

/**
 * A project with a state, item summaries split into published and publish-failed maps, and a
 * record of which approvers have approved and which are still required.
 */
public class Project extends AbstractProject implements Validateable, com.ibm.workplace.wcm.domain.model.Project, ControllableType<Project>
{
    private static final long serialVersionUID = 1L;
    private static final String LOG_CLASS = Project.class.getName();

    /**
     * The state of the project. 
     */
    private ProjectState m_projectState = ProjectState.ACTIVE;

    /**
     * The contents of the project.
     */
    private Map<String, ProjectItemSummary> m_projectItemSummaries = new HashMap<String, ProjectItemSummary>();
    /**
     * Every summary in m_projectItemSummaries is also in exactly one of these two maps, keyed by
     * the same item ID.
     */
    private Map<String, ProjectItemSummary> m_projectPublishedItemSummaries = new HashMap<String, ProjectItemSummary>();
    private Map<String, ProjectItemSummary> m_projectPublishFailedItemSummaries = new HashMap<String, ProjectItemSummary>();

    /**
     * The contents of the archive of the project.
     */
    private String[] m_archivedProjectElements = null;

    //  The maximum number of items in a project, read from the configuration.
    private static long m_maxProjectItems = 500;

    /**
     * Stores if the project items (item summaries) are constructed in a lazy fashion.
     */
    private boolean m_areItemSummariesLazyLoaded = false;

    static {
        // get any configurations
        m_maxProjectItems = WCMConfig.getLong("project.max.items", m_maxProjectItems);
    }
    
    /**
     * The users who have approved this project.
     */
    private final Set<PrincipalInformation> m_approvalReceivedFrom = new HashSet<PrincipalInformation>();

    /**
     * Approvers from whom this project is waiting for approvals.
     */
    private final Set<PrincipalInformation> m_approvalRequiredFrom = new HashSet<PrincipalInformation>();

    /**
     * Default constructor.
     */
    public Project()
    {
        super();
    }
    
    /**
     * Copy constructor from a project template.
     */
    public Project(ProjectTemplate p_projectTemplate)
    {
        super(p_projectTemplate);
    }
    
    protected Project(PersistencyConstructorArgument p_disk)
    {
        super(p_disk);
    }

    /**
     * Does nothing.
     */
    @Override
    public void forceLoad()
    {
    }
    
    /*
     * Accessors
     */
    /**
     * @return Returns the projectState.
     */
    public ProjectState getProjectState()
    {
        return m_projectState;
    }
    
    /**
     * @param p_state The project state to set.
     */
    public void setProjectState(ProjectState p_state)
    {
        m_projectState = p_state;
        
        // Reset the list when going out of review, to cleanly revert back.
        switch (m_projectState)
        {
            // ACTIVE and REJECTED start the approvals over: received approvals are cleared and
            // every current approver becomes required again. REVIEW and any other state keep both
            // sets.
            case ACTIVE:
            case REJECTED:
                resetApprovals();
                break;
            default:
                break;
        }
    }
    
    /**
     * Returns the archived content of the project.
     * @return String[] String array of archived elements or null.
     */
    public String[] getArchivedProjectElements()
    {
        return m_archivedProjectElements;
    }
    
    /**
     * Set the list of archived project elements for a project as String IdReferences.
     * @param p_archivedProjectElements List of String IdReference.
     */
    public void setArchivedProjectElements(String... p_archivedProjectElements)
    {
            // The array is stored as given, not copied. Calling with no arguments stores an empty
            // array, so null is returned only until this is first called or when null is passed
            // explicitly.
            m_archivedProjectElements = p_archivedProjectElements;
    }
    
    /*
     * Business Methods
     */
    /**
     * Validates the project's equality to the given state.
     * 
     * @param p_state Initial state to compare the project against.
     * @return Whether the project is in the state.
     */
    public boolean isInState(ProjectState p_state)
    {
        return m_projectState.equals(p_state);
    }
    
    /**
     * Notifies the project service that the project has been saved.
     */
    public void notifySaveComplete()
    {  
        // Superclass bookkeeping runs first, then the project service is told about the change.
        super.notifySaveComplete();
        ProjectService projectService = WCMServiceManager.getService(ProjectService.class);
        projectService.handleProjectChanged(this);
    }
	/**
     * Uses the passed-in item summary list to populate the internal map for project item.
     * @param p_summaries the summaries to use.
     */
	public void setProjectItemSummaries(List<ProjectItemSummary> p_summaries)
	{
	    Trace.entering(LOG_CLASS, "setProjectItemSummaries(List<ProjectItemSummary> p_summaries)", new Object[]{p_summaries});
        // All three maps are rebuilt together so they stay consistent, and a null list leaves the
        // project with no summaries. The lazy-load flag is left as is; while it is set, the next
        // read loads from the repository and replaces what is set here.
        m_projectItemSummaries = new HashMap<String, ProjectItemSummary>();
        m_projectPublishFailedItemSummaries = new HashMap<String, ProjectItemSummary>();
        m_projectPublishedItemSummaries = new HashMap<String, ProjectItemSummary>();
        if (p_summaries != null)
        {
            for (ProjectItemSummary itemSummary : p_summaries)
            {
                // Keyed by item ID, so a later summary with the same ID replaces the earlier one
                // in the main map.
                String itemId = itemSummary.getIdRef().getID();
                m_projectItemSummaries.put(itemId, itemSummary);
                boolean isPublished = itemSummary.isProjectPublishedItemSummary();
                if (isPublished)
                {
                    m_projectPublishedItemSummaries.put(itemId, itemSummary);
                } else {
                    m_projectPublishFailedItemSummaries.put(itemId, itemSummary);
                }
            }
        }
        Trace.exiting(LOG_CLASS, "setProjectItemSummaries(List<ProjectItemSummary> p_summaries)");
	}

    /**
     * Initializes the project item summaries.
     * When the item summaries are flagged as lazy loaded, they are loaded from the repository on first request.
     */
    private void initProjectItemSummaries()
    {
        Trace.entering(LOG_CLASS, "initProjectItemSummaries()");
        // The repository is read only while the flag is set, and the flag is cleared after a
        // successful load.
        if(isItemSummariesLazyLoaded())
        {
            try
            {
                // On RepositoryException the summaries are emptied, the flag stays set so the next
                // access tries the load again, and the error is passed on to the caller.
                setProjectItemSummaries(ProjectTransformer.implodeProjectItemSummaries(extractReference().getID()));
                setItemSummariesLazyLoaded(false);
            }
            catch (RepositoryException e)
            {
                if (Trace.doTrace(LOG_CLASS, Level.FINE))
                {
                    Trace.fine(LOG_CLASS, "Error loading lazy-loaded item summaries, " + e, new Object[]{e});
                }
                //
                //clear the item summaries
                this.setProjectItemSummaries(null);
                throw e;
            }

        }
        Trace.exiting(LOG_CLASS, "initProjectItemSummaries()");
    }

    /**
     * Returns the list of project item summaries. The caller may modify the list without impacting the
     * internal set.
     * 
     * @return The list of all reference summaries, or an empty list if none.
     */
    public List<ProjectItemSummary> getProjectItemSummaries()
    {
        initProjectItemSummaries();  // initiate lazy loading
        // Callers get a new list each time; its order follows the HashMap and is not stable.
        return new ArrayList<ProjectItemSummary>( m_projectItemSummaries.values());
     }


    public List<ProjectItemSummary> getProjectPublishedItemSummaries()
    {
    	initProjectItemSummaries();  // initiate lazy loading
        return new ArrayList<ProjectItemSummary>(m_projectPublishedItemSummaries.values());
    }

    public List<ProjectItemSummary> getProjectPublishFailedItemSummaries()
    {
    	initProjectItemSummaries();  // initiate lazy loading
        return new ArrayList<ProjectItemSummary>(m_projectPublishFailedItemSummaries.values());
    }

    /**
     * Adds a project item summary to the project.
     * @param p_projectItemSummary the project item summary to add.
     */
    public void addProjectItemSummary(ProjectItemSummary p_projectItemSummary)
    {
        Trace.entering(LOG_CLASS,"addProjectItemSummary(ProjectItemSummary p_projectItemSummary)", new Object[]{p_projectItemSummary});
        // Lazy loading must run first; otherwise a later load would replace the map and drop this
        // summary.
        initProjectItemSummaries();
        
        String itemId = p_projectItemSummary.getIdRef().getID();

        m_projectItemSummaries.put(itemId, p_projectItemSummary);
        // Re-adding an ID with a changed published flag moves it from one map to the other.
        boolean publishedSuccessfully = p_projectItemSummary.isProjectPublishedItemSummary();
        if (publishedSuccessfully)
        {
        	m_projectPublishedItemSummaries.put(itemId, p_projectItemSummary);
        	m_projectPublishFailedItemSummaries.remove(itemId);
        }
        else
        {
        	m_projectPublishFailedItemSummaries.put(itemId, p_projectItemSummary);
        	m_projectPublishedItemSummaries.remove(itemId);
        }
        Trace.exiting(LOG_CLASS,"addProjectItemSummary(ProjectItemSummary p_projectItemSummary)");
    }

    /**
     * This method will return the project item summary corresponding to the p_referenceId
     * @param p_referenceId the reference id of the project item
     * @return the ProjectItemSummary or null if the item is not found.
     */
    public ProjectItemSummary getProjectItemSummary(String p_referenceId)
    {
    	initProjectItemSummaries();
        return  m_projectItemSummaries.get(p_referenceId);
    }

    /**
     * Removes the corresponding project item summary of the given p_itemId.
     * @param p_itemId The Id of the item to be removed.
     */
    public void removeProjectItemSummary(String p_itemId)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "removeProjectItemSummary(p_itemId)", new Object[]{p_itemId});
        }
        // Loading first keeps a later lazy load from bringing the removed summary back. Unknown
        // IDs are ignored.
        initProjectItemSummaries();
        m_projectItemSummaries.remove(p_itemId);
        m_projectPublishedItemSummaries.remove(p_itemId);
        m_projectPublishFailedItemSummaries.remove(p_itemId);
        Trace.exiting(LOG_CLASS, "removeProjectItemSummary(p_itemId)");
    }

    /**
     * This returns a Boolean value indicating whether a new item can be added to the project. If the project already
     * holds the configured maximum number of project items, the method will return false.
     * 
     * @return boolean true if a new object can be added to the project, false otherwise
     */
    public boolean canAddMoreItems()
    {
        Trace.entering(LOG_CLASS, "canAddMoreItems()");
        
        boolean canAddMoreItems = true;
        
        long projectItemsCount = 0;
        
        ProjectService projectService = WCMServiceManager.getService(ProjectService.class);
        // The service's count is combined with this project's published summaries, and reading
        // those may trigger the lazy load.
        projectItemsCount = projectService.getProjectItemsCount(extractReference());

        // add the count of the published items
        projectItemsCount += getProjectPublishedItemSummaries().size();

        if (Trace.doTrace(LOG_CLASS, Level.FINEST))
        {
            Trace.finest(LOG_CLASS, "Checking if project {0} with {1} number of items has " +
            		"reached the max project item count of {2}", new Object[]{
            		extractReference(), Long.valueOf(projectItemsCount), Long.valueOf(m_maxProjectItems)});
        }
        
        // The limit is inclusive. With a maximum of 500, a count of 499 still allows one more item
        // and 500 does not.
        if (projectItemsCount >= m_maxProjectItems)
        {
            canAddMoreItems = false;
        }
        
        Trace.exiting(LOG_CLASS, "canAddMoreItems()", Boolean.valueOf(canAddMoreItems));
        return canAddMoreItems;
    }


    /**
     * Read once from the "project.max.items" setting when the class loads, with 500 if unset. The
     * value is shared by all projects.
     */
    public long getMaxProjectItems()
    {
        return m_maxProjectItems;
    }

    /**
     * @return Returns whether the item summaries need to be lazy-loaded and exploded.
     */
    public boolean isItemSummariesLazyLoaded()
    {
        return m_areItemSummariesLazyLoaded;
    }

    /**
     * @param p_areItemSummariesLazyLoaded The value of whether the item summaries need to be lazy-loaded and exploded.
     */
    public void setItemSummariesLazyLoaded(boolean p_areItemSummariesLazyLoaded)
    {
        m_areItemSummariesLazyLoaded = p_areItemSummariesLazyLoaded;
    }
    /*
     *  Approver Methods
     */

    /**
     * Returns an immutable set of the approvers who are required to approve the project. When using multiple approvals
     * mode, this set will contain each approver that is still awaiting approval. In single approval mode, will be a set
     * of all approvers if at least one hasn't approved the project yet, and empty otherwise.
     * 
     * @return Returns the unmodifiable approvalRequiredFrom.
     */
    public Set<PrincipalInformation> requiredApprovers()
    {
        if (m_approvalRequiredFrom != null)
        {
            // Read-only live view of the approvers still required.
            return Collections.<PrincipalInformation>unmodifiableSet(m_approvalRequiredFrom);
        }
        return Collections.<PrincipalInformation>emptySet();
    }

    /**
     * Returns an immutable set of the approvers who have approved the current drafts of the project.
     * 
     * @return The unmodifiable set of approvers who have approved the project.
     */
    public Set<PrincipalInformation> approvalReceivedFrom()
    {
        return Collections.<PrincipalInformation>unmodifiableSet(m_approvalReceivedFrom);
    }

    /**
     * Returns whether or not the given principal or user has approved the latest drafts. If a project has multiple
     * approvers within the managed user scheme, and user in that list has approved the project, this method will return
     * true.
     * 
     * @param p_approver Approver to check for.
     * @return Whether the approver has approved the project.
     */
    public boolean hasApproved(PrincipalInformation p_approver)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "hasApproved(p_approver)", new Object[]{p_approver});
        }
        // Matches through groups and virtual approvers against the approvals already received.
        boolean hasApproved = !getMatchingApprovers(p_approver, m_approvalReceivedFrom).isEmpty();    
        Trace.exiting(LOG_CLASS, "hasApproved(p_approver)", Boolean.valueOf(hasApproved));
        return hasApproved;

    }

    /**
     * Returns whether or not the given principal or user is currently awaiting approval from that user or principal.
     * This will return true if a user has not yet approved the project.
     * 
     * @param p_approver User or principal to check for.
     * @return Whether the user or principal is awaiting an approval.
     */
    public boolean awaitingApprovalFrom(PrincipalInformation p_approver)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "awaitingApprovalFrom(p_approver)", new Object[]{p_approver});
        }
        // Matches through groups and virtual approvers against the approvers still required.
        boolean hasApproved = !getMatchingApprovers(p_approver, m_approvalRequiredFrom).isEmpty();  
        Trace.exiting(LOG_CLASS, "awaitingApprovalFrom(p_approver)", Boolean.valueOf(hasApproved));
        return hasApproved;
    }

    /**
     * Associates an approval from the given principal or user. If the approver is a user, it will additionally add
     * approval of any groups it exists within in this scheme. This method will also reduce the approvalRequiredFrom set
     * if the approver is there.
     * 
     * @param p_approver The Principal or user who approved the project.
     */
    public void approve(PrincipalInformation p_approver)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "approve(p_approver)", new Object[]{p_approver});
        }

        // Only a principal matching a still-required approver can approve. Otherwise nothing
        // changes, including a repeat approval after single-approval mode has cleared the set.
        Set<PrincipalInformation> matchingApprovers = getMatchingApprovers(p_approver, m_approvalRequiredFrom);
        if (!matchingApprovers.isEmpty())
        {
            // Add source persona and current persona if not already there.
            m_approvalReceivedFrom.add(p_approver);
            // Both the acting principal and the listed approvers it matched are recorded, so
            // hasApproved finds either one later.
            m_approvalReceivedFrom.addAll(matchingApprovers);
            
            // Remove when in multiple approval mode.
            switch (approvalMode())
            {
                case REQUIRE_ALL_APPROVALS:
                    // Example: required is {A, G} and user u in group G approves. Received becomes
                    // {u, G} and required becomes {A}.
                    m_approvalRequiredFrom.removeAll(matchingApprovers);
                    break;
                    
                case REQUIRE_SINGLE_APPROVAL:
                default:
                    // Any one approval completes a single-approval review, so every remaining
                    // requirement is dropped. Modes other than REQUIRE_ALL_APPROVALS are treated
                    // the same way.
                    m_approvalRequiredFrom.clear();
                    break;
            }
        }   
        Trace.exiting(LOG_CLASS, "approve(p_approver)");
    }

    /**
     * Updates the approvers who have approved this project.
     * 
     * @param p_approvers approvers who have approved this project.
     */
    public void setApprovalReceivedFrom(Set<PrincipalInformation> p_approvers)
    {
        // Replaces the set outright, with no review-state check. p_approvers must not be null.
        m_approvalReceivedFrom.clear();
        m_approvalReceivedFrom.addAll(p_approvers);
    }

    /**
     * Updates the set of approvers from whom this project is waiting for approval.
     * 
     * @param p_approvers approvers from whom this project is waiting for approval.
     */
    public void setApprovalRequiredFrom(Set<PrincipalInformation> p_approvers)
    {
        // Replaces the set outright, with no review-state check. p_approvers must not be null.
        m_approvalRequiredFrom.clear();
        m_approvalRequiredFrom.addAll(p_approvers);
    }

    /**
     * Undoes the approval from the given user. If this is successful (i.e. the user, or one of the principal instances
     * occurred in the recorded approvals list), the matching current approvers are re-added to the
     * approvalRequiredFrom list.
     * 
     * @param p_approver The principal or user to remove from the approved list.
     */
    public void undoApprove(PrincipalInformation p_approver)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "undoApprove(p_approver)", new Object[]{p_approver});
        }

        // Check to see if p_approver is in the occurredApproverList, or any groups within.
        Set<PrincipalInformation> approverListWithUserOrItsGroups = getMatchingApprovers(p_approver, m_approvalReceivedFrom);
        // Example: received is {u, G} and approvers are {A, G}. Both u and G leave received, and
        // only G is required again, because u is not itself an approver.
        if (!approverListWithUserOrItsGroups.isEmpty())
        {
            // Remove p_approver and his groups from the occurred approvers list.
            m_approvalReceivedFrom.removeAll(approverListWithUserOrItsGroups);

            // Retain the current approvers of this project from the above list.
            approverListWithUserOrItsGroups.retainAll(approvers());

            // Add any approvers, regardless of group or non-group approvals.
            m_approvalRequiredFrom.addAll(approverListWithUserOrItsGroups);
        }
        Trace.exiting(LOG_CLASS, "undoApprove(p_approver)");
    }

    /**
     * Returns whether or not all approvers have fully approved the project based on their approval mode.
     * 
     * @return Whether or not all approvers have fully approved the project.
     */
    public boolean isReviewComplete()
    {
        Trace.entering(LOG_CLASS, "isReviewComplete()");
        
        // The review is complete once no further approvals are required.
        boolean reviewComplete = true;
        // For both known modes the review is complete exactly when no approver is still required,
        // so a project without approvers counts as complete. Any other mode leaves the result
        // true.
        switch (approvalMode())
        {
            case REQUIRE_ALL_APPROVALS:
            case REQUIRE_SINGLE_APPROVAL:
                reviewComplete = m_approvalRequiredFrom.isEmpty();
                break;
            default:
                break;
        }
        Trace.exiting(LOG_CLASS, "isReviewComplete()", Boolean.valueOf(reviewComplete));
        return reviewComplete;
    }

    /**
     * Remove all the approvers from the project, and clear the received and required approvals.
     * @see com.ibm.workplace.wcm.data.project.AbstractProject#removeAllApprovers()
     */
    @Override
    public void removeAllApprovers()
    {
        Trace.entering(LOG_CLASS, "removeAllApprovers()");
        // The superclass throws in REVIEW before anything is cleared, so the approval sets are
        // cleared only after the approvers were removed.
        super.removeAllApprovers();
        m_approvalReceivedFrom.clear();
        m_approvalRequiredFrom.clear();
        Trace.exiting(LOG_CLASS, "removeAllApprovers()");
    }

    /**
     * Used to add existing approvers.
     * 
     * @see com.ibm.workplace.wcm.data.project.AbstractProject#addApprovers(PrincipalInformation...)
     */
    @Override
    public void addApprovers(PrincipalInformation... p_approvers)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "addApprovers(approvers)", new Object[]{p_approvers});
        }
        // If the superclass rejects the change in REVIEW, the reset below is skipped. Otherwise
        // adding any approver discards all approvals received so far and requires every approver
        // again.
        super.addApprovers(p_approvers);
        // Reset the approvals of the project.
        resetApprovals();
        Trace.exiting(LOG_CLASS, "addApprovers(approvers)");
    }

    /**
     * @see com.ibm.workplace.wcm.data.project.AbstractProject#removeApprovers(PrincipalInformation...)
     */
    @Override
    public void removeApprovers(PrincipalInformation... p_approvers)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "removeApprovers(principals)", new Object[]{Arrays.asList(p_approvers)});
        }
        // As with addApprovers, a rejected call skips the reset. After a removal, all approvals
        // received so far are discarded.
        super.removeApprovers(p_approvers);
        // Reset the approvals of the project.
        resetApprovals();
        Trace.exiting(LOG_CLASS, "removeApprovers(principals)");
    }

    /**
     * Resets the list of approved and required approvers. This is done when an approver is added or removed.
     */
    public void resetApprovals()
    {
        Trace.entering(LOG_CLASS, "resetApprovals()");
        // Public and not checked against the project state. Afterwards received is empty and
        // required holds the current approvers, so with no approvers the review counts as
        // complete.
        m_approvalReceivedFrom.clear();
        m_approvalRequiredFrom.clear();
        m_approvalRequiredFrom.addAll(approvers());
        Trace.exiting(LOG_CLASS, "resetApprovals()");
    }

    @Override
    public Class<Project> getControllableType()
    {
        return Project.class;
    }
}
