/*
 * Sizes the job-search table model in the session to the number of jobs SearchJobsAction stored,
 * or to zero when no list is present, before the tile renders. The model is created once per
 * session with 3 columns and then reused, with only its row count updated, so table row indexes
 * match positions in the stored list.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class SearchJobsController extends ControllerSupport implements Controller {

    /**
     * Constructor for SearchJobsController.
     */
    public SearchJobsController() {
        super();
    }

    /**
     * @see org.apache.struts.tiles.Controller#perform(ComponentContext,
     *      HttpServletRequest, HttpServletResponse, ServletContext)
     */
    public void perform(ComponentContext tctx, HttpServletRequest request,
            HttpServletResponse response, ServletContext servletContext) throws ServletException,
            IOException {
        int size = 0;

        ArrayList data = (ArrayList) request.getSession().getAttribute("searchJobsResult");
        if (data != null) {
            size = data.size();
        }

        DefaultExtendedTableModel tbm = (DefaultExtendedTableModel) request.getSession()
                .getAttribute("searchJobsData");
        // Creating the model only when absent keeps the same instance, and anything it holds,
        // across requests of the session.
        if (tbm == null) {
            tbm = new DefaultExtendedTableModel(size, 3);
            request.getSession().setAttribute("searchJobsData", tbm);
        } else {
            tbm.setRowCount(size);
        }

    }

}
