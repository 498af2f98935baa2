package com.obvelix.connect.data;

import com.selmevio.deployment.DispatchResult;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntMap;
import com.selmevio.pluto.cmpnt.CmpntValues;
import com.selmevio.pluto.cmpnt.IndexCmpnt;
import com.selmevio.pluto.cmpnt.InlineEditCmpnt;
import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.cmpnt.PagingCmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.cmpnt.TaxonomyCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.StreamUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.domain.transformers.controllable.ArrayCmpntTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ResourceCmpntTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.transport.TransportService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * This class adds a content item to a stream.  The content item
 * should be lazy-loaded.  The writeTo() method wraps the stream 
 * in a ZipOutputStream, retrieves any resource and array 
 * components associated with the content item, and adds 
 * them to the zip stream along with the transport node 
 * (or the serialized content item).
 */
public class ControllableFileResourceStreamer implements LazyResourceStreamer {
	
	private static Logger s_log = WCMLogger.getLogger(ControllableFileResourceStreamer.class);
	/**
	 * Copy buffer for StreamUtils.copyStream: 32 * 1024 = 32768 bytes per chunk.
	 */
	private static final int STREAM_BYTE_BUFFER_SIZE = 32 * 1024; 
	
	/*
	 * content item that is being lazy-loaded
	 */
	private Controllable m_lazyLoadedControllable = null;
	
	/**
	 * Joins a component's id and name in entry names; anything splitting those names must use the
	 * same separator.
	 */
	public static final String RESOURCE_SEPERATOR = "--";	

	/**
	 * Every dispatch result is written under this same entry name.
	 */
	public static String DISPATCH_RESULT_NAME = "dispatch-result";
	
	public static final String CLASS_NAME = "ControllableFileResourceStreamer";
	
	/** Determines if the zip stream will have cross-version transportnodes */
    public boolean m_enableCrossVersion = true;
    
    /** Determines if an individual transport version is being requested */
    public boolean m_isVersion = false;
    
    /** Contains the timestamp of the version that is being requested */
    public long m_versionDate = -1;
	
	@Override
	public long getSize() {
		// size is not known in advance
		return 0;
	}	
	
	
	/**
	 * 
	 * c'tor
	 * @param p_lazyLoadedControllable item that is being lazy-loaded
	 */
	public ControllableFileResourceStreamer(Controllable p_lazyLoadedControllable)	{
		m_lazyLoadedControllable = p_lazyLoadedControllable;		
	}
	
