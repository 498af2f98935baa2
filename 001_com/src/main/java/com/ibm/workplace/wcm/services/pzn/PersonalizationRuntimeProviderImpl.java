package com.ibm.workplace.wcm.services.pzn;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.wcp.runtime.ScopeManager;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RuleTrigger;
import com.ibm.workplace.wcm.data.pzn.PersonalizationResultSet;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * An implementation of PersonalizationRuntimeProvider. Runs the personalization
 * rule under the scope configured as "DefaultScope".
 */
@SuppressWarnings(
{ "unchecked", "deprecation" })
public class PersonalizationRuntimeProviderImpl implements
        PersonalizationRuntimeProvider
{

    // Set by setEmbeddedAttribute to the string "true" or "false", not to a Boolean.
    private static String PZN_REQUEST_ATTRIBUTE_WCM_EMBEDDED = "pzn.wcmEmbedded";

    /**
     * Session attribute holding the user name the rule is run for
     */
    private static final String PZN_SESSION_ATTRIBUTE_WCM_USERNAME = "pzn.userName";

    /**
     * This constant is the key for pushing the current RenderContext object
     * into the HTTP request attributes
     */
    public static final String WCM_CURRENT_RENDER_CONTEXT = "RendererModule:CURRENT_WCM_RENDER_CONTEXT";

    // The scopeId used by PZN to get scoped resources
    protected static String s_scopeId = null;

    static
    {
        // Read once at class load. A blank or whitespace-only value counts as unset, so setScope
        // does not touch the application scope.
        s_scopeId = new ConnectHash().getString("DefaultScope");
        if ((s_scopeId != null) && (s_scopeId.trim().length() == 0))
        {
            s_scopeId = null;
        }
    }

    /**
     * For logging and tracing.
     */
    private static Logger s_log = WCMLogger
            .getLogger(PersonalizationRuntimeProviderImpl.class);

    /**
     * The context that this runTrigger method should use for its processing.
     */
    private PersonalizationRuntimeContext m_context;

    /**
     * @see com.ibm.workplace.wcm.services.pzn.PersonalizationRuntimeProvider#runTrigger(com.ibm.workplace.wcm.services.pzn.PersonalizationRuntimeContext)
     */
    public PersonalizationResultSet runTrigger(
            PersonalizationRuntimeContext context)
            throws PersonalizationException
    {
        return runTrigger(context, null);
    }

    /**
     * @see com.ibm.workplace.wcm.services.pzn.PersonalizationRuntimeProvider#runTrigger(com.ibm.workplace.wcm.services.pzn.PersonalizationRuntimeContext,
     *      com.selmevio.pluto.renderer.RenderContext)
     */
    public PersonalizationResultSet runTrigger(
            PersonalizationRuntimeContext context,
            RenderContext renderContext) throws PersonalizationException
    {

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "runTrigger() entry");
        }

        // Store context in a field so that it is accessible by
        // methods below
        m_context = context;

        // Set up the connector for the method.
        PznRequestObjectInterface proi = initPznConnectorWithWrapper();

        // Get the userid being impersonated and set that
        String userName = WCMServiceManager
                .getService(UserManagementService.class).getUserDN();
        // The previous session user is captured before it is overwritten, so the finally block can
        // write it back.
        Object originalUser = setCurrentUser(proi, userName);

        // Set the correct scope
        setScope(((ServletContext) context.getRequestContext())
                .getHttpServletRequest(), s_scopeId);

        // Set the embedded attribute
        setEmbeddedAttribute(proi, context);

        Object[] resultObject = null;

        PersonalizationResultSet resultSet = null;

        // Get a rule trigger object to execute.
        RuleTrigger trigger = context.getTrigger();

        try
        {
            // Set request attribute for WCM's current renderContext if the RC
            // is specified
            if (renderContext != null)
            {
                // Set only when a render context is given, so rule resources can find WCM's
                // current render context under this key.
                proi.setRequestAttribute(WCM_CURRENT_RENDER_CONTEXT,
                        renderContext);
            }

            // Get content for rule
            trigger.setRequest(proi);

            resultObject = trigger.getRuleResults();
            if (resultObject == null)
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER,
                            "Rule returned null content object");
                }
                resultObject = new Object[]
                {};
            }

            resultSet = new PersonalizationResultSet(resultObject);
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST,
                        "Rule query completed. Size of result set is "
                                + resultSet.size());
            }
        }
        catch (Throwable ex)
        {
            // Built from the rule uuid and the throwable's message. The message may be null.
            String excMsg = ResourceBundleUtils.getFormattedString(
                    PersonalizationServiceBundleKeyConstants.BUNDLE_NAME,
                    PersonalizationServiceBundleKeyConstants.SVCS_PZN_RULE_EXECUTION_EXCEPTION_2,
                    new Object[]
                    { m_context.getUuid(), ex.getMessage() });
            s_log.log(Level.SEVERE, excMsg, ex);
            // Every Throwable, including Errors, is wrapped, so rule failures inside the try reach
            // callers only as PersonalizationException.
            throw new PersonalizationException(excMsg, ex);
        }
        finally
        {
            // Restore the original user
            restoreSessionUser(proi, originalUser);
            originalUser = null;
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "runTrigger() exit");
        }
        return resultSet;
    }

    /**
     * Sets the current user name into the session for the duration of the
     * triggering of a campaign. The return value is the previous user and
     * should be passed to the restore method.
     * 
     * @param proi
     * @param userName
     * @return the previous session user, or null
     */
    private Object setCurrentUser(PznRequestObjectInterface proi,
            String userName)
    {

        Object prevUser = null;

        try
        {
            // A failed read counts as "no previous user", so null is what gets written back on
            // restore.
            prevUser = proi.getSessionAttribute(PZN_SESSION_ATTRIBUTE_WCM_USERNAME);
        }
        catch (Exception ex)
        {
            // no previous user available
        }

        // A null user name removes the attribute instead of storing null.
        if (userName != null)
        {
            proi.setSessionAttribute(
                    PZN_SESSION_ATTRIBUTE_WCM_USERNAME, userName);
        }
        else
        {
            proi
                    .removeSessionAttribute(PZN_SESSION_ATTRIBUTE_WCM_USERNAME);
        }
        return prevUser;
    }

    /**
     * Resets the session to its original user
     * 
     * @param proi
     * @param originalUser
     */
    private void restoreSessionUser(PznRequestObjectInterface proi,
            Object originalUser)
    {
        // originalUser is null when no user was stored before the rule ran.
        proi.setSessionAttribute(PZN_SESSION_ATTRIBUTE_WCM_USERNAME,
                originalUser);
    }

    /**
     * Init the connector and use the wrapper
     * 
     * @return the wrapped request object
     */
    protected PznRequestObjectInterface initPznConnectorWithWrapper()
            throws PersonalizationException
    {
        // The request context must be a ServletContext; otherwise the cast throws
        // ClassCastException.
        PznRequestObjectInterface proi = new WCMPortalServletRequestObjectWrapper(
                ((ServletContext) m_context.getRequestContext())
                        .getHttpServletRequest(),
                ((ServletContext) m_context.getRequestContext())
                        .getHttpServletResponse(),
                WCMServiceManager
                        .getService(UserManagementService.class)
                        .getCurrentUser());

        return proi;
    }

    private void setScope(HttpServletRequest pReq,
            String pScopeId)
    {
        // A null scope id, meaning DefaultScope is unset or blank, skips scoping entirely.
        if (pScopeId != null)
        {
            try
            {
                ScopeManager.setApplicationScope(pScopeId, pReq);
            }
            catch (Exception ex)
            {
                String excMsg = ResourceBundleUtils.getFormattedString(
                        PersonalizationServiceBundleKeyConstants.BUNDLE_NAME,
                        PersonalizationServiceBundleKeyConstants.SVCS_PZN_CANNOT_SET_SCOPE_1,
                        new Object[]
                        { pScopeId });
                // A scope failure is only logged as a warning, and the rule still runs under the
                // scope the request already has.
                s_log.log(Level.WARNING, excMsg, ex);
            }
        }
    }

    /**
     * Sets the HTTP request attribute to the current value of whether this rule
     * is embedded in other content.
     * 
     * @param proi
     * @param context
     */
    private void setEmbeddedAttribute(PznRequestObjectInterface proi,
            PersonalizationRuntimeContext context)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(this.getClass().getName(),
                    "setEmbeddedAttribute(PznRequestObjectInterface, PersonalizationRuntimeContext)",
                    new Object[]
                    { proi, context });
        }

        // Set the embedded attribute
        proi.setRequestAttribute(PZN_REQUEST_ATTRIBUTE_WCM_EMBEDDED,
                String.valueOf(context.isEmbedded()));

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(this.getClass().getName(),
                    "setEmbeddedAttribute(PznRequestObjectInterface, PersonalizationRuntimeContext)",
                    proi);
        }
    }
}
