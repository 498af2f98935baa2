package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowNetwork;
import com.selmevio.pluto.workflow.WorkflowNode;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Transformer for the {@link Workflow Workflow} object. This object represents
 * a controllable, so it must also implement all the methods that the
 * {@link AbstractControllableTransformer AbstractControllableTransformer}
 * implements. The majority of this transform sets and gets the workflow
 * network, which is composed of workflow nodes, that represent the stages of
 * the workflow.
 */
public class WorkflowTransformer extends AbstractControllableTransformer<Workflow>
{
    /** Initialize logging for this class (com.ibm.workplace.wcm.domain.transformers.transformers) */
    private static final Logger s_log = WCMLogger.getLogger(WorkflowTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

    /** 
     * Add controllable fields to a node.
     *
     * @param jcrElement The node to be filled with additional fields.
     * @param workflow The object containing data that will be added to
     *            jcrElement.
     */
    @Override
    public void addControllableFields(Node jcrElement, Workflow workflow) throws RepositoryException
    {
        boolean displayFINEST = s_log.isLoggable(Level.FINEST);

        // The target stage is written first. explodeTargetStage handles its own errors, so a
        // failure there does not prevent the properties below from being written.
        try{            
               // store the target exit stage reference
                explodeTargetStage(jcrElement,workflow);

            if (displayFINEST) s_log.finest("Setting 'enterCommentForStage' = "+workflow.getEnterComment());
            jcrElement.setProperty("ibmcontentwcm:enterCommentForStage", workflow.getEnterComment());
            
            if (displayFINEST) s_log.finest("Setting 'allowValidationFailures' = "+workflow.getAllowsValidationFailures());
            jcrElement.setProperty("ibmcontentwcm:allowValidationFailures", workflow.getAllowsValidationFailures());
            
            if (displayFINEST) s_log.finest("Setting 'rejectStage' = "+workflow.getRejectStageReference());
            jcrElement.setProperty("ibmcontentwcm:rejectStage", DataLayerManager.getTransformerUtils().
                       explodeIdentityReference(workflow.getRejectStageReference()), 8);
            
            if (displayFINEST) s_log.finest("Setting 'workflowStages' = "+workflow.getWorkflowDefinition());
            WorkflowNetwork workflowNetwork = workflow.getWorkflowDefinition();
            // With no network, workflowStages is not written at all. Any value already on the node
            // stays unchanged.
            if (workflowNetwork != null)
            {
               // The stored order is what implodeWorkflowNetwork chains on read. For example, [A,
               // B, C] becomes start A, then A→B→C.
               List<IdentityReference> stageIds = workflowNetwork.getOrderedStageIds();
               String[] result = new String[stageIds.size()];
               for (int i=0; i<stageIds.size();i++)
               {
                   result[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(stageIds.get(i));
               }
               jcrElement.setProperty("ibmcontentwcm:workflowStages", result, 8);
            }
            
            if (displayFINEST) s_log.finest("Setting 'draftCreationOption' = "+workflow.getDraftCreationBehavior());
            // Stored as an int from getIntForBehavior. It is read back with getBehaviorForInt, so
            // the mapping must stay stable.
            jcrElement.setProperty("ibmcontentwcm:draftCreationOption", workflow.getDraftCreationBehavior().getIntForBehavior());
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
     * com.selmevio.pluto.workflow.Workflow.
     *
     * @return This class' object class: Workflow.
     */
    @Override
    public Class getObjectClass(Node jcrNode)
    {
        return Workflow.class;
    }


    /**
     * Reads the workflow fields back from the node. An absent property leaves the workflow's
     * current value, except draftCreationOption, which falls back to EXCLUSIVE_DRAFTS_ONLY. A
     * repository failure stops the remaining reads and is only logged.
     */
    @Override
    public void implodeControllable(Node jcrElement, Workflow workflow)
    {
        Property childProp = null;

        boolean displayFINEST = s_log.isLoggable(Level.FINEST); 

        try{
            
            // read the target exit stage reference
            implodeTargetStage(jcrElement,workflow);                      

            if (displayFINEST) {
                s_log.finest("Getting 'enterCommentForStage'");
            }
            try
            {
                childProp = jcrElement.getProperty("ibmcontentwcm:enterCommentForStage");
                workflow.setEnterComment(childProp.getBoolean());
            }
            catch (PathNotFoundException pnfe) {} // will use default value for this property
            
            try
            {
                childProp = jcrElement.getProperty("ibmcontentwcm:allowValidationFailures");
                workflow.setAllowValidationFailures(childProp.getBoolean());
            }
            catch (PathNotFoundException pnfe) {} // will use default value for this property
            
            if (displayFINEST) {
                s_log.finest("Getting 'rejectStage'");
            }
            try
            {
                childProp = jcrElement.getProperty("ibmcontentwcm:rejectStage");
                IdentityReference rejectStageRef = DataLayerManager.getTransformerUtils()
                  .implodeIdentityReference(childProp.getString());
                // If the stored id cannot be resolved, the workflow's existing reject stage is
                // kept.
                if(rejectStageRef != null)
                {
                    workflow.setRejectStageReference(rejectStageRef);
                }                   
            }
            catch (PathNotFoundException pnfe) {}
            
            //  Set workflow definition
            if (displayFINEST) {
                s_log.finest("Getting 'workflowNetwork'");
            }
            // The definition is always replaced. With no stored stages it becomes an empty
            // network.
            workflow.setWorkflowDefinition( implodeWorkflowNetwork(jcrElement) );
            
            //  Set draft creation behavior
            if (displayFINEST) {
                s_log.finest("Getting 'draftCreationOption'");
            }
            if (jcrElement.hasProperty("ibmcontentwcm:draftCreationOption")) {
                childProp = jcrElement.getProperty("ibmcontentwcm:draftCreationOption");                    
                // The stored value is a long and is narrowed to int before the lookup.
                workflow.setDraftCreationBehavior(Workflow.DraftCreationBehavior.getBehaviorForInt((int) childProp.getLong()));
            }
            else
            {
                workflow.setDraftCreationBehavior(Workflow.DraftCreationBehavior.EXCLUSIVE_DRAFTS_ONLY);
            }
            
        }
        catch (PathNotFoundException pnfe) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { pnfe.getMessage()} );
                s_log.log(Level.WARNING,"",pnfe);
            } // if
        }
        catch (RepositoryException re) { 
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { re.getMessage()} );
                s_log.log(Level.WARNING,"", re);
            } // if
        }
    }
    
    /**
     * Implodes the workflow network from the ordered stage ids, linking each
     * stage to the next one.
     * @param parentNode the node holding the ordered stage ids
     * @return the workflow network
     */
    private WorkflowNetwork implodeWorkflowNetwork(Node parentNode) throws RepositoryException
    {
        
        
        // Always returns a network. If workflowStages is absent or empty, the network has no nodes
        // and no start ID.
        WorkflowNetwork workflowNetwork = createObject (WorkflowNetwork.class);
        try
        {
            com.ibm.icm.jcr.Property arrayProperty = (com.ibm.icm.jcr.Property)parentNode.getProperty("ibmcontentwcm:workflowStages");
            String[] stageIds = arrayProperty.getStrings();
            if (stageIds != null && stageIds.length > 0)
            {
                //  set start workflow node id
                String startIdString = stageIds[0];
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Getting 'startID'");
                }
                // The start ID is the raw stored string of the first stage, not a resolved
                // reference.
                workflowNetwork.setStartID(startIdString);
                WorkflowNode previousWorkflowNode = null;
                WorkflowNode workflowNode = null;
                // Builds a straight chain: each node is the destination of the one before it and
                // has that one as its source. The first node has no source and the last has no
                // destination. Each array entry creates a new node.
                for (int i=0;i<stageIds.length;i++)
                {
                    //  Set Source of current workflow node and ensure we get set the node as the destination of the prvious.
                    if (i == 0)
                    {
                        previousWorkflowNode = implodeWorkflowNode(stageIds[i]);           
                        workflowNetwork.addNode(previousWorkflowNode);            
                    }
                    else
                    {
                        //  Set Destination of previous Ndoe
                        workflowNode = implodeWorkflowNode(stageIds[i]);
                        // previousWorkflowNode is always set here, because index 0 is handled
                        // first.
                        previousWorkflowNode.addDestination(workflowNode);
                        workflowNode.addSource(previousWorkflowNode);
                        //  now set workflow nodes into the workflow network
                        workflowNetwork.addNode(workflowNode);
                        previousWorkflowNode = workflowNode;    
                    }
                    
                }
            }
        }
        catch (PathNotFoundException pnfe) {}
        
        return workflowNetwork;
    }
    
    /**
     * Builds one node for a stored stage id. The stage ID keeps the raw string. If the id cannot
     * be resolved, a WorkflowStage reference is built from the string itself, so every node always
     * gets a stage reference.
     */
    private WorkflowNode implodeWorkflowNode(String nodeIdentifier)
    {
        WorkflowNode workflowNode = createObject (WorkflowNode.class);
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Getting 'stageID'");
        }
        workflowNode.setStageID(nodeIdentifier);   
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Getting 'stageRef'");
        }
        IdentityReference idRef = DataLayerManager.getTransformerUtils().implodeIdentityReference(nodeIdentifier);
        if ( idRef == null )
        {
            //  create a stage reference.
            idRef = new IdentityReference(nodeIdentifier, WorkflowStage.class);
        }
        workflowNode.setStageReference(idRef);
        return workflowNode;
    }
    
    
    /**
     * Reads the target exit stage stored in the JCR node into the workflow.
     */
     private void implodeTargetStage(Node jcrElement, Workflow workflow)
     {
         // If the property exists but holds no value, the target stage is left as it was. A
         // resolved reference is passed on even when it is null.
         String methodName = "implodeTargetStage ";

                  
         try
         {
            Property prop = null;

// Does the property that stores the uuid exist?
            if (jcrElement.hasProperty("ibmcontentwcm:overrideTargetStage"))
            {
// Yes, so get it and make sure it contains a value.
                prop = jcrElement.getProperty("ibmcontentwcm:overrideTargetStage");
                if (prop.hasValue())
                {
                    String uuid = prop.getString();
// UUID exists, let's get an IdentityReference...
                    workflow.setTargetExitStage(DataLayerManager.getTransformerUtils().implodeIdentityReference(uuid));
                    if(s_log.isLoggable(Level.FINEST))
                        s_log.finest(methodName+"target stage uuid: "+uuid);
                }
            } // if


         }  // try         
        catch (RepositoryException re) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { re.getMessage()} );
                s_log.log(Level.WARNING,"",re);
            } // if
        } // catch

     }
     
     /**
      * Stores only targetRef.getID(), not an exploded reference; implodeTargetStage resolves that
      * id on read. Swallows its own RepositoryException.
      */
     private void explodeTargetStage(Node jcrElement, Workflow workflow) 
     {
         
         String methodName = "explodeTargetStage: ";

         try
         {
 // get the uuid from the identityreference
                IdentityReference targetRef = workflow.getTargetExitStage();
                if(targetRef != null)
                {
// we have an identity, get the uuid and put it into the property
                    jcrElement.setProperty("ibmcontentwcm:overrideTargetStage", targetRef.getID(), 8);
                    if(s_log.isLoggable(Level.FINEST))
                        s_log.finest(methodName+"target stage uuid: "+targetRef.getID());
                }
                else
                {
                    // Setting null removes the property under JCR, so a later read leaves the
                    // target stage unset. The (String) cast selects the String overload.
                    jcrElement.setProperty("ibmcontentwcm:overrideTargetStage", (String)null, 8);
                    if(s_log.isLoggable(Level.FINEST))
                        s_log.finest(methodName+"target stage uuid: null");
                }                
                                
            }
        catch (RepositoryException re) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { re.getMessage()} );
                s_log.log(Level.WARNING,"",re);
            } // if
        }
     }
     
         
}
