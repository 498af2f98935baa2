/*
 * Applies clear and replace requests to a Content item, branching on the property name set in the
 * base constructor. The authoring template and workflow stage references can never be cleared or
 * replaced. The workflow reference can be changed only when the top node counts as a prototype,
 * which the constructor decides once. Category references are removed or swapped through the
 * content's ProfileControl, keeping explicit categories explicit. Any other property is treated as
 * a reference inside a component of the content: the component named by the child modifier's node
 * name is fetched and the request is forwarded to the child. Test mode prints the intended calls
 * instead of changing anything.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Property;
import javax.jcr.RepositoryException;

public class ContentReferenceModifier
extends AbstractReferenceModifier
{
    // Version for serialization.
    private static final long serialVersionUID = 1L;

    private static Logger s_log = WCMLogger.getLogger(ContentReferenceModifier.class, "com.ibm.workplace.wcm.services.reference.reference");
    /**
     * True when the top node lacks "ibmcontentwcm:isPrototype" or that property's boolean value is
     * true; fixed for the life of the modifier.
     */
    private final boolean m_isPrototype;

    public ContentReferenceModifier(ReferenceLineage lineage, ReferenceModifier child)
    {
        super(lineage, child);
        // Stays null if the lookup throws, which the assignment below reads as meaning prototype.
        Property isPrototypeProperty = null;
        try
        {
            // The JCR API throws PathNotFoundException, a RepositoryException, when the property
            // is absent, so a missing property lands in the catch.
            isPrototypeProperty = lineage.getTopNode().getProperty("ibmcontentwcm:isPrototype");
        }
        catch (RepositoryException e)
        {
            /* property not available; treated as a prototype below */
        }

        // We have to assume the node is a prototype if it doesn't have the "isPrototype" property.
        m_isPrototype = ((isPrototypeProperty == null) || isPrototypeProperty.getBoolean());
    }

    /** {@inheritDoc} */
    public boolean doClear(ControllableReference p_ctrlRef, Object p_content) throws Exception
    {
        // Starts false; it becomes true only in a matching branch, or takes the child's answer
        // when the request is forwarded.
        boolean clearedSomething = false;
        
        debugClear(this, p_ctrlRef, p_content);

        // This is the child's JCR node name when a child exists, else the lineage's reference
        // property.
        String propName = getPropertyName(); 
        // this is talking about the property of this object.        
        if (propName.equals("ibmcontentwcm:authoringTemplate"))
        {
            // the authoring template reference can't be cleared from the content
            throw new UnsupportedOperationException("Content templateID reference is not clearable.");
        }
        else if (propName.equals("ibmcontentwcm:workflowStage"))
        {
            // the workflow stage reference can't be cleared
            throw new UnsupportedOperationException("Content workflowStageRef reference is not clearable.");
        }
        else if (propName.equals("ibmcontentwcm:workflow"))
        {
            // this is a special entry for prototypes.  If the template is not a prototype then something is wrong.
            if (isPrototype())
            {
                Content content = (Content) p_content;
                // The control is read before the test-mode check, so getControl runs even on a dry
                // run.
                WorkflowControl workflowControl = content.getControl(WorkflowControl.class);

                if (isTestMode())
                {
                    debugOut("                workflowControl.clearWorkflow();");
                }
                else
                {
                    // A real clear is delegated to the workflow service, which is given the whole
                    // content item rather than the control.
                    WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);    
                    workflowService.clearWorkflow(content);
                }
                
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(), "doClear",
                                    "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                                    new Object[] {"workflowRef", content.getClass().getName(), content.getName()});
                }
                
                // Set in test mode too, so a dry run reports a clear.
                clearedSomething = true;
            }
            else
            {
                // For non-prototype content the workflow reference is treated like the template
                // and stage references and cannot be cleared.
                throw new UnsupportedOperationException("Content workflowRef reference is not clearable.");
            }
        }
        
        else if (propName.equals("ibmcontentwcm:explicitCategories") ||
                propName.equals("icm:categories"))
        {
            Content content = (Content) p_content;
            // Both category property names share this one path through the content's profile
            // control.
            ProfileControl profileControl = content.getControl(ProfileControl.class);
            
            if (isTestMode())
            {
                debugOut("                profileControl.removeCategory(p_ctrlRef.getRefereeID());");
            }
            else
            {
                IdentityReference refereeID = p_ctrlRef.getRefereeID();
                // Explicit membership is checked first, so an explicitly assigned category is
                // removed from the explicit set; any other category goes through the general
                // removeCategory.
                if (profileControl.containsExplicitCategory(refereeID))
                    profileControl.removeExplicitCategory(refereeID);
                else
                    profileControl.removeCategory(refereeID);
            }
            
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(), "doClear",
                                "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                                new Object[] {"categories", content.getClass().getName(), content.getName()});
            }
            
            // Set whenever a category property matched, including in test mode.
            clearedSomething = true;
        }
        
        else
        {        
            // attempt to find referral within the template
            Content content = (Content) p_content;
            
            // check for matching child
            String childPropName = getChild().getNodeName();
            // Falls back to the component named by the child modifier, so a child must exist for
            // any property not handled above.
            Cmpnt reference = content.getCmpnt(childPropName);
            
            // pass this message on down.
            clearedSomething = getChild().doClear(p_ctrlRef, reference);
        }
        
        // For forwarded properties this is whatever the child's doClear returned for the looked-up
        // component.
        return clearedSomething;
    }

    public boolean doReplace(ControllableReference p_ctrlRef, Object p_content, Controllable p_ctrl) throws Exception
    {
        // Starts false and follows the same rules as doClear: set by a matching branch or taken
        // from the child.
        boolean replacedSomething = false;
        
        debugReplace(this, p_ctrlRef, p_content, p_ctrl);
        
        String propName = getPropertyName();
        // Same rules as doClear; "ibmcontentwcm:explicitCategories" is handled with the
        // categories below.
        if (propName.equals("ibmcontentwcm:authoringTemplate"))
        {
            // cant replace since this is a pointer to the original template
            throw new UnsupportedOperationException("Content templateID reference is not replaceable.");
        }
        else if (propName.equals("ibmcontentwcm:workflowStage"))
        {
            // the workflow stage reference can't be replaced
            throw new UnsupportedOperationException("Content workflowStageRef reference is not replaceable.");

        }
        else if (propName.equals("ibmcontentwcm:workflow"))
        {
            // this is a special entry for prototypes.  If the template is not a prototype then something is wrong.        
            if (isPrototype())
            {
                // Only prototypes reach this cast, since non-prototypes throw before any content
                // is read.
                Content content = (Content) p_content;
                WorkflowControl workflowControl = content.getControl(WorkflowControl.class);

                if (isTestMode())
                {
                    debugOut("                workflowControl.setWorkflowReference(p_ctrl.extractReference());");                
                }
                else
                {
                    // Unlike clearing, a real replace sets the new workflow reference directly on
                    // the content's WorkflowControl rather than through the workflow service.
                    workflowControl.setWorkflowReference(p_ctrl.extractReference());
                }
                
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(), "doReplace",
                                    "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                                    new Object[] {"libraryResourceCmpnt", content.getClass().getName(), content.getName()});
                }
                
                replacedSomething = true;
            }
            else
            {
                // Non-prototype content cannot have its workflow reference replaced, just as it
                // cannot be cleared.
                throw new UnsupportedOperationException("Content workflowRef reference is not replaceable.");
            }
        }
        
        else if (propName.equals("ibmcontentwcm:explicitCategories") ||
                propName.equals("icm:categories"))
        {
            Content content = (Content)p_content;
            ProfileControl profileControl = content.getControl(ProfileControl.class);
            
            if (isTestMode())
            {
                // Test mode prints the plain remove and add pair whichever kind the category is.
                debugOut("                profileControl.removeCategory(p_ctrlRef.getRefereeID());");
                debugOut("                profileControl.addCategory(p_ctrl.extractReference()));");
            }
            else
            {
                IdentityReference refereeID = p_ctrlRef.getRefereeID();
                // Keeps the category's kind: if the old referee is explicit, it is removed from
                // the explicit set and the new reference is added as explicit; otherwise both
                // steps use the general category calls. Example: replacing explicit category A
                // with B leaves B explicit and A gone.
                if (profileControl.containsExplicitCategory(refereeID))
                {
                    profileControl.removeExplicitCategory(refereeID);
                    profileControl.addExplicitCategory(p_ctrl.extractReference());
                }
                else
                {
                    profileControl.removeCategory(refereeID);
                    profileControl.addCategory(p_ctrl.extractReference());
                }
            }
            
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(), "doReplace",
                                "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                                new Object[] {"categories", content.getClass().getName(), content.getName()});
            }
            
            // Set whenever a category property matched, in test mode as well.
            replacedSomething = true;
        }
        
        else
        {
            // attempt to find referral within the template
            Content content = (Content) p_content;            
            // check for matching child
            String childPropName = getChild().getNodeName();
            // The component is looked up by the child modifier's node name, so getChild() must not
            // be null for any property not handled above.
            Cmpnt cmpnt = content.getCmpnt(childPropName );
            
            // pass this message on down.
            replacedSomething = getChild().doReplace(p_ctrlRef, cmpnt, p_ctrl);
        }
         
        // For forwarded properties the result is the child's doReplace result for that component.
        return replacedSomething;
    }  
    
    /** is this content a prototype or a resource? */
    public boolean isPrototype()
    {
        // Returns the flag computed once in the constructor; the node is not read again.
        return m_isPrototype;
    }
}
