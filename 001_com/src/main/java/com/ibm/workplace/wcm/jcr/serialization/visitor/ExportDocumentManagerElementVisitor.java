/*
 * Rewrites the library and document-name properties of document-manager component nodes during
 * export. Each stored repository path becomes a temporary UUID value built from that path and the
 * target node's UUID. The base visitor calls isPropertyFixable on each visited property and calls
 * updateProperty only when it returns true. ImportDocumentManagerElementVisitor later turns such
 * values back into paths, trying the UUID first and then the path.
 */
package com.ibm.workplace.wcm.jcr.serialization.visitor;

import com.selmevio.pluto.cmpnt.PDMCmpnt;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * This exporter locates and replaces any document path with a temporary UUID built from the path and the node's UUID.
 */
public class ExportDocumentManagerElementVisitor extends WCMExportFixUUIDVisitor
{
	private static Logger s_log = WCMLogger.getLogger(ExportDocumentManagerElementVisitor.class);

	public static final String PROPERTY_LIBRARY = "ibmcontentwcm:library";
	public static final String PROPERTY_DOCUMENT_NAME = "ibmcontentwcm:documentName";
	/**
	 * Resolved once, when the class loads, from the data layer's mapping for the component class;
	 * a property's parent node type must match it exactly.
	 */
	public static final String NODETYPE_NAME = DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(PDMCmpnt.class);

	@Override
	protected boolean isPropertyFixable(Property property) throws javax.jcr.RepositoryException
	{
		boolean fixable = false;

		String name = property.getName();
		if (name.equals(PROPERTY_LIBRARY) || name.equals(PROPERTY_DOCUMENT_NAME))
		{
			String path = property.getString();
			// Null or empty values are rejected here, so updateProperty never looks up a blank
			// path.
			if (path != null && path.length() > 0)
			{	
				Node node = property.getParent();				
				// A property with one of the two names on any other node type is left untouched.
				if (node.getNodeType().getName().equals(NODETYPE_NAME))
				{
					fixable = true;
				}
			}
		}
		return fixable;
	}

	@Override
	protected void updateProperty(Property property) throws javax.jcr.RepositoryException
	{
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering("ExportDocumentManagerElementVisitor", "updateProperty", 
					"Update Property " + property + " ::" + property.getString() + "::");
		}

		String path = property.getString();
		if (path != null && path.length() != 0)
		{
			// If the path no longer resolves, ItemNotFoundException is caught and the original
			// path stays in the property; any other RepositoryException reaches the caller.
			try
			{
				//Get the node
				Node node = property.getWorkspace().getNodeByAbsPath(path);

				//If the node was found - replace the path with a temporary UUID
				if (node != null)
				{
					// Both the path and the UUID go into the value, so the import side can find
					// the node by UUID and fall back to the path if the UUID is gone.
					String tempUuid = tempUUIDFromPath(path, node.getUUID());
					property.setValue(tempUuid);

					if (s_log.isLoggable(Level.FINE))
					{
						s_log.log(Level.FINE, "Replacing \"" + path + "\" with \"" + tempUuid);
					}
				}
			}
			catch (ItemNotFoundException ex)
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINE, "Unable to retrieve node for " + path);
				}
			}
		}
	}
}
