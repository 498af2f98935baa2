package com.ibm.workplace.wcm.data.project;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.util.Validateable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.ProjectLibraryUtils;
import com.ibm.workplace.wcm.util.log.Trace;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;

/**
 * Approvers, approval and comment modes, publish settings and workflow action mappings shared by
 * Project and ProjectTemplate.
 */
public abstract class AbstractProject extends AbstractControllable implements Validateable 
{
    private static final long serialVersionUID = 1L;
    private static final String LOG_CLASS = AbstractProject.class.getName();
    public static long PROJECT_PUBLISH_DATE_NOT_SET = -1L;
    /**
     * Defaults to manual publishing. Valid values are the PROJ_PUBLISH_OPT_* constants 0 to 3, but
     * the setter does not check the range.
     */
    private int m_projectPublishedOption = PROJ_PUBLISH_OPT_MANUAL;
    /**
     * The project item to be published at a user defined date
     */
    public static final int PROJ_PUBLISH_OPT_DATE = 0;
    /**
     * Project item to be Published manually
     * by the publisher
     */
    public static final int PROJ_PUBLISH_OPT_MANUAL = 1;
    /**
     * The project item to be Automatically Published at the time of approval
     */
    public static final int PROJ_PUBLISH_OPT_AUTOMATIC = 2;
    /**
     * The project item will be publish whenever the Subscriber will be published
     */
    public static final int PROJ_PUBLISH_OPT_SUBSCRIBER = 3;
    /**
     * The date at which the project is scheduled to be published
     */
    private long m_publishDate = PROJECT_PUBLISH_DATE_NOT_SET;
    /**
     * Prefix of the bundle keys for the publish options
     */
    public static final String PROJECT_PUBLISH_OPT_PREFIX ="PROJECT_PUB_OPTION_";
    /**
     * The mode of approval to use when the project is sent to a review.
     */
    private ProjectApprovalMode m_approvalMode = ProjectApprovalMode.REQUIRE_SINGLE_APPROVAL;
    
    /**
     * Whether commenting is enabled for this project.
     */
    private ProjectCommentMode m_commentMode = ProjectCommentMode.DISABLED;

    /**
     * The workflow actions mapped to this project.
     */
    private final Set<ProjectActionInfo> m_workflowActions = new HashSet<ProjectActionInfo>();
    /**
     * The members of the managed user scheme who can approve this project
     */
    private final Set<PrincipalInformation> m_approvers = new HashSet<PrincipalInformation>();

    /*
     * Constructors
     */

    /**
     * Default constructor.
     */
    public AbstractProject()
    {
        super();
    }
    
    /**
     * Copy constructor.
     */
    public AbstractProject(AbstractProject p_abstractProject)
    {
        // A null source leaves every field at its default: manual publishing, no publish date
        // (-1), single approval, comments disabled, and no approvers or actions.
        if (p_abstractProject != null)
        {
            // The plain setters copy values into this object's own sets, so the two projects share
            // no collections. Overridable approver methods such as addApprovers are not used here.
            // In a subclass like Project they would run before that subclass's own fields are
            // initialised.
            this.setApprovers(p_abstractProject.approvers());
            this.setApprovalMode(p_abstractProject.approvalMode());
            this.setCommentMode(p_abstractProject.commentMode());
            this.setProjectPublishedOption(p_abstractProject.getProjectPublishedOption());
            this.setPublishDate(p_abstractProject.getPublishDate());
            this.setWorkflowActions(p_abstractProject.workflowActions());
        }
    }

    /**
     * @see com.selmevio.pluto.util.Validateable#validate(java.util.Locale)
     */
    public MessageContainer validate(Locale p_locale)
    {
        // Messages from the superclass are kept, and this check only appends to them.
        MessageContainer messageContainer = super.validate(p_locale);
        // Make sure if comments are enabled there is at least one approver
        if((m_commentMode == ProjectCommentMode.ENABLED) && m_approvers.isEmpty())
        {
            // The error is added only when comments are ENABLED and the approver set is empty.
            // Approvers alone, or disabled comments, pass.
            String message = ProjectBundleKeyConstants.getString("NO_APPROVER", p_locale);
            messageContainer.addMessage(MessageContainer.MessageType.Error, message);
        }
        return messageContainer;
    }

    /**
     * Constructor used when loading from persistence
     */
    protected AbstractProject(PersistencyConstructorArgument p_disk)
    {
        super(p_disk);
    }
    
    /**
     * Return the Library to which an AbstractProject belongs.
     * 
     * @return The project library
     */
    public Library getLibrary()
    {
        Library library = ProjectLibraryUtils.getProjectLibrary();
        return library;
    }

    /*
     * Business Methods
     */

