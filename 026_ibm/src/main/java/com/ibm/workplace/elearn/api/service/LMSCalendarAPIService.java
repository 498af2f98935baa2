/*
 * Builds XML calendars for web-service callers. Each public method checks that a user is on the
 * thread, then asks the calendar UI module for entries in a date window. Every CalendarElementBean
 * entry becomes a JDOM element, enriched with its booking and, for offerings, with its offering
 * details. The shared DOMOutputter converts the finished JDOM tree to a W3C DOM Element before it
 * is returned. Module references are looked up once in the constructor and reused by both methods,
 * and each request is bracketed by initializeRequest and finalizeRequest from the base class.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.elearn.api.LMSCalendarAPI;
import com.ibm.workplace.elearn.model.AbstractCalendarEntry;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.CalendarElementBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.CalendarUIModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.output.DOMOutputter;
import org.w3c.dom.Element;

public class LMSCalendarAPIService
   extends BaseWebService
   implements LMSCalendarAPI
{
	// LOGGER STUFF
	private static String LOG_RESOURCE_BUNDLE_NAME   = "com.ibm.workplace.elearn.api.service.service";
	private static String LOG_SOURCE_CLASS 			 = LMSCalendarAPIService.class.getName();
	private static Logger _logger 					 = Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME );
	/**
	 * Evaluated once when the class loads, so raising the logger to FINE later does not turn on
	 * the debug logging guarded by this flag.
	 */
	private static boolean _isDebugEnabled 			 = _logger.isLoggable(Level.FINE);

	/**
	 * Compared case-insensitively against the schedulable type, so "offering" or "Offering" also
	 * select the offering branch.
	 */
	private static final String OFFERING_TYPE        = "OFFERING";

	private UserModule mUserModule           = null;
	private CalendarUIModule mCalUIModule    = null;
	private OfferingsModule mOfferModule     = null;
	private ResourceModule mResourceModule   = null;
	
	/**
	 * One outputter instance is shared by every call on this service object to turn the finished
	 * JDOM tree into a DOM Element.
	 */
	private DOMOutputter	mDomOut				= null;

	// NO PARAM CONSTRUCTOR.
	public LMSCalendarAPIService() throws RemoteException
	{
		super();

		// All four modules must resolve. A ServiceException from any lookup is logged at SEVERE
		// under the bundle key err_service_not_available and rethrown as a RemoteException, so
		// construction fails instead of leaving a module unset.
		try
		{
			mUserModule     = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
			mCalUIModule    = (CalendarUIModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CalendarUIModule");
			mOfferModule    = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
			mResourceModule = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");

			mDomOut = new DOMOutputter();
		}
		catch(ServiceException se)
		{
			_logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "LMSCalendarAPIService", 
				"err_service_not_available",
				new Object[]{se.toString()});

			throw new RemoteException(se.toString());
		}
	}
	
	public Element getUserCalendar(Date pStartTimePeriod, Date pEndTimePeriod) throws java.rmi.RemoteException
	{
		// return values
		org.jdom.Element elem=null;
		org.jdom.Element userCalElem = new org.jdom.Element ("UserCalendar");
		
		try {
			initializeRequest();
			
			// The user's oid is the key passed to getCalendarEntries, so the query is scoped to
			// the logged-on user.
			User loUser = mUserModule.getThreadContext();   // throws exception if no user logged on.
			
			// The locale is fixed to "en" for every request. Entries that are not
			// CalendarElementBean instances are skipped and add nothing to the output.
			List calEntries = mCalUIModule.getCalendarEntries(loUser.getOid(), pStartTimePeriod, pEndTimePeriod, "en");
			for (Iterator it = calEntries.iterator(); it.hasNext();) {
				AbstractCalendarEntry entry=(AbstractCalendarEntry) it.next();
				if (entry instanceof CalendarElementBean) {
					CalendarElementBean calBean = (CalendarElementBean) entry;
					CalendarEntryElement calElem = new CalendarEntryElement(calBean);
					elem = calElem.getElement();
					
					// A booking is attached to every entry except those whose event type is
					// exactly "LVCSESSION". This test is case-sensitive, unlike the offering test
					// below. The event's ref oid is the key used for the booking lookup.
					if (!"LVCSESSION".equals(calBean.getSchedulableEventType())) {
						BookingHelper bookingHelper = mResourceModule.findBookingByOID(calBean.getSchedulableEventRefOid());
						BookingElement bookingElement = new BookingElement (bookingHelper);
						elem.addContent(bookingElement.getElement(this.getRedirectorURL()));						
					}
					
					if (calBean.getSchedulableType().equalsIgnoreCase(OFFERING_TYPE)){
						OfferingHelper offeringHelper = mOfferModule.findOfferingByOid(calBean.getSchedulableRefOid());
						OfferingElement offeringElement = new OfferingElement (offeringHelper);
						elem.addContent(offeringElement.getElement(this.getRedirectorURL()));						
					}
					
					// The entry element is appended only after its booking and offering children
					// are added, so each entry reaches the root complete.
					userCalElem.addContent(elem);
				}
			}
			
			return(mDomOut.output(userCalElem)); 
		} catch (Exception e) {
			if (_isDebugEnabled) {
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "getUserCalendar", e.getMessage());
			}
			throw new RemoteException(e.getMessage());
		} finally {
			// Runs on both the return path and the exception path, so request cleanup always
			// follows initializeRequest.
			finalizeRequest();
		}
	}		

	
	/**
	 * Builds the same assembly as getUserCalendar, but the calendar query is keyed by the given
	 * course oid instead of the current user's oid, and the root element is named CourseCalendar.
	 */
	public Element getCourseCalendar (String pCourseOid, Date pStartTimePeriod, Date pEndTimePeriod) throws java.rmi.RemoteException
	{
		// return values
		org.jdom.Element elem=null;
		org.jdom.Element userCalElem = new org.jdom.Element ("CourseCalendar");
		
		try {
			initializeRequest();

			// The returned user is discarded. The call only serves to fail when nobody is logged
			// on, and the catch turns that failure into a RemoteException.
			mUserModule.getThreadContext();   // throws exception if no user logged on.
			
			List calEntries = mCalUIModule.getCalendarEntries(pCourseOid, pStartTimePeriod, pEndTimePeriod, "en");
			for (Iterator it = calEntries.iterator(); it.hasNext();) {
				AbstractCalendarEntry entry=(AbstractCalendarEntry) it.next();

				if (entry instanceof CalendarElementBean) {
					CalendarElementBean calBean = (CalendarElementBean) entry;
					CalendarEntryElement calElem = new CalendarEntryElement(calBean);
					elem = calElem.getElement();
					
					if (!"LVCSESSION".equals(calBean.getSchedulableEventType())) {
						BookingHelper bookingHelper = mResourceModule.findBookingByOID(calBean.getSchedulableEventRefOid());
						BookingElement bookingElement = new BookingElement (bookingHelper);
						elem.addContent(bookingElement.getElement(this.getRedirectorURL()));						
					}

					if (calBean.getSchedulableType().equalsIgnoreCase(OFFERING_TYPE)){
						OfferingHelper offeringHelper = mOfferModule.findOfferingByOid(calBean.getSchedulableRefOid());
						OfferingElement offeringElement = new OfferingElement (offeringHelper);
						elem.addContent(offeringElement.getElement(this.getRedirectorURL()));						
					}					
					
					userCalElem.addContent(elem);
				}
			}
			
			return(mDomOut.output(userCalElem)); 
		} catch (Exception e) {
			if (_isDebugEnabled) {
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "getCourseCalendar", e.getMessage());
			}
			throw new RemoteException(e.getMessage());
		} finally {
			finalizeRequest();
		}
	}	
}
