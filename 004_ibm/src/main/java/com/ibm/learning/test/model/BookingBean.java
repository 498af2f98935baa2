/*
 * Adapts a BookingDetails for display: the dates and instructors pass straight through, and
 * getLocation builds a localized location string through a LocaleBean. The no-argument constructor
 * leaves bookingDetails null, so every getter needs the other constructor.
 */
package com.ibm.learning.test.model;

import com.ibm.learning.Utils.LocaleBean;
import com.ibm.workplace.learning.lms.data.common.Instructor;
import com.ibm.workplace.learning.lms.data.coursecatalog.BookingDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * BookingBean is a wrapper class for BookingDetails and delegates getter
 * methods to the BookingDetails.
 */
public class BookingBean {
	private static final String LVC_KEY = "lvc";
	private BookingDetails bookingDetails;
	private LocaleBean localeBean;

	public BookingBean() {
		localeBean = new LocaleBean();
	}
	
	public BookingBean(BookingDetails bookingDetails) {
		this.bookingDetails = bookingDetails;
		localeBean = new LocaleBean();
	}
	
	/**
	 * @see com.ibm.workplace.learning.lms.data.coursecatalog.BookingDetails#getBookingEndDate()
	 */
	public Date getBookingEndDate() {
		return bookingDetails.getBookingEndDate();
	}
	/**
	 * @see com.ibm.workplace.learning.lms.data.coursecatalog.BookingDetails#getBookingInstructors()
	 */
	public Instructor[] getBookingInstructors() {
		return bookingDetails.getBookingInstructors();
	}
	/**
	 * @see com.ibm.workplace.learning.lms.data.coursecatalog.BookingDetails#getBookingStartDate()
	 */
	public Date getBookingStartDate() {
		return bookingDetails.getBookingStartDate();
	}
	
	/**
	 * Virtual bookings use the str.location.virtual message with the lvc string as its argument.
	 * Otherwise country, state and city are trimmed and kept in that order when non-empty, and
	 * their count picks the str.location.physical.1, .2 or .3 message. For example, country
	 * "France", state null and city " Paris " give ["France", "Paris"], which selects .2 with
	 * those two arguments. With no parts the result stays "".
	 */
	public String getLocation() {
		String location = "";
		
		if(bookingDetails.isVirtual()) {
			location = localeBean.getString("str.location.virtual", localeBean.getString(LVC_KEY));
		} else {
			// The capacity is 3 because at most three parts are ever added.
			List locations = new ArrayList(3);
			String data = bookingDetails.getCountry();
			if(data != null) {
				data = data.trim();
				if(data.length() > 0) {
					locations.add(data);
				}
			}
			data = bookingDetails.getState();
			if(data != null) {
				data = data.trim();
				if(data.length() > 0) {
					locations.add(data);
				}
			}
			data = bookingDetails.getCity();
			if(data != null) {
				data = data.trim();
				if(data.length() > 0) {
					locations.add(data);
				}
			}
			
			int len = locations.size();			
			if(len > 0) {
				if(len == 1) {
					location = localeBean.getString("str.location.physical.1", locations.get(0));
				} else if(len == 2) {
					location = localeBean.getString("str.location.physical.2", new Object[]{locations.get(0), locations.get(1)});
				} else if(len == 3) {
					location = localeBean.getString("str.location.physical.3", new Object[]{locations.get(0), locations.get(1), locations.get(2)});
				}
			}
		}
		
		return location;
	}
}