    /**
     * Set the locale for any message bundle localizations done using
     * the passed locale.  Setting the Locale here on the 
     * project persists it... so future localizations will 
     * use this locale.
     * 
     * @param p_locale
     */
    public void  setLocale(Locale p_locale)
    {
        IdentityControl idCtl = getControl(IdentityControl.class);
        idCtl.setLocale(p_locale);	
    }
    
    /**
     * Returns the project status string for this project
     * @param p_locale
     * @return
     */
    public String getProjectStateString(Locale p_locale)
    {
       return getProjectState().getMessage(p_locale);  
    }
    /**
     * Returns the value of the state of the project 
     * @return the state of the project.
     */
    abstract public ProjectState getProjectState();
    
    /**
     * Return the variable projectPublishedOption
     * @return
     */
    public int getProjectPublishedOption()
    {
        return m_projectPublishedOption;
    }
    
    /**
     * Set the value of  projectPublishedOption
     * @param p_publishedOption The projectPublishedOption to set.
     */
    public void setProjectPublishedOption(int p_publishedOption)
    { 
        m_projectPublishedOption= p_publishedOption;      
    }
    
    /**
     * Return the String of the Project Publish Option
     * @param p_projectPublishedOption
     * @param p_locale
     * @return
     */
    public static String getProjectPublishOption( int p_projectPublishedOption,Locale p_locale)
    {
       // The bundle key is the prefix plus the numeric option; for example, option 2 gives
       // "PROJECT_PUB_OPTION_2". The bundle is loaded through Project's class loader.
       return ResourceBundleUtils.getString("com.ibm.workplace.wcm.data.project.projectbundle", PROJECT_PUBLISH_OPT_PREFIX +p_projectPublishedOption, p_locale, Project.class.getClassLoader());
    }
    
    /**
     * Return the variable publishDate
     * @return
     */
    public long getPublishDate()
    {
        return m_publishDate;
    }
    
    /**
     * Set the value of  publishDate
     * @param p_publishDate The publishDate to set.
     */
    public void setPublishDate(long p_publishDate)
    {
        m_publishDate= p_publishDate;
    }
    
    /*
     * Workflow actions
     */

    /**
     * Returns all the mapped workflow actions for this project.
     * 
     * @return The mapped actions, or an empty collection if none.
     */
    public Collection<ProjectActionInfo> workflowActions()
    {
        if (m_workflowActions != null)
        {
            // Callers get a read-only live view. Later changes to the actions show through it, and
            // writes through it throw UnsupportedOperationException.
            return Collections.<ProjectActionInfo> unmodifiableSet(m_workflowActions);
        }
        return Collections.<ProjectActionInfo> emptySet();
    }

    /**
     * Set the workflow actions for this project.
     * 
     * @param p_actions Actions to set.
     */
    public void setWorkflowActions(Collection<ProjectActionInfo> p_actions)
    {
        // Replaces the whole mapping. p_actions must not be null, and entries that are equal
        // collapse into one.
        m_workflowActions.clear();
        m_workflowActions.addAll(p_actions);
    }

    /**
     * Adds the given workflow actions.
     * 
     * @param p_actionInfos
     */
    public void addWorkflowActions(ProjectActionInfo... p_actionInfos)
    {
        // Adding an action that is already present leaves the set unchanged.
        for (ProjectActionInfo projectActionInfo : p_actionInfos)
        {
            m_workflowActions.add(projectActionInfo);
        }
    }

    /**
     * Removes the given workflow actions.
     * 
     * @param p_actionInfos
     */
    public void removeWorkflowActions(ProjectActionInfo... p_actionInfos)
    {
        for (ProjectActionInfo actionInfo : p_actionInfos)
        {
            m_workflowActions.remove(actionInfo);
        }
    }

    /**
     * Returns the actions mappings whose source matches the given p_fromState.
     * 
     * @param p_fromState
     * @return
     */
    protected Collection<ProjectActionInfo> workflowActionsForState(ProjectState p_fromState)
    {
        // The TreeSet is created only on the first match, so a state with no mapped actions
        // allocates nothing.
        Collection<ProjectActionInfo> mappedActions = null;
        for (ProjectActionInfo mappedAction : m_workflowActions)
        {
            if (mappedAction.getState().equals(p_fromState))
            {
                if (mappedActions == null)
                {
                    // Results are sorted by ORDINAL_ORDER, and two actions this comparator ranks
                    // equal are kept only once.
                    mappedActions = new TreeSet<ProjectActionInfo>(ProjectActionInfo.ORDINAL_ORDER);
                }
                mappedActions.add(mappedAction);
            }
        }
        if (mappedActions == null)
        {
            // With no match the caller gets an immutable empty list, so callers must not add to
            // the result.
            mappedActions = Collections.<ProjectActionInfo>emptyList();
        }
        return mappedActions;
    }

