/*
 * Copies an InlineEditCmpnt's inline-edit settings onto a JCR node and reads them back, on top of
 * the base fields that CmpntTransformer handles. addControllableFields writes three kinds of value
 * under ibmcontentwcm names: layout arrays through the shared transformer utilities, integer
 * options and boolean flags directly, and two identity references as PATH properties.
 * implodeControllable reads the same names back into the component, and both methods call the
 * superclass first. On write, every failure escapes to the caller; on read, failures are logged
 * and swallowed, so the component keeps whatever was set before the failure.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.InlineEditCmpnt;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;

/**
 *
 * This class is used to transform the InlineEditCmpnt object to a JCR node.
 *
 */
public class InlineEditCmpntTransformer extends CmpntTransformer<InlineEditCmpnt>
{
  /**
   * The second argument is the same string that JSPCmpntTransformer passes, so both transformers
   * log under one group.
   */
  private static final Logger s_log = WCMLogger.getLogger(InlineEditCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

  /**
   * The node is not inspected, so every node handled here maps to InlineEditCmpnt.
   */
  @Override
  public Class<InlineEditCmpnt> getObjectClass(Node jcrNode)
  {
    return InlineEditCmpnt.class;
  }

  /**
   * Writes the inline-edit settings onto the node after the base fields. Repository failures
   * inside the try are logged at WARNING and rethrown, so the caller sees the failure; any
   * properties after the failing one are left unwritten.
   */
  @Override
  public void addControllableFields(Node jcrNode, InlineEditCmpnt selmevioPage) throws RepositoryException {

    // Base fields are written first; an exception from the superclass call propagates, as do
    // those caught and logged below.
    super.addControllableFields(jcrNode, selmevioPage);

    // Local alias only; the parameter already has the component type, so no cast is involved.
    InlineEditCmpnt layoutAuthor = selmevioPage;

    try {
     	// Each FINEST guard skips the string concatenation and the getter call when fine logging
     	// is off.
     	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Setting 'ibmcontentwcm:headerLayout' = " + layoutAuthor.getHeader());
    	// Each layout array is written under a property name that implodeControllable reads with
    	// implodeArrayCmpnt, so a name changed on one side must be changed on the other.
    	DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:headerLayout", layoutAuthor.getHeader());
    	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Setting 'ibmcontentwcm:footerLayout' = " + layoutAuthor.getFooter());
    	DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:footerLayout", layoutAuthor.getFooter());
    	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Setting 'ibmcontentwcm:separatorLayout' = " + layoutAuthor.getSeparator());
    	DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:separatorLayout", layoutAuthor.getSeparator());
      	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Setting 'ibmcontentwcm:newLayout' = " + layoutAuthor.getNewLayout());
    	DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:newLayout", layoutAuthor.getNewLayout());
    	if (s_log.isLoggable(Level.FINEST))
   	   		s_log.finest("Setting 'templateOption' = " + layoutAuthor.getTemplateOption());
       	// Read back with getLong and narrowed to int, so the option must fit in an int to
       	// round-trip.
       	jcrNode.setProperty( "ibmcontentwcm:templateOption", layoutAuthor.getTemplateOption());
      	
       	if (s_log.isLoggable(Level.FINEST))
   	   		s_log.finest("Setting 'enableInplaceCreation' = " + layoutAuthor.isInplaceCreation());
       	// Stored as ibmcontentwcm:inplaceCreate, the name implodeControllable reads, although the
       	// log line above uses a different label.
       	jcrNode.setProperty( "ibmcontentwcm:inplaceCreate", layoutAuthor.isInplaceCreation());


       	if (s_log.isLoggable(Level.FINEST))
   	   		s_log.finest("Setting 'ibmcontentwcm:authoringTemplate' = " + layoutAuthor.getSelectedAuthoringTemplate());
       	// The reference is turned into a string and stored with PATH type; the reader converts it
       	// back with implodeIdentityReference and ignores a null result.
       	jcrNode.setProperty( "ibmcontentwcm:authoringTemplate", DataLayerManager.getTransformerUtils().explodeIdentityReference(layoutAuthor.getSelectedAuthoringTemplate()), PropertyType.PATH);

       	if (s_log.isLoggable(Level.FINEST))
   	   		s_log.finest("Setting 'siteAreaOption' = " + layoutAuthor.getSiteAreaOption());
       	jcrNode.setProperty( "ibmcontentwcm:siteAreaOption", layoutAuthor.getSiteAreaOption());

       	if (s_log.isLoggable(Level.FINEST))
   	   		s_log.finest("Setting 'ibmcontentwcm:siteArea' = " + layoutAuthor.getSelectedSiteArea());
       	jcrNode.setProperty( "ibmcontentwcm:siteArea", DataLayerManager.getTransformerUtils().explodeIdentityReference(layoutAuthor.getSelectedSiteArea()), PropertyType.PATH);

      	
      	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Setting 'deleteLayout' = " + layoutAuthor.getDeleteLayout());
    	DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:deleteLayout", layoutAuthor.getDeleteLayout());
    	
       	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Setting 'createDraftOnEdit' = " + layoutAuthor.isCreateDraftOnEdit());
    	jcrNode.setProperty( "ibmcontentwcm:createDraftOnEdit", layoutAuthor.isCreateDraftOnEdit());

      	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Setting 'editLayout' = " + layoutAuthor.getEditLayout());
    	DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:editLayout", layoutAuthor.getEditLayout());
    	
      	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Setting 'readLayout' = " + layoutAuthor.getReadLayout());
    	DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:readLayout", layoutAuthor.getReadLayout());
    	
      	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Setting 'approveLayout' = " + layoutAuthor.getApproveLayout());
    	DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:approveLayout", layoutAuthor.getApproveLayout());
    	
      	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Setting 'rejectLayout' = " + layoutAuthor.getRejectLayout());
    	DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:rejectLayout", layoutAuthor.getRejectLayout());

    } catch (javax.jcr.ItemExistsException e) {
      if (s_log.isLoggable(Level.WARNING)) {
        s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{e.getMessage()} );
        // The second call records the stack trace with an empty message, in addition to the keyed
        // message above.
        s_log.log(Level.WARNING, "", e );
      }
      throw e;
    } catch (javax.jcr.PathNotFoundException e) {
      if (s_log.isLoggable(Level.WARNING)) {
        s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()} );
        s_log.log(Level.WARNING, "", e );
      }
      throw e;
    } catch (javax.jcr.nodetype.NoSuchNodeTypeException e) {
      if (s_log.isLoggable(Level.WARNING)) {
        s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{e.getMessage()} );
        s_log.log(Level.WARNING, "", e );
      }
      throw e;
    } catch (javax.jcr.RepositoryException e) {
      if (s_log.isLoggable(Level.WARNING)) {
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()} );
        s_log.log(Level.WARNING, "", e );
      }
      throw e;
    }

  }

  /**
   * No checked exception leaves this method, because every RepositoryException is caught below and
   * only logged.
   */
  @Override
  public void implodeControllable(Node jcrNode, InlineEditCmpnt selmevioPage) {

    super.implodeControllable(jcrNode, selmevioPage);

    // One variable is reused for each scalar lookup; each lookup overwrites it before it is read.
    Property property = null;
    InlineEditCmpnt layoutAuthor = selmevioPage;
    
    try {
    	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Getting 'ibmcontentwcm:headerLayout'");
    	// A PathNotFoundException thrown from this or the other layout reads is not caught
    	// locally; it reaches the outer catch, and every field after it stays unread.
    	layoutAuthor.setHeader(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:headerLayout"));
    	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Getting 'ibmcontentwcm:footerLayout'");
    	layoutAuthor.setFooter(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:footerLayout"));
    	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Getting 'ibmcontentwcm:separatorLayout'");
    	layoutAuthor.setSeparator(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:separatorLayout"));
    	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Getting 'ibmcontentwcm:newLayout'");
    	layoutAuthor.setNewLayout(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:newLayout"));
    	if (s_log.isLoggable(Level.FINEST))
   	   		s_log.finest("Getting 'templateOption'");
      	// The inner catch covers only a missing property, which leaves the component's current
      	// value in place; other failures, such as a value that getLong cannot convert, fall
      	// through to the outer catch and stop the read.
      	try {
    		property = jcrNode.getProperty("ibmcontentwcm:templateOption");
    		// The stored long is narrowed, so a stored 3 gives option 3.
    		layoutAuthor.setTemplateOption((int)property.getLong());
      	} catch (javax.jcr.PathNotFoundException e) {
      	}


       	if (s_log.isLoggable(Level.FINEST))
   	   		s_log.finest("Getting 'ibmcontentwcm:authoringTemplate'");
       	// The read order differs from the write order, which is harmless because each property is
       	// looked up by its own name.
       	try {
   			property = jcrNode.getProperty("ibmcontentwcm:authoringTemplate");
   			IdentityReference id = DataLayerManager.getTransformerUtils().implodeIdentityReference(property.getString());
   			// A null conversion result leaves the current selection unchanged, and so does a
   			// missing property.
   			if (id != null)
   				layoutAuthor.setSelectedAuthoringTemplate(id);
	    } catch (javax.jcr.PathNotFoundException e) {
       	}
		
       	if (s_log.isLoggable(Level.FINEST))
   	   		s_log.finest("Getting 'ibmcontentwcm:inplaceCreate'");
      	try {
    		property = jcrNode.getProperty("ibmcontentwcm:inplaceCreate");
    		layoutAuthor.setInplaceCreation(property.getBoolean());
      	} catch (javax.jcr.PathNotFoundException e) {
      	}

      	if (s_log.isLoggable(Level.FINEST))
   	   		s_log.finest("Getting 'siteAreaOption'");
      	try {
    		property = jcrNode.getProperty("ibmcontentwcm:siteAreaOption");
    		layoutAuthor.setSiteAreaOption((int)property.getLong());
      	} catch (javax.jcr.PathNotFoundException e) {
      	}
      	
      	if (s_log.isLoggable(Level.FINEST))
   	   		s_log.finest("Getting 'ibmcontentwcm:siteArea'");
       	// Handled the same way as the authoring template: a missing property or a null id leaves
       	// the current site area.
       	try {
   			property = jcrNode.getProperty("ibmcontentwcm:siteArea");
   			IdentityReference id = DataLayerManager.getTransformerUtils().implodeIdentityReference(property.getString());
   			if (id != null)
   				layoutAuthor.setSelectedSiteArea(id);
	    } catch (javax.jcr.PathNotFoundException e) {
      	}
       	
      	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Getting 'deleteLayout'");
    	// The action layouts are read without an inner catch, so the layout read here and the
    	// three below it can end the read through the outer catch.
    	layoutAuthor.setDeleteLayout(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:deleteLayout"));
    	
       	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Getting 'createDraftOnEdit'");
      	// A missing flag keeps the component's current value rather than forcing false.
      	try {
    		property = jcrNode.getProperty("ibmcontentwcm:createDraftOnEdit");
    		layoutAuthor.setCreateDraftOnEdit(property.getBoolean());
      	} catch (javax.jcr.PathNotFoundException e) {
      	}
      	
      	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Getting 'editLayout'");
    	layoutAuthor.setEditLayout(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:editLayout"));
    	
      	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Getting 'readLayout'");
    	layoutAuthor.setReadLayout(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:readLayout"));
    	
      	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Getting 'approveLayout'");
    	layoutAuthor.setApproveLayout(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:approveLayout"));
    	
      	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Getting 'rejectLayout'");
    	layoutAuthor.setRejectLayout(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:rejectLayout"));
    	
    } catch (javax.jcr.PathNotFoundException e) {
      if (s_log.isLoggable(Level.WARNING)) {
        s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()} );
        s_log.log(Level.WARNING, "", e );
      }
    } catch (javax.jcr.RepositoryException e) {
      if (s_log.isLoggable(Level.WARNING)) {
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()} );
        s_log.log(Level.WARNING, "", e );
      }
    }

  }


}
