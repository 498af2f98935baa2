package com.ibm.workplace.learning.lms.data.coursecatalog;

/**
 * This class exists as an enumeration representation of the 
 * booking activity types.
 * 
 */
public class BookingActivityType
{	
	/**
	 * Constant defining the booking activity type used to indicate classroom offering's booking
	 */
	public static final BookingActivityType TYPE_CLASSROOM = new BookingActivityType();
	
	/**
	 * Constant defining the booking activity type used to indicate learning event's booking
	 */
	public static final BookingActivityType TYPE_LEARNING_EVENT = new BookingActivityType();
	
	/**
	 * Constructor
	 */
	private BookingActivityType()
	{
		// The constructor is private, so these two constants are the only instances that can
		// exist. Callers can therefore compare booking activity types with ==.
		super();
	}
}
