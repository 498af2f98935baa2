package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;

/**
 * Helper that creates ContentComponent wrappers for components of a container.
 * 
 */
public class WCM_ContentComponentContainerHelper
{
    
    /**
     * Looks up DocumentType for the given Cmpnt and creates the matching ContentComponent wrapper for it
     * 
     * @param workspace The workspace to be used by the wrapper.
     * @param container The container to be used by the wrapper.
     * @param component The Cmpnt to be used by the wrapper.
     * @param name The name to be used by the wrapper.
     * @return A new ContentComponent wrapper.
     * 
     * @throws DocumentCreationException
     */
    ContentComponent createComponentWrapper(WCM_Workspace workspace, ContentComponentContainer container, Cmpnt component, String name) 
        throws DocumentCreationException
    {
        // Stays null only until the wrapper is built; every failure path throws, so the method
        // never returns null.
        WCM_AContentComponent cmpntWrapper = null;        
        
        // Get the type for that class
        WCM_DocumentType objType;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The lookup uses the runtime class of the component; a null component fails here with
            // NullPointerException.
            objType = WCM_DocumentType.getTypeForContentComponentClass(component.getClass());
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // A class with no registered type becomes a DocumentCreationException naming that class.
        if (objType == null)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                Object[] objects = { component.getClass() };
                String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "NO_TYPE_FOR_CLASS_1", objects); //$NON-NLS-1$ //$NON-NLS-2$
                throw new DocumentCreationException(msg);
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        try
        {
            // The counter is raised inside the outer try, so by the time a catch clause runs the
            // finally has already lowered it; each catch raises its own.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                // Lookup the class
                Class apiClass = objType.getAPIClass();            
                // Make an instance
                cmpntWrapper = (WCM_AContentComponent)apiClass.newInstance();
                
                // Set up properties of the wrapper
                cmpntWrapper.setWorkspace(workspace);
                cmpntWrapper.setContainer(container);
                cmpntWrapper.setSourceComponent(component);
                cmpntWrapper.setName(name);            
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        } 
        catch (InstantiationException e)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                // The original exception is kept as the cause.
                throw new DocumentCreationException(e.getMessage(), e);
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        catch (IllegalAccessException e)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                throw new DocumentCreationException(e.getMessage(), e);
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        catch (IllegalTypeChangeException e)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                throw new DocumentCreationException(e.getMessage(), e);
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        
        // return the new created ContentComponent wrapper
        return cmpntWrapper;
    }


}
