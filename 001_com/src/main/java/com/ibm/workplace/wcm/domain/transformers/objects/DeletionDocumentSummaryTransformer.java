/*
 * Converts a deletion summary to and from the properties of a JCR node. addControllableFields
 * writes the summary's fields one property at a time, falling back to icm:label when the node
 * rejects the deleted UUID or name property. implodeControllable reads those properties back and
 * skips optional ones that are absent. History control data goes through the transformer that
 * TransformerFactory registers for the control class. getControlTransformers gives the base class
 * the transformers for identity, history, security and deployment controls, and getObjectClass
 * reports the summary type for any node.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.deployment.DeploymentControl;
import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.control.DeploymentControlTransformer;
import com.ibm.workplace.wcm.domain.transformers.control.HistoryControlTransformer;
import com.ibm.workplace.wcm.domain.transformers.control.IdentityControlTransformer;
import com.ibm.workplace.wcm.domain.transformers.control.SecurityControlTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.AbstractControllableTransformer;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.ConstraintViolationException;

/**
 * Typed to DeletionDocumentSummary, so the controllable write and read methods below receive the
 * summary without a cast.
 */
public class DeletionDocumentSummaryTransformer extends AbstractControllableTransformer<DeletionDocumentSummary>
{
    /**
     * Each FINEST message below is built only after an isLoggable check, so the string
     * concatenation costs nothing when fine logging is off.
     */
    private final static Logger s_log = WCMLogger.getLogger(DeletionDocumentSummaryTransformer.class);