    /**
     * Removes all mapped actions for a given state of the project.
     * 
     * @param p_state The project state to clear actions for.
     */
    public void clearWorkflowActionsForState(ProjectState p_state)
    {
        // The returned collection is a separate TreeSet or an empty list, not a view of
        // m_workflowActions, so removing its contents from the set here is allowed.
        Collection<ProjectActionInfo> actions = workflowActionsForState(p_state);
        m_workflowActions.removeAll(actions);
    }

    /**
     * Returns all the mapped actions ids that match a given p_state.
     * 
     * @param p_state
     * @return
     */
    public List<IdentityReference> workflowActionIdsForState(ProjectState p_state)
    {
        List<IdentityReference> actionIds = null;
        Collection<ProjectActionInfo> mappedActions = workflowActionsForState(p_state);
        // IDs follow the ORDINAL_ORDER of their actions, and the list is read-only in both
        // branches.
        if (!mappedActions.isEmpty())
        {
            actionIds = new ArrayList<IdentityReference>(mappedActions.size());
            for (ProjectActionInfo projectActionInfo : mappedActions)
            {
                actionIds.add(projectActionInfo.getActionId());
            }
            actionIds = Collections.<IdentityReference>unmodifiableList(actionIds);
        }
        else
        {
            actionIds = Collections.<IdentityReference>emptyList();
        }
        return actionIds;
    }

    /*
     * Approvers methods
     */
    /**
     * Returns an immutable set view of the users in the project's managed user scheme who are required to approve that
     * project prior to publication.
     * 
     * @return Users in the managed scheme who are required to approve the project prior to publication.
     */
    public Set<PrincipalInformation> approvers()
    {
        if (m_approvers != null)
        {
           // Read-only live view, so approver changes made after the call show through it.
           return Collections.<PrincipalInformation>unmodifiableSet(m_approvers);
        }
        return Collections.<PrincipalInformation>emptySet();
    }

