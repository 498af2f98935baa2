/*
 * Decides whether an in-place "create item" link may be offered for a template and an optional
 * site area, and builds the javascript href for that link. creationAllowed is the gate. It acts
 * only in edit mode, loads the template with system access while a read-only cache flag is pushed,
 * and requires either a site area id or a template default location. It then leaves the final
 * answer to isWorkflowSupported. getInlineLink builds the href from the same two ids and does no
 * checks of its own.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.Trace;
import com.obvelix.connect.cache.Cache;

import java.util.logging.Level;

class InplaceCreationHelper
{
    private static final String LOG_CLASS =
        InplaceCreationHelper.class.getName();
    
    /**
     * Set once in the constructor; it names the template that creationAllowed loads and that the
     * link passes on.
     */
    private final String m_templateId;
    /**
     * May be null, and both creationAllowed and getInlineLink treat null as "no site area chosen".
     */
    private final String m_siteAreaId;
    
    /**
     * Client-side function that the generated href calls.
     */
    private static final String INPLACE_CREATE_JS = 
        "wcmModules.inplace.create.launchForm";

    public InplaceCreationHelper(String templateId, String siteAreaId)
    {
        m_templateId = templateId;
        m_siteAreaId = siteAreaId;
    }

    private boolean isWorkflowSupported(
        Template<?> template) throws AuthorisationException,
        ItemNotFoundException, RepositoryException
    {
        final String methodName = "isWorkflowSupported(template)";
        if (Trace.doTrace(LOG_CLASS))
            Trace.entering(LOG_CLASS, methodName, template);
        
        // Stays false unless one of the three accepted cases below is found.
        boolean isSupported = false;
        // A template whose metadata template has workflow disabled is accepted without looking at
        // its prototype at all.
        if (template.getMetaDataTemplate().isWorkflowDisabled())
            isSupported = true;
        else
        {
            WorkflowControl workflowControl = template.getPrototype().getControl(
                WorkflowControl.class);
            
            // A prototype with no WorkflowControl leaves the result false.
            if (workflowControl != null)
            {
                if (workflowControl.isUsingSystemWorkflow())
                    isSupported = true;
                else
                {
                    // The workflow is read with system access, so this check does not depend on
                    // the current user's rights. It is accepted only if it is non-null and has a
                    // draft stage.
                    Workflow workflow = workflowControl.getWorkflow(
                        AccessContext.SYSTEM_ACCESS);
                    if (workflow != null && 
                        WorkflowUtils.hasDraftStage(workflow))
                        isSupported = true;
                }
            }
        }
        
        if (Trace.doTrace(LOG_CLASS))
            Trace.exiting(LOG_CLASS, methodName, Boolean.valueOf(isSupported));
        return isSupported;
    }

    public boolean creationAllowed(RenderContext p_renderContext)
    {        
        final String methodName = "creationAllowed(p_renderContext)";
        if (Trace.doTrace(LOG_CLASS))
            Trace.entering(LOG_CLASS, methodName, p_renderContext);
        
        boolean isAllowed = false;
        
        // Outside edit mode the result is false, and nothing is read from the repository.
        if (p_renderContext.isInEditMode())
        {
            try
            {
                // The flag is always popped in the finally block, so it is removed even when a
                // checked exception is caught or another exception propagates.
                Cache.pushReadOnlyFlag(true);
                
                ContentService contentService =
                    WCMServiceManager
                        .getService(ContentService.class);
                
                // get the template from the ContentService using the system
                // access context
                Template<?> template = (Template<?>) contentService.get(
                    AccessContext.SYSTEM_ACCESS, m_templateId);
                
                // if a template is found and either a site area id is known or
                // the template defines a default location then creation is ok
                if (template != null &&
                    (m_siteAreaId != null || template.hasDefaultLocation()))
                {
                    // check the workflow on the template to see if creation is
                    // allowed
                    isAllowed = isWorkflowSupported(template);
                }
            }
            catch (ItemNotFoundException e)
            {
                // A missing template, an authorisation failure or a repository failure is only
                // logged at FINEST, and isAllowed stays false.
                Trace.log(LOG_CLASS, Level.FINEST, e.getMessage(), e);
            }
            catch (AuthorisationException e)
            {
                Trace.log(LOG_CLASS, Level.FINEST, e.getMessage(), e);
            }
            catch (RepositoryException e)
            {
                Trace.log(LOG_CLASS, Level.FINEST, e.getMessage(), e);
            }
            finally
            {
                Cache.popReadOnlyFlag();
            }
        }
        
        if (Trace.doTrace(LOG_CLASS))
            Trace.exiting(LOG_CLASS, methodName, Boolean.valueOf(isAllowed));
        
        return isAllowed;
    }
    
    public String getInlineLink()
    {
        ///////////////////////////////////////////////////////////////////////
        // return the javascript href for the inplace 'add this item' link,
        // which will invoke the wcmModules.inplace.create.launchForm()
        // with the appropriate attributes
        ///////////////////////////////////////////////////////////////////////
        StringBuilder builder = new StringBuilder();
        // With templateId "t1" and siteAreaId "s1", the result is
        // javascript:wcmModules.inplace.create.launchForm({attachTo:this,siteAreaId:'s1',templateId:'t1'});
        builder.append("javascript:").append(INPLACE_CREATE_JS)
            .append("({");
        builder.append("attachTo:this,");
        // When no site area id is known the siteAreaId property is left out, and only attachTo and
        // templateId are passed.
        if (m_siteAreaId != null)
            builder.append("siteAreaId:'").append(m_siteAreaId).append("',");
        builder.append("templateId:'").append(m_templateId).append("'");
        builder.append("});");
        return builder.toString();
    }

}
