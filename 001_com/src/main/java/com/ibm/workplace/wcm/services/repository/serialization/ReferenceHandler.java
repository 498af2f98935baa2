package com.ibm.workplace.wcm.services.repository.serialization;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.RenderingPluginCmpnt;
import com.selmevio.pluto.cmpnt.link.ControllableLinkReference;
import com.selmevio.pluto.cmpnt.link.LinkReference;
import com.selmevio.pluto.presentation.MetaDataTemplate;
import com.selmevio.pluto.presentation.OptionSelectionElementTemplate;
import com.selmevio.pluto.presentation.SelectionPropertyTemplate;
import com.ibm.icm.jcr.serialization.SerializationUtil;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.controllable.TemplateTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.ReferenceValue;
import javax.jcr.RepositoryException;
import javax.jcr.StringValue;
import javax.jcr.Value;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;

/**
 * Contains the properties and values that will need their references replaced when importing a deserialized document.
 * 
 */
@SuppressWarnings("unchecked")
public class ReferenceHandler {

    private static Logger s_log = WCMLogger.getLogger(ReferenceHandler.class);

    /**
     * None of the collections are synchronized; sharing an instance between threads needs outside
     * locking.
     */
    private DefaultNodeContentHandler m_contentHandler;
    private String m_importContainingPath;
    /**
     * When null, translateNodeName keeps first-level node names.
     */
    private String m_newRootName;
    /**
     * Must be set, directly or by the first translatePath call, before getExportParentPath or
     * getExportRelativePath is used, since both read its length.
     */
    private String m_exportContainingPath;
    private String m_exportCurrentFirstLevelPath;

    // Maps export parent paths to the corresponding import parent paths.
    private HashMap m_exportImportPathMap = new HashMap();

    
    /**
     * Document library node names. Node names starting with one of these are normalized to it.
     */
    private final static String[] DOC_LIB_NAMES = new String[] {"icm:libraries", "clb:libraries" };
    
    /**
     * Set the root of the import tree.
     */
    public ReferenceHandler(String importContainingPath) {
        // Leaves m_newRootName null, so first-level nodes keep their names.
        m_importContainingPath = importContainingPath;
    }

    public ReferenceHandler(String importContainingPath,  String newRootName) {
        m_importContainingPath = importContainingPath;
        m_newRootName = newRootName;
    }

    
    static public int MAX_NUMBER_OF_ENTRY = 20000;

    /**
     * addEntry appends further values to m_value, separated by commas. fixupReferences splits on
     * commas, so a single value must not itself contain one.
     */
    public static class Entry {
        private String m_propertyPath;
        private String m_value;

        /**
         * Constructor
         * 
         * @param propertyPath
         * @param value
         */
        public Entry(String propertyPath, String value) {
            m_propertyPath = propertyPath;
            m_value = value;
        }

        /**
         * Get the full path of the property
         * 
         * @return
         */
        public String getPropertyPath() {
            return m_propertyPath;
        }

        /**
         * The value to the reference for the property
         * 
         * @return
         */
        public String getValue() {
            return m_value;
        }

        
        /**
         * Useful for debugging
         */
        public String toString() {
            StringBuffer ret = new StringBuffer();
            ret.append("{");
            ret.append(m_propertyPath);
            ret.append("->");
            ret.append(m_value);
            ret.append("}");

            return ret.toString();
        }
    }

    // Array list containing the ReferenceHandler.Entry
    private List m_entries = new ArrayList();
    /**
     * Holds the same Entry objects as m_entries, keyed by property path, so each path appears in
     * the list at most once.
     */
    private Map m_mappedEntries = new HashMap();

    /**
     * The iterator is live. Adding entries while it is in use throws
     * ConcurrentModificationException.
     */
    public Iterator entryIterator() {
        return m_entries.iterator();
    }

