package com.ibm.workplace.elearn.action;

import com.ibm.workplace.elearn.util.RequestFormUtils;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Action servlet that populates form beans through <code>RequestFormUtils</code>.
 */
public class LMSActionServlet extends BaseActionServlet
{
    /**
     * Serial Version UID required for ActionServlet
     */
    private static final long serialVersionUID = 1L;

    private static LogMgr _logger = ActionLogMgr.get();

    /**
     * Populates the form bean from the request parameters; population errors are only traced.
     * 
     * @param form
     * 
     * @param mapping
     * 
     * @param request
     */
    protected void processPopulate(ActionForm form, ActionMapping mapping, HttpServletRequest request) throws ServletException
    {
        // Is there a form bean associated with this mapping?
        if (form == null)
        {
            return;
        }
        // Populate the bean properties of this ActionForm instance
        form.setServlet(this);
        if (debug >= 1)
        {
            log(" Populating bean properties from this request");
        }
        form.reset(mapping, request);
        if (mapping.getMultipartClass() != null)
        {
            request.setAttribute("org.apache.struts.action.mapping.multipartclass", mapping.getMultipartClass());
        }
        try
        {
            RequestFormUtils.populate(form, mapping.getPrefix(), mapping.getSuffix(), request);
        }
        catch (Exception e)
        {
            if (_logger.isTraceDebugEnabled())
            {
                Object[] args =
                    {
                        e.toString()
                    };
                _logger.traceDebug("LMSActionServlet", "processPopulate", _logger.getString("DEBUG001", args));
            }
        }
    }
}
