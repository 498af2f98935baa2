/*
 * Reference from a project to a workflow action that records the project state of that action. The
 * constructor loads the referring project through the content service with system access. It scans
 * the project's workflow actions for the one whose action ID equals the referee's identity
 * reference, and keeps that action's state. The state name and the project's default-locale title
 * become the two display-name parameters, and if no state is found, construction fails with
 * ItemNotFoundException. Service and lookup failures are rethrown as the matching javax.jcr
 * exception types. The reference reports itself clearable and replaceable by workflow actions, and
 * gives an empty referer library name.
 */
package com.ibm.workplace.wcm.services.reference;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.ibm.workplace.wcm.data.project.AbstractProject;
import com.ibm.workplace.wcm.data.project.ProjectActionInfo;
import com.ibm.workplace.wcm.data.project.ProjectState;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;

import java.util.Locale;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * Reference from a project to a workflow action, labelled with the
 * project state of that action.
 * 
 */
public class ProjectStateWorkflowActionReference extends AbstractControllableReference
{
    private static final long serialVersionUID = 1L;
    
    private Class<?>[] s_validReplacementClasses = { 
        WorkflowAction.class
    };
    
    private ProjectState m_projectState;

    private static final String EMPTY_STRING = "";
    
    /**
     * Reads the project state of the referenced workflow action from the referring project
     *
     * @param refLin The relation info to construct from
     * @throws ItemNotFoundException if the project state can not be retrieved
     */
    ProjectStateWorkflowActionReference(ReferenceLineage refLin) throws 
        ItemNotFoundException, AccessDeniedException, RepositoryException
    {
        // The label takes two parameters, which are set only once the project state has been
        // found.
        super(refLin, "LABEL_PROJECT_CUSTOM_WORKFLOW_ACTION_2"); 
        ObjectSummary projectSummary = refLin.getRefererSummary();
        // get the project title and project state
        String projectTitle = projectSummary.getTitle(Locale.getDefault());
        IdentityReference projectIdentityReference = projectSummary.getIdentityReference();
        ContentService contentService;
        try
        {
            contentService = 
                WCMServiceManager.getService(ContentService.class);
            // The project is loaded with system access, so this lookup does not use the caller's
            // own access context.
            Controllable cont = contentService.get(AccessContext.SYSTEM_ACCESS, projectIdentityReference);
            // A referer that is not an AbstractProject leaves m_projectState null, which ends in
            // the ItemNotFoundException below.
            if (AbstractProject.class.isAssignableFrom(cont.getClass()))
            {
                AbstractProject project = (AbstractProject)cont;
                for (ProjectActionInfo actionInfo : project.workflowActions())
                {
                    // The loop does not stop at a match, so if several actions share this ID, the
                    // state of the last one is kept.
                    if (actionInfo.getActionId().equals(refLin.getRefereeSummary().getIdentityReference()))
                    {
                        m_projectState = actionInfo.getState();
                        
                    }
                }
            }
        }
        catch (WCMServiceUnavailableException e)
        {
            // Both an unavailable service and an authorisation failure surface to callers as
            // AccessDeniedException.
            throw new AccessDeniedException(e.getMessage(), e);
        }
        catch (AuthorisationException e)
        {
            throw new AccessDeniedException(e.getMessage(), e);
        }
        catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e)
        {
            // Content and repository exceptions are mapped to their javax.jcr namesakes, keeping
            // the message and the cause.
            throw new ItemNotFoundException(e.getMessage(), e);
        }
        catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
        {
            throw new RepositoryException(e.getMessage(), e);
        }
        
        if (m_projectState != null)
        {
            setDisplayNameParms(m_projectState.name(), projectTitle);
        }
        else
        {
            throw new ItemNotFoundException("Project state for " + projectTitle + " can not be retrieved.");
        }
    }
    
    /**
     * The project state of the referenced workflow action
     */
    public ProjectState getProjectState()
    {
        return m_projectState;
    }
  
    /**
     * Returns the same empty string for every locale.
     */
    @Override
    public String getRefererLibraryName(Locale locale)
    {
        return EMPTY_STRING;
    }

    /**
     * @return true
     */
    @Override
    public boolean isClearable() 
    {
        return true;
    }

    /**
     * @return true
     */
    @Override
    public boolean isReplaceable() 
    {
        return true;
    }

    /**
     * @return an array of <code>WorkflowAction</code> classes
     */
    @Override
    public Class<?>[] getValidReplacementClasses()
    {
        return s_validReplacementClasses;
    }

}
