/*
 * Converts a JCR node into a SyndicatorEntry, taking the node's UUID and name and attaching the
 * event log VP entry for the current virtual portal context. Only this direction is supported:
 * explode always throws UnsupportedOperation. The constructor creates one SyndicatorEntry
 * instance, and every implode call overwrites and returns that same object, so a caller that keeps
 * earlier results sees them change.
 */
package com.ibm.workplace.wcm.services.eventlog;

import com.ibm.ObjectQuery.crud.util.UnsupportedOperation;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntry;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.Trace;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;

public class SyndicatorEntryNodeTransformer  implements ObjectTransformer<SyndicatorEntry>{

	private static final String CLASS_NAME = SyndicatorEntryNodeTransformer.class.getName();
	private final SyndicatorEntry m_entry;	
	private Library m_library = null;
	
	/**
	 * Creates a new object.
	 * @param library 
	 */
	public SyndicatorEntryNodeTransformer(Library library)
	{
		m_entry = new SyndicatorEntryImpl();
		m_library = library;
	}
	
	@Override
	public Node explode(Node eventLogEntryNode, SyndicatorEntry eventLogEntry) {
		// exploding syndicator entries is not supported
		throw new UnsupportedOperation();
	}

	@Override
	public SyndicatorEntry implode(Node node) {
		Object itemGatherers = null;
		String name = null;
		
		String uuid = node.getUUID();
		
		// The name is assigned only after the itemgatherers property is read. A node without that
		// property, or any other repository error (which is logged), yields an entry with a null
		// name but its UUID still set.
		try 
		{
			Property gatherersProperty = (Property) node.getProperty("ibmcontentwcm:itemgatherers");
			itemGatherers = gatherersProperty.getStrings();
			name = node.getName();
		} 
		catch (PathNotFoundException e) 
		{
			itemGatherers = null;
		}
		catch (RepositoryException e) 
		{
			Trace.error(CLASS_NAME, e.getMessage(), e);
		}
		
		m_entry.setName(name);
		m_entry.setID(uuid);

		// The VP entry comes from the mapping service's current context, not from the node. The
		// node must therefore be imploded while the matching virtual portal context is in effect.
		VirtualPortalMappingService vpMappingService = 
				WCMServiceManager.getService(VirtualPortalMappingService.class);
		VirtualPortalContext vpContext = vpMappingService.getVirtualPortalContext();

		JPAEventLogService jpaEventLogService = WCMServiceManager.getService(JPAEventLogService.class);
		VirtualPortalEntry vpEntry = jpaEventLogService.getVirtualPortalEntry(vpContext);
		
		m_entry.setVp(vpEntry);
		
		return m_entry;
	}

}
