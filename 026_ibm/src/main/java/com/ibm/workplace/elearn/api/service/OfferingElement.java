/*
 * Turns one catalog offering into a JDOM Offering element for API output. A query row or an
 * OfferingHelper is reduced to the few fields the element needs. The type code decides whether
 * anything is copied, and only type 1 counts as an offering. getElement then builds the element,
 * including a course-details link under the caller's context path, and yields null for any other
 * type.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom.Element;

public class OfferingElement
{
    public static final String ELEMENT_OFFERINGS = "Offerings";
	
	// Template for the output stream.
	private static final String ELEMENT_OFFERING = "Offering";
	private static final String OFFERING_ID = "Id";
	private static final String OFFERING_DETAILSURL = "DetailsURL";
	private static final String OFFERING_CITY = "City";
	private static final String OFFERING_STATE = "State";
	private static final String OFFERING_COUNTRY = "Country";
	private static final String OFFERING_STARTDATE = "StartDate";
	private static final String OFFERING_ENDDATE = "EndDate";

    /**
     * These link pieces are joined in getElement. %26 is the URL-encoded ampersand, so the second
     * parameter stays inside the link text, e.g. /lms/courseDetails.do?catOid=C1%26offOid=O9 for
     * context path /lms, course C1 and offering O9.
     */
    private static final String OFFERING_NAV =
		"/courseDetails.do?";
	private static final String OFFERING_NAV_CAT = "catOid=";
	private static final String OFFERING_NAV_OFF = "offOid=";
	private static final String OFFERING_NAV_AMPR = "%26";

    private ArrayList errors = new ArrayList(0);
	private int mOffType;
	private String mId;
	private String mCourseId;
	private String mCity;
	private String mState;
	private String mCountry;
	private Date mStart;
	private Date mEnd;

	public OfferingElement ()
	{
	}

	public OfferingElement (RowSet row, OfferingsModule module)
	throws MappingException, SystemBusinessException, MethodCheckException
	{
		// The offering is looked up by its OID before the type is checked, so the lookup runs for
		// every row, even one whose type leaves all fields unset.
		this (row.getInt("OFFERING_TYPE"),
			  module.findOfferingByOid(row.getString("OID")));
	}

	public OfferingElement (OfferingHelper offer)
	{
		this (1, offer);
	}

	/**
	 * Copies fields only for type 1. The location fields turn null into an empty string so
	 * getElement has text to add, while the dates are kept as given.
	 */
	private OfferingElement (int type, OfferingHelper offer)
	{
		mOffType = type;
		if (isOffering()) {
			mId = offer.getOfferingOid();
			mCourseId = offer.getCatalogentryOid();
			mCity = offer.getCity();
			if (null == mCity) mCity = "";
			mState = offer.getState();
			if (null == mState) mState = "";
			mCountry = offer.getCountry();
			if (null == mCountry) mCountry = "";
			mStart = offer.getStartdate();
			mEnd = offer.getEnddate();
		}
	}

    public boolean hasErrors ()
    {
		return (errors.size() > 0); 
    }

    public List getErrors ()
    {
        return errors;
    }

	public boolean isOffering ()
	{
		boolean valid = false;
		if (mOffType == 1) valid = true;
		return valid;
	}

	public Element getElement (String contextPath)
	throws Exception
	{
		// Stays null for a non-offering, so callers must check the result before adding it to a
		// parent element.
		Element elem = null;
		if (isOffering()) {
			elem = new Element (ELEMENT_OFFERING);
			elem.setAttribute(OFFERING_ID, mId);
			String href = contextPath + OFFERING_NAV;
			href += OFFERING_NAV_CAT + mCourseId + OFFERING_NAV_AMPR;
			href += OFFERING_NAV_OFF + mId;
			elem.addContent(new Element(OFFERING_DETAILSURL).addContent(href));
			elem.addContent(new Element(OFFERING_CITY).addContent(mCity));
			elem.addContent(new Element(OFFERING_STATE).addContent(mState));
			elem.addContent(new Element(OFFERING_COUNTRY).addContent(mCountry));
			String date = LMSAPIUtil.getxsddate(mStart);
			elem.addContent(new Element(OFFERING_STARTDATE).addContent(date));
			date = LMSAPIUtil.getxsddate(mEnd);
			elem.addContent(new Element(OFFERING_ENDDATE).addContent(date));
		}
		return elem;
	}
}
