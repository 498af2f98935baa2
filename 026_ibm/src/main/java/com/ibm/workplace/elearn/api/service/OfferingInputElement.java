/*
 * Parses an OfferingInput element from an API request into typed fields for creating an offering.
 * The public constructor walks the children once. BookingInput children become BookingInputElement
 * objects, and the other children fill single-valued fields or the instructor list. Every problem
 * is added to the inherited errors list rather than thrown, so callers check that list before
 * reading the getters. Status values are checked against a table of id and English label pairs
 * built before parsing starts.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.elearn.api.beans.BaseElement;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.service.ServiceException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jdom.Element;

public class OfferingInputElement
extends BaseElement
{

    private static final long serialVersionUID = 1L;
    public static final String ELEMENT_OFFERINGINPUT = "OfferingInput";
	static final String OFFERING_COURSEID = "CourseId";
	static final String OFFERING_STARTDATE = "StartDate";
	private static final String OFFERING_ENDDATE = "EndDate";
	private static final String OFFERING_STARTREGISTER = "StartRegistration";
	private static final String OFFERING_ENDREGISTER = "EndRegistration";
	private static final String OFFERING_ENROLLMENTMIN = "EnrollmentMin";
	private static final String OFFERING_ENROLLMENTMAX = "EnrollmentMax";
	private static final String OFFERING_INSTRUCTOR = "Instructor";
	private static final String OFFERING_STATUS = "Status";
	private static final String OFFERING_CITY = "City";
	private static final String OFFERING_STATE = "State";
	private static final String OFFERING_COUNTRY = "Country";

	private String mCourseEntryId;
	private Date mStartDate;
	private Date mEndDate;
	private Date mStartRegistration;
	private Date mEndRegistration;
	private Integer mEnrollMin;
	private Integer mEnrollMax;
	private ArrayList mInstructors = new ArrayList(3);
	private Integer mStatus;
	private String mCity;
	private String mState;
	private String mCountry;

	/**
	 * Booking inputs in document order. Each one is kept even when it reported errors, and those
	 * errors are also copied into this element's list.
	 */
	private ArrayList mBookings = new ArrayList(3);

	private I18nFacade mI18nFacade;
	private ArrayList mStatusOptions;

	/**
	 * This must run first, because determineStatusOptions reads mI18nFacade, so the facade is
	 * created before the options are built.
	 */
	private OfferingInputElement ()
	{
	    // Application resource preference text.
	    String path = "resources" + CustomizationSet.TEXTPATH;
	    mI18nFacade = new I18nFacade(path, "ApplicationResources");
		mStatusOptions = determineStatusOptions();
	}

	public OfferingInputElement (Element input)
	{
		this ();
		// A wrong root name or a missing set of children is recorded but does not stop parsing, so
		// later children can still add more errors.
		if (!input.getName().equals(ELEMENT_OFFERINGINPUT)) {
			errors.add(new IllegalArgumentException ("Incorrect OfferingInput: "
											+ input.getName()));
		}
		List contents = input.getChildren();
		if (contents.size() == 0) {
			errors.add(new IllegalArgumentException ("Missing OfferingInput data"));
		}
		Iterator itor = contents.iterator();
		while (itor.hasNext()) {
			Element child = (Element) itor.next();
			String element = child.getName();

			if (element.equals("BookingInput")) {
				try {
					BookingInputElement bookingInput = new BookingInputElement (child);
					errors.addAll(bookingInput.getErrors());
					mBookings.add(bookingInput);
				}
				catch (ServiceException ex) {
					errors.add(ex);
				}
			}
			else {
				LMSAPIUtil.validateSimpleElement(errors, child);
				String value = child.getTextTrim();
				// A repeated single-valued element is reported as incorrect data.
				if (element.equals(OFFERING_COURSEID) && mCourseEntryId == null) {
					mCourseEntryId = value;
				}
				else if (element.equals(OFFERING_STARTDATE) && mStartDate == null) {
					mStartDate = deserializeDate(value);
				}
				else if (element.equals(OFFERING_ENDDATE) && mEndDate == null) {
					mEndDate = deserializeDate(value);
				}
				else if (element.equals(OFFERING_STARTREGISTER) && mStartRegistration == null) {
					mStartRegistration = deserializeDate(value);
				}
				else if (element.equals(OFFERING_ENDREGISTER) && mEndRegistration == null) {
					mEndRegistration = deserializeDate(value);
				}
				else if (element.equals(OFFERING_ENROLLMENTMIN) && mEnrollMin == null) {
					mEnrollMin = deserializeInteger(value);
				}
				else if (element.equals(OFFERING_ENROLLMENTMAX) && mEnrollMax == null) {
					mEnrollMax = deserializeInteger(value);
				}
				else if (element.equals(OFFERING_INSTRUCTOR)) {
					mInstructors.add(value);
				}
				else if (element.equals(OFFERING_STATUS) && mStatus == null) {
					// getValidPrefID checks the text against mStatusOptions. When it returns null,
					// the status stays unset and the default after the loop applies.
					value =
						LMSAPIUtil.getValidPrefID(errors, value, mStatusOptions);
					if (value != null) mStatus = new Integer (value);
				}
				else if (element.equals(OFFERING_CITY) && mCity == null) {
					mCity = value;
				}
				else if (element.equals(OFFERING_STATE) && mState == null) {
					mState = value;
				}
				else if (element.equals(OFFERING_COUNTRY) && mCountry == null) {
					mCountry = value;
				}
				else {
					errors.add(new IllegalArgumentException
							   ("Incorrect OfferingInput data: " + element));
				}
			}
		}
		// Default status: available
		if (mStatus == null) mStatus = new Integer (2);
	}

	/*
	 * Get a list of the offering status options.
	 */
	public ArrayList determineStatusOptions(){
		// Each entry is a two-element String array holding a status id and its label: 2 available,
		// 1 draft, 3 inactive, in that order. Labels are always looked up in English, whatever the
		// caller's locale.
		ArrayList al = new ArrayList(5);
		String[] tempObject;
		String tempString = null;

		//Available
		tempString = mI18nFacade.getString(Locale.ENGLISH, "catalog.attrib.offering.status.available");
		tempObject = new String[2];
		tempObject[0] = String.valueOf(2);
		tempObject[1] = tempString;
		al.add(tempObject);
                    
        //Draft       
        tempString = mI18nFacade.getString(Locale.ENGLISH, "catalog.attrib.offering.status.draft");
        tempObject = new String[2];
		tempObject[0] = String.valueOf(1);
		tempObject[1] = tempString;
		al.add(tempObject);

		//Inactive
		tempString = mI18nFacade.getString(Locale.ENGLISH, "catalog.attrib.offering.status.inactive");
		tempObject = new String[2];
		tempObject[0] = String.valueOf(3);
		tempObject[1] = tempString;
		al.add(tempObject);

		return al;
	}

	public String getCourseEntryId ()
	{
		return mCourseEntryId;
	}

	public String getCity ()
	{
		return mCity;
	}

	public String getCountry ()
	{
		return mCountry;
	}

	public Date getEndDate ()
	{
		return mEndDate;
	}

	public Date getEndRegistration ()
	{
		return mEndRegistration;
	}

	public Integer getEnrollMax ()
	{
		return mEnrollMax;
	}

	public Integer getEnrollMin ()
	{
		return mEnrollMin;
	}

	/**
	 * Returns the live list, not a copy, so changes made by the caller show in this element.
	 * getBookings behaves the same way.
	 */
	public ArrayList getInstructors ()
	{
		return mInstructors;
	}

	public Date getStartDate ()
	{
		return mStartDate;
	}

	public Date getStartRegistration ()
	{
		return mStartRegistration;
	}

	public String getState ()
	{
		return mState;
	}

	public Integer getStatus ()
	{
		return mStatus;
	}

	public ArrayList getBookings ()
	{
		return mBookings;
	}
}
