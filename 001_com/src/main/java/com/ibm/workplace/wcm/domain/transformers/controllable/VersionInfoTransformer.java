/*
 * Converts a VersionInfo to and from a TransportNode. explode sets the node type to
 * ibmcontentwcm:virtualizedNode and records the origin class name, the version name and the
 * deleted versions on the node itself. It also adds a child node that holds one multi-valued label
 * property per version number. implode reads these back, parsing each child property name into a
 * Long to rebuild the labels map and each deleted-version value into a long. Both methods log a
 * RepositoryException and still return, so a failure part-way yields a partly written node or a
 * partly filled VersionInfo.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.deployment.VersionInfo;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.data.transport.TransportNodeType;
import com.ibm.workplace.wcm.data.transport.TransportValue;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.transport.TransportService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

/**
 * Transforms a VersionInfo object. The version name and the deleted versions are stored
 * on the given Node, the version labels on a child node.
 */
public class VersionInfoTransformer extends AbstractTransformer
{
    private static Logger s_log                    = WCMLogger.getLogger(VersionInfoTransformer.class);
    static final String   PROPERTY_VERSION_NAME    = "versionInfo:versionName";
    /**
     * Multi-valued; implode reads every value with getLong, so each stored value has to convert to
     * a long.
     */
    static final String   PROPERTY_DELETED_VERSIONS = "versionInfo:deletedVersions";
    static final String   PROPERTY_LABEL_CHILD_NODE_NAME  = "versionLabel";
    
    @Override
    public Node explode(Node node, Object object)
    {
        final boolean isFinest = s_log.isLoggable(Level.FINEST);
        if(isFinest) s_log.entering(VersionInfoTransformer.class.getSimpleName(), "explode");
        
        // The cast comes before the null check, so a node that is not a TransportNode fails with
        // ClassCastException even when object is null.
        TransportNode transportNode = (TransportNode)node;
        
        // With a null object the node is returned untouched: no type, properties or label child
        // are added.
        if (object != null)
        {
            try
            {
                if(isFinest) s_log.finest("Exploding object of type "+ object.getClass().getName());
                VersionInfo versionInfo = (VersionInfo) object;
                
                TransportNodeType ntv = new TransportNodeType("ibmcontentwcm:virtualizedNode");
                transportNode.setNodeType(ntv);
                
                //Store className
                transportNode.setProperty("ibmcontentwcm:className", versionInfo.getClassOrigin());

                // VersionName
                String versionName = versionInfo.getVersionName();
                if(isFinest) s_log.finest("Setting property VersionName to: " + versionName);
                // Stored wrapped in a TransportValue; implode unwraps it and casts the inner value
                // back to String.
                TransportValue tv = new TransportValue();
                tv.setValue(versionName);
                transportNode.setProperty(PROPERTY_VERSION_NAME, tv);

                //VersionLabels, one property per version, only for non-null label arrays
                Map<Long, String[]> labels = versionInfo.getVersionLabels();
                if(isFinest) s_log.finest("Setting property versionLabels to: " + labels); 
                // The label child is added even when the map is empty, so implode can still find
                // it by name and go on to read the deleted versions.
                TransportNode labelNode = new TransportNode();
                labelNode.setName(PROPERTY_LABEL_CHILD_NODE_NAME);
                transportNode.addNode(labelNode);
                
                for(Map.Entry<Long, String[]> entry: labels.entrySet()){
                    String[] value = entry.getValue();
                    
                    // The property name is the decimal version number, so version 3 with labels
                    // "a" and "b" becomes property "3" holding two values; implode turns "3" back
                    // with Long.valueOf.
                    String key = entry.getKey().toString();
                    TransportValue[] tvalues = null;
                    // A null label array writes no property, so after implode that version is
                    // absent from the map rather than mapped to null.
                    if(value != null){
                        tvalues = 
                            (WCMServiceManager.getService(TransportService.class)
                            .transformStringValuesIntoTransportValues(value, key));    
                        labelNode.setProperty(key, tvalues);
                    }
                }
                
                
                Set<TransportValue> deletedVersions = versionInfo.getTransportableDeletedVersions();
                if(isFinest) s_log.finest("Setting property deletedVersions to: " + deletedVersions); 
                // A set of n values becomes an n-element array in the set's iteration order.
                transportNode.setProperty(PROPERTY_DELETED_VERSIONS, deletedVersions.toArray(new TransportValue[deletedVersions.size()]));
                
            }
            catch (RepositoryException e)
            {
                // Properties written before the failure stay on the node, which is still returned
                // to the caller.
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(Level.WARNING, "VersionInfoTransformer.explode", e);
                }
            }
        }
        if(isFinest) s_log.exiting(VersionInfoTransformer.class.getSimpleName(), "explode");
        
