/*
 * Stores an OptionSelectionCmpnt's option type, its selections and its option categories as JCR
 * properties after CmpntTransformer's own fields, and restores them into an existing component.
 * Selections are kept as a STRING property and read back as a string array. Categories are turned
 * into identifiers by the shared transformer utilities and kept as a multi-value PATH property
 * under ibmcontentwcm:categories. On read, each stored identifier is wrapped directly in an
 * IdentityReference for the Category class. Write failures are logged and rethrown; read failures
 * are logged and swallowed.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.OptionSelectionCmpnt;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class OptionSelectionCmpntTransformer extends CmpntTransformer<OptionSelectionCmpnt> {

    private static final Logger s_log = WCMLogger.getLogger(OptionSelectionCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
    
	public void addControllableFields(Node jcrNode, OptionSelectionCmpnt controllable) throws RepositoryException {
		super.addControllableFields(jcrNode, controllable);

		OptionSelectionCmpnt optionSelectionCmpnt = controllable;
		try	{
			// optionType
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'optionType' = " + optionSelectionCmpnt.getOptionType());
			jcrNode.setProperty("ibmcontentwcm:optionType", optionSelectionCmpnt.getOptionType());

			// selections
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'selections' = " + optionSelectionCmpnt.getSelections());
			// Stored with type STRING and read back with getStrings, so this must stay a
			// multi-value property.
			jcrNode.setProperty("ibmcontentwcm:selections", optionSelectionCmpnt.getSelections(), PropertyType.STRING);

			// options categories
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'option categories' = " + optionSelectionCmpnt.getOptionCategories());
			// The categories are stored under the key ibmcontentwcm:categories, not
			// optionCategories; the read side uses the same key.
			IdentityReference[] categoryRefs = optionSelectionCmpnt.getOptionCategories();
			// Categories go through setCategoryProperty. That method logs its own failures at
			// SEVERE and rethrows them to the handlers below.
			setCategoryProperty(categoryRefs, jcrNode, "ibmcontentwcm:categories");


		}catch (ItemExistsException e){
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}catch (PathNotFoundException e){
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}catch (NoSuchNodeTypeException e){
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}catch (RepositoryException e){
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
	    }
	}
	
	public Class<OptionSelectionCmpnt> getObjectClass(Node jcrNode) {
		return OptionSelectionCmpnt.class;
	}
		
	public void implodeControllable(Node jcrNode, OptionSelectionCmpnt controllable) {
        super.implodeControllable(jcrNode, controllable);
		
		// Declared as the repository's own Property type rather than javax.jcr.Property, so each
		// getProperty result assigned to it is cast; the cast relies on the repository returning
		// that implementation.
		Property jcrProperty = null;
		OptionSelectionCmpnt optionSelectionCmpnt = controllable;
	
		try {
	   
            /**
             * optionType
             */
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'ibmcontentwcm:optionType'");
            try	{
                // Read straight from the javax.jcr result without going through jcrProperty; the
                // long is narrowed to int.
                optionSelectionCmpnt.setOptionType((int) jcrNode.getProperty("ibmcontentwcm:optionType").getLong());
            }catch (PathNotFoundException e){
                // do nothing
            }
            
			/**
			 * selections
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'selections'");
			try	{
				jcrProperty = (Property) jcrNode.getProperty("ibmcontentwcm:selections");
				// getStrings needs a multi-value property, which matches how the selections are
				// written.
				optionSelectionCmpnt.setSelections(jcrProperty.getStrings());
			}catch (PathNotFoundException e){
				// do nothing
			}

			/**
			 * options categories
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'option categories'");
			try{
				jcrProperty = (Property) jcrNode.getProperty("ibmcontentwcm:categories");
				String[] ids = jcrProperty.getStrings();
				String id = null;
				// One entry per stored identifier, in stored order; an empty property gives an
				// empty array, not null.
				IdentityReference[] references = new IdentityReference[ids.length];
				for (int i=0; i< ids.length; i++) {
					id = ids[i];
					// The stored string is used as the identifier as it is;
					// implodeIdentityReference is not called here.
					references[i] = new IdentityReference(id, Category.class);
					if (s_log.isLoggable(Level.FINEST))
						s_log.finest("Getting 'option category' " + i + ":" + id);
				}
				optionSelectionCmpnt.setOptionCategories(references);
			}catch (PathNotFoundException e){
				// do nothing
			}


		}catch (PathNotFoundException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
		}catch(RepositoryException e) {
			// Errors other than a missing property end the restore here and are only logged;
			// fields read before the error keep their new values.
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
	    }
	}

    /**
     * A method to convert an array of IdentityReference Objects to an array of
     * Strings, that hold the identifiers of all those IdentityReference. Also
     * sets the given property of the given node to the resulting array.
     * 
     * @param identityReferences
     *            the array of IdentityReference Objects whose identifiers are to
     *            be added to the given jcrNode
     * @param jcrNode
     *            the node to which the new property will be added
     * @param propertyName
     *            the propertyName to be given to the key under which the array
     *            of Strings with the identifies should stored in jcrNode
     */
    private void setCategoryProperty(IdentityReference[] identityReferences, Node jcrNode, String propertyName) {
        try {
            IdentityReference[] identRefs = identityReferences;

            // A null array fails here on length; an empty array produces an empty multi-value
            // property, which still replaces any earlier categories.
            String[] categoryIds = new String[identRefs.length];
            for (int i = 0; i < categoryIds.length; i++) {
                // Input order is kept, so index i of the stored property matches index i of
                // getOptionCategories.
                categoryIds[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(identRefs[i]);
                if (s_log.isLoggable(Level.FINEST))
                    s_log.finest("Setting 'categories' categoryIDs = " + categoryIds[i]);
            }
            
            // Stored with type PATH, so each identifier must be a value the repository accepts as
            // a path; otherwise setProperty throws and the SEVERE handler below runs.
            jcrNode.setProperty(propertyName, categoryIds, PropertyType.PATH);
        } catch (RepositoryException e) {
            s_log.log(Level.SEVERE,
                    ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "TRANS_CANT_SET_FIELD_1", new Object[] { e.getMessage() }), e);
            throw e;
        }
    }


}
