/*
 * Copies a WorkflowControl to and from properties on a JCR content node. addControlFields writes
 * status, pending flag, workflow, stage and linked-document references, principal sets and dates
 * onto the node, then hands the action tracker to the ActionTracker transformer from
 * TransformerFactory. implodeControlFields reads the same properties back, tolerating any that are
 * absent, and ends by loading the workflow through ContentService to decide the project override
 * flag. Static helpers read the status or linked document straight from a node without building a
 * control, and strip the control markers from a node. No instance state is kept; the calls share
 * only the logger and the property-name constants.
 */
package com.ibm.workplace.wcm.domain.transformers.control;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.actions.ActionTracker;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

/**
 * Holds no instance fields, so each call works only on the node and control it is given.
 */
public class WorkflowControlTransformer extends AbstractControlTransformer<WorkflowControl>
{
    /**
     * Public and static because the static helpers below log through it as well as the instance
     * methods.
     */
    public static final Logger s_log = WCMLogger.getLogger(WorkflowControlTransformer.class);
    /**
     * Used as the class name for the Trace calls in getLazyStatus, which log through Trace rather
     * than s_log.
     */
    private final static String LOG_CLASS = WorkflowControlTransformer.class.getName();

    /**
     * Only appears in log messages here; the node itself is written and read by the ActionTracker
     * transformer.
     */
    private final static String NODENAME_WORKFLOW_ACTIONS = "ibmcontentwcm:workflowActions";
    /**
     * Written as 0 on every add and removed by removeControl; nothing in this class reads it back.
     */
    private final static String PROPERTY_WORKFLOW_VERSION = "ibmcontentwcm:workflowVersion";
    
