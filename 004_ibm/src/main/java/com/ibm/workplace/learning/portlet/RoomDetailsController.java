package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.resource.RoomDetail;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.ResourceServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.ResourceServiceDelegateFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * Controller for RoomDetails tiles object.
 *
 */
public class RoomDetailsController extends ControllerSupport implements Controller {

	/**
	 * Room detail table has two columns.
	 */
	private static final int NUM_COLUMNS = 2;
	
	/**
	 * The room detail table is currently a fixed row size.
	 */
	private static final int NUM_ROWS = 8;
	
	/**
	 * Query the server for more detailed information about the
	 * room identified by the "roomId" entry of the RequestDataContext.
	 * Set the roomDetails descriptor in request scope under "roomDetails"
	 * and the table model in session scope under "roomDetailsTableModel".
	 * If no table model exists for the view, create a new table 
	 * model for the view with a fixed row / column size.
	 * @param context current component context
	 * @param request The current HttpServletRequest.
	 * @param response The current HttpServletResponse.
	 * @param servletContext The current ServletContext.
	 * @throws ServletException If a Struts specific error occurs.
	 * @throws IOException If component processing fails.
	 */
    public void perform(ComponentContext context, 
                        HttpServletRequest request, 
                        HttpServletResponse response, 
                        ServletContext servletContext) 
	throws ServletException, IOException {

		try {

			// The room id comes from the session-scoped RequestDataContext, not from request
			// parameters, and may be null.
			String roomId = (String)RequestDataContext.getInstance(request).getData("roomId");
			ResourceServiceDelegate resourceServiceDelegate = (ResourceServiceDelegate) (ResourceServiceDelegateFactory.INSTANCE).create();
			
			// If this returns null, the next line throws NullPointerException, which the Throwable
			// handler catches.
			RoomDetail roomDetails = resourceServiceDelegate.getRoomDetails( roomId );

			if( roomDetails.getEquipment() != null ){
				for( int i=0; i < roomDetails.getEquipment().length; i++ ){
					roomDetails.getEquipment();
				}					
			}
			// Set only on success. After a failure the view has no "roomDetails" attribute.
			request.setAttribute("roomDetails", roomDetails);

		} catch (LmsSecurityException e) {
			PortletUtil
			.displayException( request, "error.generic", e );
			e.printStackTrace();
		} catch (LmsServiceException e) {
			PortletUtil
			.displayException( request, "error.generic", e );
			e.printStackTrace();
		} catch (Throwable t) {
			PortletUtil.displayException( request, "error.generic", t );
		}finally{
			// Runs in finally, so the table model and column widths exist even when the lookup
			// failed.
			DefaultExtendedTableModel tableModel = null;
            Object table = request.getSession().getAttribute("roomDetailsTableModel");
	        tableModel = (DefaultExtendedTableModel) table;
	        // A missing model is created at 8 rows by 2 columns. An existing one keeps its state
	        // and is reset to 8 rows.
	        if(tableModel == null){
	            tableModel = new DefaultExtendedTableModel(NUM_ROWS, NUM_COLUMNS);
            }else{
            	tableModel.setRowCount(NUM_ROWS);
            }
			// Store stuff in session.
			request.getSession().setAttribute("roomDetailsTableModel", tableModel);		
			
			//create a custom column width for the grid
            List colWidths = new ArrayList();
            // One width per column, matching NUM_COLUMNS; 20% plus 80% fills the table.
            colWidths.add("20%");
            colWidths.add("80%");
            // Session-wide key, so this replaces any widths stored earlier under the same name.
            request.getSession().setAttribute("tableColumnWidths", colWidths);
		
		
		}
	}
}
