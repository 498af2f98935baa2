/*
 * Decides whether the current user may edit one item in place while a page is being rendered. The
 * item is either given directly as a Controllable, or given as an id that getControllable resolves
 * through the internal content service with the render's access context. canEdit checks rights
 * only for a portlet request whose portal page is in EDIT mode. Otherwise it returns false at
 * once. It chooses between a modify check and a create-draft-and-edit check according to the
 * item's draft state and whether the page has a project registered.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.services.AuthorizationService;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.logging.Level;
import java.util.logging.Logger;

public class InplaceEditAuthorization
{
    private static Logger s_log = 
        WCMLogger.getLogger(InplaceEditAuthorization.class);
    
    private static final String LOG_CLASS = 
        InplaceEditAuthorization.class.getName();
    
    /**
     * Each constructor sets either m_itemId or m_controllable, never both; m_renderContext is set
     * by both.
     */
    private String m_itemId;
    private Controllable m_controllable;
    private RenderContext m_renderContext;

    
    public InplaceEditAuthorization(String itemId, RenderContext renderContext)
    {
        m_itemId = itemId;
        m_renderContext = renderContext;
    }
    
    public InplaceEditAuthorization(Controllable controllable, 
        RenderContext renderContext)
    {
        m_controllable = controllable;
        m_renderContext = renderContext;
        
    }
    
    /**
     * Returns the directly supplied item when there is one; otherwise it looks the item up by id
     * on every call, with nothing cached.
     */
    private Controllable getControllable() throws WCMServiceUnavailableException, 
        ItemNotFoundException, AuthorisationException, RepositoryException
    {
        Controllable controllable = null;
        if (m_controllable != null)
            controllable = m_controllable;
        else
        {
            // The service registered for ContentService is cast to InternalContentService to reach
            // getLazy.
            InternalContentService internalContentService = (InternalContentService)
                WCMServiceManager.getService(ContentService.class);
            controllable = internalContentService.getLazy(
                m_renderContext.getRenderAcessContext(),
                m_itemId);
        }
        return controllable;
    }
    
    /**
     * Only portlet requests whose portal page is in EDIT mode can return true. An SelmevioException
     * during lookup or the checks is logged at FINER and gives false.
     */
    public boolean canEdit()
    {
        final String methodName = "canEdit()";
        if (Trace.doTrace(LOG_CLASS))
            Trace.entering(LOG_CLASS, methodName);
        
        boolean allowed = false;
        // Non-portlet requests give false without building page state or looking up the item.
        if (isPortletRendering())
        {
            
            
            // Both the page mode and the project registration used below are read from this one
            // page state.
            PortalPageState pageState = new PortalPageState(m_renderContext);
            if (pageState.getPageMode() == PageMode.EDIT)
            {
                // The flag is pushed before the try, so the finally block runs only once the flag
                // is set.
                Cache.pushReadOnlyFlag(true);
                try 
                {
                    Controllable controllable = getControllable();
                    // A lookup that finds nothing is traced at FINER with the id, and the result
                    // stays false.
                    if (controllable != null)
                    {
                        UserManagementService pmService = 
                            WCMServiceManager.getService(
                                UserManagementService.class);
                        
                        AuthorizationService authorizationService = 
                            WCMServiceManager.getService(
                                AuthorizationService.class);
        
                        // For example, a draft item, or any item on a page with no registered
                        // project, needs canModify for the current user. A published item on a
                        // page with a registered project needs canCreateDraftAndEdit for the
                        // current principal.
                        if (controllable.isDraft() ||
                            !pageState.isProjectRegistered())
                        {
                            if (authorizationService.canModify(
                                pmService.getCurrentUser(), controllable))
                                allowed = true;
                        } 
                        else
                        {
                            if (authorizationService.canCreateDraftAndEdit(
                                    pmService.getCurrentPrincipalInfo(),
                                    controllable))
                                allowed = true;
                        }
                    }
                    else
                    {
                        Trace.finer(LOG_CLASS, "Can't find item to render " +
                            "Inplace Widget, id: {0}", m_itemId);
                    }
                } 
                catch (SelmevioException e)
                {
                    Trace.log(LOG_CLASS, Level.FINER, e.getMessage(), e);
                }
                finally
                {
                    Cache.pushReadOnlyFlag(false);
                }
            }
        }
        
        if (Trace.doTrace(LOG_CLASS))
            Trace.exiting(LOG_CLASS, methodName, allowed);
        
        return allowed;
    }
    
    private boolean isPortletRendering()
    {
        // Portlet detection is based on the HTTP request held by the render's servlet context.
        return PortletContextUtils.isPortletRequest(
            m_renderContext.getServletContext().getHttpServletRequest());
    }
}