        return (Node) transportNode;
    }

    
    @Override
    public Class getObjectClass(Node node)
    {
        return VersionInfo.class;
    }

    @Override
    public Object implode(Node node)
    {
        final boolean isFinest = s_log.isLoggable(Level.FINEST);
        if(isFinest) s_log.entering(VersionInfoTransformer.class.getSimpleName(), "implode");
        
        // Created up front and returned even after a failure, holding only the fields read before
        // it.
        VersionInfo versionInfo = new VersionInfo();
        TransportNode transportNode = (TransportNode)node; 
        
        try
        {
            // VersionName
            TransportValue versionNameTransportValue = 
                (TransportValue)transportNode.getProperty(PROPERTY_VERSION_NAME).getValue();
            // A null wrapped value skips setVersionName and leaves the new object's version name
            // as constructed.
            if (versionNameTransportValue != null)
            {
                String versionName = (String) versionNameTransportValue.getValue();             
                versionInfo.setVersionName(versionName);
                if(isFinest) s_log.finest("Imploding versionName to:" + versionName);
            }
            
            
            
            //Get Labels
            Map<Long, String[]> labels = new HashMap<Long, String[]>();
            
            // If this lookup throws, the catch below skips both the labels and the deleted
            // versions; the version name stays set.
            TransportNode labelNode = (TransportNode) transportNode.getNode(PROPERTY_LABEL_CHILD_NODE_NAME);
            PropertyIterator pi = labelNode.getProperties();
            while(pi.hasNext()){
                Property p = pi.nextProperty();
                //Property name is the version number
                Value[] values = p.getValues();
                
                // Labels keep their stored order, one string per value.
                String[] valuesString = new String[values.length];
                for(int i = 0; i < values.length; i++){
                    valuesString[i] = values[i].getString(); 
                }
                
                // A property name that is not a decimal long throws NumberFormatException, which
                // is not a RepositoryException and so escapes this method.
                labels.put(Long.valueOf(p.getName()), valuesString);
            }
            
            versionInfo.setVersionLabels(labels);
            
            if(isFinest) s_log.finest("Imploding versionLabels to:" + labels);
            
            
            //Get DeletedVersions
            Value[] values = transportNode.getProperty(PROPERTY_DELETED_VERSIONS).getValues(); 
            
            // A null array skips setDeletedVersions; an empty array still sets an empty set.
            if(values != null)
            {
                Set<Long> deletedVersions = new HashSet<Long>();
                for (Value value : values) 
                {
                    // Duplicate version numbers collapse into one entry.
                    deletedVersions.add(value.getLong());
                }
                versionInfo.setDeletedVersions(deletedVersions);
                
                if(isFinest) s_log.finest("Imploding deletedVersions to:" + deletedVersions);

            }
        }
        catch(RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "VersionInfoTransformer.implode", e);
            }
        }
        if(isFinest) s_log.exiting(VersionInfoTransformer.class.getSimpleName(), "implode");
        return versionInfo;
    }
}
