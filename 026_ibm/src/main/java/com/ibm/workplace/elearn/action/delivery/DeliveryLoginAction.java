package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.DeliveryContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.permissions.UserPermissionsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SSLSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserApplicationBusinessException;
import com.ibm.workplace.elearn.user.UserModule;

import java.security.Principal;
import java.util.Map;
import java.util.logging.Level;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Maps the container-authenticated principal to a User and sets it on the delivery context. In a
 * preview launch a principal with no user mapping becomes the anonymous user.
 */
public class DeliveryLoginAction extends DeliveryAction
{

    protected ActionForward doPerform( ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response)
               throws ServletException
    {

        // Stays "success" even when no principal is present. Only the SSL transition, a user who
        // is not rostered, or an exception replaces it.
        ActionForward forward = mapping.findForward("success");
        User user = null;
        String sslTransitionURL = (String)request.getAttribute("DeliveryServerSSLTransitionURL");
        if ( sslTransitionURL != null )
        {
            // authentication/authorization not required or failed and ssl transition to login is required
            // create and return a new ActionForward with path set to URL we want to transition to
            forward = new ActionForward(sslTransitionURL, true);
            forward.setName("deliveryServerTransitionToSSL");
            if ( LOGGER.isLoggable(Level.FINER) )
            {
                Object[] parms = {mapping, form, request, response};
                LOGGER.entering(DeliveryLaunchAction.class.getName(),"doPerform", parms);
                LOGGER.log(Level.FINER, "info_DeliveryLaunchAction_doPerform_ssl_transition", sslTransitionURL);
            }
        }

        else
        {

            try
            {
                /* Get a hold of the UserModule so we can find
                 * the user by their login name.
                 */
                UserModule um = (UserModule)
                ServiceLocator.getService( UserModule.class.getName());

                /* Get a user's principal from the request.  When a user
                 * is authenticated, their principal is set in the
                 * request.
                 */

                Principal p = request.getUserPrincipal();

                if (p != null)
                {

                    /* Get the user's name and find their
                     * user representation
                     */
                    String ldapId = p.getName();

                    DeliveryContext dctx = getDeliveryContext(request);

                    try
                    {
                        /* Find the user
                         * by their login name.
                         */
                        user = um.getUserByLoginAttribute(null, ldapId);
                    }
                    catch (UserApplicationBusinessException e)
                    {
                        // Preview is read from dsLaunchParams in the session, which
                        // DeliveryLaunchAction stores before sending the login page.
                        if (isForPreview(request))
                        {
                            // If there is no mapping and the user is previewing a package,
                            // then set the user to be the anonymous user
                            // and allow them to continue to the package review.
                            // The anonymous flag will be used to detect this scenario in DeliveryLaunchAction
                            request.setAttribute("authenticated_anonymous", Boolean.TRUE);
                            user = um.getAnonymousUser();
                        }
                        else
                        {
                            // The user could not be found, so forward them to an error page.
                            forward = handleUserNotRostered(mapping, request);
                        }

                    }

                    // user is still null when it was not rostered, and the context keeps its
                    // previous user.
                    if (user != null)
                    {
                        // the user's permissions, which the modules check, go with the user
                        user.setPermissions(((UserPermissionsModule) ServiceLocator
                            .getService(UserPermissionsModule.SERVICE_NAME)).getPermissionSetForUser(user));
                        // Now we have an actual user so set it on the context
                        dctx.setUser(user);
                    }

                }
                else
                {
                    if (LOGGER.isLoggable(Level.FINE))
                    {
                        LOGGER.fine("warn_DeliveryLoginAction_doPerform_null_principle");
                    }
                }
            }
            catch (Exception e)
            {
                // Any other exception, including a failed service lookup, goes to handleError and
                // replaces the forward.
                forward = handleError(request, mapping, e);
            }
        }

        return forward;
    }

    /**
     * Support method for handling when a user was not rostered and is also not
     * in a preview only scenario, simply 'erroring' them out.
     * @param mapping
     * @param request
     * @return
     */
    protected ActionForward handleUserNotRostered(ActionMapping mapping, HttpServletRequest request)
    {
        HttpSession session = request.getSession();
        // Flag left in the session for the error page. It is not cleared here.
        session.setAttribute("NOT_ROSTERED", "true");
        ActionForward forward = mapping.findForward("error");
        return forward;
    }


  /*
   * performs processing needed to initialize the request.
   */
  protected void initializeRequest(HttpServletRequest request,
                                   HttpServletResponse response)
                                   throws ServletException
  {
    // perform "generic" initialization and processing
    super.initializeRequest(request, response );
    
    // The setting only controls the FINER log here. The SSL check below runs in either case and is
    // passed the setting.
    boolean sslLoginOn = SSLSettings.httpsLoginOn();
    if ( sslLoginOn )
    {
        if ( LOGGER.isLoggable(Level.FINER) )
        {
            Object[] parms = {request, response};
            LOGGER.entering(DeliveryLoginAction.class.getName(),"initializeRequest", parms);
            LOGGER.finer("info_DeliveryLoginAction_initializeRequest_ssl_login_on");
        }
    }
    // do ssl check, redirect if necessary
    checkSSLTransition(request, response, sslLoginOn);
    
    return;
  }
  
    /**
     * @param request
     * @return true if the stored launch parameters request preview mode
     */
    private boolean isForPreview( HttpServletRequest request )
    {
        boolean previewLaunch = false;
        Map launchParameters = (Map) request.getSession().getAttribute( "dsLaunchParams" );
        if ( launchParameters != null )
        {
            String launchMode = (String) launchParameters.get( "launchMode" );
            // The match ignores case, so "Preview" also counts. A missing map or launch mode gives
            // false.
            if ( launchMode != null && launchMode.equalsIgnoreCase( "preview" ) )
            {
                previewLaunch = true;
            }
        }
        return previewLaunch;
    }

    protected boolean needsActivityTree( HttpDeliveryContext dctx )
    {
        return false;   // activity tree not required
    }
    
    /**
     * Always reports the session as valid for this action.
     */
    protected boolean validateSession( HttpServletRequest request )
    {
        return true;
    }

}
