/*
 * Clears or replaces a referenced workflow action held by a project. It acts only when this
 * modifier's property is the project workflow actions property and the reference is a
 * ProjectStateWorkflowActionReference or subclass. Both methods build a ProjectActionInfo from the
 * referee ID, the reference's project state and an ordinal of 1. doClear passes that info straight
 * to removeWorkflowActions. doReplace scans workflowActions for an equal entry and swaps it for
 * one pointing at the target. Neither method calls a superclass handler, so a false return means
 * the property or reference type did not match.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.data.project.AbstractProject;
import com.ibm.workplace.wcm.data.project.ProjectActionInfo;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ProjectStateWorkflowActionReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ProjectReferenceModifier extends AbstractReferenceModifier
{

    private static final long serialVersionUID = 1L;

    private static Logger logger = WCMLogger.getLogger(ProjectReferenceModifier.class);

    public ProjectReferenceModifier(ReferenceLineage p_lineage, ReferenceModifier p_next)
    {
        super(p_lineage, p_next);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doClear(ControllableReference p_ref, Object p_obj) throws Exception
    {
        debugClear(this, p_ref, p_obj);
        boolean isHandled = false;
        
        if (logger.isLoggable(Level.FINE))
        {
            logger.fine("Property name: " + this.getPropertyName());
        }
        
        // isAssignableFrom on the runtime class accepts ProjectStateWorkflowActionReference and
        // any subclass of it; a null p_ref would throw on getClass here.
        if(this.getPropertyName().equals("ibmcontentwcm:projectWorkflowActions") && 
                ProjectStateWorkflowActionReference.class.isAssignableFrom(p_ref.getClass()))
        {
            if(logger.isLoggable(Level.FINEST))
            {
                logger.finest("Reference is an instance of " + ProjectStateWorkflowActionReference.class.getSimpleName());
            }
            
            // The cast requires p_obj to be an AbstractProject; another type raises
            // ClassCastException.
            AbstractProject project = (AbstractProject)p_obj;
            ProjectStateWorkflowActionReference pwref = (ProjectStateWorkflowActionReference)p_ref;
            // The lookup key is the referee, the reference's project state and a fixed ordinal of
            // 1.
            ProjectActionInfo info = new ProjectActionInfo(pwref.getRefereeID(), pwref.getProjectState(), 1);
            
            project.removeWorkflowActions(info);
            // The reference counts as handled once removeWorkflowActions has been called, without
            // checking whether the project held a matching action.
            isHandled = true;
            
            if(logger.isLoggable(Level.FINEST))
            {
                logger.finest("ProjectActionInfo removed: " + info);
            }
        }
        return isHandled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doReplace(ControllableReference p_ref, Object p_obj, Controllable p_ctrl)
            throws Exception
    {
        debugReplace(this, p_ref, p_obj, p_ctrl);
        boolean isHandled = false;
        
        if (logger.isLoggable(Level.FINE))
        {
            logger.fine("Property name: " + this.getPropertyName());
        }
        
        if(this.getPropertyName().equals("ibmcontentwcm:projectWorkflowActions") && 
           ProjectStateWorkflowActionReference.class.isAssignableFrom(p_ref.getClass()))
        {
            if(logger.isLoggable(Level.FINEST))
            {
                logger.finest("Reference is an instance of " + ProjectStateWorkflowActionReference.class.getSimpleName());
            }
            
            AbstractProject project = (AbstractProject)p_obj;
            ProjectStateWorkflowActionReference pwref = (ProjectStateWorkflowActionReference)p_ref;
            // Built the same way as in doClear and used only to find the stored action by equals.
            ProjectActionInfo info = new ProjectActionInfo(pwref.getRefereeID(), pwref.getProjectState(), 1);
            for(ProjectActionInfo action : project.workflowActions())
            {
                // The first stored action equal to the built info is replaced. The new entry keeps
                // that action's state and ordinal but points at the target's extracted reference,
                // so an action with state S and ordinal 3 becomes (target, S, 3).
                if(action.equals(info))
                {
                    // The project is changed while its workflowActions are being iterated, and the
                    // break below ends the loop before it advances again.
                    project.removeWorkflowActions(action);
                    ProjectActionInfo nai = new ProjectActionInfo(p_ctrl.extractReference(), action.getState(), action.getOrdinal());
                    
                    project.addWorkflowActions(nai);
                    
                    if(logger.isLoggable(Level.FINEST))
                    {
                        logger.finest("Replaced " + action + " with " + nai);
                    }
                    break;
                }
            }
            
            // Set even when no stored action matched, so a true result only confirms the property
            // and reference type.
            isHandled = true;
            if(logger.isLoggable(Level.FINEST))
            {
                logger.finest("Done replacing reference!");
            }
        }
        
        return isHandled;
    }
}
