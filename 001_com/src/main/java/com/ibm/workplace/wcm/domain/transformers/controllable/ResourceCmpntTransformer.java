/*
 * Maps a resource component to and from a JCR node and serves its stored binary data by node UUID.
 * addControllableFields writes the bytes (or removes them for externally managed assets), the
 * resource name, the crc and an optional digital-asset child node. implodeControllable reads these
 * back and chooses between external metadata, lazy loading or an eager stream. One static
 * DigitalAssetTransformer converts the child node in both directions. The static helpers look up a
 * node by UUID and return its binary property, its stream or its length, turning repository
 * failures into null or -1.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.ibm.icm.jcr.BinaryValue;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetMetaData;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.objects.DigitalAssetTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.digitalasset.DigitalAsset;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Generic over the component subtype, but every cast and getObjectClass work with ResourceCmpnt
 * itself.
 */
public class ResourceCmpntTransformer<T extends ResourceCmpnt> extends CmpntTransformer<T> {
    private static Logger s_log = WCMLogger
            .getLogger( ResourceCmpntTransformer.class);

	/**
	 * Property names on the component node; the icm:data length, mime-type and last-modified names
	 * are only read here, never written.
	 */
	private static final String JCR_PROPERTY_RESOURCE_NAME = "ibmcontentwcm:resourceName";
	private static final String JCR_PROPERTY_DATA_LAST_MODIFIED = "icm:dataLastModified";
	private static final String JCR_PROPERTY_DATA_MIMETYPE = "icm:dataMimeType";
	private static final String JCR_PROPERTY_DATA_LENGTH = "icm:dataLength";
	private static final String JCR_PROPERTY_DATA = "icm:data";
	public static final String NODE_DIGITAL_ASSET = "ibmcontentwcm:digitalAsset";

    /**
     * Shared by all instances: explode writes the child node on save and implode rebuilds the
     * asset on load.
     */
    private static final DigitalAssetTransformer digitalAssetTransformer = new DigitalAssetTransformer();