    /**
     * Used to add existing approvers.
     * 
     * @param p_approvers The approvers to add.
     */
    public void addApprovers(PrincipalInformation... p_approvers)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "addApprovers(approvers)", new Object[]{p_approvers});
        }
        
        // Approvers are frozen while the project is in review. The check runs before any change,
        // so a rejected call leaves the set untouched.
        if(getProjectState() == ProjectState.REVIEW)
        {
            throw new IllegalStateException("Approvers cannot be modified while project is in review");
        }

        // A null or empty array is accepted and changes nothing. Duplicates are absorbed by the
        // set.
        if (p_approvers != null && p_approvers.length > 0) {
        	for (int i = 0; i < p_approvers.length; i++) {
        		m_approvers.add(p_approvers[i]);
        	}
        }
        Trace.exiting(LOG_CLASS, "addApprovers(approvers)");
    }

    /**
     * Remove all the approvers from the project.
     */
    public void removeAllApprovers()
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "removeAllApprovers()");
            Trace.log(LOG_CLASS, Level.FINER, "Project state: " + getProjectState());
        }

        // Same review-state rule as addApprovers, checked before the set is cleared.
        if(getProjectState() == ProjectState.REVIEW)
        {
            throw new IllegalStateException("Approvers cannot be modified while project is in review");
        }

        m_approvers.clear();
        Trace.exiting(LOG_CLASS, "removeAllApprovers()"); 
    }
    
    /**
     * Remove the approvers from the project, any remaining approvers will be left unchanged.
     * 
     * @param p_approvers the approvers to be removed from project
     */
    public void removeApprovers(PrincipalInformation... p_approvers)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "removeApprovers(principals)", new Object[]{p_approvers});
            Trace.log(LOG_CLASS, Level.FINER, "Project state: " + getProjectState());
        }

        if(getProjectState() == ProjectState.REVIEW)
        {
            throw new IllegalStateException("Approvers cannot be modified while project is in review");
        }

        // Unlike addApprovers, a null array fails here with NullPointerException. Principals that
        // are not in the set are skipped.
        for (PrincipalInformation p_principal : p_approvers)
        {
            m_approvers.remove(p_principal);
        }   
        Trace.exiting(LOG_CLASS, "removeApprovers(principals)"); 
    }

    /**
     * Returns whether or not the project supports approvals. Approvals are defined to be supported when the project has
     * one or more approvers.
     * 
     * @return Whether or not approvals are supported.
     */
    public boolean isReviewEnabled()
    {
        // Review needs at least one approver; with none this returns false.
        return approvers().size() != 0;
    }

    /**
     * Returns the approvers of the given set that match the given principal, either directly or through a group
     * membership.
     * 
     * @param p_user Principal to look for.
     * @param p_approvers Set of approvers to check against.
     * @return The matching approvers, or an empty set if none.
     */
    protected Set<PrincipalInformation> getMatchingApprovers(
        PrincipalInformation p_user,
        Set<PrincipalInformation> p_approvers)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "getMatchingApprovers(p_user, p_approvers)", new Object[]{p_user, p_approvers});
        }

        // A fresh mutable set is returned on every call, so callers such as Project.undoApprove
        // may change it without touching the project's own sets.
        Set<PrincipalInformation> matchingApprovers = new HashSet<PrincipalInformation>();

        IdentityControl controlIdentity = getControl(IdentityControl.class);
        /*
         * p_approvers could be virtual. We need to identify whether p_user exists in them.
         */
        UserManagementService userService = WCMServiceManager.getService(UserManagementService.class);
        
        // Each approver is resolved on its own through this reused one-element set. That way a
        // match can be credited to the approver as listed, rather than to the principal it
        // resolved to.
        Set<PrincipalInformation> virtualApprover = new HashSet<PrincipalInformation>(1);
        for (PrincipalInformation approver : p_approvers)
        {
        	virtualApprover.clear();
        	virtualApprover.add(approver);

        	Set<PrincipalInformation> actualPrincipals = userService.virtualUsersToActualUsers(controlIdentity, virtualApprover);
        	Iterator<PrincipalInformation> actualPrincipalsI = actualPrincipals.iterator();
        	while (actualPrincipalsI.hasNext())
        	{
        		PrincipalInformation currentApprover = actualPrincipalsI.next();
        		try 
        		{
        			// Matches on equality with the resolved principal, or on membership when that
        			// principal is a group. Example: approver V resolves to group A and user B; a
        			// user in A makes V a match.
        			if (currentApprover.equals(p_user) || (currentApprover.isGroup() && userService.isMember(currentApprover, p_user)))
        			{
        				// The listed approver is recorded, not the resolved currentApprover.
        				matchingApprovers.add(approver);
        			}
        		}
        		catch (MemberNotFoundException e) 
        		{
        			// A lookup failure for one resolved principal is only logged at WARNING and
        			// counts as no match. The remaining principals are still checked.
        			if (Trace.doTrace(LOG_CLASS, Level.WARNING))
        			{
            			String desc = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), 
            							new Object[]{ p_user.getDisplayName(), e.getMessage()});
            			Trace.log(LOG_CLASS, Level.WARNING, desc, e);
        			}
        		}
        		catch (UserManagementRepositoryException e) 
        		{
        			if (Trace.doTrace(LOG_CLASS, Level.WARNING))
        			{
        				String desc = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2", new Object[]{e.getMessage(), p_user.getDisplayName()});
        				Trace.log(LOG_CLASS, Level.WARNING, desc, e);
        			}
        		}
        	}
        }
        Trace.exiting(LOG_CLASS, "getMatchingApprovers(p_user, p_approvers)");
        return matchingApprovers;
    }

    /**
     * Update the members of this workspace owner scheme who can approve the target project for publication.
     * 
     * @param p_approvers The Principals who can approve the target project.
     */
    public void setApprovers(Set<PrincipalInformation> p_approvers)
    {
        // Replaces the set without the review-state check that addApprovers and removeApprovers
        // apply. p_approvers must not be null.
        m_approvers.clear();
        m_approvers.addAll(p_approvers);
    }

    /**
     * Returns whether or not the given user is an approver of the project. An approver is defined as any user that is
     * in the assigned approvers set directly, or in any of the principal instances (if groups).
     * 
     * @param p_approver User or principal instance.
     * @return Whether the user is an approver.
     */
    public boolean isApprover(PrincipalInformation p_approver)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "isApprover(p_approver)", new Object[]{p_approver});
        }

        // Membership is resolved through groups and virtual approvers, not by a plain contains
        // check.
        boolean isApprover = !getMatchingApprovers(p_approver, m_approvers).isEmpty();

        Trace.exiting(LOG_CLASS, "isApprover(p_approver)", Boolean.valueOf(isApprover));
        return isApprover;
    }
    
    /**
     * Returns the mode for approving of projects, such as all approvers need to approve or a single approver.
     * @return Returns the approvalMode.
     */
    public ProjectApprovalMode approvalMode()
    {
        return m_approvalMode;
    }
    /**
     * Sets the mode for approving of projects, such as all approvers need to approve or a single approver.
     * @param p_approvalMode The approvalMode to set.
     */
    public void setApprovalMode(ProjectApprovalMode p_approvalMode)
    {
        m_approvalMode = p_approvalMode;
    }
    /**
     * Returns whether commenting is enabled or disabled for this project
     * @return commentMode The commentMode to retrieve.
     */
    public ProjectCommentMode commentMode()
    {
        return m_commentMode;
    }
    /**
     * Sets whether commenting will be enabled or disabled for this project
     * @param p_commentMode The commentMode to set.
     */
    public void setCommentMode(ProjectCommentMode p_commentMode)
    {
        m_commentMode = p_commentMode;
    }
}
