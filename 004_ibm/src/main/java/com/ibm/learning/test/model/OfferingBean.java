/*
 * Presents one course offering to catalog pages, turning its raw dates, location, discussion and
 * enrollment fields into display values. Dates are converted into the inherited time zone and
 * locale and returned as LearningCalendar objects or as formatted time strings; a null source date
 * gives null or an empty string. OIDs and discussion fields are read lazily from the offering and
 * cached, with an empty string meaning not yet loaded. Enrolled, waitlist and registration-window
 * flags are worked out on each call from the offering's status, capacity and registration dates.
 */
package com.ibm.learning.test.model;

import com.ibm.learning.Utils.LearningCalendar;
import com.ibm.learning.catalog.CourseCatalogJSFBean;
import com.ibm.workplace.learning.lms.data.coursecatalog.Offering;

import com.ibm.workplace.learning.lms.data.coursecatalog.BookingDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class OfferingBean extends CourseCatalogJSFBean {

	private Offering offering;
	private boolean enrolled = false;
	private String dateLoc = "";
	private String discussionName = "";
	private String discussionUrl = "";
	/**
	 * These cached fields start as "", which their getters treat as not yet loaded; setting one
	 * back to "" makes the next getter read the offering again.
	 */
	private String offeringOid = "";
	private String catalogEntryOid = "";
	private String enrollmentWindow = "";
	private TimeZone timeZone = null;
	
	public OfferingBean(Offering connRef) {
		this.offering = connRef;
	}

	/**
	 * @return Returns the catalogEntryOid.
	 */
	public String getCatalogEntryOid() {
		if (catalogEntryOid.equals(""))
			catalogEntryOid = offering.getCatalogEntryOid();

		return catalogEntryOid;
	}

	/**
	 * @param catalogEntryOid The catalogEntryOid to set.
	 */
	public void setCatalogEntryOid(String catalogEntryOid) {
		this.catalogEntryOid = catalogEntryOid;
	}

	public String getLocation() {
		String lcn = "";
		// The parts are trimmed only for this emptiness test, and the bracketed text below uses
		// the untrimmed values.
		String locn = offering.getCountry().trim()
				+ offering.getState().trim()
				+ offering.getCity().trim();
		if (locn.length() < 1) {
			lcn = "";
		} else {
			// Example: country "US", state "" and city "Boston" give "(US,,Boston)", which
			// formatString reduces to "(US,Boston)".
			lcn = "(" + offering.getCountry() + "," + offering.getState()
					+ "," + offering.getCity() + ")";
		}
		lcn = formatString(lcn);
		return lcn;
	}
	
	// Strips "null" parts and stray commas from the location string
	private static String formatString(String str) {
	    return str.replaceAll(",null",",").replaceAll("null,",",").
			   replaceAll(",,",",").replaceAll("\\(,","(").
			   replaceAll(",\\)",")");
	}

	/**
	 * @return Returns the startDate.
	 */
	public Calendar getStartDate() { 
		Date startDate = offering.getStartDate();
 		if(startDate == null) {
			return null;
		}
		
		Calendar cal = Calendar.getInstance();
		// The zone is set before the instant, so year, month and day below are read in the zone
		// from getTimeZoneID, not the server's default.
		cal.setTimeZone(TimeZone.getTimeZone(getTimeZoneID()));
		cal.setTimeInMillis(startDate.getTime());
		// Only the calendar day is kept; for example, an instant at 02:00 UTC read in a zone five
		// hours behind becomes the previous day.
		LearningCalendar dateSpan = new LearningCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
		dateSpan.setLocale(getLocale());
		dateSpan.setTimeZoneId(getTimeZoneID());
		return dateSpan;
	}

	/**
	 * @return Returns the endDate.
	 */
	public Calendar getEndDate() {
		Date endDate = offering.getEndDate();
		if(endDate == null) {
			return null;
		}
		
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone(getTimeZoneID()));
		cal.setTimeInMillis(endDate.getTime());
		LearningCalendar dateSpan = new LearningCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
		dateSpan.setLocale(getLocale());
		dateSpan.setTimeZoneId(getTimeZoneID());
		return dateSpan;
	}

	/**
	 *  @return Returns the Discussion Name
	 **/
	public String getDiscussionName() {
		if (discussionName.equals("")) {
			discussionName = offering.getDiscussionName();
			// A null or empty name falls back to the discussion URL, which is then cached in place
			// of the name.
			if(discussionName == null || discussionName.length() <= 0) {
				discussionName = offering.getDiscussionUrl();
			}
		}

		return discussionName;
	}

	/**
	 * @param discussionName The discussion name to set
	 */
	public void setDiscussionName(String discussionName) {
		this.discussionName = discussionName;
	}

	/**
	 * @return Returns the discussionUrl.
	 */
	public String getDiscussionUrl() {
		if (discussionUrl.equals("")) {
			discussionUrl = offering.getDiscussionUrl();
		}

		return discussionUrl;
	}

	/**
	 * @param discussionUrl The discussionUrl to set.
	 */
	public void setDiscussionUrl(String discussionUrl) {
		this.discussionUrl = discussionUrl;
	}

	/**
	 * @return Returns the enrolled.
	 */
	public boolean isEnrolled() {
		// The flag is recomputed from the status on every call, so a value set through setEnrolled
		// is overwritten by the next isEnrolled call. Any status other than 8 and 0 counts as
		// enrolled.
		int status = offering.getStatus();
		if ((status != 8)
				&& (status != 0))
			this.enrolled = true;
		else
			this.enrolled = false;

		return enrolled;
	}
	
	public boolean isWaitlist() {
		int enrollmentMax = offering.getEnrollmentMaximum();
		int freeSlots = offering.getFreeSlots();
		
		// Example: a maximum of 20 with 0 free slots gives true, while a maximum of 0 never gives
		// true, whatever the free slot count.
		if (enrollmentMax != 0 && freeSlots <= 0)
			return true;
		else
			return false;
	}
	
	public boolean isWaitlisted() {
		
		return offering.isStudentWaitListed();
	}
	
	/**
	 * @param enrolled The enrolled to set.
	 */
	public void setEnrolled(boolean enrolled) {
		this.enrolled = enrolled;
	}

	/**
	 * @return Returns the offeringOid.
	 */
	public String getOfferingOid() {
		if (offeringOid.equals(""))
			offeringOid = offering.getOfferingOid();
		return offeringOid;
	}

	/**
	 * @param offeringOid The offeringOid to set.
	 */
	public void setOfferingOid(String offeringOid) {
		this.offeringOid = offeringOid;
	}

	/**
	 * @return Returns the startEnrollmentDate.
	 */
	public Calendar getStartEnrollmentDate() {
		Calendar returnCal;
		Date date = offering.getStartRegistrationPeriod();
		if (date == null) {
			returnCal = null;
		} else {
			Calendar myCal = Calendar.getInstance();
			myCal.setTimeZone(TimeZone.getTimeZone(getTimeZoneID()));
			myCal.setTimeInMillis(date.getTime());
			// Unlike getStartDate, the whole Calendar is passed, so the time of day is kept along
			// with the date.
			LearningCalendar cal = new LearningCalendar(myCal);
			
			cal.setLocale(getLocale());
			cal.setTimeZoneId(getTimeZoneID());
			returnCal = cal;
		}

		return returnCal;
	}

	/**
	 * @return Returns the endEnrollmentDate.
	 */
	public Calendar getEndEnrollmentDate() {
		Calendar returnCal;
		Date date = offering.getEndRegistrationPeriod();
		if (date == null) {
			returnCal = null;
		} else {
			Calendar myCal = Calendar.getInstance();
			myCal.setTimeZone(TimeZone.getTimeZone(getTimeZoneID()));
			myCal.setTimeInMillis(date.getTime());
			LearningCalendar cal = new LearningCalendar(myCal);
	
			cal.setLocale(getLocale());
			cal.setTimeZoneId(getTimeZoneID());
			returnCal = cal;
		}
		return returnCal;
	}

	/**
	 * @return Returns the starting time.
	 */
	public String getStTime() {
		return getTime(offering.getStartDate());
	}

	/**
	 * @return Returns the ending time.
	 */
	public String getEnTime() {
		return getTime(offering.getEndDate());
	}
	
	/**
	  * Determines whether or not the discussion is shown
	  */
	 public boolean isDiscussionShown() {
	 	return (offering.getDiscussionUrl().length() > 0);
	 }
	
	public boolean isInEnrollmentWindow() {
		Date rstartDate = offering.getStartRegistrationPeriod();
		Date rendDate = offering.getEndRegistrationPeriod();
		// A missing start or end of registration counts as an open window.
		if(rstartDate == null || rendDate == null) {
			return true;
		}
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
	    
		Calendar rstartDateCal = Calendar.getInstance();
		rstartDateCal.setTime(rstartDate);
		Calendar rendDateCal = Calendar.getInstance();
		rendDateCal.setTime(rendDate);
		
		// Both tests are strict, so the exact start or end instant falls outside the window.
		return cal.before(rendDateCal) && cal.after(rstartDateCal);
	}
	
	private String getTime(Date targetDate) {
		LearningCalendar cal;
		if (targetDate == null) {
			cal = null;
		} else {
			// The raw instant and zone ID go straight to LearningCalendar, and the locale is set
			// before toString formats the text.
			cal = new LearningCalendar(targetDate, getTimeZoneID(), true /* fullyQualified */);
		}
		if(cal != null) {
			cal.setLocale(getLocale());
		}
		return(cal == null ? "" : cal.toString());
	}
	

	public void setWaitlisted(boolean waitlisted) {
		// This writes through to the offering, so isWaitlisted reflects the change at once.
		offering.setStudentWaitListed(waitlisted);
	}

	/**
	 * @return whether the offering has ended; an offering without end date has not
	 */
	public boolean isCourseFromPast() {
		Date endDate = offering.getEndDate();
		return endDate != null && endDate.before(new Date());
	}

	/**
	 * @return the offering's bookings, each wrapped in a BookingBean; null if it has none
	 */
	public List getBookingsDetails() {
		BookingDetails[] details = offering.getBookingDetails();
		if (details == null) {
			return null;
		}
		List bookings = new ArrayList();
		// An empty array gives an empty list, while a null array gives null.
		for (int i = 0; i < details.length; i++) {
			bookings.add(new BookingBean(details[i]));
		}
		return bookings;
	}
}