    public void addEntry(String propertyPath, String value) {
        // A repeated property path appends to the existing entry instead of adding a second one.
        // addEntry("/n/p", "a#u1") followed by addEntry("/n/p", "b#u2") leaves the single value
        // "a#u1,b#u2".
        Entry existingEntry = (Entry) m_mappedEntries.get(propertyPath);

        // Look to see if object already in the m_mappedEntries
        if (existingEntry == null) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Creating new entry");
            }
            Entry newEntry = new Entry(propertyPath, value);
            m_mappedEntries.put(propertyPath, newEntry);
            m_entries.add(newEntry);
        } else {
            // Entry already exist, update the entry with the new values
            existingEntry.m_value = existingEntry.getValue() + "," + value;
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Updating existing entry with new value : " + existingEntry.m_value);
            }
        }
    }

    /**
     * Attempts to fix the references based on recent changes to the target container of the Replicated Document import.
     * 
     * The properties in the list will have not have been resolved when initially imported. The value
     * represents one, or many reference objects. For example, the property may hold a UUID or a series of UUIDs. They
     * would have been saved as a String containing a comma separated list of values.
     * 
     * @param workspace
     *            The workspace to use; when null the current workspace is used.
     * @throws RepositoryException
     */
    public void fixupReferences(Workspace workspace) throws RepositoryException {

        // One pass over the queued entries. Entries whose node or property is missing, or whose
        // values do not all resolve, stay queued, so the method can be called repeatedly as more
        // nodes arrive. Only the periodic saves in the loop write changes out; writes after the
        // last one are left pending for the caller.
        final boolean isFineOn = s_log.isLoggable(Level.FINE);
        final boolean isFinerOn = s_log.isLoggable(Level.FINER);
        
        
        Workspace ws = null;
        
        if (workspace != null )
            ws = workspace;
        else 
            ws = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        
        if (isFinerOn) {
            s_log.log(Level.FINER, "Using workspace: "+ws.getName());
        }
        
        if (isFinerOn) {
            s_log.log(Level.FINER, "Debug statement: Applying 6.1 ReferenceHandler changes");
        }
            
       // List of entries that have been corrected and will be removed.
        List removeTheseList = new ArrayList();

        // Iterate over the properties referenced.
        Iterator entryIter = entryIterator();
        int saveCount = 0;
        // saveCount counts property writes, not entries. Once 101 writes are pending, they are
        // saved at the start of the next entry. This needs setNodeContentHandler to have been
        // called whenever a pass can exceed 100 writes.
        while (entryIter.hasNext()) {

            // Periodically save the pending changes.
            if (saveCount > 100) {
                if (isFinerOn) {
                    s_log.log(Level.FINER, "There are more than 100 references fixed, saving nodes now ...");
                }
                getNodeContentHandler().saveFirstNode();
                saveCount = 0;
            }

            Entry entry = (Entry) entryIter.next();

            if (isFinerOn) {
                s_log.log(Level.FINER, "Attempting to resolve property " + entry.getPropertyPath() + " value(s): " + entry.getValue());
            }

            try {
            	
            	

                // The entry holds the property path, from this we can retrieve the node and propery.
                Property property = null;
                Node parentNode = null;
                try {
                    String nodePath = XPathUtil.getParentPath(entry.getPropertyPath());
                    String propertyName = XPathUtil.getLastName(entry.getPropertyPath());
                    if (isFinerOn) {
                        s_log.log(Level.FINER, "nodePath: " + nodePath + " propertyName: " + propertyName);
                    }
                    // When workspace is non-null, ws is the same object, so both branches look up
                    // the node identically.
                    if ( workspace == null )
                        parentNode = ws.getNodeByAbsPath( nodePath );
                    else
                        parentNode = workspace.getNodeByAbsPath(nodePath);
                    
                    property = parentNode.getProperty(propertyName);
                } catch (ItemNotFoundException e) {

                    // The referenced node is not available at this time. It may be slated to be imported.
                    // Skip'ing it now and we will check again at the end of the import.
                    if (isFineOn) {
                        s_log.log(Level.FINE, "Unable to update entry at this time. Will skip to to the next entry. Property path: "
                                + entry.getPropertyPath());
                    }
                    continue;
                } catch (PathNotFoundException e) {
                    
                    // The referenced node is not available at this time. It may be slated to be imported.
                    // Skip'ing it now and we will check again at the end of the import.
                    if (isFineOn) {
                        s_log.log(Level.FINE,
                                "Unable to update entry at this time. Will skip to to the next entry. Property path:: "
                                        + entry.getPropertyPath());
                    }
                    continue;
                }
                
                ReferenceValue[] referenceValues = null;
                
                if (property.getDefinition().isMultiple()) {
                    if (isFinerOn) {
                        s_log.log(Level.FINER, "This is a multi values property");
                    }

                    // ID Map used to update Node References inside the ArrayCmpnts, like Rendering Plugins.  
                    Map idReferencesMap = new HashMap();
                    
                    // The comma delimiter is used to separate multiple values.
                    String[] sourceUUIDs = entry.getValue().split(",");
                    // The map built in this loop is then passed to checkArrayComponent and
                    // checkAuthoringTemplate. They act only on ibmcontentwcm:references and
                    // ibmcontentwcm:elementTemplatesReferences respectively, and they run even
                    // when some values stayed unresolved.
                    if (sourceUUIDs != null) {
                    	
                    	boolean validUUIDs = true;
                    	
                        // Array to collect new values
                        List returnedUUIDs = new ArrayList();
                        referenceValues = new ReferenceValue[sourceUUIDs.length];

                        // Convert each value 
                        for (int i=0; i < sourceUUIDs.length; i++) {
                            if (isFinerOn) {
                                s_log.log(Level.FINER, "Converting "+sourceUUIDs[i]);
                            }
                            
                            String convertedValue = null;
                            // convertValue records old-to-new IDs in idReferencesMap only for
                            // internal references and for values without a path. IDs resolved as
                            // external are not recorded, so the array component and template
                            // checks below never rewrite them.
                            convertedValue = convertValue(ws, sourceUUIDs[i], referenceValues, i, idReferencesMap);
                            

                            if (convertedValue != null) {
                            	// A converted value is kept only for property type 8 (as a
                            	// ReferenceValue) or type 1 (as a StringValue). For any other type
                            	// it is dropped without marking the entry unresolved, so the entry
                            	// can be removed while the property ends up cleared.
                            	if (property.getType() == 8) {
                            		ReferenceValue referenceValue = new ReferenceValue(convertedValue);
                                    referenceValues[i] = referenceValue;
                                    returnedUUIDs.add(referenceValue);
                            	}
                            	else
                            	if (property.getType() == 1) {
                            		StringValue newValue = new StringValue(convertedValue);
                                    returnedUUIDs.add(newValue);
                            	}
                              	
                            } else {
                                if (isFineOn) {
                                    s_log.log(Level.FINE, "No converted value received for "+sourceUUIDs[i]);
                                }
                                validUUIDs = false;
                            }
                            
                        }

                        // if not all values are correct, keep this entry for the next batch 
                        if (validUUIDs) {
                            // All values were resolved, so the entry can be removed
                            removeTheseList.add(entry);

                            if (isFinerOn) {
                                s_log.log(Level.FINER, "Entry resolved :" + entry.getPropertyPath()
                                        + " - added to resolved list of size " + removeTheseList.size());
                            }
                        }
                        
                        // When only some values resolve, the property is rewritten with just the
                        // resolved ones, but the entry keeps its full original string, so the next
                        // pass converts every value again and rewrites the whole property. For
                        // example, "p#u1,q#u2" with only u2 unresolved stores one value and stays
                        // queued. When nothing resolves, the property is set to null, which under
                        // JCR removes it.
                        if (returnedUUIDs.size() > 0) {
                            // The values that were not resolved are left out
                            Value[] newValues = new Value[returnedUUIDs.size()];
                            returnedUUIDs.toArray(newValues);
                            if (isFinerOn) {
                                s_log.log(Level.FINER, "Updating Multi-Valued property " + property.getPath());
                                for (int i=0; i<newValues.length;i++) {
                                    s_log.log(Level.FINER, "   Value :" + newValues[i].getString());
                                }
                            }
                            property.setValue(newValues);
                            saveCount++;
                        } else {
                            // No new values? Set the property to null as we can not work
                            // with unknown values.
                            property.setValue((Value) null);
                            saveCount++;
                        }
                        
                        // Update the references held inside array components
                        checkArrayComponent(property, idReferencesMap);

                        // Update any UUIDs that are part of Authoring Templates 
                        checkAuthoringTemplate(property, idReferencesMap);

                    } else {
                        // When no values exist in the entry. Lets set the values to null.
                        property.setValue((Value) null);
                        saveCount++;
                    }
                } else {
                    if (isFinerOn) {
                        s_log.log(Level.FINER, "This is a single value property");
                    }
                    // Single values pass no map, so they never feed the array component or
                    // template updates. The result is always written as a ReferenceValue, whatever
                    // the property type.
                    String convertedValue = convertValue(ws, entry.getValue(), null, 0, null);

                    if (convertedValue != null) {
                        property.setValue(new ReferenceValue(convertedValue));
                        // The value was resolved, so the entry can be removed
                        removeTheseList.add(entry);

                        if (isFinerOn) {
                            s_log.log(Level.FINER, "Entry resolved :" + entry.getPropertyPath()
                                    + " - added to resolved list of size " + removeTheseList.size());
                        }

                        saveCount++;
                    } else {
                        // For a single value entry the property can be left as null.
                        property.setValue((Value) null);
                        // An unresolved single value clears the property and the entry stays
                        // queued. Under JCR a null value removes the property.
                        saveCount++;
                    }
                }
            } catch (RepositoryException e) {
                // A RepositoryException here aborts the whole pass before removeTheseList is
                // applied, so entries already resolved stay queued and are processed again on the
                // next call. Changes saved earlier through the content handler are kept.
                s_log.log(Level.SEVERE, "", e);
                throw e;
            }
        }

        if (isFinerOn) {
            s_log.log(Level.FINER, "Fixed list size before  :" + m_entries.size());
        }

        // Cleanup the entry list by removing the entries that were fixed.
        for (int i = 0; i < removeTheseList.size(); i++) {
            // Removal happens after the loop because removing through the list while its iterator
            // is open would throw ConcurrentModificationException. Entry does not override equals,
            // so remove matches the exact object.
            m_entries.remove(removeTheseList.get(i));
            m_mappedEntries.remove(((Entry) removeTheseList.get(i)).getPropertyPath());
        }

        if (isFinerOn) {
            s_log.log(Level.FINER, "Fixed list size after  :" + m_entries.size());
        }
    }

    /**
     * This method takes the original path information and converts it for the imported node.
     * 
     * The value is split on '#' to retrieve the export path and the original UUID. The export path is
     * translated to the import path, and the UUID of the node found there is returned. When the reference
     * is external, the original UUID or the original path is used instead.
     * 
     * @param workspace
     *            Workspace used to resolve the path.
     * @param value
     *            Value that will be resolved to a path
     * @param refValues
     *            Reference values being collected
     * @param index
     *            Index of the value being converted
     * @param m
     *            Map used to collect ID mapping information
     * 
     * @return The new UUID, or null if it could not be resolved.
     */
    private String convertValue(Workspace workspace, String value, ReferenceValue[] refValues, int index, Map m) {
        final boolean isFineOn = s_log.isLoggable(Level.FINE);
        String result = null;
        
        if (isFineOn) {
            s_log.log(Level.FINE, "Start converting ...");
        }
        
        if (value != null) {

            // Values are split using the # character.
            // With two fields the format is {path}#{UUID},
            // with more fields the path and UUID are the second and third fields.
            String[] values = value.split("#");
            // String.split drops trailing empty fields, so "path#" yields a single field and is
            // returned unchanged as if it were a UUID. "a#/x/y#u1" gives path "/x/y" and UUID
            // "u1". Fields after the third are ignored.
            String sourceUUID = null;
            String exportPath = null;
            
            if (values.length == 1) {
            	s_log.log(Level.FINE, "No path information ... simply reroute to original UUID");
            	
            	// No path exists so the ReferenceHandler is not smart enough to work out where to route to.
            	// Simply point to the original UUID.
            	if (m != null) m.put(values[0], values[0]);
            	
            	// The value is returned without any lookup. The identity mapping put in m makes
            	// updateSelectionIds report a change, while processArrayCmpnt skips it because the
            	// old and new IDs are equal.
            	return values[0];
            } else if (values.length <= 2) {
                // export path and original UUID
                exportPath = values[0];
                sourceUUID = values[1];
            } else {
                // export path and original UUID
                exportPath = values[1];
                sourceUUID = values[2];
            }

            // Working out the corresponding destination node
            //  1- determine the exportPath parent
            //  2- retrieve the target importParentPath from m_exportImportPathMap
            //  3- append the export relative path to the importParentPath
            String exportParentPath = getExportParentPath(exportPath);
            // The key is the first-level export path from getExportParentPath. With no mapping,
            // the reference counts as external. For example, key "/exp/lib/site" mapped to
            // "/imp/site" sends "/exp/lib/site/x/y" to "/imp/site/x/y".
            String importParentPath = (String) m_exportImportPathMap.get(exportParentPath);
            if (isFineOn) {
                s_log.log(Level.FINE, "m_exportImportPathMap : " + m_exportImportPathMap);
                s_log.log(Level.FINE, "exportNodeUUID : " + sourceUUID); 
                s_log.log(Level.FINE, "exportParentPath : " + exportParentPath); 
                s_log.log(Level.FINE, "importParentPath : " + importParentPath); 
            }
            if (importParentPath != null) {
                s_log.log(Level.FINE, "Reference is internal or group reference ... working out the target to reroute");
                String importPath = importParentPath + getExportRelativePath(exportPath);
                if (isFineOn)
                    s_log.log(Level.FINE, "Converted input value " + exportPath + " to path: " + importPath);

                try {
                	Node nodeByAbsPath = workspace.getNodeByAbsPath(importPath);
                	if (nodeByAbsPath != null) {
                        // getUUID requires the target node to be referenceable.
                        String returnedID = nodeByAbsPath.getUUID();
                        // Collect the new ID info for later use
                        if (isFineOn)
                            s_log.log(Level.FINE, "Creating  mapping of original ID " + sourceUUID + " to new ID " + returnedID);

                        // Map ID type to a new ID so we may easily update the reference if needed
                        // when updated back into the repository.
                        if (m != null) m.put(sourceUUID, returnedID);
                        result = returnedID;
                        if (s_log.isLoggable(Level.FINE)) {
                            s_log.log(Level.FINE, "Returning value: " + result);
                        }
                    }
                } catch (ItemNotFoundException e) {
                    // This node is not found yet, but it could be slated to be imported.
                    // set result to null and we will check again at the end of the import.
                    result = null;
                } catch (AccessDeniedException e) {
                    s_log.log(Level.SEVERE, "", e);
                    result = null;
                } catch (RepositoryException e) {
                    s_log.log(Level.SEVERE, "", e);
                    result = null;
                }
            } else {
            	// External references are tried first by their original UUID. Any exception there,
            	// including one from a null node, falls back to the unchanged export path.
            	s_log.log(Level.FINE, "Reference is external ... ");
                try {
                	// 1. Try and route to the original object first
                	s_log.log(Level.FINE, "Simply route to the original UUID... ");
                    result = workspace.getNodeByUuid(sourceUUID).getUUID();
                } catch (Exception e ) {
                	// 2. If the route to the original object failed, try using the path.
                	try {
                	    s_log.log(Level.FINE, "Failed to route to original UUID... try using abs path ... ");
                		result = workspace.getNodeByAbsPath(exportPath).getUUID();
                	} catch (ItemNotFoundException e1) {
                        result = null;
                    } catch (AccessDeniedException e1) {
                        s_log.log(Level.SEVERE, "", e1);
                        result = null;
                    } catch (RepositoryException e1) {
                        s_log.log(Level.SEVERE, "", e1);
                        result = null;
                    }
                }
            } 
        }

        return result;
    }

    /**
     * Checks to see if an authoring template is currently attached to the node or is associated with this property
     * 
     * @param property
     * @param m
     */
    public void checkAuthoringTemplate(Property property, Map m) {

        // Acts only on ibmcontentwcm:elementTemplatesReferences and only with a non-empty map.
        // Each template part is written back to the node only when one of its IDs changed.
        // RepositoryException is logged at FINE and swallowed, so fixupReferences carries on.
        boolean isFinerOn = s_log.isLoggable(Level.FINER);
        if (isFinerOn)
            s_log.entering(ReferenceHandler.class.getName(), "checkAuthoringTemplate", new Object[] { property, m });

        if (property.getName().equals("ibmcontentwcm:elementTemplatesReferences")
                && (m != null) && (m.size() > 0)) {
            try {
                Node node = property.getParent();
                Map elemTemplateMap = TemplateTransformer.getElementTemplateMapFromNode(node);
                if ((elemTemplateMap != null) && (elemTemplateMap.size() > 0)) {
                    boolean templatesUpdated = false;
                    for (Iterator iter = elemTemplateMap.values().iterator(); iter.hasNext();) {
                        Object object = iter.next();
                        if (object instanceof OptionSelectionElementTemplate) {
                            OptionSelectionElementTemplate selectionTemplate = (OptionSelectionElementTemplate) object;
                            boolean result = updateSelectionIds(selectionTemplate.getSelectionTemplate(), m);
                            if (result) {
                                templatesUpdated = true;
                            }
                        }

                    }
                    if (templatesUpdated) {
                        TemplateTransformer.writeElementTemplateMapToNode(node, elemTemplateMap);
                    }
                }

                MetaDataTemplate metaTemplate = TemplateTransformer.getMetaDataTemplateFromNode(node);
                if (metaTemplate != null) {
                    boolean metaUpdated = false;
                    boolean result = false;

                    // updateSelectionIds dereferences its template, so the category and workflow
                    // templates must be non-null here.
                    result = updateSelectionIds(metaTemplate.getCategorySelectionTemplate(), m);
                    if (result) {
                        metaUpdated = true;
                    }

                    result = updateSelectionIds(metaTemplate.getWorkflowTemplate(), m);
                    if (result) {
                        metaUpdated = true;
                    }

                    // getAdditionalPropertyTemplate is expected to return non-null.
                    IdentityReference presTemplateRef = metaTemplate.getAdditionalPropertyTemplate()
                            .getDefaultPresentationTemplate();
                    if (presTemplateRef != null && m.containsKey(presTemplateRef.getID())) {
                        String newID = (String) m.get(presTemplateRef.getID());
                        IdentityReference newRef = new IdentityReference(newID, presTemplateRef.getTypeClass());
                        if (isFinerOn)
                            s_log.log(Level.FINER, "Updating presentation UUID " + presTemplateRef + " with " + newRef.getID());

                        metaTemplate.getAdditionalPropertyTemplate().setDefaultPresentationTemplate(newRef);
                        metaUpdated = true;
                    }

                    if (metaUpdated) {
                        TemplateTransformer.writeMetaDateTemplateToNode(node, metaTemplate);
                    }
                }
            } catch (RepositoryException e) {
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, e.getMessage(), e);
            }
        }
        if (isFinerOn)
            s_log.exiting(ReferenceHandler.class.getName(), "checkAuthoringTemplate");
    }

    /**
     * Checks to see if an authoring template needs any of the ids updated
     * 
     * @param sptemplate
     *            SelectionPropertyTemplate
     * @param m
     *            Map containing the old ids and their new ids. The ids are Strings.
     */
    public boolean updateSelectionIds(SelectionPropertyTemplate sptemplate, Map m) {
        boolean isFinerOn = s_log.isLoggable(Level.FINER);
        if (isFinerOn)
            s_log.entering(ReferenceHandler.class.getName(), "updateSelectionIds", new Object[] { sptemplate, m });

        boolean result = false;
        // Only IdentityReference[] options are rewritten. They are replaced in place and set back
        // even when nothing matched. The result is true when any ID is a key in m, even one mapped
        // to itself.
        if (sptemplate.getOptions() instanceof IdentityReference[]) {
            IdentityReference[] ids = (IdentityReference[]) sptemplate.getOptions();
            for (int cnt = 0; cnt < ids.length; cnt++) {
                if (m.containsKey(ids[cnt].getID())) {
                    result = true;
                    String newID = (String) m.get(ids[cnt].getID());
                    if (isFinerOn)
                        s_log.log(Level.FINER, "Updating old UUID " + ids[cnt] + " with " + newID);

                    ids[cnt] = new IdentityReference(newID, ids[cnt].getTypeClass());
                }
            }
            sptemplate.setOptions(ids);
        }
        if (isFinerOn)
            s_log.exiting(ReferenceHandler.class.getName(), "updateSelectionIds", Boolean.valueOf(result));
        return result;
    }

    /**
     * Checks to see if the replicated document refers to a library component, and processes it accordingly
     * 
     * @param tmpProp
     * @param m
     * @throws ItemNotFoundException
     * @throws RepositoryException
     */
    public boolean checkArrayComponent(Property tmpProp, Map m) 
    		throws ItemNotFoundException, RepositoryException {
    	
        // Returns true whenever the parent node maps to an ArrayCmpnt class, whether or not any
        // reference changed. The node is rewritten through explode only when something changed.
        boolean isFineOn = s_log.isLoggable(Level.FINE);
        boolean isFinerOn = s_log.isLoggable(Level.FINER);
        boolean returnValue = false;

        if (isFineOn)
            s_log.log(Level.FINE, "checking reference property " + tmpProp.getName());

        if (tmpProp.getName().equals("ibmcontentwcm:references")) {
        	
            if (isFinerOn) {
                s_log.log(Level.FINER, "looking to see if any HTML needs updated for property " + tmpProp.getPath());
            }

            boolean changesMade = false;

            Node node = tmpProp.getParent();
            Class clazz = DataLayerManager.getTransformerUtils().getWCMClassForNode(node);
            
            if (isFinerOn) {
                s_log.log(Level.FINER, "node " + node.getPath() + " is of WCM Type " + clazz);
            }

            if ((clazz != null) && ArrayCmpnt.class.isAssignableFrom(clazz)) {
            	
            	returnValue = true;

                ArrayCmpnt ac = (ArrayCmpnt) DataLayerManager.getTransformerUtils().transformNode(node, true);

                if (processArrayCmpnt(m, changesMade, ac))
                    changesMade = true;

                if (changesMade && (ac != null)) {
                    if (isFineOn) {
                        s_log.log(Level.FINE, "Cmpnt was updated will explode back into Node");
                    }
                    TransformerFactory.getTransformer((Class)ac.getClass()).explode(node, ac);
                }
                
            }
        }
        
        return returnValue;
    }

	/**
	 * changesMade is passed down and returned combined with any changes found, so nested bodies of
	 * rendering plugin and link components report through the same flag. Components are modified
	 * in place; a reference changes only when m maps its ID to a different non-null ID.
	 */
	private boolean processArrayCmpnt( Map m, boolean changesMade, ArrayCmpnt ac) {
		boolean isFineOn = s_log.isLoggable(Level.FINE);
		boolean isFinerOn = s_log.isLoggable(Level.FINER);
		
		if (isFinerOn)
		    s_log.entering(ReferenceHandler.class.getName(), "processArrayCmpnt");
		
		Iterator iter = ac.iterator();
		while (iter.hasNext()) {
		    // Loop through all of the components, and test them to see if we need
		    // to change the references to them.
		    Object obj = iter.next();
		    if (isFinerOn)
		        s_log.log(Level.FINER, "checking component " + obj);

		    // The component could be an ArrayCmpnt, a Node, a LinkReference etc.
		    if (obj instanceof CmpntReference) {
		        // Look for reference objects
		        CmpntReference ref = (CmpntReference) obj;
		        if (isFinerOn)
		            s_log.log(Level.FINER, "found reference component " + ref + " source : " + ref.getSource() + " sourceType: "
		                    + ref.getSourceType());
		        // Only references with source type "manager" are remapped; getSourceType() must be
		        // non-null.
		        if (ref.getSourceType().equals("manager")) {
		            // This is a library component
		            Object theSource = ref.getSource();
		            if (isFinerOn)
		                s_log.log(Level.FINER, "found library component with source : " + theSource);
		            if ((theSource != null) && (theSource instanceof IdentityReference)) {
		                IdentityReference idref = (IdentityReference) theSource;
		                if (isFinerOn)
		                    s_log.log(Level.FINER, "found referenced component id " + idref.getID() + " type: " + idref.getType());
		                String newID = (String) m.get(idref.getID());
		                if (isFinerOn)
		                    s_log.log(Level.FINER, "New ID " + newID + " for original ID " + idref.getID());
		                if ((newID != null) && (!newID.equals(idref.getID()))) {
		                    // This component doesn't match, so we need to fix it
		                    IdentityReference newIdRef = new IdentityReference(newID, idref.getTypeClass());
		                    ref.setSource(newIdRef);
		                    changesMade = true;
		                    if (isFineOn)
		                        s_log.log(Level.FINE, "Reference needs to be updated, setting to new id " + newIdRef.getID()
		                                + " type: " + newIdRef.getType() + " for original ID " + idref.getID());
		                }
		            }
		        }
		    }  else if ( obj instanceof ImageResourceCmpnt ) {
		    	
                if (isFinerOn)
                    s_log.log(Level.FINER, "Found ImageResourceComponent");
		    	
		    	ImageResourceCmpnt irc = (ImageResourceCmpnt)obj;
		    	IdentityReference idref = irc.getLibraryCmpntIDR();
		    	
		        if (idref != null) {
		            String newID = (String) m.get(idref.getID());
		            if (isFinerOn)
		                s_log.log(Level.FINER, "New ID " + newID + " for original ID " + idref.getID());
		            if ((newID != null) && (!newID.equals(idref.getID()))) {
		                // This component doesn't match, so we need to fix it
		                IdentityReference newIdRef = new IdentityReference(newID, idref.getTypeClass());
		                irc.setLibraryCmpntIDR(newIdRef);
		                
		                changesMade = true;
		                if (isFineOn)
		                    s_log.log(Level.FINE, "Reference needs to be updated, setting to new id " + newIdRef.getID()
		                            + " type: " + newIdRef.getType() + " for original ID " + idref.getID());
		            }
		        }   	
		    }
		    else if ( obj instanceof RenderingPluginCmpnt ) {
		    	RenderingPluginCmpnt rpc = (RenderingPluginCmpnt)obj;
		    	if ( rpc.getBody() != null ) {
		            if (isFinerOn)
		                s_log.log(Level.FINER, "Found RenderingPluginCmpnt and processing body");
		            boolean recursion = processArrayCmpnt(m, changesMade, rpc.getBody());
		            if ( recursion ) 
		            	changesMade = true;
		    	}
		    } else if ( obj instanceof LinkCmpnt ) {
		    	LinkCmpnt lc = (LinkCmpnt)obj;
		    	
		    	// Treat the LinkReference
		        switch (lc.getLinkType()) {
					// Only link types 0 and 2 have their link reference checked. Other types still
					// get the text image and body checks below.
					case 0:
					case 2: {
					    LinkReference r = lc.getLinkReference();
						if (isFinerOn) 
							s_log.log(Level.FINER, "Checking LinkCmpnts LinkReference " + r);
			            if (r instanceof ControllableLinkReference ) {
			            	IdentityReference idref = ((ControllableLinkReference)r).getLinkReferenceIDR();
			                if (idref != null) {
			                    if (isFinerOn)
			                        s_log.log(Level.FINER, "LinkReference component id " + idref.getID() + " type: " + idref.getType());
			                    
			                    String newID = (String) m.get(idref.getID());
			                    if (isFinerOn) 
			                        s_log.log(Level.FINER, "New ID " + newID + " for original ID " + idref.getID());
			                    
			                    if ((newID != null) && (!newID.equals(idref.getID()))) {
			                        // This component doesn't match, so we need to fix it
			                        IdentityReference newIdRef = new IdentityReference(newID, idref.getTypeClass());
			                        ((ControllableLinkReference)r).setLinkReferenceIDR(newIdRef);
			                        
			                        changesMade = true;
			                        if (isFineOn)
			                            s_log.log(Level.FINE, "Reference needs to be updated, setting to new id " + newIdRef.getID()
			                                    + " type: " + newIdRef.getType() + " for original ID " + idref.getID());
			                    }
			                }
			            }
			            break;
					}
					default:
					    break;
				}
		       
			     
		        // Treat the library image used as the link text
		        if ( lc.getLinkTextType() == 1 ) {		        	
		        	// With link text type 1, getlinkTextImageIDR() must return non-null; it is
		        	// used without a check.
		        	IdentityReference idref = lc.getlinkTextImageIDR();
		            if (isFinerOn)
		                s_log.log(Level.FINER, "found LibraryImage reference for the LinkCmpnts text " + idref.getID() + " type: " + idref.getType());
		            
		            String newID = (String) m.get(idref.getID());
		            if (isFinerOn) 
		                s_log.log(Level.FINER, "New ID " + newID + " for original ID " + idref.getID()); 
		            
		            if ((newID != null) && (!newID.equals(idref.getID()))) {
		                // This component doesn't match, so we need to fix it
		                IdentityReference newIdRef = new IdentityReference(newID, idref.getTypeClass());
		                lc.setlinkTextImageIDR(newIdRef);
		                
		                changesMade = true;			                
		                if (isFineOn)
		                    s_log.log(Level.FINE, "Reference needs to be updated, setting to new id " + newIdRef.getID()
		                            + " type: " + newIdRef.getType() + " for original ID " + idref.getID());
		            }

		        }
		        
		        // Treat the link component body
		    	if ( lc.getBody() != null ) {
		            if (isFinerOn)
		                s_log.log(Level.FINER, "Processing link component body");
		            boolean recursion = processArrayCmpnt(m, changesMade, lc.getBody());
		            if ( recursion ) 
		            	changesMade = true;		            
		    	}		    
		    }
		}
		
		if (isFinerOn)
		    s_log.exiting(ReferenceHandler.class.getName(), "processArrayCmpnt", Boolean.valueOf(changesMade));
		return changesMade;
	}

    /**
     * Translates an export path to the corresponding import path.
     * 
     * @param ws
     *            the workspace.
     * @param path
     *            the path to translate.
     * 
     * @return The translated path
     * @throws ItemNotFoundException
     * @throws RepositoryException
     */
    public String translatePath(Workspace ws, String path) throws ItemNotFoundException, RepositoryException {

    	if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "translate path: original path = " + path);
        }
    	
    	
        // The first path translated becomes the export containing path. Later paths must lie
        // beneath it for the parent and relative path split to work.
        if (getExportContainingPath() == null) {
        	// IF we dont know the export containing path
        	// Then we forced it to the value of the passed path
            setExportContainingPath(path);
        }

    	// For example, with containing path "/exp/lib", "/exp/lib/site/doc" looks up the import
    	// path mapped to "/exp/lib/site" and appends "/doc".
    	String importPath = null;
    	
    	// Is this the export containing path ?
    	// it is pushed in the lines above
        if (path.equals(getExportContainingPath())) {
        	// if yes then this is the first level folder
        	// so the returned value is the import containing path
        	// i.e. "/sites/myNewSiteArea"
            importPath = getImportContainingPath();
        } else {
        	// if not we need to compute the import path of this child.
        	// Let's take this path "/jcr:system/icm:content/clb:libraries/automationSpot/doc"
        	// the parent path is "/jcr:system/icm:content/clb:libraries/automationSpot"
        	// get the value from the map
        	String parentPath = (String) getExportImportPathMap().get(getExportParentPath(path));
        	
        	// much simpler to build the path from the parent import path and 
        	// the relative path
            importPath = parentPath + getExportRelativePath(path);
        }

        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "translate path: new path = " + importPath);
        }

        return importPath;
    }

    /**
     * Document libraries could be renamed and so we need to match them
     * 
     * @param parentNode
     * @param name
     * @return The name of the doc library or the name passed.
     */
    public String translateNodeName(Node parentNode, String name) {
    	
    	final boolean isFinerOn = s_log.isLoggable(Level.FINER);

        if (isFinerOn)
            s_log.log(Level.FINER, "translateNodeName: parentNode:" + parentNode.getPath() + " name:" + name);

        // If parent path is the initial import path, then we have a first level node 
        if (parentNode.getPath().equals(getImportContainingPath())) {
        	
        	s_log.log(Level.FINER, "translateNodeName: first level node found -> setting import current first level path");
        	// The export first-level path uses the incoming name, before any rename below.
        	setExportCurrentFirstLevelPath(getExportContainingPath()+"/"+name);
        	
            if (m_newRootName!=null) {
            	s_log.log(Level.FINER, "translateNodeName: renaming first level node from '"+name+"'  to '"+ m_newRootName+"'");
        		// English locale keeps the lowercase result independent of the default locale.
        		name = m_newRootName.toLowerCase(Locale.ENGLISH);	                    	
            }
  		
        } else {        
	        // The first level path is only determined here when it has not been found yet
	        if (getExportCurrentFirstLevelPath() == null) {
		        // Walk up the ancestors looking for the import containing node
		        Node ancestor = parentNode;
		        // Stops at the import containing node, or at null when getParent fails, in which
		        // case nothing is recorded.
		        while ( ancestor != null ) {
		        	if (ancestor.getPath().equals(getImportContainingPath())) {
		        		break;
		        	} 
		            try {
		            	ancestor = ancestor.getParent();
		            } catch ( RepositoryException e ) {
		                if (s_log.isLoggable(Level.FINE))
		                    s_log.log(Level.FINE , "", e);
		                
		            	ancestor = null;
		            }
		        }
		        if ( ancestor != null ) {
		        	// Records the export containing path joined with this node's own name.
		        	setExportCurrentFirstLevelPath(getExportContainingPath() + "/" + name);        
		        }
	        }
        }
        // Normalize document library node names
        for ( int x=0 ; x < DOC_LIB_NAMES.length ; x++ ) {
        	// Runs after any rename, so a new root name starting with a library prefix collapses
        	// too. "clb:libraries2" becomes "clb:libraries", and the first matching prefix wins.
        	if (name.startsWith(DOC_LIB_NAMES[x])) {
        		name = DOC_LIB_NAMES[x];
        		break;
        	}
        }
        
        if (isFinerOn)
            s_log.log(Level.FINER, "translateNodeName: returning :" + name);

        return name;
    }

    /**
     * Return the entries
     * 
     * @return
     */
    public String toString() {
        return m_entries.toString();
    }

    /**
     * Does it contain values to replace
     * 
     * @return boolean
     */
    public boolean hasReplacements() {
        return !(m_entries.isEmpty());
    }

    /**
     * The m_exportImportPathMap
     */
    public HashMap getExportImportPathMap() {
        // The live map of first-level export paths to import paths. convertValue and translatePath
        // read it, so it must be filled before references are fixed.
        return m_exportImportPathMap;
    }

    /**
     * The m_exportCurrentFirstLevelPath
     */
    public String getExportCurrentFirstLevelPath() {
        return m_exportCurrentFirstLevelPath;
    }

    /**
     * Set the m_exportCurrentFirstLevelPath
     * 
     * @param currentFirstLevelPath
     */
    public void setExportCurrentFirstLevelPath(String currentFirstLevelPath) {
        this.m_exportCurrentFirstLevelPath = currentFirstLevelPath;
    }

    /**
     * Set the m_exportContainingPath
     * 
     * @param exportContainingPath
     */
    public void setExportContainingPath(String exportContainingPath) {
        this.m_exportContainingPath = exportContainingPath;
    }

    /**
     * Get the m_exportContainingPath
     */
    public String getExportContainingPath() {
        return m_exportContainingPath;
    }

    /**
     * Get the m_importContainingPath
     */
    public String getImportContainingPath() {
        return m_importContainingPath;
    }

    /**
     * Set the m_importContainingPath
     * 
     * @param importContainingPath
     */
    public void setImportContainingPath(String importContainingPath) {
        this.m_importContainingPath = importContainingPath;
    }

    /**
     * Return the parent path of the export path
     * 
     * NOTE : this path is supposed to be at least in the export first level
     
     * 
     * @param path
     * @return
     */
    public String getExportParentPath(String path) {

    	
        // The search for '/' starts one character past the containing path, which skips the slash
        // right after it. With "/a/lib" and path "/a/lib/site/x/y", the index is 11 and the parent
        // is "/a/lib/site". A path that is itself first-level is returned whole.
        String returnPath = null;
        
        // Identify the position of the very first '/' after the exportContainingPath 
        int index = path.indexOf( "/", m_exportContainingPath.length()+1);
        // if exists -> the parent path is the subpath from 0 to index position
        // if not -> this is the path to consider
        if (index > 0) {
            returnPath = path.substring(0, index);
        } else {
        	returnPath = path;
        }
        return returnPath;
    }

    /**
     * Return the last part of the export path (from the very first node following the export containing path)
     * 
     * NOTE : this path is supposed to be in the export containing path
     * 
     * @param path
     * @return
     */
    public String getExportRelativePath(String path) {
        // Returns "" for a first-level path. "/a/lib/site/x/y" under "/a/lib" gives "/x/y".
        String returnPath = "";
        // Identify the position of the very first '/' after the exportContainingPath 
        int index = path.indexOf( "/", m_exportContainingPath.length()+1);
        // if exists -> the relative path is the subpath from the index position
        if (index > 0) {
            returnPath = path.substring(index);
        }

        return returnPath;
    }

    /**
     * Is this path one level under the root containing path
     * 
     * @param path
     * @return
     */
    public boolean isImportParentPath(String path) {
        // Only depth is compared. A path at depth one below the import root but outside it also
        // returns true.
        boolean ret = false;

        if ((SerializationUtil.getDepth(m_importContainingPath) + 1) == SerializationUtil.getDepth(path)) {
            ret = true;
        }
        return ret;
    }
    
    /**
     * @return
     */
    public List getEntries() {
        // Returns the live list; changes made through it affect later fixups.
        return m_entries;
    }

    /**
     * Given the property, look to see if the property needs to be fixed. The property must have a value, must not be
     * jcr:uuid, and must be a reference or have a name ending in "uuid" or "uuids".
     * 
     * @param property
     *            The property to test.
     * @return True if the property can be processed for fixup.
     */
    public static boolean isPropertyFixable(Property property) {

        // Type 2 and jcr:uuid are excluded. Otherwise the property qualifies when it is of type 8
        // or its name, ignoring case, ends in "uuid" or "uuids", and it must have a value.
        return (
                (property.getType() != 2)
                        // Is not the jcr:uuid property
                        && (!property.getName().equals("jcr:uuid"))
                        // Is a reference or is named like a UUID holder
                        && ((property.getType() == 8) || (property.getName().toLowerCase().endsWith("uuid")) || (property
                                .getName().toLowerCase().endsWith("uuids"))) &&
                        // Property that has a value.
                        (property.hasValue()));
    }

    /**
     * fixupReferences saves through this handler once more than 100 writes are pending.
     */
    public void setNodeContentHandler(DefaultNodeContentHandler contentHandler) {
        m_contentHandler = contentHandler;
    }
    
    public DefaultNodeContentHandler getNodeContentHandler() {
        return m_contentHandler;
    }
    
}
