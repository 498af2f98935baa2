package com.ibm.workplace.learning.portlet;

import com.ibm.workplace.util.logging.Log;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for the Details tile:
 */
public class DetailsAction extends LearningAction
{
    /**
     * Starts a new details view by clearing the request data context, keeping only the filter,
     * myFolder and active tile values across calls.
     */
    protected ActionForward doExecute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException
    {

        RequestDataContext rdc = RequestDataContext.getInstance(request);

        // preserve the activeDetailsTile by default
        // if the parameter is passed in, than use that one,
        // this is done to prevent the Active Details tile from getting lost in the portal
        Object actDetObj = rdc.getData("activeDetailsTile");
        // preserve the filter data
        String filterObj = (String)rdc.getData("filter");

        // preserve the myFolder data
        String myfolderObj = (String)rdc.getData("myFolder");

        // clear request set for the previous invocation

        rdc.clearData();

        // set the saved object
        rdc.setData("filter", filterObj);
        rdc.setData("myFolder", myfolderObj);

        // A request parameter takes priority, and the saved tile is kept when none is passed.
        Object newObj = request.getParameter("activeDetailsTile");
        if (newObj == null)
            newObj = actDetObj;

        rdc.setData("activeDetailsTile", newObj);
        // The ids are always overwritten, with null when the parameter is absent, so ids from the
        // last view are not carried over.
        rdc.setData("curriculumId", request.getParameter("curriculumId"));
        rdc.setData("offeringId", request.getParameter("offeringId"));
        rdc.setData("certificateId", request.getParameter("certificateId"));
        rdc.setData("roomId", request.getParameter("roomId"));

        // A missing tile is only logged; the forward to details still goes ahead.
        if (newObj == null)
        {
            String args[] = { "activeDetailsTile" };
            Log.get(this).error("err_missing_parameter", "Stop", args);
        }

        return mapping.findForward("details");
    }
}
