package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;
import com.ibm.workplace.learning.lms.data.common.Instructor;

import java.util.Date;

/**
 * Bookings are equal and hash by booking ID alone, but sort by start date alone, so the ordering
 * and equality never look at the same field.
 */
public class BookingDetails extends BaseLearningDataObject implements Comparable {
	
	private String _bookingID;
	private Date _bookingStartDate;
	private Date _bookingEndDate;
	private com.ibm.workplace.learning.lms.data.common.Instructor[] _bookingInstructors;
	private String _city;
	private String _state;
	private String _country;
	/**
	 * Stays false unless the virtual constructor or setVirtual sets it; the full-address
	 * constructor never touches it.
	 */
	private boolean _virtual = false;
	private String _roomName;
	private String _locationName;
	private String _title;
	
	/**
	 * Room name given to every booking built with the virtual constructor.
	 */
	private static final String LVC = "LVC";


	public BookingDetails() {
		super();
	}

	/**
	 * Instantiates a new booking details.
	 * 
	 * @param bookingID
	 *            the booking id
	 * @param bookingStartDate
	 *            the booking start date
	 * @param bookingEndDate
	 *            the booking end date
	 * @param city
	 *            the city
	 * @param state
	 *            the state
	 * @param country
	 *            the country
	 * @param bookingInstructors
	 *            the booking instructors
	 * @param roomName
	 *            the room name
	 * @param locationName
	 *            the location name
	 * @param title
	 *            the title
	 */
	public BookingDetails(String bookingID, Date bookingStartDate,
			Date bookingEndDate, String city, String state, String country,
			Instructor[] bookingInstructors, String roomName,
			String locationName, String title) {
		_bookingID = bookingID;
		_bookingStartDate = bookingStartDate;
		_bookingEndDate = bookingEndDate;
		_city = city;
		_state = state;
		_country = country;
		// The array is kept as given, not copied, so the getter hands back the same array the
		// caller passed in.
		_bookingInstructors = bookingInstructors;
		_roomName = roomName;
		_locationName = locationName;
		_title = title;
	}

	/**
	 * Instantiates a new booking details.
	 * 
	 * @param bookingID
	 *            the booking id
	 * @param bookingStartDate
	 *            the booking start date
	 * @param bookingEndDate
	 *            the booking end date
	 * @param bookingInstructors
	 *            the booking instructors
	 * @param virtual
	 *            the virtual
	 * @param title
	 *            the title
	 */
	public BookingDetails(String bookingID, Date bookingStartDate,
			Date bookingEndDate, Instructor[] bookingInstructors,
			boolean virtual, String title) {
		_bookingID = bookingID;
		_bookingStartDate = bookingStartDate;
		_bookingEndDate = bookingEndDate;
		_bookingInstructors = bookingInstructors;
		_virtual = virtual;
		// Only the room name is filled in; city, state, country and location stay null on this
		// path.
		_roomName = LVC;
		_title = title;
	}

	public Date getBookingEndDate() {
		return _bookingEndDate;
	}

	public void setBookingEndDate(Date bookingEndDate) {
		_bookingEndDate = bookingEndDate;
	}

	public String getBookingID() {
		return _bookingID;
	}

	public void setBookingID(String bookingID) {
		_bookingID = bookingID;
	}

	public Instructor[] getBookingInstructors() {
		return _bookingInstructors;
	}

	public void setBookingInstructors(Instructor[] bookingInstructors) {
		_bookingInstructors = bookingInstructors;
	}

	public Date getBookingStartDate() {
		return _bookingStartDate;
	}

	public void setBookingStartDate(Date bookingStartDate) {
		_bookingStartDate = bookingStartDate;
	}

	public String getCity() {
		return _city;
	}

	public void setCity(String city) {
		_city = city;
	}

	public String getCountry() {
		return _country;
	}

	public void setCountry(String country) {
		_country = country;
	}

	public String getState() {
		return _state;
	}

	public void setState(String state) {
		_state = state;
	}

	public boolean isVirtual() {
		return _virtual;
	}

	public void setVirtual(boolean virtual) {
		_virtual = virtual;
	}

	public boolean equals(Object object) {
		if (object != null && object instanceof BookingDetails) {
			String otherID = ((BookingDetails) object)._bookingID;
			// Two bookings whose IDs are both null count as equal.
			return otherID != null ? otherID.equals( _bookingID ) : _bookingID == null;
		}
		return false;
	}
	
	public int hashCode() {
		int result = 0;
		if (_bookingID != null) {
			// A null ID hashes to 0; otherwise 217 plus the ID's hash, e.g. an ID of "A" (hash 65)
			// gives 282, and large sums wrap in int arithmetic. Like equals, this reads only the
			// ID.
			result = 217 + _bookingID.hashCode();
		}
		return result;
	}

	public int compareTo(Object object) {
		// A null or non-booking argument, or two null start dates, leave the result at 0. A null
		// start date sorts after any set start date.
		int result = 0;
		if (object != null && object instanceof BookingDetails) {	
			BookingDetails bookingDetails = (BookingDetails) object;
			Date otherStartDate = bookingDetails.getBookingStartDate();
			if (_bookingStartDate != null && otherStartDate != null) {
				result = _bookingStartDate.compareTo( otherStartDate );
			} else if (_bookingStartDate != null) {
				result = -1;
			} else if (otherStartDate != null) {
				result = 1;
			}
		}
		return result;
	}

	public String getLocationName() {
		return _locationName;
	}

	public void setLocationName(String locationName) {
		_locationName = locationName;
	}

	public String getRoomName() {
		return _roomName;
	}

	public void setRoomName(String roomName) {
		_roomName = roomName;
	}

	public String getTitle() {
		return _title;
	}

	public void setTitle(String title) {
		_title = title;
	}



}
