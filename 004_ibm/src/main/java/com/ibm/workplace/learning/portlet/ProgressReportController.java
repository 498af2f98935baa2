package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.progress.Result;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.ProgressServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.ProgressServiceDelegateFactory;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * 
 * The controller gets the results of the student's transcript and
 * provides them to the view. If the table model for the view is missing
 * the controller creates a new table model for the view.
 * 
 */
public class ProgressReportController extends ControllerSupport implements Controller, MyLearningConst{

	/** 
	 * Gets the student's transcript results. If the table model for the view is missing 
	 * create a new table model of the class DefaultExtendedTableModel. 
	 */
	public void perform(ComponentContext context, HttpServletRequest request,
		HttpServletResponse response, ServletContext servletContext) throws ServletException, IOException {

		// Delegate creation is inside the try, so every failure is shown on the request instead of
		// being thrown. The session table model is then left unchanged.
		try {

			ProgressServiceDelegate progressServiceDelegate = (ProgressServiceDelegate) (ProgressServiceDelegateFactory.INSTANCE)
					.create();

			Result[] lResults = progressServiceDelegate
					.getStudentTranscript().getResults();

			// A null result set becomes an empty array, so the view always gets an array and
			// resultCount is 0.
			if (lResults == null) {
				lResults = new Result[0];
			}
			request.setAttribute("progressResults", lResults);

			int resultCount = lResults.length;
			
			DefaultExtendedTableModel tableModel = null;
			
            Object table = request.getSession().getAttribute("progressTableModel");
            // instanceof is also false for a missing attribute (null) and for a value of another
            // type. In both cases a fresh 7-column model replaces it in the session.
            if(!( table instanceof DefaultExtendedTableModel)) {    				
	    		// create a tablemodel
	    		tableModel = new DefaultExtendedTableModel(resultCount, 7);
	    			
	    		// set the tablemodel
	    		request.getSession().setAttribute("progressTableModel", tableModel);		
    		}else {
	    		tableModel = (DefaultExtendedTableModel) table;
				// The existing session model keeps its other state across requests. Only its row
				// count is resized to this request's results.
				tableModel.setRowCount(resultCount);
    		}
			
		} catch (LmsSecurityException e) {
			PortletUtil
					.displayWarning(request, e.getMessage());
		} catch (LmsServiceException e) {
			PortletUtil
					.displayWarning(request, e.getMessage());
		} catch (Throwable t) {
			PortletUtil
			.displayException(request, "error.generic", t);
		}
	}
}
