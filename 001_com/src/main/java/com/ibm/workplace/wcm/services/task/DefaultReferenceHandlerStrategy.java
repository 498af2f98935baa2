/*
 * Decides what happens to each repository reference to an item that is being deleted.
 * handleReferences loads the item's node by UUID from the system workspace and walks the
 * properties that refer to it. Each property goes to the internal or the external handler
 * depending on whether its path lies under the root item's path. The handlers' results are
 * combined with AND, so a single false makes the whole call false, yet every reference is still
 * visited. Internal references are removed by nulling the property; external ones are only logged.
 * The parent-item lookup and save helpers serve subclasses that edit the referring item instead.
 */
package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.icm.jcr.Node;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;

/**
 * Default Reference Handler Strategy. References inside the item's tree are cleared;
 * external references are logged and reported as not handled.
 */
public class DefaultReferenceHandlerStrategy
    implements DeleteTaskReferenceHandlerStrategy
{
    private static final long serialVersionUID = 1L;
    
    private static final Logger s_log = WCMLogger.getLogger(DefaultReferenceHandlerStrategy.class); 

    public boolean handleReferences(
        IdentityReference componentId, String rootItemJCRPath, String rootItemTitle)
    {
        boolean result = true;
        try
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "handleReferences for ID: " + componentId);
            }
            // A null root path means no reference can be classed, so false is returned without
            // looking anything up.
            if (rootItemJCRPath == null)
            {
                result = false; 
            }
            else
            {
                Node node;
                String uuid = componentId.getID();
                RepositoryService repository = WCMServiceManager.getService(RepositoryService.class);
                node = (Node) repository.getNodeByUUID(
                    ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), uuid);
                PropertyIterator iterator = node.getReferences();
                while (iterator.hasNext())
                {
                    Property prop = iterator.nextProperty();
                    if (isInternal(prop, rootItemJCRPath) == true)
                    {
                        // Non-short-circuit &= keeps handling later references after one returns
                        // false.
                        result &= handleInternalReference(componentId, prop, rootItemJCRPath, rootItemTitle);
                    }
                    else
                    {
                        result &= handleExternalReference(componentId, prop, rootItemJCRPath, rootItemTitle);
                    }
                }
            }
        }
        catch (Exception e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "", e);
            }
            // Any exception, including one from a handler, stops the loop; references cleared
            // before it stay saved.
            result = false;
        }

        return result;
    }
    
    /**
     * Determines whether the reference is "external" or not (external may be "outside the sub tree" in the case of delete tasks).
     */
    protected boolean isInternal(Property prop, String rootItemJCRPath)
    {
        String propertyPath = prop.getPath();
        // The trailing slash stops sibling paths that share a prefix from counting as internal:
        // with root /lib/a, a property at /lib/ab/x does not start with /lib/a/ and is external,
        // while a property on the root node itself, /lib/a/p, is internal.
        return propertyPath.startsWith(rootItemJCRPath.endsWith("/") ? rootItemJCRPath : rootItemJCRPath + "/");
    }
    
    /**
     * References internal to the root node in question are cleared.
     */
    protected boolean handleInternalReference(IdentityReference componentId, Property property, String rootItemJCRPath, String rootItemTitle)
    throws RepositoryException
    {
        // The parent is read before the property is removed, because a removed property can no
        // longer be used to reach it.
        javax.jcr.Node node = property.getParent();
        
        property.setValue((String) null); // setting a null value removes the property.
        // Saving the parent persists the removal.
        node.save();

        return true;
    } // !handleInternalReference
    
    protected boolean handleExternalReference(IdentityReference componentId, Property property, String rootItemJCRPath, String rootItemTitle)
        throws RepositoryException
    {
        javax.jcr.Node node = property.getParent();
        
        if (s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.FINE, "References found outside node tree for " + rootItemTitle);
			s_log.log(Level.FINE, "   Referring node UUID=" + node.getUUID());
            s_log.log(Level.FINE, "   Property name: "+property.getName());
            s_log.log(Level.FINE, "   JCR path: "+node.getPath());
        }
        
        // Always false, so any external reference makes handleReferences return false unless a
        // subclass overrides this.
        return false;
    }
    
    /**
     * Traverses up the tree until it finds a WCM item node.
     */
    protected javax.jcr.Node findNodeForParentWCMItem(javax.jcr.Node node)
    throws RepositoryException
    {
        // Stops at the first controllable node; at depth 0 the root has no parent, so node becomes
        // null and the climb ends. A null input, or no item among the ancestors, returns null.
        while ((node != null) &&  (DataLayerManager.getTransformerUtils().isControllableNode(node) == false))
        {
            node = ( node.getDepth() == 0 ) ? null : node.getParent();
        }

        return node;
    }
    
    protected boolean saveControllable(IdentityReference componentId, Controllable parentItem)
    {
        boolean suceeded = false;
        try
        {
            ContentService contentService = WCMServiceManager.getService(ContentService.class);
            
            LockService lockService =WCMServiceManager.getService(LockService.class);
            // The item is locked with system access only when it is not locked already, and is
            // then saved into its own library.
            if (lockService.isLocked(AccessContext.SYSTEM_ACCESS, componentId) == false)
            {
                lockService.lock(AccessContext.SYSTEM_ACCESS, componentId);
            }
            contentService.save(AccessContext.SYSTEM_ACCESS, parentItem, parentItem.getLibrary());
            // Reached only if the lookup, lock and save all succeed; any exception is logged as a
            // warning and leaves the result false.
            suceeded = true;
        }
        catch (Exception e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "", e);
            }
        }
        
        return suceeded;
    }
}
