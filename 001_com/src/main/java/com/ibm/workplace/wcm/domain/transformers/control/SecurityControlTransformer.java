/*
 * Writes a SecurityControl onto a JCR node as a serialized XML blob plus exploded effective
 * permissions, and reads it back. addControlFields sets a security flag for most node types,
 * explodes the effective permissions, deletes old per-permission child nodes and stores the blob.
 * implodeControlFields prefers that blob and falls back to legacyImplode, which reads the child
 * nodes through a permission-entry transformer. Permissions from either source are merged into the
 * control passed in. Repository errors are logged and swallowed rather than thrown.
 */
package com.ibm.workplace.wcm.domain.transformers.control;

import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.BinaryValue;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.ConstraintViolationException;

public class SecurityControlTransformer extends
     AbstractControlTransformer<SecurityControl>
{
    private static Logger s_log = WCMLogger
           .getLogger( SecurityControlTransformer.class );

    /**
     * Passed to createXMLBlob as the initial size argument when the control is serialized.
     */
    private static final int BLOB_INITIAL_SIZE = 10240;
    
    /**
     * Name of the binary property that holds the serialized control; the write and read paths both
     * use it.
     */
    public static final String PROPERTY_EFFECTIVE_PERMISSIONS = "ibmcontentwcm:effectivePermissions";

    public void addControlFields( Node jcrNode,
            SecurityControl control )
    {
        try
        {
            //
            // web folders and the node keeping track of deleted assets
            // don't get the security control flag.
            //
            String wcmNodeType = jcrNode.getProperty( "jcr:nodeType" )
                   .getValue().getString();
            // Skipped node types still get effective permissions and the blob below. A missing
            // jcr:nodeType throws PathNotFoundException, a RepositoryException, so the outer catch
            // logs it and nothing else is written.
            if ( !(wcmNodeType
                   .equals( "ibmcontentwcm:webFolder" ) || wcmNodeType
                   .equals( "ibmcontentwcm:deletionSummary" )) )
            {
                if ( s_log.isLoggable( Level.FINEST ) )
                    s_log.finest( "Setting 'hasSecurityControl' = " + true );
    
                jcrNode.setProperty(
                    "ibmcontentwcm:hasSecurityControl", true );
            }
            // explode effective permissions onto the node
            DataLayerManager.getTransformerUtils()
                   .explodeEffectivePermission( jcrNode,
                        control.getEffective() );
            // clean up legacy permission nodes
            removeLegacyPermissionNodes( jcrNode );
    
            control.getInheritanceOptions();

            // store the control as an XML blob in the effective permissions property
            InputStream stream = 
                DataLayerManager.getTransformerUtils().createXMLBlob( BLOB_INITIAL_SIZE, control );
            // When createXMLBlob returns null, no blob is written and any earlier value of the
            // property stays as it was.
            if (stream != null) 
            {
                BinaryValue effectivePermissions = new BinaryValue(stream, "application/octet-stream");
                try 
                {
                // A PathNotFoundException from this write is ignored, so the method finishes
                // without logging.
                jcrNode.setProperty(
                    PROPERTY_EFFECTIVE_PERMISSIONS, effectivePermissions );
                }
                catch (PathNotFoundException ex)
                {
                    //ok
                }
            }
            
        }
        catch ( RepositoryException re )
        {
            s_log.log( Level.SEVERE ,
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.domain.transformers.transformers",
                    "TRANS_CANT_SET_FIELD_1", new Object[] { re.getMessage() } ), re );
        }
    }

    /**
     * Merges stored permissions into the given control through putPermission, so entries already
     * present under other names remain. The blob is read first; legacy child nodes are used only
     * when the property exists but yields no stream.
     */
    public void implodeControlFields( Node jcrNode,
            SecurityControl control )
    {
        if ( s_log.isLoggable( Level.FINEST ) )
            s_log.finest( "Getting 'effectivePermissions'" );
        SecurityControl secControl = control;
        try
        {
            try 
            {
                // A missing property throws PathNotFoundException, which is caught near the end,
                // so for a node without the blob nothing is read and legacyImplode is not called.
                Property blobProp = jcrNode.getProperty(PROPERTY_EFFECTIVE_PERMISSIONS);
                InputStream instream = null;
                if (blobProp != null) 
                {
                    instream = blobProp.getStream();
                }
                try 
                {
                    if ( blobProp != null && instream != null )
                    {
                        Object blob = DataLayerManager.getTransformerUtils().readXMLBlob( instream );
                        if (blob != null) 
                        {
                            Map permMap = null;
                            // A blob comes in one of two shapes: a whole SecurityControl, whose
                            // inheritance and propagation options are also copied, or a bare Map
                            // from permission name to PermissionEntry, which leaves the control's
                            // options untouched.
                            if ( blob instanceof SecurityControl )
                            {
                                SecurityControl tmpControl = (SecurityControl)blob;
                                permMap = tmpControl.getAllPermissions();
                                // This matches legacyImplode, which also turns off all inheritance
                                // for data stored without inheritance options.
                                if (!tmpControl.isInheritanceOptionsLoaded()) {
                                    // blob was saved without inheritance options: disable all inheritance
                                    tmpControl.getInheritanceOptions().setAllInheritance(false);
                                }
                                secControl.setInheritanceOptions(tmpControl.getInheritanceOptions());
                                //we also stored propagation options
                                secControl.setPropagationOptions(tmpControl.getPropagationOptions());
                            }
                            else {
                                permMap = (Map) blob;
                            }
                            if ( permMap != null )
                            {
                                Set permKeys = permMap.keySet();
                                // Each key must be a String and each value a PermissionEntry;
                                // otherwise a ClassCastException leaves the method, since only
                                // repository and IO exceptions are caught.
                                for ( Iterator iterator = permKeys.iterator(); iterator
                                        .hasNext(); )
                                {
                                    String permName = (String)iterator.next();
                                    secControl
                                           .putPermission( permName,
                                             (PermissionEntry)permMap.get( permName ));
                                }
                            }
                        }
                        else {
                            // A blob that reads back as null adds no permissions; the node's UUID
                            // and path are logged only at FINE.
                            if (s_log.isLoggable(Level.FINE)) {
                                s_log.log(Level.FINE, "SecurityControlTransformer: Stream blob XML null for node {0}, path {1}", new Object[]{jcrNode.getUUID(), jcrNode.getPath()});
                            }
                        }
                    }
                    else
                    {
                        // no blob stored: read the legacy permission nodes
                        legacyImplode( jcrNode, secControl );
                    }
                }
                finally 
                {
                    // Closing runs in finally, so the stream is released even when reading the
                    // blob fails; a close error is logged at FINE and not rethrown.
                    try 
                    {
                        if (instream != null) {
                            instream.close();
                        }
                    }
                    catch (IOException ex) {
                        s_log.log(Level.FINE, "Could not close intput stream for property " + PROPERTY_EFFECTIVE_PERMISSIONS + ", reason: " + ex.getMessage());
                    }
                }
            }
            catch (PathNotFoundException ex) {
                //ok, no permissions found.
            }
            catch (ConstraintViolationException ex)
            {
                //ok, no permissions found
            }
        }
        catch ( RepositoryException re )
        {
            s_log.log( Level.SEVERE ,
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.domain.transformers.transformers",
                    "TRANS_CANT_READ_FIELD_1", new Object[] { re.getMessage() } ), re );
        }
    }

    /**
     * Deletes each child named ibmcontentwcm:permissions, found through the workspace batch call
     * with a one-node array and looked up in the returned map by that node. A null iterator
     * removes nothing, and errors are logged and ignored, so addControlFields still goes on to
     * write the blob.
     */
    private void removeLegacyPermissionNodes(Node jcrNode)
    {
        boolean isLoggable = s_log.isLoggable( Level.FINE );

        try 
        {
            NodeIterator itr = (NodeIterator)((Workspace)jcrNode.getWorkspace()).getChildNodes( new Node[] {jcrNode}, "ibmcontentwcm:permissions" ).get( jcrNode );
            if (itr != null) {
                while (itr.hasNext()) {
                    jcrNode.remove( itr.nextNode().getName() );
                }
            }
        }
        catch (RepositoryException ex)
        {
            if (isLoggable) {
                s_log.log( Level.FINER, ex.getLocalizedMessage(), ex );
            }
        }
    }
    
    /**
     * Reads old per-permission child nodes, using getNodes on a TransportNode and the workspace
     * batch call otherwise. Each child is imploded by the transformer for its own WCM class and
     * stored under its ibmcontentwcm:permissionName; children without that property are skipped,
     * and nothing is read unless a PermissionEntry transformer is registered.
     */
    private void legacyImplode(Node jcrNode, SecurityControl secControl)
    {
        try
        {
            if ( s_log.isLoggable( Level.FINEST ) )
                s_log.finest( "Getting 'permissions'" );
            ObjectTransformer trans = null;
            NodeIterator nodeIter;
            if (jcrNode instanceof TransportNode)
                nodeIter = ((TransportNode)jcrNode).getNodes( "ibmcontentwcm:permissions" );
            else {
                nodeIter = (NodeIterator)((Workspace)jcrNode.getWorkspace()).getChildNodes( new Node[] {jcrNode}, "ibmcontentwcm:permissions" ).get( jcrNode );
            }
            if (nodeIter != null) {
                Node currentNode;
                while (nodeIter.hasNext()) {
                    currentNode = nodeIter.nextNode();
                    {
                        if (TransformerFactory
                               .hasTransformer( PermissionEntry.class ))
                        {
                            trans = TransformerFactory
                                   .getTransformer( DataLayerManager
                                   .getTransformerUtils()
                                   .getWCMClassForNode( currentNode ) );
                            if (currentNode.hasProperty("ibmcontentwcm:permissionName")) {
                                secControl.putPermission(
                                    currentNode.getProperty("ibmcontentwcm:permissionName").getString(), 
                                        (PermissionEntry)trans.implode(currentNode));
                            }
                        }
                    }
                }
            }
            //disable inheritable option explicitly
            secControl.getInheritanceOptions().setAllInheritance(false);
        }
        catch ( RepositoryException re )
        {
            // On a repository error the inheritance reset above is skipped, and the error is
            // logged only at FINER.
            if ( s_log.isLoggable( Level.FINER ) )
                s_log.log( Level.FINER, re.getLocalizedMessage(), re );
        }
    }
    
    /**
     * Returns SecurityControl without examining the node.
     */
    public Class getObjectClass( Node node ) 
    {
        return SecurityControl.class;
    }
}
