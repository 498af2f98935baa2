package com.ibm.workplace.learning.portlet;

import com.ibm.learning.Utils.PreferenceService;
import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.ScheduledActivitiesServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.ScheduledActivitiesServiceDelegateFactory;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * 
 * The controller gets all details for a given scheduled item and provides them to the 
 * ScheduleDetails tile.  
 *
 */
public class ScheduleDetailsController extends ControllerSupport implements Controller{
	/** Used by the view component to create the table header */
	private static final int NUM_COLUMNS = 7;
	
	/** TimeZone preference for this user */
	private TimeZone timeZonePreference = null;
	
	/**
	 * Requests the details for a scheduled class.  If no details are available, the tableModel
	 * is given zero rows.
	 */
	public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext) throws ServletException, IOException{
		// Stays 0 unless the whole lookup succeeds, so any failure leaves the table with zero
		// rows.
		int rows = 0;
		try{
			
			String locale = PortletUtil.getUserLanguageForCourse(request);
			
			String offeringId = (String)RequestDataContext.getInstance(request).getData("offeringId");
			
			ScheduledActivitiesServiceDelegate scheduledActivitiesServiceDelegate = (ScheduledActivitiesServiceDelegate) (ScheduledActivitiesServiceDelegateFactory.INSTANCE).create();
			
			ScheduledActivity[] scheduledActivity = scheduledActivitiesServiceDelegate.getOfferingScheduledActivities(locale,offeringId);
						
			List details = new ArrayList();
			if( scheduledActivity != null){
				for( int i=0; i < scheduledActivity.length; i++){					
					// The dates are replaced in place on the activity objects returned by the
					// delegate.
					scheduledActivity[i].setStartDate(convertTime(scheduledActivity[i].getStartDate(), request));
					scheduledActivity[i].setEndDate(convertTime(scheduledActivity[i].getEndDate(), request));
					details.add(scheduledActivity[i]);
				}
			}
			
			// Cleared after the loop so the next call reads the user's preference again instead of
			// reusing this one.
			timeZonePreference = null;
			
			rows = details.size();
			request.setAttribute("scheduleDetails", details);			
			
		}
		catch (LmsServiceException e) {
			// Service failures show as a warning; parse and other failures show as a generic
			// error.
			PortletUtil.displayWarning(request, e.getLocalizedMessage());
		}catch (ParseException e) {
			PortletUtil.displayException(request, "error.generic", e);
		}
		catch(Throwable e){
			PortletUtil.displayException(request, "error.generic", e);
		}finally{
		
			// Runs in finally so the table model always exists, sized to rows or to 0 after a
			// failure.
			DefaultExtendedTableModel tableModel = null;
            Object table = request.getSession().getAttribute("scheduleDetailsTableModel");
	        tableModel = (DefaultExtendedTableModel) table;
	        if(tableModel == null){
	            // create the table model
	            tableModel = new DefaultExtendedTableModel(rows, NUM_COLUMNS);
            }else{
            	tableModel.setRowCount(rows);
            }
			request.getSession().setAttribute("scheduleDetailsTableModel", tableModel);		
		
		}
	}
	
	/**
	 * Formats a date in the user's time zone preference and parses it back.
	 * <p>
	 * The date is first formatted as a String in the user's time zone preference.<br>
	 * The String is then parsed back into a date object.
	 * 
	 * @param date The date to convert
	 * @param httpRequest Servlet html request
	 * @return The converted date for this user.
	 */
	private Date convertTime(Date date, HttpServletRequest httpRequest) throws  ParseException{
		// A new formatter per call, since SimpleDateFormat keeps mutable state. The pattern has
		// minute precision.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HH:mm");
		// Looked up once per perform and reused for every start and end date.
		if(timeZonePreference == null){
			timeZonePreference = TimeZone.getTimeZone(PreferenceService.getUserTimeZonePreference(httpRequest));
		}
		sdf.setTimeZone(timeZonePreference);
		// Format and parse use the same zone, so the instant is kept but cut to the minute. For
		// example, 14:05:59.900 becomes 14:05:00.000. A null date makes format throw.
		String sDate = sdf.format(date);
		
		Date convertedDate = sdf.parse(sDate);
		
		return convertedDate;		
	}

}