    /**
     * Add the properties used for workflow control to the node.
     * 
     * @param parent
     * @param control
     */
    @Override
    public void addControlFields(Node parent, WorkflowControl control)
    {
        // Checking the level once lets each guarded log line below skip building its message
        // string when FINEST is off.
        final boolean finest = s_log.isLoggable(Level.FINEST);
        try
        {
            // Do not add Workflow Control properties to deletion summaries
            if (RepositoryServiceUtils.isDeletionSummary(parent))
            {
                return;
            }

            if (finest) { s_log.finest("Setting 'ibmcontentwcm:hasWorkflowControl' = true"); }
            // Marker that removeControl deletes when the control is taken off the node.
            parent.setProperty("ibmcontentwcm:hasWorkflowControl", true);

            // The version is reset to 0 on every write, whatever value the node held before.
            parent.setProperty(PROPERTY_WORKFLOW_VERSION, 0L);

            if (finest) { s_log.finest("Setting 'ibmcontentwcm:workflowStatus' = " + control.getStatus()); }
            // Status and pending are stored as numbers and come back through getLong cast to int
            // in implodeControlFields.
            parent.setProperty("ibmcontentwcm:workflowStatus", control.getStatus());
            if (finest) { s_log.finest("Setting 'ibmcontentwcm:workflowPending' = " + control.getPending()); }
            parent.setProperty("ibmcontentwcm:workflowPending", control.getPending());

            if (finest) { s_log.finest("Setting 'ibmcontentwcm:workflow' = " + control.getWorkflowReference()); }            
            // implodeControlFields reads this property's string as the workflow ID and wraps it in
            // an IdentityReference of type Workflow.
            DataLayerManager.getTransformerUtils().setReferenceProperty (parent, "ibmcontentwcm:workflow", control.getWorkflowReference());

            // Prototypes get no stored stage; when read back, a prototype with a workflow takes
            // the workflow definition's start stage instead.
            if (!RepositoryServiceUtils.isPrototype (parent))
            {
                if (finest) { s_log.finest("Setting 'ibmcontentwcm:workflowStage' = "
                        + control.getCurrentStageReference()); }
                
                DataLayerManager.getTransformerUtils().setReferenceProperty (parent, "ibmcontentwcm:workflowStage", control.getCurrentStageReference());
            }

            
            if (finest) { s_log.finest("Setting 'ibmcontentwcm:linkedDoc' = " + control.getPublishedLinkedDocReference()); }
            // Written on every add; on read an empty string is ignored and leaves the control's
            // linked document unset.
            DataLayerManager.getTransformerUtils().setReferenceProperty (parent, "ibmcontentwcm:linkedDoc", control.getPublishedLinkedDocReference());

            Set approvalRequired = control.getApprovalRequired();
            // Each principal set is flattened to a string array; implodeControlFields rebuilds
            // entries one by one with implodePrincipalInformation.
            String[] approvalRequiredArray = DataLayerManager.getTransformerUtils().explodePrincipalInformationSet(approvalRequired);
            if (finest) { s_log.finest("Setting 'ibmcontentwcm:approvalRequired' = " + approvalRequiredArray); }
            parent.setProperty("ibmcontentwcm:approvalRequired", approvalRequiredArray,
                    PropertyType.STRING);

            Set approvalReceived = control.getApprovalReceived();
            String[] approvalReceivedArray = DataLayerManager.getTransformerUtils().explodePrincipalInformationSet(approvalReceived);
            if (finest) { s_log.finest("Setting 'ibmcontentwcm:approvalReceived' = " + approvalReceivedArray); }
            parent.setProperty("ibmcontentwcm:approvalReceived", approvalReceivedArray,
                    PropertyType.STRING);

            if (finest) { s_log.finest("Setting DocumentFields: " + control.getDocumentFields()); }
            // For each field a non-null date is stored as a Calendar and a null date removes the
            // property, so a cleared date does not survive from an earlier save.
            addDocumentDateField (control, "Live Date", "icm:effectiveDate", parent, finest);
            addDocumentDateField (control, "Expiry Date", "icm:expirationDate", parent, finest);
            addDocumentDateField (control, "General Date One", "ibmcontentwcm:generalDateOne", parent, finest);
            addDocumentDateField (control, "General Date Two", "ibmcontentwcm:generalDateTwo", parent, finest);
            addDocumentDateField (control, "::IWK_ENTER_STAGE_DATE::", "ibmcontentwcm:enterStageDate", parent, finest);
            addDocumentDateField (control, "::IWK_ACTUAL_LIVE_DATE::", "ibmcontentwcm:actualEffectiveDate", parent, finest);
            addDocumentDateField (control, "::IWK_ACTUAL_EXPIREY_DATE::", "ibmcontentwcm:actualExpirationDate", parent, finest);

            // Copying the viewer list into a HashSet drops entries that are equal to each other,
            // so a viewer listed twice is stored once.
            HashSet additionalViewers = new HashSet<>(control.getDocumentFields().getAdditionalViewerReferenceList());
            
            String[] additionalViewerArray = DataLayerManager.getTransformerUtils().explodePrincipalInformationSet(additionalViewers);
            if (finest) { s_log.finest("Setting 'ibmcontentwcm:additionalViewers' = " + additionalViewerArray); }
            parent.setProperty("ibmcontentwcm:additionalViewers", additionalViewerArray,
                    PropertyType.STRING);

            // save the ActionTracker
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting '" + NODENAME_WORKFLOW_ACTIONS + "'");
            }
            // Runs last, so a RepositoryException in any earlier step means the action tracker is
            // not written.
            explodeActionTracker(parent, control.getActionTracker());

        }
        catch (RepositoryException e)
        {
            // A RepositoryException stops the remaining writes but is not rethrown; properties
            // already set stay set on the node and the failure is only logged at SEVERE.
            s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
                                                            "com.ibm.workplace.wcm.domain.transformers.transformers",
                                                            "TRANS_CANT_SET_FIELD_1",
                                                            new Object[] { e.getMessage() }), e);
        }
    }
    
    /**
     * Looks the date up by its field name in the control's document fields, e.g. "Live Date" goes
     * to icm:effectiveDate. Repository errors from setting or removing are swallowed here, so one
     * failing date does not stop the others from being written.
     */
    private void addDocumentDateField (WorkflowControl control, String fieldName, String propertyName, Node parent, boolean finest) throws RepositoryException
    {
        
        Date docDate = control.getDocumentFields().getDate(fieldName);
        if (docDate != null)
        {
            if (finest) { s_log.finest("Setting '" + propertyName + "' to '" + docDate + "'"); }
            // The Calendar takes the default time zone, but only the instant from setTime is
            // stored.
            Calendar cal = Calendar.getInstance();
            cal.setTime(docDate);
            try
            {
                parent.setProperty(propertyName, cal);
            } catch (RepositoryException e)
            {
                // Ignore this
            }
        }
        else
        {
            if (finest) { s_log.finest("Clearing property '" + propertyName + "'"); }
            try
            {
                // Removing the property is how a null date is persisted, so reading it back later
                // leaves that field as it was in the control.
                parent.remove(propertyName);
            } catch (RepositoryException e)
            {
                // Ignore this
            }
        }
    }
    
    /**
     * Reverses addDocumentDateField for one field. A missing property throws
     * PathNotFoundException, which is caught, so the control keeps whatever date it already had.
     * Any other RepositoryException propagates to implodeControlFields and ends the whole read
     * there.
     */
    private void implodeDocumentDateField (WorkflowControl control, String fieldName, String propertyName, Node parent, boolean finest) throws RepositoryException
    {
        if (finest) { s_log.finest("Getting '" + propertyName + "'"); }
        try
        {
            // A present property whose value is null sets the field to null explicitly, unlike a
            // missing property, which changes nothing.
            Value dateValue = parent.getProperty(propertyName).getValue();
            if (dateValue != null)
            {
                Calendar dateCal = dateValue.getDate();
                if (finest) { s_log.finest("Getting '" + propertyName + "' for node [" + parent.getPath() + "] as '" + dateCal.getTime() + "'"); }
                control.getDocumentFields().setDate(fieldName, dateCal.getTime());
            }
            else
            {
                if (finest) { s_log.finest("Getting '" + propertyName + "' for node [" + parent.getPath() + "] as 'null'"); }
                control.getDocumentFields().setDate(fieldName, null);
            }
        } catch (PathNotFoundException e)
        {
            // The property doesn't exist, so do nothing.
        }
        
    }

    /**
     * The transformer is looked up from TransformerFactory on each call, and the content node
     * itself is passed as the place to write.
     */
    private void explodeActionTracker(Node nodeActionTracker, ActionTracker actionTracker)
    {        
        TransformerFactory.getTransformer(ActionTracker.class).explode (nodeActionTracker, actionTracker);
    }
        
    /**
     * Reads each property in its own try so an absent one only skips that field; any other
     * RepositoryException aborts the rest of the read and is logged at SEVERE. The control is
     * filled in place and existing values are kept where nothing is read.
     */
    @Override
    public void implodeControlFields(Node parent, WorkflowControl control)
    {
        // Reused for several reads in turn; each block reassigns it before use.
        Property property = null;

        final boolean finest = s_log.isLoggable(Level.FINEST);
        try
        {
            if (finest) { s_log.finest("Getting 'ibmcontentwcm:workflowStatus'"); }
            // may raise PathNotFoundException
            // may raise ValueFormatException
            try
            {
                property = parent.getProperty("ibmcontentwcm:workflowStatus");
                // Stored as a long, narrowed to int for the control.
                control.setStatus((int) property.getLong());
            } catch (PathNotFoundException e)
            {
                // Do nothing
            }
            
            // Runs even when the status property is missing, so the repository status then mirrors
            // whatever status the control already held.
            control.setRepositoryStatus(control.getStatus());

            if (finest) { s_log.finest("Getting 'ibmcontentwcm:workflowPending'"); }
            // may raise PathNotFoundException
            // may raise ValueFormatException
            try
            {
                control.setPending((int) parent.getProperty("ibmcontentwcm:workflowPending").getLong());
            } catch (PathNotFoundException e)
            {
                // Do nothing
            }

            if (finest) { s_log.finest("Getting 'ibmcontentwcm:workflow'"); }
            try
            {
                // may raise PathNotFoundException
                property = parent.getProperty("ibmcontentwcm:workflow");
                
                // A reference is set only when a value is present; otherwise the control's
                // workflow reference stays unchanged.
                if (property.getValue() != null)
                {
                    String workflowId = property.getString();
                    control.setWorkflowReference (new IdentityReference (workflowId, Workflow.class));
                }
            } catch (PathNotFoundException e)
            {
                // this field is not defined, the value should be null
            }

            if (finest) { s_log.finest("Getting 'ibmcontentwcm:workflowStage'"); }
            // For a prototype with a workflow, the stage comes from the workflow definition's
            // start reference, loaded with system access; any of the three failures is logged at
            // FINE and leaves the stage unset. A prototype without a workflow reference falls to
            // the else branch, where the stage property is usually absent because addControlFields
            // never writes it for prototypes.
            if (RepositoryServiceUtils.isPrototype (parent) && control.getWorkflowReference() != null)
            {
                try
                {
                    control.setCurrentStageReference (control.getWorkflow (AccessContext.SYSTEM_ACCESS).getWorkflowDefinition().getStartReference());
                } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
                {
                    // Log, but don't provide a stage ref
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Error retrieving start stage", e);
                    }
                } catch (ItemNotFoundException e)
                {
                    // Log, but don't provide a stage ref
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Error retrieving start stage", e);
                    }
                } catch (AuthorisationException e)
                {
                    // Log, but don't provide a stage ref
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Error retrieving start stage", e);
                    }
                }
            }
            else
            {
                try
                {
                    // may raise PathNotFoundException
                    property = parent.getProperty("ibmcontentwcm:workflowStage");
    
                    if (property.getValue() != null)
                    {
                        String stageId = property.getString();
                        control.setCurrentStageReference(new IdentityReference (stageId, WorkflowStage.class));
                    }
                } catch (PathNotFoundException e)
                {
                    // this field is not defined, the value should be null
                }
            }

            try
            {
                // may raise PathNotFoundException
                property = parent.getProperty("ibmcontentwcm:linkedDoc");

                // An empty string counts as no linked document, matching what addControlFields
                // writes when there is none.
                if (property.getValue() != null && property.getString().length()>0)
                {
                    control.setPublishedLinkedDocReference(property.getString());
                }
            } catch (PathNotFoundException e)
            {
                // The linkedDoc property may be absent, so ignore if not there
            }
            if (finest) { s_log.finest("Getting 'ibmcontentwcm:linkedDoc': " + control.getPublishedLinkedDocReference()); }

            // These dates do not depend on each other, so their order differs from the write order
            // without effect.
            implodeDocumentDateField(control, "Expiry Date", "icm:expirationDate", parent, finest);
            implodeDocumentDateField(control, "Live Date", "icm:effectiveDate", parent, finest);
            implodeDocumentDateField(control, "General Date One", "ibmcontentwcm:generalDateOne", parent, finest);
            implodeDocumentDateField(control, "General Date Two", "ibmcontentwcm:generalDateTwo", parent, finest);
            implodeDocumentDateField(control, "::IWK_ENTER_STAGE_DATE::", "ibmcontentwcm:enterStageDate", parent, finest);
            implodeDocumentDateField(control, "::IWK_ACTUAL_EXPIREY_DATE::", "ibmcontentwcm:actualExpirationDate", parent, finest);
            implodeDocumentDateField(control, "::IWK_ACTUAL_LIVE_DATE::", "ibmcontentwcm:actualEffectiveDate", parent, finest);
            
            if (finest) { s_log.finest("Getting 'ibmcontentwcm:additionalViewers'"); }
            try
            {
                // may raise PathNotFoundException
                String[] principals = ((com.ibm.icm.jcr.Property) parent.getProperty("ibmcontentwcm:additionalViewers")).getStrings();
                
                for (int i = 0; i < principals.length; i++)
                {
                    control.getDocumentFields().addAdditionalViewer(DataLayerManager.getTransformerUtils().implodePrincipalInformation(principals[i]));                    
                }            
            } catch (PathNotFoundException e)
            {
                // this field is not defined, this is okay, we have no metadata about additional viewers
            }
            
            if (finest) { s_log.finest("Getting 'ibmcontentwcm:approvalRequired'"); }
            try
            {
                // may raise PathNotFoundException
                String[] principals = ((com.ibm.icm.jcr.Property) parent.getProperty("ibmcontentwcm:approvalRequired")).getStrings();
                for (int i = 0; i < principals.length; i++)
                {
                    // Like the viewers, required approvals accumulate onto whatever the control
                    // already contains.
                    control.addApprovalRequired(DataLayerManager.getTransformerUtils().implodePrincipalInformation(principals[i]));
                }           
            } catch (PathNotFoundException e)
            {
                // this field is not defined, this is okay, we have no metadata about required approvals
            }

            if (finest) { s_log.finest("Getting 'ibmcontentwcm:approvalReceived'"); }
            try
            {
                // may raise PathNotFoundException
                String[] principals = ((com.ibm.icm.jcr.Property) parent.getProperty("ibmcontentwcm:approvalReceived")).getStrings();
                for (int i = 0; i < principals.length; i++) 
                {
                    // Received approvals are added the same way, one principal string at a time.
                    control.addApprovalReceived(DataLayerManager.getTransformerUtils().implodePrincipalInformation(principals[i]));
                }            
            } catch (PathNotFoundException e)
            {
                // this field is not defined, this is okay, we have no metadata about received approvals
            }

            // load the ActionTracker
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting '" + NODENAME_WORKFLOW_ACTIONS + "'");
            }
           
            ActionTracker actionTracker = null;

            // The tracker is replaced only when the transformer returns one; a null result keeps
            // the control's existing tracker.
            if ((actionTracker = implodeActionTracker(parent)) != null)
            {
                control.setActionTracker (actionTracker);
            }            
            
            // Computed last; it reloads the workflow from the node's own workflow property rather
            // than using the reference just set on the control.
            control.setProjectOverrideEnabled(switchWorkflowForProject(control, parent));
        }
        catch (RepositoryException e)
        {
            s_log.log(Level.SEVERE, ResourceBundleUtils
                                                       .getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers",
                                                                           "TRANS_CANT_READ_FIELD_1", new Object[] { e.getMessage() }), e);
        }
    }
    
    /**
     * True only when the control has a workflow reference whose ID equals the fixed constant
     * below; no reference gives false.
     */
    private boolean isSystemWorkflow(WorkflowControl control)
    {
        final String SYSTEM_WORKFLOW_ID = "7683d9004bff17ec8cf7be803bb30924";
         
        boolean isSystemWorkflow = false;
        
        IdentityReference workflowRef = null; 
        
        if ((workflowRef = control.getWorkflowReference()) != null)
        {
            isSystemWorkflow = (SYSTEM_WORKFLOW_ID.equals(workflowRef.getID())); 
        }
        
        return isSystemWorkflow;
    } 
    
    /**
     * Determine whether to override the workflow associated with the specified
     * content item when the containing project is set for workflow override.
     * Workflow switching occurs when:
     * <p>
     * <ul>
     *     <li>Workflow switching is enabled</li>
     *     <li>The content is contained within a project</li>
     * </ul>
     * </p>
     * 
     * @param node A {@code Node} representing some content.
     * @return {@code true} if switching is required; otherwise {@code false}.
     */
    private boolean switchWorkflowForProject(WorkflowControl control 
                                          ,  Node node)
    {
        final String LOG_METHOD = "switchWorkflowForProject ";
        
        // The result is true only when the workflow allows project override and the node has a
        // non-blank project UUID. The project check is skipped when override is off. Any of the
        // four caught exceptions is logged at FINE and leaves the flags as they were, so a failure
        // inside inProject returns false even if override was enabled. Example: override on and
        // projectUuid "  " trims to empty, giving false.
        boolean inProject = false;
        boolean overridden = false;
        
        try
        {
            // Check that overriding has been enabled in the workflow.
            final Workflow workflow = getWorkflowFromRepository(node);
            // No workflow property, or no value in it, yields null here and so no override.
            if (workflow != null)
            {
                overridden = workflow.isProjectOverrideEnabled();
            }
            if (overridden)
            {
                // Has workflow override been enabled?
                inProject = inProject(node);
            }
            
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.fine(LOG_METHOD
                         + "inProject: " + inProject
                         + " overridden " + overridden);
            }
        } catch (AuthorisationException e)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "", e);
            }
        } catch (ItemNotFoundException e)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "", e);
            }
        } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "", e);
            }
        } catch (javax.jcr.RepositoryException e)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "", e);
            }
        }
        
        return overridden && inProject;
    }
    
    /**
     * Is the specified node in a project?
     * 
     * @param node A node representing some content.
     * @return {@code true} if the content is in the project; otherwise
     *         {@code false}.
     * @throws PathNotFoundException {@code property} doesn't exist on the
     *             specified node.
     * @throws RepositoryException
     */
    private boolean inProject(Node node) throws PathNotFoundException ,
                                                RepositoryException
    {
        // True only if the property exists, has a value and is non-blank after trimming;
        // repository errors go to the caller, which treats them as not switching.
        boolean inProject = false;
        
        Property projectUuidProp = null;
        if (node.hasProperty("ibmcontentwcm:projectUuid"))
        {
            projectUuidProp = node.getProperty("ibmcontentwcm:projectUuid");
            if (projectUuidProp.hasValue()
                    && projectUuidProp.getString().trim().length()>0)
            {
                inProject = true;
            }
        }
        return inProject;
    }
    
    /**
     * Returns null when the workflow property is absent or has no value. Otherwise the workflow is
     * fetched by its ID with system access, so the current user's permissions do not affect the
     * result, and failures from the content service propagate to the caller.
     */
    private Workflow getWorkflowFromRepository(Node node) throws RepositoryException, ItemNotFoundException, AuthorisationException, com.ibm.workplace.wcm.services.repository.RepositoryException
    {
        final String LOG_METHOD = "getWorkflowFromRepository ";
        Workflow workflow = null;
        
        Property workflowUuidProp = null;
        if (node.hasProperty("ibmcontentwcm:workflow"))
        {
            workflowUuidProp = node.getProperty("ibmcontentwcm:workflow");
            if (workflowUuidProp.hasValue())
            {
                String workflowId = workflowUuidProp.getString();
                ContentService contentService = WCMServiceManager.getService(ContentService.class);
                // The content service is fetched from WCMServiceManager on each call rather than
                // held in a field.
                workflow = (Workflow)contentService.get (AccessContext.SYSTEM_ACCESS, workflowId);
                
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest(LOG_METHOD
                               + "uuid: " + workflowId
                               + " workflow: " + workflow);
                }
            }
        }
        
        return workflow;
    }
   
    /**
     * May return null; implodeControlFields checks for that before replacing the control's
     * tracker.
     */
    private ActionTracker implodeActionTracker(Node nodeActionTracker)
    {
        return TransformerFactory.getTransformer(ActionTracker.class).implode (nodeActionTracker);
    }
    
    @Override
    public Class<WorkflowControl> getObjectClass(Node node)
    {
        // The node is ignored; every node maps to WorkflowControl.
        return WorkflowControl.class;
    }
    
    /**
     * Reads linkedDoc directly without building a control. Unlike implodeControlFields it returns
     * an empty string as it is; a missing property or any repository error is logged at FINE and
     * gives null.
     */
    public static String getLinkedUUID(Node nodePrototype)
    {
        String linkedDocUuid = null;
        try
        {
            Property property = nodePrototype.getProperty("ibmcontentwcm:linkedDoc");
            if (property != null)
            {
                linkedDocUuid = property.getString();
            }

        } catch (PathNotFoundException e)
        {
            // ignore
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "", e);
            }
        } catch (RepositoryException e)
        {
            // ignore
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "", e);
            }
        }
        return linkedDocUuid;
    }

    /**
     * Lazily retrieve the workflowStatus from this node
     * @param node
     * @return the status currently on this object
     */
    public static int getWorkflowStatus (Node node)
    {
        return getLazyStatus(node, "ibmcontentwcm:workflowStatus");
    }
    
    /**
     * Lazily retrieve the pending status from this node
     * @param node
     * @return the pending status currently on this object
     */
    public static int getPendingWorkflowStatus (Node node)
    {
        return getLazyStatus(node, "ibmcontentwcm:workflowPending");
    }
    
    /**
     * Returns -1 when the property is missing, has no value or cannot be read, so callers can tell
     * "no status" apart from any stored value. Example: a node without
     * ibmcontentwcm:workflowPending throws PathNotFoundException, which is logged and leaves -1.
     */
    private static int getLazyStatus (Node node, String property)
    {
        int status = -1;
        
        Trace.entering(LOG_CLASS, "getLazyStatus()");
        
        try
        {
            Property statusProperty = node.getProperty(property);
            if (statusProperty != null && statusProperty.hasValue())
            {
                // read the status from the document
                Trace.fine(LOG_CLASS, "getting workflow Status from the node");
                // The stored long is narrowed to int, as in implodeControlFields.
                status = (int) statusProperty.getLong();
            }
        } catch (PathNotFoundException e)
        {
            Trace.log(LOG_CLASS, Level.FINE, e.getMessage(), e);
        } catch (RepositoryException e)
        {
            Trace.log(LOG_CLASS, Level.FINE, e.getMessage(), e);
        }
        
        Trace.exiting(LOG_CLASS, "getLazyStatus()", Integer.valueOf(status));
        
        return status;
    }  
    
    /**
     * Sets the status to 1 instead of removing it, then removes the marker, pending and version
     * properties only where present. The workflow, stage, linked document, approval, viewer and
     * date properties are left on the node. An error partway keeps the changes already made and is
     * only logged at SEVERE.
     */
    public static void removeControl(Node parent)
    {
        try
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Removing workflow control");
            }
            // Written before anything is removed, so even a failure while removing leaves the
            // status set to 1.
            parent.setProperty("ibmcontentwcm:workflowStatus", 1L);

            if (parent.hasProperty("ibmcontentwcm:hasWorkflowControl"))
            {
                parent.remove("ibmcontentwcm:hasWorkflowControl");
            }
            if (parent.hasProperty("ibmcontentwcm:workflowPending"))
            {
                parent.remove("ibmcontentwcm:workflowPending");
            }
            if (parent.hasProperty(PROPERTY_WORKFLOW_VERSION))
            {
                parent.remove(PROPERTY_WORKFLOW_VERSION);
            }
        } catch (RepositoryException e)
        {
            s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.domain.transformers.transformers",
                    "TRANS_CANT_SET_FIELD_1",
                    new Object[] { e.getMessage() }), e);
        }
    }
}
