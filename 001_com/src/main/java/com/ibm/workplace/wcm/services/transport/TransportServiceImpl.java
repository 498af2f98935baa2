/*
 * Converts repository content between JCR nodes and values and the transport forms used for
 * syndication, and reports the node types version stored in the system library. Outbound, a
 * controllable's identity reference is resolved to a node and turned into a TransportNode by the
 * data layer transformer. That node is the current one, a version chosen by date, or a deleted
 * item fetched from the trash, and it can be stamped with version label and name properties.
 * Inbound, a TransportNode becomes a Controllable, and those same two properties are carried over
 * as a VersionInfoControl when both are present. Values travel as TransportValue objects whose
 * integer type code selects the matching JCR value class in each direction.
 */
package com.ibm.workplace.wcm.services.transport;

import com.selmevio.deployment.VersionInfoControl;
import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.icm.jcr.MultiReadBinaryValue;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.transport.BinaryTransportValue;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.data.transport.TransportPropertyImpl;
import com.ibm.workplace.wcm.data.transport.TransportValue;
import com.ibm.workplace.wcm.data.transport.TransportValueMap;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryFolderStructure;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.versioning.VersionRetrievalException;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.services.versioning.VersioningServiceUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.BinaryValue;
import javax.jcr.BooleanValue;
import javax.jcr.DateValue;
import javax.jcr.DoubleValue;
import javax.jcr.ItemNotFoundException;
import javax.jcr.LongValue;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.ReferenceValue;
import javax.jcr.RepositoryException;
import javax.jcr.SoftLinkValue;
import javax.jcr.StaleValueException;
import javax.jcr.StringValue;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;
import javax.jcr.version.Version;

public class TransportServiceImpl extends AbstractWCMService implements TransportService
{
    /**
     * Class-wide logger; most logging is guarded by level checks, so message strings are only
     * built when that level is enabled.
     */
    private static Logger s_log = WCMLogger.getLogger(TransportServiceImpl.class);
    
    /**
     * Passed as the source class to the logger's entering and exiting calls.
     */
    public static final String CLASS_NAME = TransportServiceImpl.class.getName();
    
    /**
     * Gets the node types version 
     * @throws RepositoryException 
     */
    public String getNodeTypeVersion() throws RepositoryException
    {
        final String logPrefix = "getNodeTypeVersion ";
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest(logPrefix + "===>");
        }
        
        // Stays null when the version node has no description property, so callers can receive
        // null.
        String version = null;
        
        // getVersionNode throws IllegalStateException rather than returning null when any lookup
        // step fails, so node is not null here.
        javax.jcr.Node node = getVersionNode();
                
