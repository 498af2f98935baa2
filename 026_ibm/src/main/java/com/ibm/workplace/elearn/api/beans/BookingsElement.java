/*
 * Models a "Bookings" element holding one repeating "BookingDetails" list; each accessor reads or
 * writes that list through inherited basic helpers, by index or as a whole array.
 */
package com.ibm.workplace.elearn.api.beans;

import java.util.List;

/**
 * Represents a collection of BookingDetailsElement objects 
 * 
 */
public class BookingsElement extends BaseElement {
	private static final long serialVersionUID = 1L;

	/** <code>Bookings</code>*/
	public static final String ELEMENT_BOOKINGS = "Bookings";

	public BookingsElement() {
		changeLocalName(ELEMENT_BOOKINGS);
		addElement("BookingDetails", BookingDetailsElement.class, -1);
	}

	public BookingDetailsElement getBookingDetailsElement(int index) {
		return (BookingDetailsElement) basicGet("BookingDetails", index);
	}

	public void setBookingDetailsElement(int index, BookingDetailsElement bookingDetailsElement) {
		basicSet("BookingDetails", index, bookingDetailsElement);
	}

	public BookingDetailsElement[] getBookingDetailsElement() {
		List listValues = basicGet("BookingDetails");
		// The array is sized from the current list, so three stored entries yield a three-slot
		// array.
		return (BookingDetailsElement[]) basicToArray(listValues, new BookingDetailsElement[listValues.size()]);
	}

	public void setBookingDetailsElement(BookingDetailsElement[] bookingDetailsElement) {
		basicSet("BookingDetails", basicToList(bookingDetailsElement));
	}

	public int getBookingDetailsElementCount() {
		// Counts the same list the array getter converts, so it equals that array's length.
		return basicGet("BookingDetails").size();
	}

}
