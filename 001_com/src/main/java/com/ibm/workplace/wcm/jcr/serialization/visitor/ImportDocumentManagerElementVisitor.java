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
import javax.jcr.StringValue;
import javax.jcr.Value;
import javax.jcr.Workspace;

/**
 * This import visitor locates and replaces any temporary UUID with the equivalent document path.
 */
public class ImportDocumentManagerElementVisitor extends WCMImportFixUUIDVisitor
{
	private static Logger s_log = WCMLogger.getLogger(ImportDocumentManagerElementVisitor.class);

	public static final String PROPERTY_LIBRARY = "ibmcontentwcm:library";
	public static final String PROPERTY_DOCUMENT_NAME = "ibmcontentwcm:documentName";
	public static final String NODETYPE_NAME = DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(PDMCmpnt.class);

	@Override
	protected boolean isPropertyFixable(Property property) throws javax.jcr.RepositoryException
	{
		boolean fixable = false;

		String name = property.getName();
		if (name.equals(PROPERTY_LIBRARY) || name.equals(PROPERTY_DOCUMENT_NAME))
		{	
			Node node = property.getParent();				
			if (node.getNodeType().getName().equals(NODETYPE_NAME))
			{
				fixable = true;
			}
		}
		return fixable;
	}

	@Override
	protected Value convertValue(Workspace workspace, Value oldValue, String propertyPath) throws javax.jcr.RepositoryException
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "convertValue oldValue=\"" + oldValue + "\", propertyPath=" + propertyPath);
		}

		String tempUuid = oldValue != null ? oldValue.getString() : null;

		//Replace tempUuid with path, if it's a path-based UUID
		Value newValue = null;
		if ((tempUuid != null) && isTempUUID(tempUuid))
		{
			String path = pathFromTempUUID(tempUuid);
			String uuid = uuidFromTempUUID(tempUuid);

			Node node = null;
			try
			{
				node = workspace.getNodeByUuid(uuid);

				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, "Found PDM document with UUID=" + uuid);
				}
			}
			catch(ItemNotFoundException ex)
			{
				//Item was not found: fall back to the exported path
			}

			//Not found by UUID: look it up by the exported path
			if (node == null)
			{
				try
				{
					node = workspace.getNodeByAbsPath(path);

					if (s_log.isLoggable(Level.FINE))
					{
						s_log.log(Level.FINE, "Found PDM document with path=" + path);
					}
				}
				catch(ItemNotFoundException ex)
				{
					//Item was not found. We do not change the path.
				}
			}

			//Set the new value if the node was found
			if (node != null)
			{
				String libraryPath= node.getPath();
				newValue = new StringValue(libraryPath);
			}
			else
			{
				if (s_log.isLoggable(Level.WARNING))
				{
					s_log.log(Level.WARNING, "Unable to find PDM document by UUID=" + uuid + " or by path=" + path);
				}
				//Set the path
				newValue = new StringValue(path);
			}
		}
		else
		{
			newValue = oldValue;
		}

		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "convertValue: newValue=\"" + newValue + "\"");
		}
		return newValue;
	}	
}
