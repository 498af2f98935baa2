/*
 * Builds the calendar page for the current scheduled offering. doPerform caches the resource and
 * VC services in static fields shared by all requests. It then merges the offering's bookings and
 * its VC sessions, in that order, into one list of ScheduledActivitiesHelper objects and stores
 * that list on the ToolCalendarForm. A failing lookup of either kind yields an empty part rather
 * than an error.
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.ScheduledActivitiesHelper;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.VCModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for writing the Calendar page
 */
public class ToolCalendarAction extends DeliveryAction
{
   /** An instance of the ResourceModule service. */
	private static ResourceModule mResourceModule = null;
	
	/** An instance of the VCModule service. */	
	private static VCModule mVCModule = null;
	
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// The cast assumes the mapping supplies a ToolCalendarForm; any other form type fails with
		// a ClassCastException.
		ToolCalendarForm calendarForm = (ToolCalendarForm) form;
        HttpDeliveryContext dCtx = getDeliveryContext(request);
        
        // This scheduled offering ID keys both lookups below and is passed on as it is, even if
        // null.
        String scheduledOfferingID = dCtx.getScheduledOfferingID();

        FrameContext frameContext = getFrameContext(request);
        frameContext.setActionFrame("courseTools");
	    
	    // The services are fetched lazily. If a lookup throws, it propagates out of doPerform,
	    // which declares throws Exception, and the field stays null, so a later request tries
	    // again.
	    if(mResourceModule == null)
	    {
	       mResourceModule = (ResourceModule) ServiceLocator.getService(ResourceModule.class.getName());
	    }

	    if(mVCModule == null)
	    {
	       mVCModule = (VCModule) ServiceLocator.getService(VCModule.class.getName());
	    }

	    // Bookings are added first and VC sessions after them; nothing here sorts the combined
	    // list.
	    List scheduledActivitiesList = new ArrayList();
	    scheduledActivitiesList.addAll(getScheduledBookings(scheduledOfferingID));
	    scheduledActivitiesList.addAll(getScheduledLVCBookings(scheduledOfferingID));
	    calendarForm.setScheduledActivities(scheduledActivitiesList);
		
		return mapping.findForward("success");
	}

    /**
     * Turns each booking of the offering into a ScheduledActivitiesHelper. Any exception from the
     * lookup is swallowed and replaced by an empty list, so the calendar shows no bookings instead
     * of failing.
     */
    private List getScheduledBookings(String scheduledOfferingID)
    {
        List scheduledActivitiesList = new ArrayList();
        List bookingList = null;
        
        try
        {
            bookingList =  mResourceModule.findBookingByOfferingOID(scheduledOfferingID);
        }
        catch (Exception e)
        {
            bookingList = new ArrayList();
        }
        
        for(int i=0; i<bookingList.size(); i++)
        {
            BookingHelper bookingHlp = (BookingHelper) bookingList.get(i);
            // The constructor flag is true only when the requirement type equals 2; any other type
            // gives false.
            ScheduledActivitiesHelper scheduledActivities = 
                    new ScheduledActivitiesHelper(bookingHlp.getRequirementType() == 2);
            scheduledActivities.setTitle(bookingHlp.getTitle());
            scheduledActivities.setEndDate(bookingHlp.getEndDate());
            scheduledActivities.setStartDate(bookingHlp.getStartDate());
            scheduledActivities.setMetadataTreeOid(bookingHlp.getMetadatatreeOid());
            // Location is optional; without one, the helper's location is simply left unset.
            if(null != bookingHlp.getLocation())
            {
                scheduledActivities.setLocation(bookingHlp.getLocation().getName());
            }
            scheduledActivitiesList.add(scheduledActivities);
        }
        return scheduledActivitiesList;
    }


    /**
     * Works like getScheduledBookings, but for the offering's VC sessions. Every session is built
     * with the flag set to true, and no location is copied.
     */
    private List getScheduledLVCBookings(String scheduledOfferingID)
    {
       List scheduledActivitiesList = new ArrayList();
       List vcSessionList = null;
        
       try
       {
          vcSessionList =  mVCModule.findVCSessionsByOfferingOid(scheduledOfferingID);
       }
       catch (Exception e)
       {
          vcSessionList = new ArrayList();
       }
        
       for(int i=0; i<vcSessionList.size(); i++)
       {
          VCSessionHelper bookingHlp = (VCSessionHelper) vcSessionList.get(i);
          ScheduledActivitiesHelper scheduledActivities = 
                new ScheduledActivitiesHelper(true);
          
          // The session's calendar title and start and end times fill the same helper fields as
          // bookings do. The metadata tree OID comes from the session's requirement.
          scheduledActivities.setTitle(bookingHlp.getCalendarTitle());
          scheduledActivities.setEndDate(bookingHlp.getEndTime());
          scheduledActivities.setStartDate(bookingHlp.getStartTime());
          scheduledActivities.setMetadataTreeOid(bookingHlp.getReqMetadatatreeOid());
          scheduledActivitiesList.add(scheduledActivities);
       }
       return scheduledActivitiesList;
    }
    
    /**
     * Unlike ToolChatAction, which returns false, the calendar action reports that it needs an
     * activity tree.
     */
    protected boolean needsActivityTree(HttpDeliveryContext dCtx)
    {
       return true;
    }        
	
}
