/*
 * Maps a template object to and from a JCR node. Writing stores the prototype as a child node, the
 * scalar settings as properties, the help text as a child node, and the element and metadata
 * templates as XML blobs. Reading restores each of these and skips any that is absent. Subclasses
 * supply the prototype's child-node name and class, which both directions use to find the
 * prototype node. The static blob helpers serve both directions: writing returns the identity
 * references of the serialised templates, which are gathered into one references property. Write
 * failures are logged and rethrown, while read failures are logged and swallowed.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.AbstractSerialisableTemplate;
import com.selmevio.pluto.presentation.ElementTemplate;
import com.selmevio.pluto.presentation.MetaDataTemplate;
import com.selmevio.pluto.presentation.Template;
import com.ibm.icm.jcr.BinaryValue;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public abstract class TemplateTransformer extends AbstractControllableTransformer<Template> {
    private static final Logger s_log = WCMLogger.getLogger(TemplateTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * Used as the relative path when the prototype child is looked up on both write and read, and
     * as its label when it is created, so both directions must return the same value or a stored
     * prototype will not be found.
     */
    protected abstract String getPrototypeNodename();
    
    /**
     * On write, this class supplies the node type for a newly created prototype node and the
     * transformer that explodes it. On read, it only decides whether a prototype is read at all,
     * because the transformer is then chosen from the class derived from the stored node.
     */
    protected abstract Class<? extends TemplatedControllable> getPrototypeClass();


	/**
	 * Writes every template field into node in a fixed order. Any RepositoryException subtype is
	 * logged at WARNING with its message key and then rethrown unchanged, so the caller sees the
	 * original failure type.
	 */
	@Override
	public void addControllableFields(Node node, Template template) throws RepositoryException {
        try {
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'prototype' = " + template.getPrototype());
            if (template.getPrototype() != null) {
                TemplatedControllable prototype = template.getPrototype();
                // The current template id is kept here so that it can be put back after the
                // prototype has been exploded.
                IdentityReference templateID = prototype.getTemplateID();
                // Cleared so the prototype is written without a link back to its template. On
                // read, that link is rebuilt from the template's own reference rather than taken
                // from the stored prototype.
                prototype.setTemplateID(null);
                // The prototype's own reference id becomes the identifier of the child node, but
                // only when the child has to be created.
                String id = prototype.extractReference().getID();
                Node prototypeNode = null;
                // Any lookup failure is swallowed and treated as no child being present, so an
                // existing prototype node is reused and a second one is not added.
                try {  // check if child node is already present
                    prototypeNode = node.getNode(getPrototypeNodename());
                }
                catch (Exception e) {}
                if (prototypeNode == null) {  // add new node
                    // Creates the child under the subclass's node name, with the node type mapped
                    // from the prototype class and the prototype's id as its identifier.
                    prototypeNode = ((com.ibm.icm.jcr.Node)node).addNode(id, getPrototypeNodename(), DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(getPrototypeClass()), true, true);
					// The label and the prototype flag are set only on creation, so a reused node
					// keeps the values it already has.
					prototypeNode.setProperty("icm:label", getPrototypeNodename());
                    prototypeNode.setProperty("ibmcontentwcm:isPrototype", true);
                }
                // Runs for both a new and a reused node, so the prototype's current state always
                // overwrites what the node held before.
                TransformerFactory.getTransformer((Class)getPrototypeClass()).explode(prototypeNode, template.getPrototype());
                //  restore the templateID that was cleared for the explosion.
                prototype.setTemplateID(templateID);
            }
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'ibmcontentwcm:formLayout' = " + template.getFormLayout());
            // These settings are written on every call whatever their values, so each write fully
            // replaces the previous one.
            node.setProperty("ibmcontentwcm:formLayout", template.getFormLayout());
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'ibmcontentwcm:isContentItemAddAllowed' = " + template.isContentItemAddAllowed());
            node.setProperty("ibmcontentwcm:isContentItemAddAllowed", template.isContentItemAddAllowed());
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'ibmcontentwcm:allowAnyParent' = " + template.getAllowAnyParent());
            node.setProperty("ibmcontentwcm:allowAnyParent", template.getAllowAnyParent());
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'ibmcontentwcm:parentSelectionMode' = " + template.getParentSelectionMode());
            node.setProperty("ibmcontentwcm:parentSelectionMode", template.getParentSelectionMode());
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'ibmcontentwcm:allowedParents' = " + template.getAllowedParents());
            IdentityReference[] allowedParents = template.getAllowedParents();
            // Each reference is turned into its id at the same index, and null entries stay null.
            // For example, references [A, null, B] give [idA, null, idB].
            if (allowedParents != null && allowedParents.length > 0) {
                String[] allowedParentIds = new String[allowedParents.length];
                for (int i=0; i < allowedParents.length; i++) {
                    if (allowedParents[i] != null) {
                        allowedParentIds[i] = allowedParents[i].getID();
                    }
                }
                // The id array is written with property type code 8, the same type code used for
                // the element template references below.
                node.setProperty("ibmcontentwcm:allowedParents", allowedParentIds, 8);
            }
            else {
                // Under JCR, setting a null value removes the property, so both a null and an
                // empty allowed-parents array leave the node with no such property.
                node.setProperty("ibmcontentwcm:allowedParents", (String)null);
            }
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'ibmcontentwcm:childPosition' = " + template.getChildPosition());
            node.setProperty("ibmcontentwcm:childPosition", template.getChildPosition());
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'ibmcontentwcm:helpText' = " + template.getHelpText());
            Class helpTextClass = null;
            // Help text is written only when it is non-null and a transformer is registered for
            // its runtime class. Otherwise an existing help text child is left as it is.
            if (template.getHelpText() != null && TransformerFactory.hasTransformer(((Object)template.getHelpText()).getClass())) {
                helpTextClass = ((Object)template.getHelpText()).getClass();
                Node helpTextNode = null;
                // An existing help text child is reused and exploded over, rather than replaced.
                if (node.hasNode("ibmcontentwcm:helpText")) {
                    helpTextNode = node.getNode("ibmcontentwcm:helpText");
                }
                else {  // add new node
                    helpTextNode = ((com.ibm.icm.jcr.Node)node).addNode("ibmcontentwcm:helpText", DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(helpTextClass), true, true);
                }
                TransformerFactory.getTransformer(helpTextClass).explode(helpTextNode, template.getHelpText());
            }
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'elementTemplates'");
            // Element templates are written first, and the metadata template's references are then
            // appended, so the references property covers both blobs.
            List refsToMove = writeElementTemplateMapToNode(node, template.getTemplatesMap());
            if (template.getMetaDataTemplate() != null) {
            	refsToMove.addAll( writeMetaDateTemplateToNode(node, template.getMetaDataTemplate()) );
            }
            if (refsToMove != null) {
                // The combined reference list is stored as type code 8, alongside the blobs it was
                // collected from.
                node.setProperty("ibmcontentwcm:elementTemplatesReferences", DataLayerManager.getTransformerUtils().explodeIdentityReferences(refsToMove), 8);
            }
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'ibmcontentwcm:styleSheet' = " + template.getStyleSheet());
            // The stylesheet reference is exploded to its string form before it is stored.
            node.setProperty("ibmcontentwcm:styleSheet", DataLayerManager.getTransformerUtils().explodeIdentityReference(template.getStyleSheet()));
        } catch (ItemExistsException iee) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{ iee.getMessage()});
                s_log.log(Level.WARNING, "", iee);
            }
            throw iee;
        } catch (PathNotFoundException pe) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{ pe.getMessage() });
                s_log.log(Level.WARNING, "", pe);
            }
            throw pe;
        } catch (NoSuchNodeTypeException ne) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{ ne.getMessage() });
                s_log.log(Level.WARNING, "", ne);
            }
            throw ne;
        } catch (RepositoryException re) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ re.getMessage()});
                s_log.log(Level.WARNING, "", re);
            }
            throw re;
        }
    }


    /**
     * Fills template from node. Each field is read in its own try block, so a missing property or
     * child (PathNotFoundException) simply leaves that field's current value. Any other repository
     * failure stops reading at that point and is logged at WARNING but not rethrown, so the
     * template can be left partly filled.
     */
    @Override
    public void implodeControllable(Node node, Template template) {
        try {
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'prototype'");
            // The prototype is read only when a transformer is registered for the subclass's
            // prototype class. The transformer actually used comes from the class that the stored
            // node maps to.
            if (TransformerFactory.hasTransformer(getPrototypeClass())) {
                Node prototypeNode = null;
                try {
                    prototypeNode = node.getNode(getPrototypeNodename());
                    template.setPrototype((TemplatedControllable)TransformerFactory.getTransformer(DataLayerManager.getTransformerUtils().getWCMClassForNode(prototypeNode)).implode(prototypeNode));
                    // Re-links the prototype to this template, the reverse of the id being cleared
                    // before the prototype was written.
                    template.getPrototype().setTemplateID(template.extractReference());
                }
                catch (PathNotFoundException e) {}
            }
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'formLayout'");
            try {
                // The stored long is narrowed to int, and the same cast applies to
                // parentSelectionMode and childPosition.
                template.setFormLayout((int)node.getProperty("ibmcontentwcm:formLayout").getLong());
            }
            catch (PathNotFoundException e) {}
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'isContentItemAddAllowed'");
            try {
                template.setContentItemAddAllowed(node.getProperty("ibmcontentwcm:isContentItemAddAllowed").getBoolean());
            }
            catch (PathNotFoundException e) {}
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'allowAnyParent'");
            try {
                template.setAllowAnyParent(node.getProperty("ibmcontentwcm:allowAnyParent").getBoolean());
            }
            catch (PathNotFoundException e) {}
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'parentSelectionMode'");
            try {
                template.setParentSelectionMode((int)node.getProperty("ibmcontentwcm:parentSelectionMode").getLong());
            }
            catch (PathNotFoundException e) {}
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'allowedParents'");
            try {
                Property prop = (Property)node.getProperty("ibmcontentwcm:allowedParents");
                String[] tmpAllowedParents = prop.getStrings();
                // An empty stored array leaves the template's allowed parents unchanged, while
                // each non-empty entry is imploded back to a reference at the same index.
                if (tmpAllowedParents.length > 0) {
                    IdentityReference[] newAllowedParents = new IdentityReference[tmpAllowedParents.length];
                    for (int i=0; i < tmpAllowedParents.length; i++) {
                        newAllowedParents[i] = DataLayerManager.getTransformerUtils().implodeIdentityReference(tmpAllowedParents[i]);
                    }
                    template.setAllowedParents(newAllowedParents);
                }
            }
            catch (PathNotFoundException e) {}
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'childPosition'");
            try {
                template.setChildPosition((int)node.getProperty("ibmcontentwcm:childPosition").getLong());
            }
            catch (PathNotFoundException e) {}
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'helpText'");
            // Reading is gated on an ArrayCmpnt transformer being registered, and the imploded
            // result is cast to ArrayCmpnt.
            if (TransformerFactory.hasTransformer(ArrayCmpnt.class)) {
                Node helpTextNode = null;
                try {
                    helpTextNode = node.getNode("ibmcontentwcm:helpText");
                    template.setHelpText((ArrayCmpnt)TransformerFactory.getTransformer(DataLayerManager.getTransformerUtils().getWCMClassForNode(helpTextNode)).implode(helpTextNode));
                }
                catch (PathNotFoundException e) {}
            }
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'componentTemplates'");
            // getElementTemplateMapFromNode never returns null, so the template always receives a
            // map, which is empty when no blob is stored.
            template.setTemplatesMap(getElementTemplateMapFromNode(node));
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'metaDataTemplate'");
            // Sets null when the node has no metadata blob, which clears any metadata template the
            // object held before.
            template.setMetaDataTemplate(getMetaDataTemplateFromNode(node));
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'styleSheet'");
            try {
                // The stored string is turned back into a reference, mirroring the explode done on
                // write.
                template.setStyleSheet(DataLayerManager.getTransformerUtils().implodeIdentityReference(node.getProperty("ibmcontentwcm:styleSheet").getString()));
            }
            catch (PathNotFoundException e) {}
        }
        catch (PathNotFoundException pe) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{ pe.getMessage() });
                s_log.log(Level.WARNING, "", pe);
            }
        }
        catch (RepositoryException re) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ re.getMessage() });
                s_log.log(Level.WARNING, "", re);
            }
        }
    }

    /**
     * Values of 40 KiB and 20 KiB passed as the first argument to createXMLBlob when serialising
     * the metadata template and the element template map respectively.
     */
    private static final int META_DATA_TEMPLATE_BLOB_SIZE = 40 * 1024;
    private static final int ELEMENT_TEMPLATE_BLOB_SIZE = 20 * 1024;
    /**
     * Name of the property holding the serialised element template map, shared by the read, write
     * and remove paths.
     */
    private static final String NODETYPE_PROPERTY_ELEMENT_TEMPLATES = "ibmcontentwcm:elementTemplates";

    /**
	 * Get the MetaDataTemplate from the "ibmcontentwcm:metaDataTemplates" property, if it exists.
	 *
	 * @param node the node to read the metadata template from.
	 * @return A MetaDataTemplate, or null if none found.
	 */
	public static final MetaDataTemplate getMetaDataTemplateFromNode(Node node) throws RepositoryException {
		// The trace flag is read once, so the entering and exiting calls stay paired within one
		// call.
		boolean trace = s_log.isLoggable(Level.FINER);
		if (trace) s_log.entering(TemplateTransformer.class.getName(), "getMetaDataTemplateFromNode", node);
		MetaDataTemplate template = null;

		try {
            // A missing property throws PathNotFoundException, which is caught below, and null is
            // returned.
            InputStream metaDataTemplateInputStream = node.getProperty("ibmcontentwcm:metaDataTemplates").getStream();

		    if (metaDataTemplateInputStream != null) {
		        try {
    		    	// The blob is deserialised and cast to MetaDataTemplate, and a null result
    		    	// leaves the return value null.
    		    	Object metadataTemplateObject = DataLayerManager.getTransformerUtils().readXMLBlob(metaDataTemplateInputStream);
    		    	if (metadataTemplateObject != null) {
    		    		template = (MetaDataTemplate)metadataTemplateObject;
    		    	}
                }
                finally {
                    try {
                        // The stream is closed in finally even if deserialising throws, and a
                        // failure to close is only logged at FINE.
                        metaDataTemplateInputStream.close();
                    }
                    catch (IOException ioe) {
                        s_log.log(Level.FINE, "Could not close input stream for property: ibmcontentwcm:metaDataTemplates. Reason: " + ioe.getMessage());
                    }
                }
		        
		    }
            else {
                s_log.log(Level.FINE, "Stream for property was null. Proerty: ibmcontentwcm:metaDataTemplates");
            }
		}
		catch (PathNotFoundException pe){
		}

		if (trace) s_log.exiting(TemplateTransformer.class.getName(), "getMetaDataTemplateFromNode", template);
		return template;
	} 

	/**
	 * Write the metadata template to the given node.
	 * 
	 * @param node the node to write the metadata to.
	 * @param template the metadata template to write.
	 * 
	 * @return a list of IdentityReferences that need to be moved if this operation is successful
	 * @throws RepositoryException if there is an error in the JCR persistence layer.
	 */
	public static List<IdentityReference> writeMetaDateTemplateToNode(Node node, MetaDataTemplate template) throws StaleValueException, RepositoryException {
		boolean trace = s_log.isLoggable(Level.FINER);
		if (trace) s_log.entering(TemplateTransformer.class.getName(), "writeMetaDateTemplateToNode", node);
		// The empty default list is returned if the blob cannot be created or if storing it throws
		// PathNotFoundException, so the caller can append it to another list.
		List<IdentityReference> refsToMove = new ArrayList<IdentityReference>(5);
		InputStream objectStream = DataLayerManager.getTransformerUtils().createXMLBlob(META_DATA_TEMPLATE_BLOB_SIZE, template);
		if (objectStream != null) {
			try {
				node.setProperty("ibmcontentwcm:metaDataTemplates", new BinaryValue(objectStream, "application/octet-stream"));
				// References are taken from the template itself, and only after the blob has been
				// stored.
				refsToMove = template.getReferences();
			}
			catch (PathNotFoundException pe) {
			}
		}
		return refsToMove;
	}

	/** 
	 * Gets the elementTemplates from a node and restores an Object map 
	 * @param node the node to read the element templates from
	 * @return the map of element templates, empty if none found
	 * @throws RepositoryException
	 */
	public static final Map<String, ElementTemplate> getElementTemplateMapFromNode(Node node) throws RepositoryException {
		boolean trace = s_log.isLoggable(Level.FINER);
		if (trace) s_log.entering(TemplateTransformer.class.getName(), "getElementTemplateMapFromNode", node);
        Map<String, ElementTemplate> templatesMap = null;
		try {
            // A missing property throws PathNotFoundException, which is swallowed below, and this
            // ends in an empty map.
            InputStream elementTemplatesInputStream = node.getProperty(NODETYPE_PROPERTY_ELEMENT_TEMPLATES).getStream();
		    if (elementTemplatesInputStream != null) {
                try {
                    Object elementTemplatesObject = DataLayerManager.getTransformerUtils().readXMLBlob(elementTemplatesInputStream);
                    if (elementTemplatesObject != null) {
                        // The deserialised blob is cast to the map type without checking its
                        // contents.
                        templatesMap = (Map<String, ElementTemplate>)elementTemplatesObject;
                    }
                }
                finally {
                    try  {
                        // Closed in finally whatever happened while reading, and a failure to
                        // close is logged at WARNING.
                        elementTemplatesInputStream.close();
                    }
                    catch (IOException ioe) {
                        s_log.log(Level.WARNING, "Could not close intput stream for property " + NODETYPE_PROPERTY_ELEMENT_TEMPLATES + ", reason: " + ioe.getMessage());
                    }
                }
		    }
			else {
				if (trace) s_log.log(Level.FINER, "Stream for property " + NODETYPE_PROPERTY_ELEMENT_TEMPLATES + " was null");
			}
		}
		catch (PathNotFoundException e) {
		}
       // A missing property, a null stream or a null blob all produce a new empty HashMap, so
       // callers never need a null check.
       if (templatesMap == null) {
          templatesMap = new HashMap<String, ElementTemplate>();
       }
       if (trace) s_log.exiting(TemplateTransformer.class.getName(), "getElementTemplateMapFromNode", templatesMap);
       return templatesMap;
	}


	/**
	 * Write the element templates map to the given node.
	 * @param node the node to write the element templates to
	 * @param elementTemplatesMap the element templates to write
	 * @return a list of IdentityReferences collected from the written templates, never null
	 * @throws RepositoryException
	 */
	public static final List<IdentityReference> writeElementTemplateMapToNode(Node node, Map<String, ElementTemplate> elementTemplatesMap) throws RepositoryException {

		boolean trace = s_log.isLoggable(Level.FINER);
		if (trace) s_log.entering(TemplateTransformer.class.getName(), "writeElementTemplateMapToNode", node);
		List<IdentityReference> referencesToMove = null;

		// A null or empty map writes no blob and removes any blob already on the node.
		if (elementTemplatesMap != null && elementTemplatesMap.size() > 0) {
			// Serialises the whole map into one blob. A null stream writes nothing and leaves any
			// existing property in place.
			InputStream dateStream = DataLayerManager.getTransformerUtils().createXMLBlob(ELEMENT_TEMPLATE_BLOB_SIZE, elementTemplatesMap);
			if (dateStream != null) {
				try {
					node.setProperty(NODETYPE_PROPERTY_ELEMENT_TEMPLATES, new BinaryValue(dateStream, "application/octet-stream"));
					// The list is created only after the blob has been stored, so references are
					// reported only for templates that were actually written.
					referencesToMove = new ArrayList<IdentityReference>(10);
					AbstractSerialisableTemplate.collectReferences(elementTemplatesMap.values(), referencesToMove);
				}
				catch (PathNotFoundException pe) {
				}
			}
		}
		else if (node.hasProperty(NODETYPE_PROPERTY_ELEMENT_TEMPLATES)) {
			// Removing the property keeps a stale blob from being read back after the map is
			// cleared. The hasProperty check avoids a remove on a property that is absent.
			node.remove(NODETYPE_PROPERTY_ELEMENT_TEMPLATES);
		}

		if (trace) s_log.exiting(TemplateTransformer.class.getName(), "writeElementTemplateMapToNode", referencesToMove);
		// A null list is replaced by a new empty one, which matches the never-null promise that
		// the write caller relies on when it appends the metadata references.
		return referencesToMove == null ? new ArrayList<IdentityReference>() : referencesToMove;
	}
	    
}
