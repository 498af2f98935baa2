/*
 * Supplies the bookings list to a JSF page. The list is fetched once from the "offeringBean"
 * managed bean, and the paging start row is restored from the session.
 */
package com.ibm.learning.test.model;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.Application;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/** 
* Controller bean managing the list of bookings.
*/
public class BookingHandler extends OfferingBookingHandler {
	private List bookings;
	
	
	public BookingHandler() {
		// The "indexBookings" session string is parsed into the inherited firstRowIndex. If the
		// entry is absent, the inherited value stays.
		String index = (String) sessionScope.get("indexBookings");
    	if (index != null) {
    		firstRowIndex = new Integer(index).intValue();
    	}
	}
	/**
	 * Returns the list of bookings from the offering page.
	 * 
	 */
	public List getCourses() {
		// The list is cached on this instance after the first call. The empty ArrayList is
		// replaced by the offering's bookings.
		if (bookings == null) {
			bookings = new ArrayList();
			
			FacesContext context = FacesContext.getCurrentInstance();  
			Application application = context.getApplication();
			ValueBinding binding = application.createValueBinding("#{offeringBean}");
			OfferingBean offering = (OfferingBean) binding.getValue(context);
			
			bookings = offering.getBookingsDetails();
		}
		return bookings;
	}
	public void setCourses(List bookings) {
		this.bookings = bookings;
	}
}
