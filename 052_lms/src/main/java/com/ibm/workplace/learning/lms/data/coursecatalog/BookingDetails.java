package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;
import com.ibm.workplace.learning.lms.data.common.Instructor;

import java.util.Date;

/**
 * The BookingDetails data object represents a enrollment that
 * has been booked.
 * 
 * 
 */

public class BookingDetails extends BaseLearningDataObject implements Comparable
{
	/**
	 * The unique identification string that identifies this booking.
	 */
	private String _bookingID;
	
	/**
	 * The date and time when the booking can be attended.
	 */
	private Date _bookingStartDate;
	
	/**
	 * The date and time when the booking concludes.
	 */
	private Date _bookingEndDate;
	
	/**
	* The instructors associated with this booking.
	*/
	private Instructor[] _bookingInstructors;
	
	/**
	 * The city in which this booking is available.
	 */
	private String _city;
	
	/**
	 * The state in which this booking is available.
	 */
	private String _state;
	
	/**
	 * The country in which this booking is available.
	 */
	private String _country;
	
	/**
	 *  The boolean value representing if the booking is virtual or not.
	 */  
	
	private boolean _virtual = false;
	
	
	/** 
	 * Default constructor for the BookingDetails object.
	 */
	public BookingDetails()
	{	
	}

	/**
	 * Constructor for the BookingDetails object.
	 * 
	 * @param p_bookingID  the identification string that uniquely identifies
	 * the booking.
	 * 
	 * @param p_startDate  the date and time when this booking can be attended
	 * 
	 * @param p_endDate    the date and time when this booking concludes.
	 * 
	 * @param p_city       the city in which this booking can be attended
	 * 
	 * @param p_state      the state in which this booking can be attended
	 * 
	 * @param p_country    the country in which this booking can be attended
	 * 
	 * @param p_instructor the persons who can be contacted regarding this
	 * booking
	 */
	public BookingDetails(String p_bookingID
							 ,Date p_startDate
							 ,Date p_endDate
							 ,String p_city
							 ,String p_state
							 ,String p_country
							 ,Instructor[] p_instructor)
	{
		// This constructor leaves the virtual flag false. It stores the instructor array by
		// reference, so later changes to the caller's array show through here.
		_bookingID = p_bookingID;
		_bookingStartDate = p_startDate;
		_bookingEndDate = p_endDate;
		_city = p_city;
		_state = p_state;
		_country = p_country;
		_bookingInstructors = p_instructor;
		
	}
	
	/**
	 * Constructor for the BookingDetails object.
	 * 
	 * @param p_bookingID  the identification string that uniquely identifies
	 * the booking.
	 * 
	 * @param p_startDate  the date and time when this booking can be attended
	 * 
	 * @param p_endDate    the date and time when this booking concludes.
	 * 
	 * @param p_instructor the persons who can be contacted regarding this
	 * booking
	 * 
	 * @param p_virtual the boolean value of the virtual status of the booking.
	 * 
	 * 
	 */
	public BookingDetails(String p_bookingID
						 ,Date p_startDate
						 ,Date p_endDate
						 ,Instructor[] p_instructor, boolean p_virtual)
	{
		// This constructor leaves city, state and country null. It is the only constructor that
		// sets the virtual flag.
		_bookingID = p_bookingID;
		_bookingStartDate = p_startDate;
		_bookingEndDate = p_endDate;
		_bookingInstructors = p_instructor;
		_virtual = p_virtual;
		
	}

	public Date getBookingEndDate()
 
	{
		return _bookingEndDate;
	}

	public void setBookingEndDate(Date p_bookingEndDate)
	{
		_bookingEndDate = p_bookingEndDate;
	}

	public String getBookingID()
	{
		return _bookingID;
	}

	public void setBookingID(String p_bookingID)
	{
		_bookingID = p_bookingID;
	}

	public Instructor[] getBookingInstructors()
	{
		return _bookingInstructors;
	}

	public void setBookingInstructors(Instructor[] p_instructor)
	{
		_bookingInstructors = p_instructor;
	}

	public Date getBookingStartDate()
	{
		return _bookingStartDate;
	}

	public void setBookingStartDate(Date p_bookingStartDate)
	{
		_bookingStartDate = p_bookingStartDate;
	}

	public String getCity()
	{
		return _city;
	}

	public void setCity(String p_city)
	{
		_city = p_city;
	}

	public String getCountry()
	{
		return _country;
	}

	public void setCountry(String p_country)
	{
		_country = p_country;
	}

	public String getState()
	{
		return _state;
	}

	public void setState(String p_state)
	{
		_state = p_state;
	}
     

	/**
	 * isVirtual methods returns the boolean value of the booking 
	 */
	
	public boolean isVirtual()
	{
		return _virtual;
	}
	
	public void setVirtual(boolean p_virtual)
	{
		this._virtual = p_virtual;
	}
	
	/**
	 * Returns whether or not the passed object is the same
	 * as this object.  BookingDetails objects are equal if
	 * the object passed is also a BookingDetails object,
	 * and if the booking Strings match.
	 */
	public boolean equals(Object obj)
	{
		// Any subclass instance also passes this test, so two bookings are equal when their IDs
		// match, whatever their runtime class, dates or location.
		if (obj == null || !(obj instanceof BookingDetails))
		{
			return false;
		}

		BookingDetails bookingDet = (BookingDetails)obj;
		// Two bookings that both have a null ID count as equal.
		if (bookingDet._bookingID == null)
		{
			return this._bookingID == null;
		}
		return bookingDet._bookingID.equals(this._bookingID);
	}
	
    /**
     * Only the booking ID feeds the hash, which keeps it consistent with equals. A null ID hashes
     * to 0. For example, an ID whose String hash is 5 gives 217 + 5 = 222.
     */
    public int hashCode()
    {
        int result = 0;

        if (_bookingID != null)
        {
			result = 217 + _bookingID.hashCode();
        }

        return result;
    }

	// to sort
	/**
	 * Method to provide a generic implementation of the compare to method. This simply uses the bookingStartDate value
	 * to be compared 
	 * @param obj - object to be compared to.
	 * @return 0 if the object isn't a BookingDetails object or neither start date is set, otherwise
	 * the result of comparing the start dates, with an unset start date ordered after a set one
	 */
	public int compareTo(Object obj)
	{
		// A null argument or any other type compares as 0 rather than throwing.
		if(obj == null || !(obj instanceof BookingDetails))
		{
			return 0;
		}
		BookingDetails bookingDet = (BookingDetails)obj;

		// Ordering uses only the start date, while equals uses only the ID. Two different bookings
		// on the same date therefore compare as 0. A null start date sorts after any set start
		// date, and two null start dates compare as 0.
		Date otherStartDate = bookingDet.getBookingStartDate();
		if(_bookingStartDate != null && otherStartDate != null)
		{
			return this._bookingStartDate.compareTo(otherStartDate);
		}
		else if(_bookingStartDate != null)
		{
			return -1;
		}
		else if(otherStartDate != null)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
}