        //getting version    
        if (node.hasProperty("icm:description") && node.getProperty("icm:description") != null)
        {    
            // The version string is the text stored in the description property of the version
            // number node.
            version = node.getProperty("icm:description").getString();
        }
            
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest(logPrefix + "got node types version: " + version);
            s_log.finest(logPrefix + "<===");
        }
        
     return version;
    }
    
    private static javax.jcr.Node getVersionNode() throws RepositoryException
    {
        final javax.jcr.Node node;
        final String logPrefix = "getVersionNode ";
        // Used only in log and exception messages; the library itself comes from
        // SystemLibraryUtils, not from this name.
        final String systemLib = "WebContent Syndication";
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest(logPrefix + "===>");
            s_log.finest(logPrefix + "system library name: " + systemLib);
        }
        
        // The cast throws ClassCastException if the system workspace returned by the manager is
        // not this repository Workspace type.
        Workspace ws = (Workspace)ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

        Library systemLibrary = SystemLibraryUtils.getSystemLibrary();
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest(logPrefix + "system library: " + systemLibrary);
        }

        // Each of the three lookup steps (library, node types folder, version child) fails fast
        // with IllegalStateException and a severe log entry.
        if (systemLibrary == null)
        {
            s_log.severe(logPrefix + "no library: " + systemLib);
            throw new IllegalStateException("Unable to get System Library " + systemLib);
        }

        String nodeTypeFolder = LibraryFolderStructure.SYSTEM_LIBRARY_NODETYPES_FOLDER.getName();

        // A null result here is turned into an IllegalStateException that names the missing
        // folder.
        node = systemLibrary.getFolderNode(ws, nodeTypeFolder);
        if (node == null)
        {
            s_log.severe(logPrefix + "no folder " + nodeTypeFolder + " in the library: " + systemLib);
            throw new IllegalStateException("Unable to get folder " + nodeTypeFolder);
        }
        
        // The version node is a fixed-name child of the node types folder.
        if (node.hasNode("ibmcontentwcm:versionNumber"))
        {
            javax.jcr.Node childNode = node.getNode("ibmcontentwcm:versionNumber");
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest(logPrefix + "got node: " + childNode);
                s_log.finest(logPrefix + "<===");
            }
            return childNode;    
        }
        
        
        s_log.severe(logPrefix + "no version node: " + "ibmcontentwcm:versionNumber");
        throw new IllegalStateException("Unable to get version noode " + "ibmcontentwcm:versionNumber");
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transport.TransportService#getNodeByUUID(java.lang.String)
     */
    public TransportNode getNodeByUUID(String uuid) throws ItemNotFoundException, RepositoryException
    {
        // Resolves the UUID in the repository, then hands the JCR node to the shared transformer;
        // lookup failures surface as the declared JCR exceptions.
        RepositoryService rService = WCMServiceManager.getService(RepositoryService.class);
        Node JCRNode = rService.getNodeByUUID(uuid);
        
        return DataLayerManager.getTransformerUtils().transformNodeIntoTransportNode(JCRNode);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transport.TransportService#getNodeByUUID(com.selmevio.identity.Identity)
     */
    public TransportNode getNodeByUUID(Identity identity) throws ItemNotFoundException, RepositoryException
    {
        // Delegates using only the identity's ID, so any other identity details play no part in
        // the lookup.
        return getNodeByUUID(identity.getID());
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transport.TransportService#getControllableFromTransportNode(com.ibm.workplace.wcm.data.transport.TransportNode)
     */
    public Controllable getControllableFromTransportNode(TransportNode node)
    {
    	if(s_log.isLoggable(Level.FINER))
    	{
    		s_log.entering(CLASS_NAME, "getControllableFromTransportNode");
    	}

        // The transformer builds the Controllable from the node's data; version information is
        // attached separately below.
        Controllable controllable = (Controllable)DataLayerManager.getTransformerUtils().transformNode(node);
        
        TransportPropertyImpl labels = null;
    	TransportPropertyImpl name = null;   
    	// Both properties are read in one block, so if the label lookup throws, the name is never
    	// read and no version control is added.
    	try 
    	{
    		labels = (TransportPropertyImpl)node.getProperty("jcr:versionLabel");
    		name = (TransportPropertyImpl)node.getProperty("jcr:versionName");
    	} 
    	catch (PathNotFoundException e) 
    	{
    		// falls through as this property may very well not exist.
    	} 
    	catch (RepositoryException e) 
    	{
    		if(s_log.isLoggable(Level.FINEST))
    		{
    			s_log.log(Level.SEVERE, e.getMessage(), e);
    		}
    	}
    	
    	
    	// A VersionInfoControl is attached only when both label and name exist; these are the
    	// property names addVersionDetails writes on the sending side.
    	if(labels != null && name != null)
    	{
    		if(s_log.isLoggable(Level.FINEST))
    		{
    			s_log.finest("labels: "+labels+" name: "+name);
    			s_log.finest("labels.getStrings(): "+labels.getStrings()+" name: "+name);
    		}
    		VersionInfoControl control = new VersionInfoControl();
    		// getStrings is used because the label property holds several values, while the name
    		// is a single string.
    		control.setVersionLabels(labels.getStrings());
    		control.setVersionName(name.getString());
    		controllable.putControl(control);
    	}
        
    	if(s_log.isLoggable(Level.FINER))
    	{
    		s_log.exiting(CLASS_NAME, "getControllableFromTransportNode", controllable);
    	}
    	        
        return controllable;
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transport.TransportService#getTransportNodeFromControllable(com.selmevio.pluto.control.Controllable)
     */
    public TransportNode getTransportNodeFromControllable(Controllable controllable) 
    			throws ItemNotFoundException, RepositoryException
    {
        // Only the reference is taken from the controllable; the node is read from the repository
        // by that ID, so the stored state is returned, not the controllable's fields.
        IdentityReference idRef = controllable.extractReference();
        return getNodeByUUID(idRef);
    }
    
    public TransportNode getTransportNodeFromControllable(Controllable controllable, boolean versioned, long dateTime) 
					throws ItemNotFoundException, RepositoryException,com.ibm.workplace.wcm.services.content.ItemNotFoundException, ItemNotDeletedException, 
						AuthorisationException, com.ibm.workplace.wcm.services.repository.RepositoryException
	{
    	// the TransportNode built from the Controllable
        TransportNode transportNode = null;
        
        // Presence is checked with system access, so the caller's own permissions do not decide
        // which branch is taken.
        ContentService cService = WCMServiceManager.getService(ContentService.class);
        
    	// Items still in the content store take the first branch; anything else is looked up in
    	// the deletion records.
    	if(cService.contains(AccessContext.SYSTEM_ACCESS, controllable.extractReference()))
    	{
    		try 
    		{
				// With versioned true, the node is the version in effect at dateTime and gets
				// version label and name properties; otherwise the current node is returned
				// without them.
				if(versioned)
				{
					transportNode = getTransportNodeForVersionFromControllable(controllable, dateTime);
					addVersionDetails(controllable, dateTime, transportNode);
				}
				else
				{
					transportNode = getTransportNodeFromControllable(controllable);
				}
			} 
    		catch (Exception e) 
			{
				s_log.log(Level.SEVERE,e.getMessage(), e);
				// Any failure, including checked version retrieval errors, is logged and rethrown
				// wrapped in a JCR RepositoryException, so callers see one exception type from
				// this branch.
				throw new RepositoryException(e);
			}
    	}
    	else
    	{
    		cService = WCMServiceManager.getService(ContentService.class);
    		DeletionDocumentSummary deletionDocumentSummary =
    			cService.getDeletionDocumentSummary(AccessContext.SYSTEM_ACCESS, controllable.extractReference());
    		
    		// getDeletionDocumentSummary returns null when no matches are found.
			if(deletionDocumentSummary == null)
			{
				// The item is neither present nor recorded as deleted, so it is reported missing
				// by its ID.
				throw new ItemNotFoundException(controllable.extractReference().getID());
			}
			else
			{
				// A deleted item requested with versioned false leaves transportNode null, so the
				// method returns null in that case.
				if(versioned)
				{
					// retrieve the base version's content.
					IdentityReference idRef = new IdentityReference(deletionDocumentSummary.getUuid(), DeletionDocumentSummary.class);
					try {
						// The library is found from the deletion summary's UUID, wrapped as a
						// DeletionDocumentSummary reference, and is passed to the trash lookup
						// below.
						LibraryService libService = WCMServiceManager.getService(LibraryService.class);
						Library lib = libService.getLibraryForID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
								idRef);
						VersioningService vService = WCMServiceManager.getService(VersioningService.class);
						
						// fetch base item from the trash. 
						Node itemNode = vService
							.getDeletedAsNode(AccessContext.SYSTEM_ACCESS, controllable.extractReference(), dateTime, lib, true);

						// transform that into a transport node.
						transportNode = DataLayerManager.getTransformerUtils().transformNodeIntoTransportNode(itemNode);
						// Version details use the same dateTime as the trash lookup, so the label
						// and name belong to the state that was fetched.
						addVersionDetails(controllable, dateTime, transportNode);
						
						// purge the node from the trash.
						RepositoryService rService = WCMServiceManager.getService(RepositoryService.class);
						// Removal comes last, after the node has been transformed and stamped, so
						// a failure at any earlier step leaves the item in the trash.
						rService.remove(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), controllable.extractReference());
					} 
					catch (Exception e) 
					{
						s_log.log(Level.SEVERE, e.getMessage(), e);
						throw new RepositoryException(e);						
					}
				}
			}
		}
    	
    	return transportNode;
	}
    
    private TransportNode getTransportNodeForVersionFromControllable(Controllable controllable, long dateTime) 
    			throws RepositoryException, VersionRetrievalException
    {
    	// Start time for the optional elapsed-time log; the subtraction runs only when logging is
    	// enabled.
    	long timeTaken = System.currentTimeMillis();
    	
    	if(s_log.isLoggable(Level.FINER))
    	{
    		s_log.entering(CLASS_NAME, "getTransportNodeForVersionFromControllable", new Object[] {controllable, Long.valueOf(dateTime)});
    	}    
        
        // get the version based on the date time 
        long timeTakenVersionRestore = System.currentTimeMillis();
        // VersioningServiceUtils picks the stored state of this item for dateTime; the transformer
        // below turns that node into the transport form.
        Node node = VersioningServiceUtils.getForSyndication(controllable.extractReference(), dateTime);
        if(s_log.isLoggable(Level.FINEST))
    	{
            timeTakenVersionRestore = System.currentTimeMillis() - timeTakenVersionRestore;
    		s_log.finest("Version restore time: "+timeTakenVersionRestore);
    	}        
        
        TransportNode transportNode = DataLayerManager.getTransformerUtils().transformNodeIntoTransportNode(node);
        
        if(s_log.isLoggable(Level.FINER))
    	{
        	timeTaken = System.currentTimeMillis() - timeTaken;
        	s_log.finest("getTransportNodeForVersionFromControllable Time taken: "+timeTaken);
    		s_log.exiting(CLASS_NAME, "getTransportNodeForVersionFromControllable");
    	}
        
		return transportNode;
    }

	private void addVersionDetails(Controllable controllable, long dateTime, TransportNode transportNode)
			throws VersionRetrievalException, StaleValueException, RepositoryException, ValueFormatException 
	{
		long timeTaken = System.currentTimeMillis();
		
		if(s_log.isLoggable(Level.FINER))
		{
			s_log.entering(CLASS_NAME, "addVersionDetails", new Object[] {controllable, Long.valueOf(dateTime)});
		}
		
		// dateTime is read as milliseconds since the epoch through the Date constructor; a null
		// version means nothing matched and the transport node is left unchanged.
		Version version = VersioningServiceUtils.getVersion(
			ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
			  controllable.extractReference().getID(), new Date(dateTime));
		
		if(s_log.isLoggable(Level.FINEST))
		{
			s_log.finest("version: "+version);
		}
		
		if(version != null)
		{
			String[] labels = version.getVersionLabels();
			String name = version.getVersionName();
			
			// Each label becomes a string-typed TransportValue keyed by the label property name;
			// labels {"a","b"} give two values, both of type 1.
			TransportValue [] values = transformStringValuesIntoTransportValues(labels, "jcr:versionLabel");
						
			if(labels != null)
			{
				if(s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Population version labels.. " );
				}
							
				// The whole label array is stored as one multi-valued property, which
				// getControllableFromTransportNode later reads back with getStrings.
				transportNode.setProperty("jcr:versionLabel", values);
				
				if(s_log.isLoggable(Level.FINEST))
				{
					for(int i = 0; i < values.length; i++)
						s_log.finest("Value: "+values[i]);
				}
			}
			
			if(name != null)
			{
				transportNode.setProperty("jcr:versionName", name);
				if(s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("VersionName: "+name);
				}
			}
		}
		
		if(s_log.isLoggable(Level.FINER))
    	{
    		timeTaken = System.currentTimeMillis() - timeTaken;
    		s_log.finest("addVersionDetails Total time taken: "+timeTaken);
    		s_log.exiting(CLASS_NAME, "addVersionDetails");
    	}
	}

	/* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transport.TransportService#getTransportValueForJCRValue(javax.jcr.Value, java.lang.String)
     */
    public TransportValue getTransportValueForJCRValue(Value jcrValue, String key)
    {
        // The key is set first, so it survives even when the conversion below fails and the type
        // falls back to 0.
        TransportValue tValue = new TransportValue();
        try
        {
            tValue.setKey(key);
            // The type codes written here are the ones getJCRValueFromTransportValue reads back: 1
            // string, 2 binary, 3 long, 4 double, 5 date, 6 boolean, 7 soft link, 8 reference, 0
            // unknown.
            if(jcrValue instanceof StringValue)
            {
                tValue.setValue(jcrValue.getString());
                tValue.setType(1);
            }
            else if((jcrValue instanceof BinaryTransportValue))
            {
                ((BinaryTransportValue)jcrValue).setKey(key);
                // A BinaryTransportValue is itself a TransportValue, so the same object is
                // returned with its key overwritten; it is tested before the generic
                // TransportValue branch so its binary details are kept.
                tValue = (BinaryTransportValue)jcrValue;
            }
            else if(jcrValue instanceof LongValue)
            {
                tValue.setValue(jcrValue.getLong());
                tValue.setType(3);
            }
            else if(jcrValue instanceof DoubleValue)
            {
                tValue.setValue(jcrValue.getDouble());
                tValue.setType(4);
            }
            else if(jcrValue instanceof DateValue)
            {
                tValue.setValue(jcrValue.getDate());
                tValue.setType(5);
            }
            else if(jcrValue instanceof BooleanValue)
            {
                tValue.setValue(jcrValue.getBoolean());
                tValue.setType(6);
            }
            else if(jcrValue instanceof BinaryValue)
            {
                // Both binary kinds carry the raw stream as the payload with type 2.
                tValue.setValue(jcrValue.getStream());
                tValue.setType(2);
            }
            else if(jcrValue instanceof MultiReadBinaryValue)
            {
                tValue.setValue(jcrValue.getStream());
                tValue.setType(2);
            }
            else if(jcrValue instanceof ReferenceValue)
            {
                tValue.setValue(jcrValue.getString());
                tValue.setType(8);
            }
            else if(jcrValue instanceof SoftLinkValue)
            {
                tValue.setValue(jcrValue.getString());
                tValue.setType(7);
            }
            else if(jcrValue instanceof TransportValue)
            {
            	// A TransportValue passed in as a Value keeps its own payload and type code and
            	// only takes the new key.
            	tValue.setValue(((TransportValue)jcrValue).getValue());
            	tValue.setType(jcrValue.getType());
            }
            else
            {
                // Any other value, including null, is marked type 0 and carries no payload.
                tValue.setType(0);
            }
            
        }
        catch (RepositoryException e)
        {
            s_log.log(Level.SEVERE,e.getMessage(), e);
            // A read failure downgrades the value to type 0 instead of propagating, so the caller
            // still gets a value object.
            tValue.setType(0);
        }
        
        return tValue;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transport.TransportService#getJCRValuesForTransportValue(com.ibm.workplace.wcm.data.transport.TransportValueMap)
     */
    public Map<String,Value> getJCRValuesForTransportValue(TransportValueMap TransportValueMap)
    {
        Map<String,Value> jcrValuesMap = new HashMap<String,Value>();

        // Only single-valued maps are converted; an array-typed map yields an empty map here and
        // is handled by getMultiJCRValuesFromTransportValues.
        if(TransportValueMap.getType() == TransportValueMap.VALUE_TYPE_SINGLE)
        {
            List<TransportValue> values = TransportValueMap.getValues();
            
            for(int i = 0; i < values.size(); i++)
            {
                TransportValue value = values.get(i);
                Value jcrValue = getJCRValueFromTransportValue(value);
                // Each value is stored under its own key, so a later value with a duplicate key
                // replaces an earlier one; type 0 values are stored as null.
                jcrValuesMap.put(value.getKey(), jcrValue);
            }
        }
        
        return jcrValuesMap;
    }

	private Value getJCRValueFromTransportValue(TransportValue value) 
	{
		Value jcrValue = null;
		// The payload must match the type code, for example a Long for type 3 and a Calendar for
		// type 5, or the cast throws ClassCastException; codes not listed return null.
		switch(value.getType())
		{
		    case 2:
		    	// a BinaryTransportValue carries its temp resource location and mimetype
		    	if(value instanceof BinaryTransportValue)
		    	{
		    		BinaryTransportValue btv = (BinaryTransportValue)value;
		    		// A BinaryTransportValue is rebuilt from its temporary resource location and
		    		// mimetype rather than from an in-memory payload.
		    		jcrValue = new com.ibm.workplace.wcm.data.transport.BinaryValue(btv.getTempResourceLocation(), btv.getMimetype());
		    	}
		    	else
		    	{
		    		jcrValue = new com.ibm.workplace.wcm.data.transport.BinaryValue(value);
		    	}

		    	break;
		    case 6:
		        jcrValue = new BooleanValue((Boolean)value.getValue());
		        break;
		    case 5:
		        jcrValue = new DateValue((Calendar)value.getValue());
		        break;
		    case 4:
		        jcrValue = new DoubleValue((Double)value.getValue());
		        break;
		    case 3:
		        jcrValue = new LongValue((Long)value.getValue());
		        break;
		    case 8:
		        jcrValue = new ReferenceValue((String)value.getValue());
		        break;
		    case 1001:
		        // Type 1001 returns the TransportValue object itself as the JCR value, so that
		        // object must also implement Value.
		        jcrValue = (Value)value;
		        break;
		    case 7:
		        jcrValue = new SoftLinkValue((String)value.getValue());
		        break;
		    case 1:
		        jcrValue = new StringValue((String)value.getValue());
		        break;
		    case 0:
		        jcrValue = null;
		        break;
		}
		
		return jcrValue;
	}

	/* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transport.TransportService#getMultiTransportValuesFromJCRValues(java.lang.String, javax.jcr.Value[])
     */
    public TransportValue[] getMultiTransportValuesFromJCRValues(String key, Value[] jcrValues)
    {
        // Output order matches input order and every element gets the same key; an empty input
        // gives an empty array.
        List list = new ArrayList();
        TransportValue tValue = null;
        for(int i = 0; i < jcrValues.length; i++)
        {
            tValue = getTransportValueForJCRValue(jcrValues[i],key);
            list.add(tValue);
        }
        return (TransportValue[])list.toArray(new TransportValue[list.size()]);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transport.TransportService#getMultiJCRValuesFromTransportValues(com.ibm.workplace.wcm.data.transport.TransportValueMap)
     */
    public Map<String,Value[]> getMultiJCRValuesFromTransportValues(TransportValueMap TransportValueMap)
    {
        Map<String,Value[]> jcrValuesMap = new HashMap<String,Value[]>();

        // Only array-typed maps are converted; a single-typed map yields an empty result.
        if(TransportValueMap.getType() == TransportValueMap.VALUE_TYPE_ARRAY)
        {
            Map valuesArray = TransportValueMap.getValuesArray();
            Set keySet = valuesArray.keySet();
            Iterator iterator = keySet.iterator();
            while(iterator.hasNext())
            {
                List<Value> jcrValues = new ArrayList<Value>();
                String key = (String)iterator.next();
            	// Each entry maps a key to a TransportValue array, converted element by element in
            	// order, with null for type 0 or codes that are not listed.
            	TransportValue[] transportValues = (TransportValue[])valuesArray.get(key);
                for(int i = 0; i < transportValues.length; i++)
                {
                	Value jcrValue = getJCRValueFromTransportValue(transportValues[i]);
                    jcrValues.add(jcrValue);
                }
                jcrValuesMap.put(key, jcrValues.toArray(new Value[jcrValues.size()]));
            }
        }
        
        return jcrValuesMap;
    }

	public TransportValue[] transformStringValuesIntoTransportValues(String[] labels,String key) 
	{
		// labels must not be null; an empty array gives an empty result, and every element gets
		// type 1, the string code, under the same key.
		TransportValue[] values = new TransportValue[labels.length];
		
		for(int i = 0;i < labels.length; i++)
		{
			values[i] = new TransportValue(key, labels[i], 1);
		}
		return values;
	}
}