    /**
     * Looks up the transformer by the control's runtime class, not by HistoryControl.class, so a
     * subclass instance needs its own registration; when none is registered the history data is
     * silently not written.
     */
    private void explodeHistoryControl(Node node, HistoryControl historyControl)
    {
        ObjectTransformer ot = null;
        if (TransformerFactory.hasTransformer(historyControl.getClass()))
            ot = TransformerFactory.getTransformer(historyControl.getClass());
        if (ot != null)
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Exploding control data for " + historyControl.getClass().getName());                                                                
            ot.explode(node, historyControl);
        }
    }

    /**
     * Stores the classification derived from the deleted document's type; PathNotFoundException is
     * ignored, and other repository failures are logged at SEVERE and not rethrown, so callers
     * never see an exception from here.
     */
    protected void setClassification(Node node, Object object)
    {
        DeletionDocumentSummary deletionInfo = (DeletionDocumentSummary)object;
        String cls = DataLayerManager.getTransformerUtils().getClassificationForWCMClass(deletionInfo.getDeletedDocumentType());
        if( s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'classification' = " + cls);
        try
        {
            node.setProperty("ibmcontentwcm:deletionClassification", cls); //$NON-NLS-1$
        }
        catch (PathNotFoundException e)
        {
        }
        catch (RepositoryException re)
        {
            s_log.log(Level.SEVERE, ResourceBundleUtils.getString("com.ibm.workplace.wcm.domain.transformers.transformers", "CANT_SET_CLASSIFICATION"), re);
        }
    }

    /**
     * Keys are the transformer instances and values the control classes they handle; each cast
     * throws ClassCastException if the factory returns a transformer of another type for that
     * class.
     */
    protected Map <ObjectTransformer<? extends Control>, Class<? extends Control>> getControlTransformers(Node node, Controllable component)
    {
        Map <ObjectTransformer<? extends Control>, Class<? extends Control>> controlTransformers = new HashMap<ObjectTransformer<? extends Control>, Class<? extends Control>>();
        
        IdentityControlTransformer identityControl = (IdentityControlTransformer)TransformerFactory.getTransformer(IdentityControl.class);
        HistoryControlTransformer historyControl = (HistoryControlTransformer)TransformerFactory.getTransformer(HistoryControl.class);
        SecurityControlTransformer securityControl = (SecurityControlTransformer)TransformerFactory.getTransformer(SecurityControl.class);
        DeploymentControlTransformer deploymentControl = (DeploymentControlTransformer)TransformerFactory.getTransformer(DeploymentControl.class);
        
        
        controlTransformers.put(identityControl, IdentityControl.class);
        controlTransformers.put(historyControl, HistoryControl.class);
        controlTransformers.put(securityControl, SecurityControl.class);
        controlTransformers.put(deploymentControl, DeploymentControl.class);
        
        return controlTransformers;
    }

    /**
     * Unlike explodeHistoryControl, this looks up by HistoryControl.class itself, and returns null
     * when no transformer is registered, which leaves the summary's history control unset.
     */
    private HistoryControl implodeHistoryControl(Node node)
    {
    	HistoryControl control = null;
    	ObjectTransformer ot = null;
    	if ( TransformerFactory.hasTransformer(HistoryControl.class) )
    	    ot = TransformerFactory.getTransformer(HistoryControl.class);
        if (ot != null)
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Imploding control data for " + HistoryControl.class);
            control = (HistoryControl)ot.implode(node);
        }
        return control;
    }

    /**
     * Repository failures are logged at WARNING and rethrown; service-unavailable failures are
     * logged at WARNING and swallowed. A failure partway through leaves the
     * properties already written in place and the later ones unset.
     */
    public void addControllableFields(Node node, DeletionDocumentSummary summary)
        throws RepositoryException
    {
        // ConstraintViolationException and PathNotFoundException are RepositoryException
        // subclasses, so any not handled by an inner catch reach the outer handler, are logged and
        // rethrown, and stop the remaining writes.
        try
        {
            if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'deletedUUID' = " + summary.getDeletedDocumentUUID(),
                    new Object[] { "ibmcontentwcm:deletedUuid", summary.getDeletedDocumentUUID() });
            // If the node refuses the deleted UUID property, the summary name is stored as
            // icm:label instead and the method carries on rather than failing.
            try
            {
                node.setProperty("ibmcontentwcm:deletedUuid", summary.getDeletedDocumentUUID());
                
            }
            catch (ConstraintViolationException cve)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'label' = " + summary.getName());
                node.setProperty("icm:label", summary.getName());
            }
            catch (PathNotFoundException pnfe)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'label' = " + summary.getName());
                node.setProperty("icm:label", summary.getName()); 
            }

            // On success the label becomes the node's own name, not the summary name: a node named
            // "abc" holding summary name "Foo" gets icm:label "abc"; only when a write here is
            // rejected does the label fall back to "Foo".
            try
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'name' = " + summary.getName(), new Object[] { "ibmcontentwcm:name",
                        summary.getName() });
                node.setProperty("ibmcontentwcm:name", summary.getName());
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'label' = " + node.getName());
                node.setProperty("icm:label", node.getName());
            }
            catch (ConstraintViolationException cve)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'label' = " + summary.getName());
                node.setProperty("icm:label", summary.getName());
            }
            catch (PathNotFoundException pnfe)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'label' = " + summary.getName());
                node.setProperty("icm:label", summary.getName()); 
            }

            if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'title' = " + summary.getTitle(), new Object[] { "icm:title",
                summary.getTitle() });
            // Title is written on every call, whatever its value.
            node.setProperty("icm:title", summary.getTitle());
            

            // Date and deleter are written only as a pair; if either is null, neither is written
            // and any values already on the node stay as they were.
            Date deletionDate = summary.getDeletionDate();
            if (deletionDate != null && summary.getDeleteter()!=null)
            {
                // A JCR date property takes a Calendar, so the Date is wrapped in one in the
                // default time zone.
                Calendar c = Calendar.getInstance();
                c.setTime(deletionDate);
                if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'deletionDate' = " + c,
                    new Object[] { "ibmcontentwcm:deletionDate", c });
                node.setProperty("ibmcontentwcm:deletionDate", c);
                
                // The deleter principal is encoded to a single string; implodeControllable turns
                // it back with implodePrincipalInformation.
                String excoded= DataLayerManager.getTransformerUtils().explodePrincipalInformation(summary.getDeleteter());
                if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'deleter' = " + excoded, new Object[] { "ibmcontentwcm:deleter",
                excoded });
                node.setProperty("ibmcontentwcm:deleter",excoded);
                
            }

            if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'baseVersionName' = " + summary.getBaseVersionName(), new Object[] {
                    "ibmcontentwcm:baseVersionName", summary.getBaseVersionName() });
            node.setProperty("ibmcontentwcm:baseVersionName", summary.getBaseVersionName());
            

            // Authors go through a HashSet, so duplicates collapse and order is not kept: [a, b,
            // a] is stored as two values in any order, as a multi-valued STRING property.
            String deletedAuthors[] = null;
            if (summary.getDeletedDocumentAuthors() != null)
            {
                Set ids = new HashSet();
                ids.addAll(summary.getDeletedDocumentAuthors());
                deletedAuthors = DataLayerManager.getTransformerUtils().explodePrincipalInformationSet(ids);
                if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'authors' = " + deletedAuthors.toString(), new Object[] {
                        "icm:authors", deletedAuthors });
                node.setProperty("icm:authors", deletedAuthors, PropertyType.STRING);
                
            }
            else
            {
                // With no author list, any earlier icm:authors value is removed so it cannot
                // outlive the summary; a missing property is not an error.
                try
                {
                    node.remove("icm:authors");
                }
                catch (PathNotFoundException e)
                {
                 // Do nothing        
                }
            }

            // Same derivation as setClassification; implodeControllable requires this property and
            // maps it back to a class name.
            final String cls = DataLayerManager.getTransformerUtils().getClassificationForWCMClass(summary.getDeletedDocumentType());
            if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'deletionClassification' = " + cls, new Object[] {
                "ibmcontentwcm:deletionClassification", cls });
            node.setProperty("ibmcontentwcm:deletionClassification", cls);
            

            // Parent UUID is written unconditionally; on reading, an empty string is treated as
            // absent.
            if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'ibmcontentwcm:parentUuid' = " + summary.getParentUUID(), new Object[] {
                    "ibmcontentwcm:parentUuid", summary.getParentUUID() });
            node.setProperty("ibmcontentwcm:parentUuid", summary.getParentUUID());
            
            
            // This and the next three optional UUIDs are written only when non-null, so a null
            // leaves any value already on the node untouched.
            if (summary.getAuthoringTemplateUUID() != null)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'ibmcontentwcm:authoringTemplateUuid' = " + summary.getAuthoringTemplateUUID(), new Object[] {
                        "ibmcontentwcm:authoringTemplateUuid" });
                node.setProperty("ibmcontentwcm:authoringTemplateUuid", summary.getAuthoringTemplateUUID());
                
            }

            if (summary.getDeletedDocumentWorkflowUUID() != null)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'ibmcontentwcm:workflowUuid' = " + summary.getDeletedDocumentWorkflowUUID(), new Object[] {
                        "ibmcontentwcm:workflowUuid" });
                node.setProperty("ibmcontentwcm:workflowUuid", summary.getDeletedDocumentWorkflowUUID());
                
            }

            if (summary.getDeletedDocumentWorkflowStageUUID() != null)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'ibmcontentwcm:workflowStageUuid' = " + summary.getDeletedDocumentWorkflowStageUUID(), new Object[] {
                        "ibmcontentwcm:workflowStageUuid" });
                node.setProperty("ibmcontentwcm:workflowStageUuid", summary.getDeletedDocumentWorkflowStageUUID());
                
            }
            
            if (summary.getPresentationTemplateUUID() != null)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Setting 'ibmcontentwcm:presentationTemplateUuid' = " + summary.getPresentationTemplateUUID(), new Object[] {
                        "ibmcontentwcm:presentationTemplateUuid" });
                node.setProperty("ibmcontentwcm:presentationTemplateUuid", summary.getPresentationTemplateUUID());
                
            }

            // History control and effective security are written only when the summary carries
            // them.
            if (summary.getDeletedDocumentHistoryControl() != null)
            { 
                explodeHistoryControl(node, summary.getDeletedDocumentHistoryControl());
            }
            
            if (summary.getDeletedDocumentEffectiveSecurity() != null)
            { 
                DataLayerManager.getTransformerUtils().explodeEffectivePermission(node ,
                    summary.getDeletedDocumentEffectiveSecurity());
                }

            // Every deletion summary gets the fixed workflow status 3, whatever the summary holds.
            node.setProperty("ibmcontentwcm:workflowStatus", 3L);
            
            
            // The library UUID comes from the identity control and is written only when that
            // control is attached.
            IdentityControl idctl = summary.getControl(IdentityControl.class);
            if (idctl != null)
            {
                node.setProperty("ibmcontentwcm:libraryUuid", idctl.getLibraryId());
            }

        }
        catch (RepositoryException re)
        {
            // Log this and rethrow it
            if (s_log.isLoggable(Level.WARNING))
            {
                // The message key is logged with the exception text, then the full stack trace
                // under an empty message; the original exception is rethrown unchanged.
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { re.getMessage() });
                s_log.log(Level.WARNING, "", re);
            }
            throw re;
        }
        catch (WCMServiceUnavailableException s)
        {
            // Log this, but don't throw
            if (s_log.isLoggable(Level.WARNING))
            {
                // A service-unavailable failure ends the writes without reaching the caller, so
                // the node may hold only the properties set before it.
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { s.getMessage() });
                s_log.log(Level.WARNING, "", s);
            }

        }
    }

    /**
     * Never throws: missing optional properties are skipped one by one, while a missing deletion
     * classification or any other repository failure ends reading at that point with a WARNING
     * log, leaving the summary partly filled.
     */
    public void implodeControllable(Node node, DeletionDocumentSummary summary)
    {
        try
        {
            try
            {
            	// The deleter is read before the classification, so it is kept even when the
            	// classification property is missing.
            	Property p = node.getProperty("ibmcontentwcm:deleter");
            	summary.setDeleteter(DataLayerManager.getTransformerUtils().implodePrincipalInformation(p.getString()));
            }
            catch( PathNotFoundException e) {}   
            
            // This lookup has no inner catch: if the property is absent the outer
            // PathNotFoundException handler runs and every field after this is left unset.
            Property classificationProperty = node.getProperty("ibmcontentwcm:deletionClassification");
            final String cls = classificationProperty.getString();
            // Reverses getClassificationForWCMClass, turning the stored classification back into
            // the deleted document's type name.
            final String className = DataLayerManager.getTransformerUtils().getClassNameForNodeClassification(cls);
            
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Imploding DeletionDocumentSummary for class name " + className);
            
            summary.setDeletedDocumentType(className);
            
            
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'ibmcontentwcm:deletedUuid'");
            try
            {
            	String deletedUuid = node.getProperty("ibmcontentwcm:deletedUuid").getString();
            	summary.setDeletedDocumentUUID(deletedUuid);
            }
            catch( PathNotFoundException e) {}   
            
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'icm:title'");
            try
            {
            	String title = node.getProperty("icm:title").getString();
            	summary.setTitle(title);
            }
            catch( PathNotFoundException e) {}   
            
            // When the name property is missing or rejected the label is read instead; because a
            // successful write stores the node name as label, this fallback can yield the node
            // name rather than the original summary name.
            try
            {
                if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'name'");
            	String name = node.getProperty("ibmcontentwcm:name").getString();
            	summary.setName(name);
            }
            catch( ConstraintViolationException e ) 
            {
                if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'label'");
                try
                {
                    String label = node.getProperty("icm:label").getString();
                    summary.setName(label);
                }
                catch( PathNotFoundException pe) {}
            }
            catch( PathNotFoundException e) 
            {
                if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'label'");
                try
                {
                    String label = node.getProperty("icm:label").getString();
                    summary.setName(label);
                }
                catch( PathNotFoundException pe) {}
            }   
            
            
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'ibmcontentwcm:deletionDate'");
            try
            {
            	// A null Value leaves the deletion date unset; otherwise the stored Calendar
            	// becomes a Date.
            	Value dateVal = node.getProperty("ibmcontentwcm:deletionDate").getValue();
                if ( dateVal != null)
                {
                	Date date = dateVal.getDate().getTime();
                	summary.setDeletionDate(date);
                }
            }
            catch( PathNotFoundException e) {} 
            
            // Only a log line; the deleter was already read at the start of the method.
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'ibmcontentwcm:deleter'");
            
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'ibmcontentwcm:baseVersionName'");
            try
            {
            	String baseVersionName = node.getProperty("ibmcontentwcm:baseVersionName").getString();
            	summary.setBaseVersionName(baseVersionName);
            }
            catch( PathNotFoundException e) {}
            
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'icm:authors'");
            try
            {
                List authors = null;
                Property prop = node.getProperty("icm:authors");
                // getStrings comes from the repository-specific Property type, so the cast throws
                // ClassCastException if the node returns another Property implementation.
                String[] authorIds = ((com.ibm.icm.jcr.Property)prop).getStrings();
                authors = new ArrayList(authorIds.length);
                // Each stored id is decoded in stored order into one list entry, so two stored ids
                // give a list of two principals.
                for (int i = 0; i < authorIds.length; i++)
                {
                    authors.add(DataLayerManager.getTransformerUtils().implodePrincipalInformation(authorIds[i]));
                }
                summary.setAuthors(authors);
            }
            catch( PathNotFoundException e) {} 

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'ibmcontentwcm:parentUuid'");
            try
            {
            	String parentUuid = node.getProperty("ibmcontentwcm:parentUuid").getString();
            	// An empty string counts as absent, and the summary keeps whatever parent UUID it
            	// had before.
            	if ( parentUuid!= null &&  parentUuid.length() >0)
            		summary.setParentUUID(parentUuid);
            }
            catch( PathNotFoundException e) {}  
            
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'ibmcontentwcm:workflowUuid'");
            try
            {
            	String workflowUuid = node.getProperty("ibmcontentwcm:workflowUuid").getString();
            	// The workflow UUID and its stage UUID below follow the same rule: empty or null
            	// values are skipped.
            	if ( workflowUuid!=null && workflowUuid.length() > 0)
            		summary.setDeletedDocumentWorkflowUUID(workflowUuid);
            }
            catch( PathNotFoundException e) {}  
            
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'ibmcontentwcm:workflowStageUuid'");
            try
            {
            	String workflowStageUuid = node.getProperty("ibmcontentwcm:workflowStageUuid").getString();
            	if ( workflowStageUuid!= null &&  workflowStageUuid.length() > 0)
            		summary.setDeletedDocumentWorkflowStageUUID(workflowStageUuid);
                
            }
            catch( PathNotFoundException e) {}  
            
            
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'ibmcontentwcm:authoringTemplateUuid'");
            try
            {
            	Property prop = node.getProperty("ibmcontentwcm:authoringTemplateUuid");
                String authoringTemplateUUID = prop.getString();
                // The second getString call returns the same value just checked.
                if (authoringTemplateUUID != null && authoringTemplateUUID.length() > 0)  summary.setAuthoringTemplateUUID(prop.getString());
            }
            catch( PathNotFoundException e) {}  
            
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'ibmcontentwcm:presentationTemplateUuid'");
            try
            {
            	Property prop = node.getProperty("ibmcontentwcm:presentationTemplateUuid");
                String presentationTemplateUUId = prop.getString();
                // The presentation template UUID follows the same empty-or-null skip as the
                // authoring template UUID.
                if (presentationTemplateUUId!= null &&  presentationTemplateUUId.length()>0) summary.setPresentationTemplateUUID(prop.getString());
            }
            catch( PathNotFoundException e) {}  
            
            
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'History control'");
            HistoryControl hctl;
            // Null when no history transformer is registered; the summary's history control is
            // then left as it was.
            hctl = implodeHistoryControl(node);
            if (hctl!=null) summary.setDeletedDocumentHistoryControl(hctl);    

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting Effective Permissions");

        }
        catch (PathNotFoundException re)
        {
        	
            if ( s_log.isLoggable(Level.WARNING) ) 
            {
                // Reached by a missing classification or any other lookup without its own catch;
                // the summary keeps only what was set before the failure.
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1" , new Object[] { re.getMessage() });
                s_log.log(Level.WARNING, "" , re);
            }
        }
        catch (RepositoryException re)
        {
            // Log this at a WARNING level
            if ( s_log.isLoggable(Level.WARNING) ) 
            {
                // Other repository failures, such as a value that cannot be converted to a string
                // or date, are logged and swallowed here too.
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1" , new Object[] { re.getMessage() });
                s_log.log(Level.WARNING, "" , re);
            }
        }
    }
    
    /**
     * The node is ignored; every node handled here maps to DeletionDocumentSummary.
     */
    public Class<DeletionDocumentSummary> getObjectClass(Node node)
    {
        return DeletionDocumentSummary.class;
    }

}
