package com.ibm.workplace.wcm.services.transport;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.data.transport.TransportValue;
import com.ibm.workplace.wcm.data.transport.TransportValueMap;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;

import java.util.Map;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

/**
 * Converts between repository nodes and values and the transport forms that syndication sends and
 * receives.
 */
public interface TransportService extends WCMService
{   
    /**
     * Returns the node type version recorded in the system library. The result is null when no
     * version text is stored.
     */
    public String getNodeTypeVersion() throws RepositoryException;

    /**
     * Gets the node by a UUID value.
     * 
     * @param uuid the UUID of a node
     * @return a TransportNode
     * @throws ItemNotFoundException 
     * @throws RepositoryException 
     */
    public TransportNode getNodeByUUID(String uuid) throws ItemNotFoundException, RepositoryException;

    /**
     * Gets the node by an Identity, which includes a UUID
     * 
     * @return a TransportNode
     * @throws RepositoryException 
     * @throws ItemNotFoundException 
     */
    public TransportNode getNodeByUUID(Identity identity) throws ItemNotFoundException, RepositoryException;
    
    /**
     * Transform a transport node object into a controllable object ready for syndication.
     * 
     * @param node the TransportNode to transform
     * @return the Controllable which results from the transformation
     */
    public Controllable getControllableFromTransportNode(TransportNode node);
    
    /**
     * Transforms a Controllable object into a TransportNode object ready for 
     * syndication.
     * 
     * @param controllable the Controllable to transform.
     * @return a TransportNode which results from the transformation.
     */
    public TransportNode getTransportNodeFromControllable(Controllable controllable)
        throws ItemNotFoundException, RepositoryException;
    
    /**
     * When versioned is true, builds the node from the version in effect at dateTime and adds its
     * version label and name. A deleted item is read back from the trash and then removed from it.
     * A deleted item requested with versioned false gives null, and an item found neither live nor
     * deleted gives ItemNotFoundException.
     */
    public TransportNode getTransportNodeFromControllable(Controllable controllable, boolean versioned, long dateTime) throws ItemNotFoundException, RepositoryException,com.ibm.workplace.wcm.services.content.ItemNotFoundException, ItemNotDeletedException, AuthorisationException, com.ibm.workplace.wcm.services.repository.RepositoryException;
    
    /**
     * A method used to transform a JCR Value object into a TransportValue
     * object in order to send the object over a transport mechanism.
     * 
     * @param value the JCR Value to transform.
     * @param key the key under which this value is stored in the data map.
     * @return a TransportValue equivalent to this JCR value.
     */
    public TransportValue getTransportValueForJCRValue(Value value, String key);

    /**
     * A method used to get a Map of JCR values for a TransportValueMap
     * object in order to receive the object over a transport mechanism.
     * 
     * @param TransportValueMap the property to transform.
     * @return a Map of JCR values .
     */
    public Map<String,Value> getJCRValuesForTransportValue(TransportValueMap TransportValueMap);
    
    /**
     * A method used to transform an array of JCR Value into an array of TransportValue
     * object in order to send the objects over a transport mechanism.
     * 
     * @param values the JCR Value[] to transform.
     * @param key the key under which this value is stored in the data map.
     * @return a TransportValue[] equivalent to this JCR value[].
     */
    public TransportValue[] getMultiTransportValuesFromJCRValues(String key, Value[] values);
    
    /**
     * A method used to get a Map <String,Value[]> of JCR values for a TransportValueMap
     * object in order to receive the object over a transport mechanism.
     * 
     * @param TransportValueMap the property to transform.
     * @return a Map <String,Value[]> of JCR values .
     */
    public Map<String,Value[]> getMultiJCRValuesFromTransportValues(TransportValueMap TransportValueMap);
    
    /**
     * A method used to transform an array of String into an array of TransportValue
     * object in order to send the objects over a transport mechanism.
     * 
     * @param values the String[] to transform.
     * @param key the key under which this value is stored in the data map.
     * @return a TransportValue[] equivalent to this String[].
     */
    public TransportValue[] transformStringValuesIntoTransportValues(String[] values, String key);
}
