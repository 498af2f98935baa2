/*
 * Renders the name of the user behind the current request through one of two design templates.
 * resolve finds that user with getPrincipalInformation and asks the user management service
 * whether it is anonymous. It then picks the user template, or for anonymous users the anonymous
 * template when displayAnonymous is set, falling back to the user template. resolveForUser
 * resolves a deep clone of the chosen template and fills unconsumed NAME and DN consumables with
 * the user's display name or distinguished name. The principal is also added as a response hash
 * key.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

public class UsernameCmpnt extends Cmpnt<UsernameCmpnt>
{
    private static final long serialVersionUID = 1L;
    private static final Logger s_log = WCMLogger.getLogger(UsernameCmpnt.class);

    /**
     * Design for anonymous users; when null, anonymous users get the user template instead,
     * provided displayAnonymous is set.
     */
    private Cmpnt m_anonymousMicroTemplate = null;
    private Cmpnt m_userMicroTemplate = null;
    /**
     * When false, resolve produces nothing for anonymous users, and the result is null.
     */
    private boolean m_displayAnonymous = true;
  
    public UsernameCmpnt()
    {
    }
    
    private UsernameCmpnt(PersistencyConstructorArgument arg)
    {
        super(arg);
    }
    
    /**
     * Starts from the parent's inline list and appends the set templates after
     * PlutoUtils.expandInlineControllables has expanded them, so content nested in either template
     * is listed too.
     */
    public List getInlineControllables()
    {
        List allInlineControllables = super.getInlineControllables();
        List inline = new ArrayList();
        if (m_anonymousMicroTemplate != null)
        {
            inline.add(m_anonymousMicroTemplate);
        }
        if ( m_userMicroTemplate != null)
        {
            inline.add(m_userMicroTemplate);
        }
        allInlineControllables.addAll(PlutoUtils.expandInlineControllables(inline));
        
        return allInlineControllables;
    }

    
    public void setAnonymousMicroTemplate(Cmpnt anonymousMicroTemplate)
    {
        m_anonymousMicroTemplate = anonymousMicroTemplate;
    }
    
    /**
     * Retrieves the Cmpnt microtemplate that is associated with an anonymous user. This
     * method will set the Cmpnt title if the cmpnt exists. Note: this title will NOT be set unless 
     * this method is called. 
     *    
     * @return the cmpnt
     */
    public Cmpnt getAnonymousMicroTemplate()
    {
        // The title is taken from the server resource bundle on each call and written onto the
        // stored template itself.
        if (m_anonymousMicroTemplate != null)
        {
            String title = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "CONTROLLABLE_FIELD_LABEL_ANONYMOUSUSERDESIGN");
            m_anonymousMicroTemplate.setCmpntTitle(title);
        }
        
        return m_anonymousMicroTemplate;
    }

    public void setUserMicroTemplate(Cmpnt userMicroTemplate)
    {
        m_userMicroTemplate = userMicroTemplate;
    }
    
    /**
     * Retrieves the Cmpnt microtemplate that is associated with a user who logged in. This
     * method will set the Cmpnt title if the cmpnt exists. Note: this title will NOT be set unless
     * this method is called. 
     * 
     * @return the cmpnt
     */
    public Cmpnt getUserMicroTemplate()
    {
        if (m_userMicroTemplate != null)
        {
            String title = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "CONTROLLABLE_FIELD_LABEL_USERNAMEDESIGN");
            m_userMicroTemplate.setCmpntTitle(title);
        }

        return m_userMicroTemplate;
    }

    public void setDisplayAnonymous(boolean displayAnonymous)
    {
        m_displayAnonymous = displayAnonymous;
    }
    
    public boolean getDisplayAnonymous()
    {
        return m_displayAnonymous;
    }

    /**
     * Order matters: the principal is looked up first, so both the anonymous check and the value
     * filling use the same user.
     */
    public Cmpnt[] resolve(RenderContext context)
            throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException
    {
        Cmpnt[] result = null;
        
        PrincipalInformation principalInformation = getPrincipalInformation(context);
        
        
        UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
        // Example: anonymous user, displayAnonymous true, no anonymous template but a user
        // template set, so the user template is rendered with the anonymous principal's names.
        if ( ums.isAnonymousUser(principalInformation) )
        {
            if (m_displayAnonymous)
            {
                Cmpnt anonymousMicroTemplate = null;
                if (m_anonymousMicroTemplate != null)
                {
                    anonymousMicroTemplate = m_anonymousMicroTemplate;
                }
                else
                {
                    // Render the same design for both users and anonymous users
                    anonymousMicroTemplate = m_userMicroTemplate;
                }
                // Null if displayAnonymous is false; otherwise resolveForUser gives a non-null
                // array, empty when neither template is set.
                result = resolveForUser(anonymousMicroTemplate, context, principalInformation);
            }
        }
        else
        {
            result = resolveForUser(m_userMicroTemplate, context, principalInformation);
        }
        
        // The result may be null (e.g. nothing is displayed for anonymous users), so add a
        // response key that changes with the current user.
        context.addResponseHashKey(principalInformation);
        
        
        return result;
    }
    
    /**
     * Despite the parameter name, this also serves logged-in users with the user template. It
     * returns an empty array rather than null when the template is null or resolves to nothing.
     */
    private Cmpnt[] resolveForUser(Cmpnt anonymousMicroTemplate, RenderContext context, 
                                   PrincipalInformation accessor) 
        throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException
    {
        Cmpnt[] result = null;
        if (anonymousMicroTemplate != null)
        {
            // A deep clone is resolved so setValue below changes only this render's copy, not the
            // stored template shared by later renders.
            Cmpnt clone = PlutoUtils.deepClone(anonymousMicroTemplate);
            result = resolveCmpnt(context, clone);
            if ( result != null && result.length > 0 )
            {
                // reiterate through the result to find Consumable implementations
                // that have a matching type.

                for (int j=0; j < result.length; j++)
                {
                    Cmpnt cmpnt = result[j];
                    if (cmpnt instanceof Consumable)
                    {
                        Consumable consumable = (Consumable)cmpnt;
                        if (   !(consumable.isConsumed()) 
                            &&  (consumable.getConsumableType() == ConsumableType.NAME) )
                        {
                            consumable.setValue(accessor.getDisplayName());
                        }
                        else if (    !(consumable.isConsumed())
                                && (consumable.getConsumableType() == ConsumableType.DN) )
                        {
                            consumable.setValue(accessor.getDistinguishedName());
                        }
                    }
                }
            }
        }
        // Normalises a null result from resolveCmpnt to an empty array.
        if (result == null)
        {
            result = new Cmpnt[0];
        }
        return result;
    }

    /**
     * returns true if neither the anonymous template nor the user template has anything to render.
     */
    public boolean checkNull()
    {
        return (m_anonymousMicroTemplate == null || m_anonymousMicroTemplate.checkNull())
               && (m_userMicroTemplate == null || m_userMicroTemplate.checkNull());
    }

    /**
     * Besides the parent's own loading, both templates are force-loaded, user template first.
     */
    public void forceLoad()
    {
        super.forceLoad();
        forceLoadControllable(m_userMicroTemplate);
        forceLoadControllable(m_anonymousMicroTemplate);
    }

    public Class<UsernameCmpnt> getControllableType()
    {
        return UsernameCmpnt.class;
    }
    
    /**
     * Prefers the user from the current HTTP request's profile and falls back to the render access
     * context's accessor. The fallback applies when there is no request, the profile lookup throws
     * PumaException, or the service maps the user to null.
     */
    private PrincipalInformation getPrincipalInformation(RenderContext context){
    	PrincipalInformation accessor = null;
    	boolean isLoggable = s_log.isLoggable(Level.FINEST);
        if (isLoggable) s_log.entering(getClass().getName(), "getPrincipalInformation");       

        boolean isDenominatorSite = true;
        if (isDenominatorSite) {
            HttpServletRequest request = context.getServletContext().getHttpServletRequest();
            if ( request != null )
            {
                // Inside a portlet the portlet-service profile home is queried with the portlet
                // request; otherwise the plain profile home is queried with the servlet request.
                PortletRequest portletRequest = PortletContextUtils.getJSRPortletRequest(request);
                User currentUser = null;
                try
                {
                    if (portletRequest != null)
                    {
                        currentUser = WPSWCMServiceManager.getPortletServicePumaHome().getProfile(portletRequest)
                                .getCurrentUser();
                    }
                    else
                    {
                        currentUser = WPSWCMServiceManager.getPumaHome().getProfile(request).getCurrentUser();
                    }
                    UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
                    accessor = ums.getPrincipalInfo(currentUser);
                }
                catch (PumaException e)
                {
                   // Logged at FINE only; the failure is not rethrown, and the access-context
                   // fallback below supplies the accessor.
                   accessor = null;
                   s_log.log(Level.FINE, "Failed to load current user from profile.", e);
                }
            }
            if (accessor == null)
            {
                // Either we couldn't find the current user or we're in a servlet 
                // context, so fall back to the current access context
                accessor = context.getRenderAcessContext().getAccessor();
            }
        }
        else {
            accessor = context.getRenderAcessContext().getAccessor();
        }
        
        if (isLoggable) s_log.exiting(getClass().getName(), "getPrincipalInformation", accessor);
        return accessor;
    }

}
