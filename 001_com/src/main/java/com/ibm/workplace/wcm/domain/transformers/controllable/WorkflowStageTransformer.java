package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.selmevio.pluto.workflow.stages.WorkflowPermission;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Transformer for the {@link WorkflowStage WorkflowStage} object. This object
 * represents a controllable, so it must also implement all the methods that the
 * {@link AbstractControllableTransformer AbstractControllableTransformer}
 * implements. The majority of this transform is to set and get the post/pre
 * actions of the stage.
 */
public class WorkflowStageTransformer<T extends Controllable> extends AbstractControllableTransformer<T>
{
    /** Initialize logging for this class (com.ibm.workplace.wcm.domain.transformers.transformers) */
    private static Logger s_log = WCMLogger.getLogger(WorkflowStageTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");


    /**
     * Adds controllable fields to the node.
     *
     * @param jcrELement The node to be filled with additional fields.
     * @param object The object containing data that will be added to
     *            jcrELement.
     */
    @Override
    public void addControllableFields(Node jcrELement, T object) throws RepositoryException
    {
        // cast the controllable to its actual type for access to nested methods
        WorkflowStage stage = (WorkflowStage)object;

        // Checked once so the FINEST message strings are only built when that level is enabled.
        boolean displayFINEST = s_log.isLoggable(Level.FINEST);

        // Every JCR failure below is logged as a WARNING and rethrown, so callers see it.
        // Properties written before the failure stay set on the node.
        try{
            if (displayFINEST) s_log.finest("Setting 'enterComment' = "+stage.getEnterComment());
            jcrELement.setProperty("ibmcontentwcm:enterComment", stage.getEnterComment());
            
            if (displayFINEST) s_log.finest("Setting 'jointApproval' = "+stage.isJointApproval());
            jcrELement.setProperty("ibmcontentwcm:jointApproval", stage.isJointApproval());

            if (displayFINEST) s_log.finest("Setting 'postActions' = "+stage.getPostActions());
            // Copied into a list for indexed access. The stored array follows the collection's
            // iteration order. An empty collection writes an empty array.
            List<IdentityReference> actionList = new ArrayList<IdentityReference>(stage.getPostActions());
            String[] actionIDs = new String[actionList.size()];
            for (int i=0; i<actionIDs.length; i++) {
                actionIDs[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(actionList.get(i));
            }
            jcrELement.setProperty("ibmcontentwcm:postActions", actionIDs, 8);   
            
            if (displayFINEST) s_log.finest("Setting 'preActions' = "+stage.getPreActions());
            List<IdentityReference> preActionList = new ArrayList<IdentityReference>(stage.getPreActions());
            String[] preActionIDs = new String[preActionList.size()];
            for (int i=0; i<preActionIDs.length; i++) {
                preActionIDs[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(preActionList.get(i));
            }
            jcrELement.setProperty("ibmcontentwcm:preActions", preActionIDs, 8);
            
            if (displayFINEST) s_log.finest("Setting 'security' = "+stage.getSecurity());
            // Security is written only when the stage has some and a WorkflowPermission
            // transformer is registered. Otherwise any existing security child node is left as it
            // was.
            if(stage.getSecurity() != null && 
               TransformerFactory.hasTransformer(WorkflowPermission.class))
            {
                Node childNode = null;
                // An existing security child is reused, so exploding the same stage again updates
                // that child instead of adding a second one.
                if (jcrELement.hasNode("ibmcontentwcm:security"))
                    childNode = jcrELement.getNode("ibmcontentwcm:security");
                else
                    childNode = ((com.ibm.icm.jcr.Node) jcrELement).addNode("ibmcontentwcm:security", DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(WorkflowPermission.class), true, true);
                TransformerFactory.getTransformer(WorkflowPermission.class).explode(childNode, stage.getSecurity());
                // Stored as text on the security child. implodeControllable reads it back with
                // SecurityInheritanceOptions.fromString, so both sides must keep the same format.
                childNode.setProperty("ibmcontentwcm:permissionName", stage.getInheritanceOptions().toString());
            }

            // Has its own catch for any Exception, so a failure here is ignored. It comes last, so
            // every earlier property has already been written by then.
            try { // add previousStageEnabled if it is set, catch issues in case the property is not defined
                if (displayFINEST) s_log.finest("Setting 'previousStageEnabled' = "+stage.isPreviousStageEnabled());
                jcrELement.setProperty("ibmcontentwcm:previousStageEnabled",stage.isPreviousStageEnabled());
            }
            catch ( Exception e ) { }

        }      
        catch (ItemExistsException iee) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { iee.getMessage()} );
                s_log.log(Level.WARNING,"",iee);
            } // if
            throw iee;
        }
        catch (PathNotFoundException pnfe) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { pnfe.getMessage()} );
                s_log.log(Level.WARNING,"",pnfe);
            } // if
            throw pnfe;
        }
        catch (NoSuchNodeTypeException nsnte) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { nsnte.getMessage()} );
                s_log.log(Level.WARNING,"",nsnte);
            } // if
            throw nsnte;
        }
        catch (RepositoryException re) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { re.getMessage()} );
                s_log.log(Level.WARNING,"",re);
            } // if
            throw re;
        }	    
    }


    /**
     * Reports the object this class transforms to, which is:
     * com.selmevio.pluto.workflow.stages.WorkflowStage.
     * 
     * @param jcrNode The jcrNode to use in determining the object class.
     * @return This class' object class: the return should be {@link WorkflowStage WorkflowStage}.
     */
    @Override
    public Class getObjectClass(Node jcrNode)
    {
        return WorkflowStage.class;
    }


    /**
     * Fills the WorkflowStage object with the data stored in the node.
     *
     * @param jcrNode The object that stores the data that will be transformed.
     * @param object The controllable object.
     */
    @Override
    public void implodeControllable(Node jcrNode, T object) 
    {
        Node childNode = null;
        Property childProp = null;

        // cast the controllable to its actual type for access to nested methods
        WorkflowStage stage = (WorkflowStage)object;

        boolean displayFINEST = s_log.isLoggable(Level.FINEST);

        // Each property has its own PathNotFoundException catch. An absent property leaves the
        // stage's current value in place instead of stopping the read.
        try{
            // Setting enter comment
            if (displayFINEST) {
                s_log.finest("Getting 'enterComment'");
            }
            try
            {
                stage.setEnterComment(jcrNode.getProperty("ibmcontentwcm:enterComment").getBoolean());
            }
            catch (PathNotFoundException pnfe) {}
            
            // set if this is a joint approval stage
            if (displayFINEST) {
                s_log.finest("Getting 'jointApproval'");
            }
            try
            {
                stage.setJointApproval(jcrNode.getProperty("ibmcontentwcm:jointApproval").getBoolean());
            }
            catch (PathNotFoundException pnfe) {}

            //  Set post actions.
            try
            {
                if (displayFINEST) {
                    s_log.finest("Getting 'postActions'");
                }
                // Cast to com.ibm.icm.jcr.Property to reach getStrings().
                childProp = (com.ibm.icm.jcr.Property)jcrNode.getProperty("ibmcontentwcm:postActions");
                String[] actions = childProp.getStrings();
                IdentityReference actionRef = null;
                // Actions are appended to whatever the stage already holds; nothing is cleared
                // first. An id that cannot be resolved is dropped and logged only at FINEST.
                for (int i=0; i<actions.length; i++) {
                    actionRef = DataLayerManager.getTransformerUtils().
                    implodeIdentityReference(actions[i]);
                 if (actionRef != null) {
                     stage.addPostAction(actionRef);
                 } else {
                     if (displayFINEST) s_log.finest("Could not add action with id " + actions[i]+ " to workflow stage post actions");
                 }
                } // for
                
            }
            catch (PathNotFoundException pnfe) {}

            //  Set pre actions.
            try
            {
                if (displayFINEST) {
                    s_log.finest("Getting 'preActions'");
                }
                childProp = (com.ibm.icm.jcr.Property)jcrNode.getProperty("ibmcontentwcm:preActions");
                String[] preActions = childProp.getStrings();
                IdentityReference actionRef = null;
                for (int i=0; i<preActions.length; i++) {
                    actionRef = DataLayerManager.getTransformerUtils().
                    implodeIdentityReference(preActions[i]);
                 if (actionRef != null) {
                     stage.addPreAction(actionRef);
                 } else {
                     if (displayFINEST) s_log.finest("Could not add action with id " + preActions[i]+ " to workflow stage pre actions");
                 }
                } // for
                
            }
            catch (PathNotFoundException pnfe) {}

            // Setting the security information for the workflow stage
            if (displayFINEST) {
                s_log.finest("Getting 'security'");
            }
            // Mirrors the write side: security is only read when a WorkflowPermission transformer
            // is registered.
            if(TransformerFactory.hasTransformer(WorkflowPermission.class))
            {
                childNode = null;
                try
                {
                    childNode = jcrNode.getNode("ibmcontentwcm:security");
                    // The transformer is picked from the child node's own type, not fixed to
                    // WorkflowPermission. Its result must still be a WorkflowPermission, or the
                    // cast fails.
                    stage.setSecurity((WorkflowPermission)TransformerFactory.getTransformer(DataLayerManager.getTransformerUtils().getWCMClassForNode(childNode)).implode(childNode));
                    SecurityInheritanceOptions options = null;
                    if (childNode.hasProperty("ibmcontentwcm:permissionName")) {
                        javax.jcr.Property prop = childNode.getProperty("ibmcontentwcm:permissionName");
                        if (prop != null) {
                            String permissionText = prop.getString();
                            
                            if (permissionText != null && permissionText.length() > 0) {
                                options = SecurityInheritanceOptions.fromString(permissionText);
                            }                   
                        }
                    }
                    // If permissionName is missing or empty, the stage gets options with all
                    // inheritance switched off.
                    if (options == null) {
                        options = new SecurityInheritanceOptions();
                        options.setAllInheritance(false);
                    }
                    stage.setInheritanceOptions(options);
                }
                catch (PathNotFoundException pnfe) {}
            }

            // Setting previousStageEnabled
            if (displayFINEST) {
                s_log.finest("Getting 'previousStageEnabled'");
            }
            try
            {
                stage.setPreviousStageEnabled(jcrNode.getProperty("ibmcontentwcm:previousStageEnabled").getBoolean());
            } // try
            catch (PathNotFoundException pnfe) {} // since we may not have a value for this property
            catch ( Exception e ) { }
        }
        catch (PathNotFoundException pnfe) {	
            // A repository failure here stops the remaining reads. Fields already set on the stage
            // keep their values.
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { pnfe.getMessage()} );
                s_log.log(Level.WARNING,"",pnfe);
            } // if
        }
        catch (RepositoryException re) { 
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { re.getMessage()} );
                s_log.log(Level.WARNING,"",re);
            } // if
        }
    }
}