	/**
	 * versionDate is used only when isVersion is true and the item is not virtual.
	 */
	public ControllableFileResourceStreamer(Controllable p_lazyLoadedControllable, 
											boolean isVersion, long versionDate){
		m_lazyLoadedControllable = p_lazyLoadedControllable;
		m_isVersion = isVersion;
		m_versionDate = versionDate;
	}
	
	
	/**
	 * 
	 * This will lazy-load the content item, retrieve the 
	 * binaries linked to the content item (if any) and write 
	 * them to <code>p_out</code>.  It will then transform the 
	 * content item into a transport node and write it 
	 * to <code>p_out</code>.
	 * 
	 */
	@Override
	public void writeTo(final OutputStream p_out) throws IOException {	
		if( s_log.isLoggable(Level.FINEST) ) {
			s_log.entering(CLASS_NAME, "writeTo");
		}
		ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();
		
		// will add a PrivilegedAction so don't have to worry about acls
        try{
            WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Object>()
            {
                public Object run() throws Exception {
                	
                   long initialTime = System.currentTimeMillis();
                   OutputStream out = p_out;
		    	// entries are deflated at level 0
		    	ZipOutputStream outputStream = new ZipOutputStream(out);      	
		    	// Entries keep the DEFLATED method but without compression; any size set on them
		    	// with setSize is still checked against the bytes written when the entry closes.
		    	outputStream.setLevel(0);	      
		    	
		    	// A dispatch result is written as its own entry, with no transport node and no
		    	// component binaries.
		    	if(m_lazyLoadedControllable instanceof DispatchResult) {
		    		if( s_log.isLoggable(Level.FINEST) ) {
		    			s_log.finest("Item is a dispatch result.. returning the dispatch result");
		    		}
		    		addDispatchResultToStream( m_lazyLoadedControllable, outputStream);
		    	} else {
		        	// The reference is used only in the log messages below.
		        	IdentityReference r = m_lazyLoadedControllable.extractReference();
		 
		        	// Branches are tested in order and only the first match runs, so a type that
		        	// also matches a later, broader check such as Content or TemplatedControllable
		        	// must stay above it. Each branch writes the item's binaries first; the item
		        	// itself follows as its own entry.
		        	try	{
			    		// make TransformerUtils stream ArrayCmpnt when lazy-loading
			    		DataLayerManager.getTransformerUtils().setArrayCmpntResourceLazyLoading(true);		
			    		
			    		// if the content item is an instance of ResourceCmpnt (like a file attachment) 
			    		// than go ahead and add it to the output stream.
						if( m_lazyLoadedControllable instanceof ResourceCmpnt )	{						    				    		   
							addResourceCmpntToStream(outputStream, m_lazyLoadedControllable);
						} 
						// array cmpnt.. eg xsl stylesheet
						else if((m_lazyLoadedControllable instanceof ArrayCmpnt) ) {
							ArrayCmpnt p_contentArrayCmpnt = (ArrayCmpnt) m_lazyLoadedControllable;
							addArrayCmpntToStream(outputStream, p_contentArrayCmpnt, 
													p_contentArrayCmpnt.getInternalUUID());
						}
						// strip out the embedded designs of the component
						else if( (m_lazyLoadedControllable instanceof IndexCmpnt) ) {
							if( s_log.isLoggable(Level.FINEST) ) {
								s_log.log(Level.FINEST, "IndexCmpnt case: About to strip out and " +
									"stream resources item : "  + r);			
							}
							processIndexCmpnt((IndexCmpnt) m_lazyLoadedControllable, outputStream);
						} 
						else if( (m_lazyLoadedControllable instanceof InlineEditCmpnt) ) {
							if( s_log.isLoggable(Level.FINEST) ) {
								s_log.log(Level.FINEST, "InlineEditCmpnt case: About to strip out " +
										"and stream resources item : "  + r);			
							}
							processInlineEditCmpnt((InlineEditCmpnt) m_lazyLoadedControllable, outputStream);
						}
						else if( (m_lazyLoadedControllable instanceof TaxonomyCmpnt) ) {
							if( s_log.isLoggable(Level.FINEST) ) {
								s_log.log(Level.FINEST, "TaxonomyCmpnt case: About to strip out " +
										"and stream resources item : "  + r);			
							}
							processTaxonomyCmpnt((TaxonomyCmpnt) m_lazyLoadedControllable, outputStream);
						}
						// content.. check to see if theres any attached resources
						else if( m_lazyLoadedControllable instanceof Content ) {
							// get all the attached cmpnts and add them to the output stream
							Content contentItem = (Content) m_lazyLoadedControllable;
					        Iterator cmpntMapIter = contentItem.cmpntIterator();
							addCmpntMapToStream(outputStream, cmpntMapIter);
						}
						// template.. check to see if theres any attached content
						else if( m_lazyLoadedControllable instanceof Template ) {	
							if( s_log.isLoggable(Level.FINEST) )  {
								s_log.log(Level.FINEST, 
									"About to strip out and stream resources for item : "  + r);			
							}
							// get all attached cmpnts and add them to the output stream
							Template contentItem = (Template) m_lazyLoadedControllable;
							TemplatedControllable templCntrllbl = contentItem.getPrototype();
							// A template without a prototype contributes no component entries; its
							// transport node or serialized form is still written.
							if( null != templCntrllbl ) {
					            Iterator cmpntMapIter = templCntrllbl.cmpntIterator();
								addCmpntMapToStream(outputStream, cmpntMapIter);
							}
						} else if(m_lazyLoadedControllable instanceof Style) {
							if( s_log.isLoggable(Level.FINEST) ) {
								s_log.log(Level.FINEST, 
									"About to strip out and stream resources item : "  + r);			
							}							
							// The internal id doubles as the node name, so the entry is named id +
							// "--" + id, e.g. "s1--s1".
							ArrayCmpnt cmpnt = ((Style) m_lazyLoadedControllable).getDesign();
							addArrayCmpntToStream(outputStream, cmpnt, cmpnt.getInternalId());
						} 
						// itemtypes
						else if( m_lazyLoadedControllable instanceof TemplatedControllable ) {
							if( s_log.isLoggable(Level.FINEST) ) {
								s_log.log(Level.FINEST, "About to strip out and stream resources item : "  + r);			
							}
							TemplatedControllable templCntrllbl = (TemplatedControllable) m_lazyLoadedControllable;
		                    List inlineControllables = templCntrllbl.getInlineControllables();	
		                    addInlineControllablesToStream(inlineControllables, outputStream);
						} 
			                	
						// if enabled, add the transportnode to the stream, 
						// otherwise the serialized content item
		                if(m_enableCrossVersion){
		                	// on failure a dispatch result is written in place of the transport node
		                	try {
		                		// A failure here is recorded in the zip as a dispatch-result entry
		                		// instead of being thrown. Code 410 marks either
		                		// ItemNotFoundException type, 1000 any other failure; the two
		                		// specific catches must stay above catch(Exception).
		                		addTransportNodeToStream(m_lazyLoadedControllable, outputStream);
		                	} catch(ItemNotFoundException infe){
		                		s_log.log(Level.WARNING, "Error. Couldn't add the transport node to the stream " +
			                		"because it could not be found. Failing this object. Reason: " + infe.getMessage());
		                		DispatchResult dr = new DispatchResult(new IceCodeInfo(410),infe.getMessage());
		                		addDispatchResultToStream(dr, outputStream);
		                	} catch(com.ibm.workplace.wcm.services.content.ItemNotFoundException infe){
		                		s_log.log(Level.WARNING, "Error. Couldn't add the transport node to the stream " +
		                			"because it could not be found. Failing this object. Reason: " + infe.getMessage());
		                		DispatchResult dr = new DispatchResult(new IceCodeInfo(410),infe.getMessage());
		                		addDispatchResultToStream(dr, outputStream);
		                	} catch(Exception exception){
		                		s_log.log(Level.WARNING, "Error. Couldnt add the transport node to the stream. " +
		                			"Failing this object. Reason: " + exception.getMessage());
		                		DispatchResult dr = new DispatchResult(new IceCodeInfo(1000),exception.getMessage());
		                		addDispatchResultToStream(dr, outputStream);
		                	}
		                }
		                else{
		                	addControllableToStream(m_lazyLoadedControllable, outputStream);
		                }
					} catch(Exception e) {
						// Logged with the stack trace here because the IOException below carries
						// only the message.
						s_log.log(Level.SEVERE, e.getMessage(), e);
						throw new IOException(e.getMessage());
					} finally {	
						// Closing finishes the zip by writing its central directory, and also
						// closes the caller's stream p_out.
						outputStream.close();
						// Cleared even on failure, so the lazy-loading mode set above does not
						// carry into later transformations.
						DataLayerManager.getTransformerUtils().clearArrayCmpntResourceLazyLoading();
					}
					
					if( s_log.isLoggable(Level.FINEST) ) {
						String loadedItemName = m_lazyLoadedControllable.getName();
						IdentityReference m_idRef = m_lazyLoadedControllable.extractReference();
						long totalTime = System.currentTimeMillis() - initialTime;
						s_log.finest("Total time taken to transform and send item : " + loadedItemName + " type:" + m_idRef + " took " + totalTime + " millis");
						s_log.exiting(CLASS_NAME, "writeTo");
					}
		    	}
		    	return null;
                }
            });
        	} catch(MemberNotFoundException exception){
        		exception.printStackTrace();
        		throw new IOException(exception.getMessage(), exception);
        	} catch (SelmevioException exception) {
        		exception.printStackTrace();
        		throw new IOException(exception.getMessage(), exception);
        	}
		
	}
	
	private void processIndexCmpnt(IndexCmpnt p_cmpnt, ZipOutputStream p_outputStream) 
	throws IOException {
		boolean finestEnabled = s_log.isLoggable(Level.FINEST);  
		
		// Entries go out in a fixed order: all headers, all footers, all separators, the
		// no-results design, all result designs, then the paging designs for a PagingCmpnt. Null
		// designs pass the casts and are skipped later; a non-null design of another type fails
		// the cast.
		List<ListDesign> listDesigns = p_cmpnt.getEmbeddedFormatter().getListFormatters();
		
		List<ArrayCmpnt> headers = new ArrayList<ArrayCmpnt>(listDesigns.size());
		List<ArrayCmpnt> footers = new ArrayList<ArrayCmpnt>(listDesigns.size());
		List<ArrayCmpnt> resultDesigns = new ArrayList<ArrayCmpnt>(listDesigns.size());
		List<ArrayCmpnt> separators = new ArrayList<ArrayCmpnt>(listDesigns.size());
		
		for(ListDesign ld : listDesigns){
			resultDesigns.add((ArrayCmpnt)ld.getResultDesign());
			headers.add((ArrayCmpnt)ld.getHeader());
			footers.add((ArrayCmpnt)ld.getFooter());
			separators.add((ArrayCmpnt)ld.getSeparator());
		}
		
		// add header
		for(ArrayCmpnt ac : headers){
			addEmbeddedArrayCmpntToStream(ac, p_outputStream);
		}
		
		// add footer
		for(ArrayCmpnt ac : footers){
			addEmbeddedArrayCmpntToStream(ac, p_outputStream);
		}
		
		for(ArrayCmpnt ac : separators){
			addEmbeddedArrayCmpntToStream(ac, p_outputStream);
		}
		
		// add no result
		addEmbeddedArrayCmpntToStream((Cmpnt) p_cmpnt.getEmbeddedFormatter().getNoResultsDesign(), p_outputStream);
		
		for(ArrayCmpnt aC : resultDesigns){
			addEmbeddedArrayCmpntToStream(aC, p_outputStream);
		}		
		 
		if( p_cmpnt instanceof PagingCmpnt ) {
			if( finestEnabled ) {
				s_log.log(Level.FINEST, "PagingCmpnt case: About to strip out and " +
						"stream resources item : "  + p_cmpnt.getName());			
			}
			processPagingCmpnt((PagingCmpnt) p_cmpnt, p_outputStream);
		}	
	
	}
	
	/**
	 * All nine paging designs are optional; each missing one just produces no entry.
	 */
	private void processPagingCmpnt(PagingCmpnt p_cmpnt, ZipOutputStream p_outputStream) 
	throws IOException {
		addEmbeddedArrayCmpntToStream(p_cmpnt.getFirstEnabled(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getFirstDisabled(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getPreviousEnabled(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getPreviousDisabled(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getNextEnabled(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getNextDisabled(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getLastEnabled(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getLastDisabled(), p_outputStream);	
		addEmbeddedArrayCmpntToStream(p_cmpnt.getContinuation(), p_outputStream);	
	}
	
	/**
	 * All nine layouts are optional; each missing one produces no entry.
	 */
	private void processInlineEditCmpnt(InlineEditCmpnt p_cmpnt, ZipOutputStream p_outputStream)
	throws IOException {
		addEmbeddedArrayCmpntToStream(p_cmpnt.getNewLayout(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getReadLayout(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getEditLayout(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getDeleteLayout(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getApproveLayout(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getRejectLayout(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getHeader(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getSeparator(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getFooter(), p_outputStream);
	}	
	
	
	/**
	 * All four designs are optional; each missing one produces no entry.
	 */
	private void processTaxonomyCmpnt(TaxonomyCmpnt p_cmpnt, ZipOutputStream p_outputStream)
	throws IOException {
		addEmbeddedArrayCmpntToStream(p_cmpnt.getHeader(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getUnselectedTemplate(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getSelectedTemplate(), p_outputStream);
		addEmbeddedArrayCmpntToStream(p_cmpnt.getFooter(), p_outputStream);
	}	
	
	
	/**
	 * Null and non-array components are both skipped without an entry, so callers can pass every
	 * optional design unchecked. Array components are named internal id, RESOURCE_SEPERATOR,
	 * internal UUID.
	 */
	private void addEmbeddedArrayCmpntToStream(Cmpnt p_cmpnt, ZipOutputStream p_outputStream) 
	throws IOException {
		if( p_cmpnt != null && p_cmpnt instanceof ArrayCmpnt ) {
			addArrayCmpntToStream(p_outputStream, (ArrayCmpnt) p_cmpnt, 
									p_cmpnt.getInternalUUID());
			if( s_log.isLoggable(Level.FINEST) ) 
				s_log.log(Level.FINEST, "Added embedded array component [{0}] to zip output stream [{1}]", new Object[]{ p_cmpnt, p_outputStream});
		} else {
			if( s_log.isLoggable(Level.FINEST) ) 
				s_log.finest("The input p_cmpnt is null. It's not added to the p_outputStream: "+p_outputStream);
		}
	}
	
	
	/**
	 * Every entry must be a CmpntMap.Entry holding CmpntValues; only resource and array components
	 * produce zip entries.
	 */
	private void addCmpntMapToStream(ZipOutputStream p_outputStream, Iterator p_cmpntMapIter) 
	throws IOException {
		if( s_log.isLoggable(Level.FINEST) ) {
			s_log.entering(CLASS_NAME, "addCmpntMapToStream", new Object[]{p_cmpntMapIter});
		}
		/*
		 * check if lazy-load content item has a attached binary resource
		 */			        
	    while ( p_cmpntMapIter.hasNext() ) {
	    	CmpntMap.Entry nextEntry = (CmpntMap.Entry) p_cmpntMapIter.next();
	    	CmpntValues val = (CmpntValues) nextEntry.getValue();             	               
	                    	        
	    	// add a resource file
	    	// check if the cmpnt is a resource cmpnt
	    	if( val.getCmpnt() instanceof ResourceCmpnt ) {
	    		ResourceCmpnt rCmpnt = (ResourceCmpnt) val.getCmpnt();
	    		// Resource components reporting a size of 0 or less are skipped without a
	    		// repository lookup, unlike inline controllables, whose size is fetched by UUID.
	    		if( rCmpnt.getSize() > 0 ){
		    		addResourceCmpntToStream(p_outputStream, val.getCmpnt());	    	    	
	    		}
	    	} 
	    	else if( val.getCmpnt() instanceof ArrayCmpnt ) {
	    		// add array cmpnt to stream i.e. xsl
	    		ArrayCmpnt aCmpnt = (ArrayCmpnt) val.getCmpnt();
	    		addArrayCmpntToStream(p_outputStream, aCmpnt, 
	    						((ArrayCmpnt)val.getCmpnt()).getInternalUUID());
	    	}	    	                   		    	
	    }	        	
	    if( s_log.isLoggable(Level.FINEST) ) {
	    	s_log.exiting(CLASS_NAME, "addCmpntMapToStream");
	    }		
	
	}
	
	
	/**
	 * Writes resource components that have content and all array components; other inline types
	 * are ignored. Every element must be a Controllable or the cast fails.
	 */
	private void addInlineControllablesToStream(List p_list, ZipOutputStream p_outputStream) 
	throws IOException	{	
		if( s_log.isLoggable(Level.FINER) ) {
			s_log.entering(CLASS_NAME, "addInlineControllablesToStream", 
						new Object[]{p_list, p_outputStream});
		}				
		/*
	     *  Adds the inline controllables of the content item that 
	     *  are resource or array components to the stream.
		 */
	    Iterator p_typeIter = p_list.iterator();
	    while( p_typeIter.hasNext() ) {
	        Controllable typeObj = (Controllable) p_typeIter.next();
	        if( typeObj instanceof ResourceCmpnt ) {
	        	ResourceCmpnt resCmpnt = (ResourceCmpnt) typeObj;	        	
	        	
	        	/* Ignore the resource, if its size is zero.... */
	        	if( resCmpnt.getInternalUUID() != null &&
	    	    		ResourceCmpntTransformer.getNumBytes(resCmpnt.getInternalUUID()) > 0) {
	        		addResourceCmpntToStream(p_outputStream, (ResourceCmpnt) typeObj);
	        	}
	        	
	        } 
            else if( typeObj instanceof ArrayCmpnt ) {
                // add array cmpnt to stream i.e. xsl
                ArrayCmpnt aCmpnt = (ArrayCmpnt) typeObj;
                addArrayCmpntToStream(p_outputStream, aCmpnt, 
                                aCmpnt.getInternalUUID());
            }
	    }	        	
	    
		if( s_log.isLoggable(Level.FINER) ) {
			s_log.exiting(CLASS_NAME, "addInlineControllablesToStream");
		}		
	}
	
	/**
	 * This will retrieve the binary data associated to a 
	 * array component and and writes its content to 
	 * <code>p_out</code>.
	 * 
	 * If the array component has no byte stream in memory, its 
	 * id is used to locate its binary in the repository.  The 
	 * entry is named with the id of the array component and 
	 * <code>p_nodeName</code>.
	 * 
	 * @param p_out outputstream
	 */	
	private void addArrayCmpntToStream(ZipOutputStream p_out,
									ArrayCmpnt p_arrayCmpnt, 
									String p_nodeName) 
	throws IOException {
		if( s_log.isLoggable(Level.FINER) ) {
			s_log.entering(CLASS_NAME, "addArrayCmpntToStream", 
							new Object[]{p_arrayCmpnt, p_nodeName});
		}
	        
        ZipEntry entry;			        
        InputStream is = null;
        Property property = null;
    	// get the byte stream from the array cmpnt.. might be local..
		String id = p_arrayCmpnt.getInternalId();
       	// might not be local
		InputStream streamFromMemory = p_arrayCmpnt.getByteStream();
		
		// JCR's ItemNotFoundException extends RepositoryException, so it has to stay the first
		// catch. Both are only logged: when the repository lookup fails before putNextEntry,
		// closeEntry in finally finds no open entry and does nothing, so this component is left
		// out of the zip. Any other exception aborts the item as an IOException.
		try	{
			// if not local, get from repos
			if( streamFromMemory == null ) {
				RepositoryService rs = WCMServiceManager.getService(RepositoryService.class);
				property = ArrayCmpntTransformer.getResourceProperty(WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(id));
				is = property.getStream();		
			} else {
				// else, stream from local 
				is = streamFromMemory;
			}
      	
			// add id and relative path
			entry =  new ZipEntry(
					id + 
					RESOURCE_SEPERATOR + 
					p_nodeName);
			
	        // The entry is named id + RESOURCE_SEPERATOR + p_nodeName, e.g. id "a1" with node name
	        // "b2" gives "a1--b2".
	        entry.setMethod(ZipEntry.DEFLATED);					        
	        // calc and add the array cmpnt size
	        // if the stream was local then the property is null and we use the array cmpnt's byte stream size
	        if( property != null ) {
	        	// JCR reports -1 when the length can't be determined; ZipEntry.setSize rejects
	        	// negative sizes with IllegalArgumentException, which the generic catch turns into
	        	// an IOException.
	        	entry.setSize(property.getLength());
	        } 
	        else {
	        	entry.setSize(p_arrayCmpnt.getByteStreamSize());
	        }
	        
        	// add the file to the output Steam
        	p_out.putNextEntry(entry);		      
        	// With no stream the entry stays empty, which closeEntry accepts only if the declared
        	// size is 0.
        	if( is != null ) {
        		StreamUtils.copyStream(is, p_out, STREAM_BYTE_BUFFER_SIZE);
        	}
        } catch(ItemNotFoundException e) {
        	if( s_log.isLoggable(Level.FINEST) ) {
        		s_log.finest("Couldnt find array component : " +
                        p_arrayCmpnt + " ignoring..");
            }
        } catch(RepositoryException re) {
        	s_log.log(Level.SEVERE, re.getMessage(), re);
        } catch(Exception e) {
        	s_log.log(Level.SEVERE, e.getMessage(), e);
        	throw new IOException(e.getMessage());
        } finally {
        	p_out.flush();    	
        	p_out.closeEntry();
        	if( is != null ) {
        		is.close();
        	}
        }		
        if( s_log.isLoggable(Level.FINER) ) {
        	s_log.exiting(CLASS_NAME, "addArrayCmpntToStream");
        }
	}

	/**
	 * 
	 * This will retrieve the binary data associated 
	 * a resource component and and write its content 
	 * to <code>p_out</code>.
	 * 
	 * The entry is named with the id of the resource 
	 * component and its resource name.
	 * 
	 * @param p_out outputstream
	 * 
	 */	
	private void addResourceCmpntToStream(ZipOutputStream p_out, Controllable p_resourceCmpnt) 
	throws IOException {
		if( s_log.isLoggable(Level.FINER) ) {
			s_log.entering(CLASS_NAME, "addResourceCmpntToStream", p_resourceCmpnt);
		}
		
        InputStream zipIs = null;
        ResourceCmpnt resourceCmpt = null;        
        
	    // cast
		resourceCmpt = (ResourceCmpnt) p_resourceCmpnt; 
	    zipIs = resourceCmpt.getByteStream();
	    if( s_log.isLoggable(Level.FINEST) ) {
	    	s_log.finest("zipIs is" + zipIs);
	    }
		        
		// A resource without an in-memory byte stream is left out of the zip, with no entry and no
		// error.
		if (zipIs != null) {
			
	        ZipEntry entry = new ZipEntry(
		        		resourceCmpt.getInternalUUID() +
						RESOURCE_SEPERATOR + 
						resourceCmpt.getResourceName());
	        
            if( s_log.isLoggable(Level.FINEST) ) {
            	
	            StringBuilder sb = new StringBuilder();
	            sb.append("writing resource " + resourceCmpt.getResourceName() 
	            		+ " to output stream..");
	            s_log.finest(sb.toString());            	
            }	        
	        
	        // add cmpnt size
	        // if cmpnt size is not set then it is looked up from the repository
            long cmpntSize = -1L;
	        // A size of 0 or less counts as unset and is replaced by the repository byte count for
	        // the UUID.
	        if( resourceCmpt.getSize() > 0 ) {
	        	cmpntSize = resourceCmpt.getSize();
	        } 
	        else {
	        	cmpntSize = ResourceCmpntTransformer.getNumBytes(resourceCmpt.getInternalUUID());
	        }	        
	        entry.setSize(cmpntSize);
	        entry.setMethod(ZipEntry.DEFLATED);		        
	        
	        p_out.putNextEntry(entry);		        	        
	        
	        try {
	        	StreamUtils.copyStream(zipIs, p_out, STREAM_BYTE_BUFFER_SIZE);
	        } finally {
	        	p_out.flush();    	
	        	p_out.closeEntry();
	        	if( zipIs != null ) {
	        		zipIs.close();
	        	}
	        }		        	        
		}
		if( s_log.isLoggable(Level.FINER) ) {
			s_log.exiting(CLASS_NAME, "addResourceCmpntToStream");
		}
	}
	
	/**
	 * Adds a Dispatch Result to the stream
	 * @param p_controllable
	 * @param p_out
	 * @throws IOException
	 */
	public void addDispatchResultToStream(Controllable p_controllable, ZipOutputStream p_out) 
	throws IOException	{
		if( s_log.isLoggable(Level.FINER) ) {
			s_log.entering(getClass().getName(), "addDispatchResultToStream", p_controllable);
		}
				
		ZipEntry entry = new ZipEntry(DISPATCH_RESULT_NAME);
		entry.setMethod(ZipEntry.DEFLATED);
		// The size comes from serializing the item separately; the bytes written below must match
		// it exactly or closeEntry throws ZipException.
		entry.setSize(ControllableFileResourceStreamer.getItemByteSizeAndCRC(p_controllable));
		p_out.putNextEntry(entry);
		ObjectOutput objectOutputStream = null;
		try	{
			objectOutputStream = new ObjectOutputStream(p_out);
			objectOutputStream.writeObject(p_controllable);
		} finally {
			p_out.flush();    	
			p_out.closeEntry();
			if( objectOutputStream != null ) {
				objectOutputStream.close();
			}
		}		
		if( s_log.isLoggable(Level.FINER) ) {
			s_log.exiting(getClass().getName(), "addDispatchResultToStream");
		}
	}
	
	/**
	 * 
	 * This will write the content item to the stream.
	 * 
	 * @param p_controllable the content item being streamed
	 * @param p_out outputstream
	 * 
	 */
	public void addControllableToStream(Controllable p_controllable, ZipOutputStream p_out)
	throws IOException {
		if( s_log.isLoggable(Level.FINER) ) {
			s_log.entering(getClass().getName(), "ControllableFileResourceStreamer", 
							p_controllable.extractReference() + " isLazyLoaded: "
							+ p_controllable.isLazyLoaded());
		}		
        
        // Named after the reference ID, the same name the transport-node entry uses for items that
        // are not deletion summaries.
        ZipEntry entry = new ZipEntry(
        		p_controllable.extractReference().getID());
        entry.setMethod(ZipEntry.DEFLATED);
        entry.setSize(ControllableFileResourceStreamer.getItemByteSizeAndCRC(p_controllable));
		p_out.putNextEntry(entry);

		ObjectOutput objectOutputStream = null;
		try	{
			objectOutputStream = new ObjectOutputStream(p_out);
			objectOutputStream.writeObject(p_controllable);
		} finally {
			p_out.flush();    	
			p_out.closeEntry();
			if( objectOutputStream != null ) {
				objectOutputStream.close();
			}
		}

		if( s_log.isLoggable(Level.FINER) ) {
			s_log.exiting(CLASS_NAME, "addControllableToStream");
		}
	}
	
	/**
	 * 
	 * This will fetch the transport node for the content item 
	 * and write the transport node to the stream.
	 * 
	 * @param p_controllable the content item being streamed
	 * @param p_out outputstream
	 * 
	 */
	public void addTransportNodeToStream(Controllable p_controllable, ZipOutputStream p_out)
	throws IOException, WCMServiceUnavailableException, 
		com.ibm.workplace.wcm.services.content.ItemNotFoundException, ItemNotDeletedException, 
		AuthorisationException, 
		com.ibm.workplace.wcm.services.repository.RepositoryException, RepositoryException {
		if( s_log.isLoggable(Level.FINER) ) {
			s_log.entering(CLASS_NAME, "addTransportNodeToStream", 
                p_controllable.extractReference() + " isLazyLoaded: "
						+ p_controllable.isLazyLoaded());
		}		
        
		ObjectOutput objectOutputStream = null;
		try {
			// fetch the transport node
			String deletedItemId = null;

			// A deletion summary's entry is named after the UUID of the deleted document rather
			// than the summary's own reference ID.
			if (p_controllable instanceof DeletionDocumentSummary){
				deletedItemId = ((DeletionDocumentSummary)p_controllable).getDeletedDocumentUUID();
			}
			
			TransportNode transportNode = fetchTransportNode();
			ZipEntry entry = new ZipEntry(
                    deletedItemId == null ? p_controllable.extractReference().getID() :
                    deletedItemId);
			entry.setMethod(ZipEntry.DEFLATED);
			// ZipOutputStream.closeEntry compares a DEFLATED entry's declared size with the bytes
			// actually written and throws ZipException on a mismatch, so the node serialized below
			// must come out at exactly this many bytes.
			entry.setSize(ControllableFileResourceStreamer.getItemByteSizeAndCRC(transportNode));
			p_out.putNextEntry(entry);

			objectOutputStream = new ObjectOutputStream(p_out);
			objectOutputStream.writeObject(fetchTransportNode());
		} catch(RepositoryException e) {
			s_log.log(Level.SEVERE, e.getMessage(), e);
			throw e;
		} finally {
			// close download stream
			p_out.flush();    	
			p_out.closeEntry();
			if( objectOutputStream != null ) {
				objectOutputStream.close();
			}
		}
		if( s_log.isLoggable(Level.FINER) ) {
			s_log.exiting(CLASS_NAME, "addTransportNodeToStream");
		}		
	}
	
	/**
	 * This functions takes in an object and returns the size in bytes 
	 * of its serialized form
	 * @param p_item
	 * @return
	 */
	public static long getItemByteSizeAndCRC( Object p_item) {
		// Only the serialized length is computed here; no checksum is produced. The count includes
		// the 4-byte header (2-byte magic plus 2-byte version) that every new ObjectOutputStream
		// writes, which fits the callers, since each opens a new ObjectOutputStream on the zip
		// stream for its entry.
		long itemSize = 0;
		
		try {
			// serialize the item
			ByteArrayOutputStream outputStream =  new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
			objectOutputStream.writeObject(p_item);
			
			byte[] data = outputStream.toByteArray();
			
			objectOutputStream.close();
			outputStream.close();
			
			itemSize = data.length;
		} catch(IOException e) {
			// On IOException the size stays 0, and a non-empty entry declared with it fails in
			// closeEntry.
			s_log.log(Level.SEVERE, e.getMessage(), e);
		}
		return itemSize;
	}
	
	/**
	 * Works on m_lazyLoadedControllable rather than a parameter, so each call repeats the
	 * transformation or service lookup.
	 */
	private TransportNode fetchTransportNode()
		throws WCMServiceUnavailableException, ItemNotFoundException,
			RepositoryException, com.ibm.workplace.wcm.services.content.ItemNotFoundException, 
            ItemNotDeletedException, AuthorisationException, 
            com.ibm.workplace.wcm.services.repository.RepositoryException {

		if( s_log.isLoggable(Level.FINER) ) {
			s_log.entering(CLASS_NAME, "fetchTransportNode()");
		}
		
		TransportNode transportNode = null;
		
		// for a virtual controllable there's no node attached.  just transform the controllable
		// into a new transport node
		if( m_lazyLoadedControllable.isVirtual() ) {			
			// Virtual items are checked first, so m_isVersion and m_versionDate have no effect on
			// them.
			transportNode = (TransportNode) DataLayerManager.getTransformerUtils().transformControllable(m_lazyLoadedControllable, new TransportNode());
		} 
         
		else if(m_isVersion){
        	long startTime = System.currentTimeMillis();
        	if(s_log.isLoggable(Level.FINEST)){s_log.finest("fetching a versioned transportnode.");}
			transportNode = WCMServiceManager.getService(TransportService.class).getTransportNodeFromControllable(m_lazyLoadedControllable, true, m_versionDate);
			if(s_log.isLoggable(Level.FINEST)){
				long endTime = System.currentTimeMillis() - startTime;
				s_log.finest("fetchTransportNode() Time taken: " + endTime);
			}
        }
		else{
			transportNode = WCMServiceManager.getService(TransportService.class).getTransportNodeFromControllable(m_lazyLoadedControllable);
		}
		
		if( s_log.isLoggable(Level.FINER) ) {
			s_log.exiting(CLASS_NAME, "fetchTransportNode()");
		}	
		
		return transportNode;
	}
}
