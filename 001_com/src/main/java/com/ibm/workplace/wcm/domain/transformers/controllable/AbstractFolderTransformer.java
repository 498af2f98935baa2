package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.deployment.DeploymentControl;
import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.domain.transformers.control.HistoryControlTransformer;
import com.ibm.workplace.wcm.domain.transformers.control.IdentityControlTransformer;
import com.ibm.workplace.wcm.domain.transformers.control.SecurityControlTransformer;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.DateValue;
import javax.jcr.Node;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.ValueFormatException;

/**
 * Transformer class to interogate the jcr node and create a Folder object
 */
public abstract class AbstractFolderTransformer<T extends Folder> extends
		AbstractTransformer<T> {
 
    private static Logger s_log = WCMLogger.getLogger(AbstractFolderTransformer.class,
            "com.ibm.workplace.wcm.domain.transformers.transformers");
 
    private static final Map<Class<? extends Control>, String> s_controlMapLazy;
    // define prop for preset folder
    public static final String PRESET_FOLDER_CLASSIFICATION = "Preset Folder";
    
    static {
        
		s_controlMapLazy = new HashMap<Class<? extends Control>, String>(5);
		
		s_controlMapLazy.put(WorkflowControl.class,
				"ibmcontentwcm:hasWorkflowControl");
		s_controlMapLazy.put(DeploymentControl.class,
				"ibmcontentwcm:hasDeploymentControl");
	}
 
    /**
     * Add <code>p_obj</code>'s fields into <code>p_node</code>.
     * 
     * @param p_node the jcr node with the workflow properties
     * @param p_obj Controllable object to add props to
     * @throws RepositoryException If an exception occurs
     */
    public void addControllableFields(Node p_node, Controllable p_obj) throws RepositoryException
    {
        p_node.setProperty("ibmcontentwcm:workflowStatus", 1L);

        // Set lastModified date to the current time.
		Calendar cal = Calendar.getInstance(); 
		Date currentDate = new Date(); 
		cal.setTime(currentDate); 
		// "jcr:lastModified" is written through the ICM node API
		com.ibm.icm.jcr.Node icmNode = (com.ibm.icm.jcr.Node) p_node; 
		// This assumes p_node is an ICM node. A ClassCastException is not a RepositoryException,
		// so explode would not catch it.
		icmNode.setProperty("jcr:lastModified", new DateValue(cal), 5, true);
    }

    public void implodeControllable(Node p_node, Object p_obj) {
		Folder folder = (Folder) p_obj;

        // The three reads are in separate try blocks, so a missing or unreadable property skips
        // only its own field.
        try {
        	// When docTypes is absent, the folder keeps whatever doc types it already held.
        	if (p_node.hasProperty("ibmcontentwcm:docTypes")) {
        		folder.setFolderDocumentTypesAsStringArray( ((com.ibm.icm.jcr.Property) p_node
                    .getProperty("ibmcontentwcm:docTypes")).getStrings());
        		if (s_log.isLoggable(Level.FINEST)) {
        			s_log.finest("Imploded 'ibmcontentwcm:docTypes' = "
        					+ Arrays.toString(folder.getFolderDocumentTypesAsStringArray()));
        		}
        	} else if (s_log.isLoggable(Level.FINEST)) {
        		s_log.finest("Skipped 'ibmcontentwcm:docTypes' as it was not set in the JCR");
        	} 
        	
        } catch (Exception e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log
                        .fine("Skipped 'ibmcontentwcm:docTypes' as it was not set in the JCR");
            }
        }
     
        try {
            long timeInMillis = p_node.getProperty("jcr:lastModified").getDate()
                    .getTimeInMillis();
            Date workFolderDate = new Date(timeInMillis);
    		if ( s_log.isLoggable( Level.FINEST )){
    			s_log.finest("setting last modified date for folder: " + workFolderDate);
    		}
            folder.setLastModified(workFolderDate);
            
        } catch (Exception e) {
            // A missing lastModified leaves the folder's date unset and is logged at SEVERE
            // without stopping the parent lookup.
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
        
        Node parer = null;
        try {
			// Under JCR, getParent on the root node throws ItemNotFoundException. That is a
			// RepositoryException, so it lands in the WARNING catch below.
			parer = p_node.getParent();
			if (parer != null) {
				folder.setParentId(DataLayerManager.getTransformerUtils().implodeIdentityReference(parer));
			} else {
				if ( s_log.isLoggable( Level.FINEST )){
    			s_log.finest("ParentId not set, parent null for node:" + p_node);}
			}
        } catch (RepositoryException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, e.getMessage(), e);
			}
        } 
    }

    /**
     * This is a default exploder class for Controbables. All transformers which implement the
     * ControllableTransformer interface should implement this method, because the Controllables for
     * a particular implementation can vary.
     * 
     * @param p_node Jcr Node which this object is to be stored in.
     * @param p_obj Object to be stored in a Jcr Node
     * @return <code>p_node</code> if <code>p_obj</code> was successfully exploded into it; otherwise null
     */
	@Override
	public Node explode(Node p_node, T p_obj) {
		// A null object writes nothing and returns null. The order matters: doc types may be
		// inherited from the parent node before they are written.
		Controllable ctrl = p_obj;
		boolean isFinest = s_log.isLoggable(Level.FINEST);
		Node rtrn = null;
        // check for null parameters passed
        if (ctrl != null) {
			if (isFinest) {
				s_log.finest("Exploding object of type "
						+ ctrl.getClass().getName());
			}

			// import all the controls
			explodeControls(p_node, ctrl);

			// set the library id
			explodeLibraryID(p_node, ctrl);

			// add Document types
			explodeDocumentTypes(p_node, ctrl);

			if (isFinest) {
				s_log.finest("Setting 'm_validationRequired' = " + ctrl.isValidationRequired());

				s_log.finest("Title = " + ctrl.getTitle());
				s_log.finest("Exploding node into  workspace: "
						+ p_node.getWorkspace().getName());
				s_log.finest(RepositoryServiceUtils.jcrNodeToString(p_node));

			}
			setClassification(p_node, ctrl);

			// do the sort classification property
			explodeSortClassification(p_node, ctrl);

			// add the folder related fields to the node retrieved
			try {
				addControllableFields(p_node, ctrl);
				// The node is returned only when addControllableFields succeeds. Failures in the
				// earlier steps are logged inside them and do not change the return value.
				rtrn = p_node;
			} catch (RepositoryException e) {
				if (s_log.isLoggable(Level.WARNING)) {
				    
					s_log.log(Level.WARNING, e.getMessage(), e);
				}
			}
		} else { 
            if ( s_log.isLoggable(Level.FINE) ) {
                s_log.fine( "Object passed in is null." );
            }
        }
        return (rtrn);
    }

	public boolean isLazyLoad() {
		return DataLayerManager.getTransformerUtils().isLazyLoading();
	}

    /**
     * Implodes the given jcr <code>Node</code> into a Controllable object. The creation of the
     * object is deferred to the factory subclass, which then uses this class to do the setting of
     * the Controllable fields.
     * 
     * @param p_node The jcr node
     * @return the object imploded from <code>p_node</code>
     */
	@Override
    public T implode(Node p_node)
    {
        if (s_log.isLoggable(Level.FINEST)) { 
	            s_log.finest("Imploding Controllable node name " + 
					p_node.getName() + "  of Nodetype " + p_node.getNodeType().getName());
        }
		// pass the call down to the factory
		Folder wcmObject = (Folder) createObject(p_node);

        // add all the properties
		implodeControllable(p_node, wcmObject);

        // add all the controls
        implodeControls(p_node, wcmObject, null);

				// createObject must return a Folder subtype matching T, otherwise the casts here
				// fail.
				return (T) wcmObject;
    }

    /**
     * Shared code for implodes of all folder type objects, as more folder types are introduced
     * shared explode operations should be added here.
     */

	protected void implodeControls(Node p_node, Controllable p_object,
			Map<?, ?> controlMap) {

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("Imploding all Controls.");
		}

		IdentityControlTransformer idCtrlTransformer = new IdentityControlTransformer();
		IdentityControl idControl = idCtrlTransformer
				.implode(p_node);
		p_object.putControl(idControl);

		SecurityControlTransformer sctCtrlTransformer = new SecurityControlTransformer();
		SecurityControl scControl = sctCtrlTransformer
				.implode(p_node);
		p_object.putControl(scControl);

		// check if there is a history control set
		HistoryControl histControl = new HistoryControl();
		HistoryControlTransformer histCtrlTransformer = new HistoryControlTransformer();
		histCtrlTransformer.implodeControlFields(p_node, histControl);
		// A fresh history control is built on every implode, and its sequence is always 1.
		histControl.setSequence(1);

		p_object.putControl(histControl);
	}
	
	/**
	 * Explodes Identity and Security Controls
	 * 
	 * @param p_node
	 * @param p_object
	 */
	protected void explodeControls(Node p_node, Controllable p_object) {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("Exploding all Controls.");
		}

		// Only identity and security controls are written. History and any other controls on the
		// object are not exploded here.
		IdentityControl idControl = p_object
				.getControl(IdentityControl.class);
		DataLayerManager.getTransformerUtils().transformControllable(
				idControl, p_node);
		SecurityControl scControl = p_object
				.getControl(SecurityControl.class);
		DataLayerManager.getTransformerUtils().transformControllable(
				scControl, p_node);
	}

	/**
	 * Set the Classification of the node based on the Object type passed in
	 * 
	 * @param p_node
	 * @param p_obj
	 */
	protected void setClassification(Node p_node, Object p_obj) {
		// The runtime class is used, so each subclass maps to its own classification.
		String classification = DataLayerManager.getTransformerUtils()
				.getClassificationForWCMClass(p_obj.getClass());
		try {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log
						.finest("Setting 'classification' = "
								+ classification);
			}
			p_node.setProperty("ibmcontentwcm:classification",
					classification);
		} catch (RepositoryException exc) {
			// The failure is logged but not propagated, so explode carries on with the remaining
			// fields.
			s_log.log(Level.SEVERE, ResourceBundleUtils.getString(
					"com.ibm.workplace.wcm.domain.transformers.transformers",
					"CANT_SET_CLASSIFICATION"), exc);
		}
	}

	/**
	 * Explode ibmcontentwcm:docTypes field for a content folder
	 * 
	 * @param p_node Jcr node
	 * @param p_object
	 */
	protected void explodeDocumentTypes(Node p_node, Controllable p_object) {
		String[] docTypesArray;

		Folder folder = (Folder) p_object;
		docTypesArray = folder.getFolderDocumentTypesAsStringArray();
		
		if (docTypesArray == null || docTypesArray.length == 0) {

			try {
				Node parentNode = p_node.getParent();
				if (parentNode.hasProperty("ibmcontentwcm:docTypes")) {
					
					String[] docTypesarray = ((com.ibm.icm.jcr.Property) 
							parentNode.getProperty("ibmcontentwcm:docTypes")).getStrings();
					if (docTypesarray != null && docTypesarray.length > 0) {
						docTypesArray = docTypesarray;
						folder.setFolderDocumentTypesAsStringArray(docTypesArray);
					}
				}
			} catch (Exception e) {
				// Any failure here, including getParent on the root node, only leaves the folder's
				// own null or empty types in place.
				s_log.finest("This node has no parent folder");
			}
		} 
		if (s_log.isLoggable(Level.FINEST)) {
			Object val = docTypesArray;
			if (docTypesArray != null) {
				List<String> docTypesList = Arrays.asList(docTypesArray);
				val = docTypesList;
			}
			s_log.finest("Setting 'ibmcontentwcm:docTypes' = " + val);
		}
		try {
			// A null array here removes ibmcontentwcm:docTypes under JCR rules. An empty array
			// stores an empty multi-value. The parent's types are used only when the folder has
			// none of its own, and they are also copied onto the folder so the object and the node
			// agree.
			p_node.setProperty(
					"ibmcontentwcm:docTypes",
					docTypesArray,
					PropertyType.STRING);
		} catch (RepositoryException exc) {
			s_log.finest("Skipped 'ibmcontentwcm:docTypes' as it does not exist in the JCR");
		}
	}

	/**
	 * Explode libraryID field for a content folder
	 * 
	 * @param p_node Jcr node
	 * @param p_object
	 */
	protected void explodeLibraryID(Node p_node, Controllable p_object) {
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Exploding Library ID for: " + p_object.getLibrary());
		}
		// With no library, nothing is written and any existing libraryUuid stays on the node.
		if (p_object.getLibrary() != null) {
			try {
				p_node.setProperty("ibmcontentwcm:libraryUuid",
						p_object.getLibrary().getId());
				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("Exploded Library ID for: "
							+ p_object.getLibrary() + " is: "
							+ p_object.getLibrary().getId());
				}
			} catch (ValueFormatException exc) {
				s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString(
						"com.ibm.workplace.wcm.domain.transformers.transformers",
						"TRANS_CANT_SET_FIELD_1", new Object[] { "ibmcontentwcm:libraryUuid" }),
						exc);
			} catch (StaleValueException exc) {
				s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString(
						"com.ibm.workplace.wcm.domain.transformers.transformers",
						"TRANS_CANT_SET_FIELD_1", new Object[] { "ibmcontentwcm:libraryUuid" }),
						exc);
			} catch (RepositoryException exc) {
				s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString(
						"com.ibm.workplace.wcm.domain.transformers.transformers",
						"TRANS_CANT_SET_FIELD_1", new Object[] { "ibmcontentwcm:libraryUuid" }),
						exc);
			} catch (Exception exc) {
				s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString(
						"com.ibm.workplace.wcm.domain.transformers.transformers",
						"TRANS_CANT_SET_FIELD_1", new Object[] { "ibmcontentwcm:libraryUuid" }),
						exc);
			}
		}
	}

	protected void explodeSortClassification(Node p_node, Controllable p_object) {
		try {
			p_node.setProperty("ibmcontentwcm:sortClassification",
					p_object.getSortClassification());
		} catch (RepositoryException exc) {
			// This is logged at SEVERE but not rethrown, so explode can still return the node.
			s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
					"com.ibm.workplace.wcm.domain.transformers.transformers",
					"TRANS_CANT_SET_FIELD_1",
					new Object[] { "ibmcontentwcm:sortClassification" }), exc);
		}
	}
}