	/**
	 * Writes the component's persistent state onto p_node; a null component leaves the node
	 * untouched. Every RepositoryException raised while writing is logged and rethrown to the
	 * caller.
	 */
	@Override
	public void addControllableFields(Node p_node, T p_obj) throws RepositoryException {
		ResourceCmpnt l_resource = (ResourceCmpnt) p_obj;
		if (l_resource != null) {
			try {
				IDigitalAsset l_dA = l_resource.getDigitalAsset();
				// Diagnostic only: logs a stack trace when an asset still flagged external is
				// saved with CopyNow, which is routed to the branch that stores bytes.
				if(s_log.isLoggable(Level.FINER) && l_dA != null && l_dA.isManagedExternally() && l_dA.getResourceManagementOption().equals(IDigitalAsset.ResourceManagementOption.CopyNow)){
					s_log.log(Level.FINER, "Saving Resource Component with CopNow, but still marked as Externallymanaged", new Exception("Where from....."));
				}
				// External assets not being copied keep no bytes in the repository, so any earlier
				// icm:data is dropped and the component is marked as not holding repository
				// content.
				if (l_dA != null && l_dA.isManagedExternally() && !l_dA.getResourceManagementOption().equals(IDigitalAsset.ResourceManagementOption.CopyNow)) {
					if (p_node.hasProperty(JCR_PROPERTY_DATA)) {
						p_node.remove(JCR_PROPERTY_DATA);
					}
					if (s_log.isLoggable(Level.FINEST)) s_log.finest("clearing out the resource file name in memory");
					l_resource.setByteContentFromRepository(false);
					l_resource.clearResourceFileName();
				} else {
					// The node UUID is recorded on the component before its byte stream is
					// fetched.
					l_resource.setTempNodeUUID(p_node.getUUID());
					InputStream l_inStr = l_resource.getByteStream();
					if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting byte content");
					if (l_inStr != null) {
						try {
							// Rewinds a marked stream that may already have been read so the whole
							// content is stored; if reset fails, the failure is only logged and
							// the stream is stored from its current position.
							if (l_inStr.markSupported()) {
								l_inStr.reset();
							}
						} catch (IOException e) {
							if (s_log.isLoggable(Level.FINEST)) s_log.finest("Failed to reset the stream " + l_resource.getResourceName());
						}
						String contentType = l_resource.getMimeType();
						// unknown/unknown is stored as a generic binary type
						if ("unknown/unknown".equals(contentType))
							contentType = "application/octet-stream";
						// For example a mime type of "unknown/unknown" is stored as a BinaryValue
						// typed application/octet-stream.
						p_node.setProperty(JCR_PROPERTY_DATA, new BinaryValue(l_inStr, contentType));
					}
					else {
						// With no stream, any old bytes are removed so the node does not keep
						// content the component no longer has.
						if (p_node.hasProperty(JCR_PROPERTY_DATA)) {
							p_node.remove(JCR_PROPERTY_DATA);
						}
					}		
					if (s_log.isLoggable(Level.FINEST)) s_log.finest("clearing out the resource file name in memory");
					l_resource.setByteContentFromRepository(true);
					l_resource.clearResourceFileName();
				}
				// Cleared on both branches, since after this save the node reflects the asset's
				// current copy state.
				l_resource.setDigitalAssetCopyPendingSave(false);
				if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'Resource name' = " + l_resource.getResourceName());
				// A null name removes the property; the PathNotFoundException thrown when it never
				// existed is ignored.
				if (l_resource.getResourceName() != null) {
					p_node.setProperty(JCR_PROPERTY_RESOURCE_NAME, l_resource.getResourceName());
				}
				else {
					try {
						p_node.remove(JCR_PROPERTY_RESOURCE_NAME);
					} catch (PathNotFoundException pnfe) { }
				}
				if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'crc' = " + l_resource.getCrc());
				// The crc is written on every save, even when no bytes are stored.
				p_node.setProperty("ibmcontentwcm:crc", l_resource.getCrc());
				// Without an asset the child node is removed; if it was never created the
				// PathNotFoundException is swallowed just below.
				try {
					if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'digitalAsset Info ' = " + l_dA);
					if (l_dA != null) {
						Node l_digitalAssetNode=null;
						try { 
							l_digitalAssetNode = p_node.getNode(NODE_DIGITAL_ASSET);
						} catch (PathNotFoundException e) { }
						if (s_log.isLoggable(Level.FINEST)) s_log.finest("Node " + NODE_DIGITAL_ASSET + " exists " + (l_digitalAssetNode != null));
						// The child node is created on first save with an asset and reused
						// afterwards, so explode always has a node to write into.
						if (l_digitalAssetNode == null) {
						    l_digitalAssetNode = ((com.ibm.icm.jcr.Node)p_node).addNode(NODE_DIGITAL_ASSET, "ibmcontentwcm:digitalAssetInfo", true, true);
							if (s_log.isLoggable(Level.FINEST)) s_log.finest("Created new child node");
						}
						digitalAssetTransformer.explode(l_digitalAssetNode, l_dA);
					}
					else{
						p_node.remove(NODE_DIGITAL_ASSET);
					}
					
				} catch (PathNotFoundException e) {

				}
			} catch (ItemExistsException iee) {
               // Each handler logs the message and the stack at WARNING and rethrows the same
               // exception; the subclasses must come before RepositoryException because Java
               // rejects a catch for a subclass placed after its superclass.
               if (s_log.isLoggable(Level.WARNING)) {
                 s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { iee.getMessage() } );
                 s_log.log(Level.WARNING, "", iee);
               }	
               throw iee;
			} catch (PathNotFoundException pnfe) {
                if (s_log.isLoggable(Level.WARNING)) {
                  s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { pnfe.getMessage() } );
                  s_log.log(Level.WARNING, "", pnfe);
                }	
                throw pnfe;
			} catch (NoSuchNodeTypeException nsnte) {
                if (s_log.isLoggable(Level.WARNING)) {
                  s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { nsnte.getMessage() } );
                  s_log.log(Level.WARNING, "", nsnte);
                }	
                throw nsnte;
			} catch (RepositoryException jcre) {
                if (s_log.isLoggable(Level.WARNING)) {
                  s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { jcre.getMessage() } );
                  s_log.log(Level.WARNING, "", jcre);
                }	
                throw jcre;
			}
		}
	}

	/**
	 * Returns ResourceCmpnt.class whatever the node holds.
	 */
	@Override
	public Class getObjectClass(Node p_node) {
		return ResourceCmpnt.class;
	}

	/**
	 * Fills p_obj from p_node. Repository errors are logged, not thrown, so a partly filled
	 * component can result.
	 */
	@Override
	public void implodeControllable(Node p_node, T p_obj) {
	    if (s_log.isLoggable(Level.FINEST)){
            s_log.log(Level.FINEST,"enter implodeControllable: p_node: " + p_node + ", p_obj: " + p_obj);
        }
		ResourceCmpnt l_resource = (ResourceCmpnt) p_obj;
		// Setters called while loading must not mark the component dirty; the finally block turns
		// tracking back on even when loading fails.
		l_resource.setEnableDirtyTracking(false);
		try {
			if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting internal ID: " + p_node.getUUID());
			l_resource.setInternalUUID(p_node.getUUID());
			// jcr:lastModified and ibmcontentwcm:crc are required: if either is missing, the outer
			// PathNotFoundException handler logs it and every later field is left unset.
			l_resource.setLastModified(p_node.getProperty("jcr:lastModified").getDate());
			if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting byte content");
			if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting crc on controllable: " + p_node.getProperty("ibmcontentwcm:crc").getLong());
			l_resource.setCrc(p_node.getProperty("ibmcontentwcm:crc").getLong());
			Node l_digitalAssetNode=null;
			try {
				if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting DigitalAsset Info ");
				// A missing digital-asset child is normal; other errors while rebuilding the asset
				// are logged and loading continues.
				l_digitalAssetNode = p_node.getNode(NODE_DIGITAL_ASSET);
				if (l_digitalAssetNode != null) {
					DigitalAsset l_dA = (DigitalAsset) digitalAssetTransformer.implode(l_digitalAssetNode);
					l_resource.setDigitalAsset(l_dA);
				}
			} catch (PathNotFoundException e) {
				
			} catch (RepositoryException jcre) {
				if (s_log.isLoggable(Level.WARNING)) {
	                  s_log.log(Level.WARNING, "Unable to transform (implode) DigitalAsset info ");
	            }				
			}
			// Checked after the asset from the child node has been attached.
			if(l_resource.isManagedExternally()) {
				DigitalAssetMetaData l_meta = l_resource.getDigitalAsset().getAssetMeta();
				if (l_meta != null) {
					l_resource.setMimeType(l_meta.getContentType());
					l_resource.setSize(l_meta.getSize());
				}
				// External content: mime type and size come from the asset metadata, and no bytes
				// are loaded from the repository.
				l_resource.setByteContentFromRepository(false);
				l_resource.setNonStaticIgnoreForceLoad(true);
				l_resource.setLazyLoad(false);
			} else { // if !l_resource.isManagedExternally()
				try {
					// Data counts as loadable only if icm:dataLength is above zero and
					// icm:dataLastModified has a date after the epoch. For example a length of 0
					// goes to the invalid branch, which only switches lazy loading off.
					boolean l_validData = false;
					boolean l_validLastModified = false;
					Calendar inpLastModified = null;
					Property l_dataLength = p_node.getProperty(JCR_PROPERTY_DATA_LENGTH);
					if (l_dataLength.hasValue() && l_dataLength.getLong() > 0L) {
						l_validData = true;
					}
					
					Property l_dataLastMod = p_node.getProperty(JCR_PROPERTY_DATA_LAST_MODIFIED);
					
					if (l_dataLastMod.hasValue()){
						l_validLastModified = true;
					}
					if (l_dataLastMod != null){
						inpLastModified = l_dataLastMod.getDate();                    
					}
					if (l_validData && l_validLastModified && inpLastModified != null && inpLastModified.getTimeInMillis() > 0L) {
						if (s_log.isLoggable(Level.FINEST)) s_log.finest("isResourcePreLoading: " + DataLayerManager.getTransformerUtils().isResourcePreLoading());
						//There is valid data to load
						if (!DataLayerManager.getTransformerUtils().isResourcePreLoading()) {
							Property l_mimeTypeProp = p_node.getProperty(JCR_PROPERTY_DATA_MIMETYPE);
							Value l_mimeTypeValue = null;
							if (l_mimeTypeProp != null){
								l_mimeTypeValue = l_mimeTypeProp.getValue();
							}
							if(l_mimeTypeValue != null){
								l_resource.setMimeType(l_mimeTypeValue.getString());
							}
							l_resource.setLazyLoad(true);
							l_resource.setByteContentFromRepository(true);
							long l_dataSize = 0L;
							if(l_dataLength != null){
								l_dataSize = l_dataLength.getLong();
							}
							l_resource.setStream(null,l_dataSize);
						}else{
							// With preloading, icm:data is read now: its BinaryValue supplies the
							// mime type and the property supplies the stream and length.
							Property l_dataProp = p_node.getProperty(JCR_PROPERTY_DATA);
							BinaryValue l_binVal = (BinaryValue)l_dataProp.getValue();
							l_resource.setLazyLoad(false);
							if(l_binVal != null){
								l_resource.setMimeType(l_binVal.getMimeType());
								l_resource.setStream(l_dataProp.getStream(),l_dataProp.getLength());
								l_resource.setByteContentFromRepository(false);
								l_resource.setNonStaticIgnoreForceLoad(true);
							}
						}
					}else{ //invalid data
						l_resource.setLazyLoad(false);
					}							
				} catch (PathNotFoundException pnfe) {

				}
			}

			try {
				// The resource name is optional; a missing property leaves the component's name
				// unchanged.
				Property l_resourceNameProp = p_node.getProperty(JCR_PROPERTY_RESOURCE_NAME);
				Value l_resourceNameValue = l_resourceNameProp.getValue();
				if (l_resourceNameValue != null) {
					l_resource.setResourceName(l_resourceNameValue.getString());
				}
			} catch (PathNotFoundException pnfe) {

			}			
		} catch (PathNotFoundException pnfe) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { pnfe.getMessage() } );
                s_log.log(Level.WARNING, "", pnfe);
            }	
		} catch (RepositoryException jcre) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { jcre.getMessage() } );
                s_log.log(Level.WARNING, "", jcre);
            }	
		} finally {
			l_resource.setEnableDirtyTracking(true);
		}
	    if (s_log.isLoggable(Level.FINEST)){
	        s_log.log(Level.FINEST,"exit implodeControllable: p_node: " + p_node + ", p_obj: " + p_obj);
	    }

	}

    /**
     * Same as getStream: returns the icm:data stream of the node with this UUID, or null.
     */
    public static InputStream getByteStream(String resourceId) {
    	return getStream(resourceId);
    }
    
    /**
     * Returns the byte length of a resource's binary data, or -1 if the node or property is
     * missing or a repository error occurs.
     */
    public static long getNumBytes(String resourceId) {

        long length = -1;
        
        try {  
            // check if resourceId is in old format "asset_id/asset_resource_id"
            // or new format "asset_resource_id"
            if(resourceId.indexOf("/") != -1) {

                // Old "asset/resource" ids such as "abc/def" look up node "abc" in the system
                // workspace and let ArrayCmpntTransformer pick the property; plain ids read
                // icm:data from the current workspace.
                String[] split = resourceId.split("/");

                // check for an asset resource and retrieve the Node
                Node ipNode = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace().getNodeByUuid(split[0]);

                // then retrieve the property from that node
                Property property = ArrayCmpntTransformer.getResourceProperty(ipNode);

                if (property != null) {
                    return property.getLength();
                }
            }
            else {

                Property property = retrieveResourceData(resourceId);

                if (property != null) {
                    return property.getLength();
                }
            }
            
        } catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() } );
                s_log.log(Level.WARNING, "", e);
            }	        
        } catch (ItemNotFoundException e) {
            // An unknown UUID is logged only at FINE, while the other failures are logged at
            // WARNING.
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() } );
                s_log.log(Level.FINE, "", e);
            }	        	
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() } );
                s_log.log(Level.WARNING, "", e);
            }	        
        }
        return length;
    }
    
	/**
	 * Stream of the icm:data property, or null.
	 */
	public static InputStream getStream(String resourceId) {
		return getStream(resourceId, JCR_PROPERTY_DATA);		
	}
	/**
	 * Returns null when the node has no such property or when any repository error occurs; errors
	 * are logged, not thrown.
	 */
	protected static InputStream getStream (String resourceId, String propertyName) {
		InputStream res = null;
		try {
			Property property = retrieveResourceData (resourceId, propertyName);		
			if (property != null) 
				res = property.getStream();
		} catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() } );
                s_log.log(Level.WARNING, "", e);
            }	        
		} catch (ItemNotFoundException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() } );
                s_log.log(Level.FINE, "", e);
            }	        		
		} catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() } );
                s_log.log(Level.WARNING, "", e);
            }	        
		}
		return res;
	}
	/**
	 * Looks up the node by UUID in the current workspace, not the system one. An unknown UUID
	 * raises ItemNotFoundException to the caller; a missing property yields null.
	 */
	protected static Property retrieveResourceData (String resourceId, String propertyName) throws RepositoryException {
		Property res=null;		
		Node node = ServiceLayerManager.getWorkspaceManager().getWorkspace().getNodeByUuid(resourceId);
		try {
			res = node.getProperty(propertyName);
		} catch (PathNotFoundException e) {	}
		return res;
	}
	/**
	 * Default form reading icm:data; callers must handle both null and RepositoryException.
	 */
	public static Property retrieveResourceData (String resourceId) throws RepositoryException {
		return retrieveResourceData(resourceId,JCR_PROPERTY_DATA);
		
	}
	
}
