/*
 * Holds one catalog entry for display: its name, number, type, description, language, ids, dates
 * and flags, plus course details fetched from the course catalog service. The constructors that
 * take an oid call setCourseDetails, which fetches the details and stores them in _courseDetails
 * unless the type or oid is null or hiddenType is "0" or "1". getEnrolledInCourse reads those
 * details to report enrollment as a string. getMCourseImage derives its value lazily from
 * hiddenType, and getDisplayLang from the stored language.
 */
package com.ibm.learning.test.model;

import com.ibm.learning.catalog.CourseCatalogJSFBean;
import com.ibm.workplace.learning.lms.data.common.EnrollmentStatus;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.Offering;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;

import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

public class CourseBean extends CourseCatalogJSFBean {

	private String mCourseOid = null;
	private String mCourseName = null;
	private String mCourseNumber = null;
	private String mCourseType = null;		
	private String mCourseDescription = null;
	private String MCourseLang = null;
	private String mCourseCity = null;
	private Calendar mCourseStartDate = null;		
	private String mCourseLocation = null;
	private Calendar mCourseEndDate = null;	
	
	private String mCatalogEntryOid = null;
	private String mOfferingOid = null;
	private Calendar dateStart;
	private Calendar dateEnd;
	private boolean waitlist;
	private String waitlistStringValue = null;
	private boolean approvals;
	private boolean checked = false;
	private String startTime;
	private String mCourseImage;
	private String hiddenType;
	private CourseDetail _courseDetails = null;
	/**
	 * Service failures are logged under the BrowseBean class name, which the static block below
	 * resolves once through classForName and caches in browseBeanClass.
	 */
	private static final Logger LOGGER;
	static Class browseBeanClass;
	static 
    {
        LOGGER = Logger.getLogger((browseBeanClass == null ? (browseBeanClass = classForName("com.ibm.learning.test.model.BrowseBean")) : browseBeanClass).getName());
    }
	
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Makes no service call, so getCourseDetails stays null and getEnrolledInCourse reports
	 * "false".
	 */
	public CourseBean(String name, String number, String type) {
		mCourseName = name;
		mCourseNumber = number;
		mCourseType = type;
	}	
	
	public CourseBean(String oid, String name, String number, String type) {
		mCourseOid = oid;
		mCourseName = name;
		mCourseNumber = number;
		mCourseType = type;
		
		// hiddenType is still null here, so the details are always requested when both oid and
		// type are set; the language used is the inherited getLanguage().
		setCourseDetails(mCourseOid, getLanguage(), mCourseType);
	}	
	
	public CourseBean(String name, String number, String type,
			String description, String language, String catalogEntryOid, String offeringOid) {
		mCourseName = name;
		mCourseNumber = number;
		mCourseType = type;
		mCourseDescription = description;
		MCourseLang = language;
		// The catalog entry oid is stored as the course oid, not in mCatalogEntryOid, and that oid
		// drives the detail lookup.
		mCourseOid = catalogEntryOid;
		mOfferingOid = offeringOid;
		
		// As in the four-argument constructor, hiddenType is unset, so the lookup runs; the
		// language argument is kept only in MCourseLang.
		setCourseDetails(mCourseOid, getLanguage(), mCourseType);
	}
	
	public CourseBean(String name, String number, String type,
			String description, String language, String catalogEntryOid, String offeringOid,
			String ht) {
		mCourseName = name;
		mCourseNumber = number;
		mCourseType = type;
		mCourseDescription = description;
		MCourseLang = language;
		mCourseOid = catalogEntryOid;
		mOfferingOid = offeringOid;
		// hiddenType must be assigned before setCourseDetails runs, because that method reads the
		// field to decide whether to skip the service.
		hiddenType = ht;
		
		// Passes hiddenType as the type, so a null ht means no lookup happens at all.
		setCourseDetails(mCourseOid, getLanguage(), hiddenType);
	}
	
	public CourseBean() {
	}
	
	public CourseDetail getCourseDetails()
	{
		return _courseDetails;
	}
	
	public void setCourseDetails(String courseOid, String language, String courseType)
	{
		// Returns without fetching when the type or the oid is null, leaving any earlier details
		// in place.
		if (courseType != null) {
			if (courseOid != null)
			{
				if (courseType != null)
				{
					CourseCatalogServiceDelegate service = (CourseCatalogServiceDelegate)CourseCatalogServiceDelegateFactory.INSTANCE.create();
					try
					{
						// Tests the hiddenType field, not courseType: for "0" or "1" (the second
						// compared ignoring case) nothing is fetched.
						if(("0".equals(hiddenType) || "1".equalsIgnoreCase(hiddenType)))
						{
							
						}
						else
						{
							_courseDetails = service.getCourseDetails(language, courseOid);
						}
					} 
					catch (LmsSecurityException e)
				    {
						// Security and service failures are logged and swallowed, so
						// _courseDetails keeps its previous value, which is null for a new bean.
						if (LOGGER.isLoggable(Level.SEVERE)) 
				        {
							LOGGER.log(Level.SEVERE, "err_LmsSecurityException", e);
				        }
					} 
					catch (LmsServiceException e)
					{
						if (LOGGER.isLoggable(Level.SEVERE)) 
				        {
							LOGGER.log(Level.SEVERE, "err_LmsServiceException", e);
				        }
					}
				}
			}
		}
	}

	public String getEnrolledInCourse()
	{
		boolean _isEnrolled = false;
		int courseEnrolledStatus = 0;
		if (_courseDetails !=null)
		{
			courseEnrolledStatus = _courseDetails.getEnrollmentStatus();
		}
		// A course-level status of 6 marks enrollment directly; zero, which is also used when
		// there are no details, falls through to the offering check.
		if(courseEnrolledStatus != 0)
		{
			if(courseEnrolledStatus == 6)
			{
				_isEnrolled = true;
			}
		}
		if(!_isEnrolled)
		{
			// Check if we are enrolled in any of the offering
			Offering[] offerings = null;
			if (_courseDetails !=null)
			{
				offerings = _courseDetails.getOfferings();
			}
			if (offerings != null && offerings.length > 0)
			{
				// Stops at the first non-null offering whose status is STATUS_ENROLLED; for
				// example, status 0 with offerings [null, enrolled] gives "true".
				for (int i=0; i< offerings.length; i++)
				{
					if (offerings[i] != null && offerings[i].getStatus() == EnrollmentStatus.STATUS_ENROLLED)
					{
						_isEnrolled = true;
						break;
					}
				}
			}
		}
		// Returned as the string "true" or "false" rather than as a boolean.
		return (Boolean.toString(_isEnrolled));
	}
	
	public String getMCourseName() {
		return mCourseName;
	}

	public void setMCourseName(String courseName) {
		mCourseName = courseName;
	}

	public String getMCourseNumber() {
		return mCourseNumber;
	}

	public void setMCourseNumber(String courseNumber) {
		mCourseNumber = courseNumber;
	}

	public String getMCourseType() {
		return mCourseType;
	}

	public void setMCourseType(String courseType) {
		mCourseType = courseType;
	}

	public String getMCourseDescription() {
		return mCourseDescription;
	}

	public void setMCourseDescription(String courseDescription) {
		mCourseDescription = courseDescription;
	}

	public String getMCourseCity() {
		return mCourseCity;
	}

	public void setMCourseCity(String courseCity) {
		mCourseCity = courseCity;
	}

	public Calendar getMCourseStartDate() {
		return mCourseStartDate;
	}

	public void setMCourseStartDate(Calendar courseStartDate) {
		mCourseStartDate = courseStartDate;
	}

	public String getMCourseLocation() {
		return mCourseLocation;
	}

	public void setMCourseLocation(String courseLocation) {
		mCourseLocation = courseLocation;
	}

	public Calendar getMCourseEndDate() {
		return mCourseEndDate;
	}

	public void setMCourseEndDate(Calendar courseEndDate) {
		mCourseEndDate = courseEndDate;
	}

	public String getMCourseOid() {
		return mCourseOid;
	}

	public Calendar getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(Calendar dateEnd) {
		this.dateEnd = dateEnd;
	}

	public Calendar getDateStart() {
		return dateStart;
	}

	public void setDateStart(Calendar dateStart) {
		this.dateStart = dateStart;
	}

	public boolean hasWaitlist() {
		return waitlist;
	}

	public boolean hasApprovals() {
		return approvals;
	}

	public void setWaitlist(boolean waitlist) {
		this.waitlist = waitlist;
	}

	public void setApprovals(boolean approvals) {
		this.approvals = approvals;
	}

	public String getMCatalogEntryOid() {
		return mCatalogEntryOid;
	}

	public void setMCatalogEntryOid(String catalogEntryOid) {
		mCatalogEntryOid = catalogEntryOid;
	}

	public String getMOfferingOid() {
		return mOfferingOid;
	}

	public void setMOfferingOid(String offeringOid) {
		mOfferingOid = offeringOid;
	}

	public String getWaitlistStringValue() {
		// Recomputed from waitlist on every call, so a value given to setWaitlistStringValue is
		// overwritten on the next read.
		waitlistStringValue = new Boolean(hasWaitlist()).toString();
		return waitlistStringValue;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getMCourseImage() {
		// Picks the image once and caches it; hiddenType must be non-null at that point, and any
		// value other than "0", "1", "3", "4" or "5" (for example "2") gets SelfPaced.gif.
		if (mCourseImage == null)
		{
			if(hiddenType.equals("1"))
			{
				mCourseImage = "/images/Certificate.gif";
			}
			else if (hiddenType.equals("0")) 
			{
				mCourseImage = "/images/curriculum.gif";
			}
			else if (hiddenType.equals("5")) 
			{
				mCourseImage = "/images/Blended.gif";
			}
			else if (hiddenType.equals("4")) 
			{
				mCourseImage = "/images/VirtualClassroom.gif";
			}
			else if (hiddenType.equals("3")) 
			{
				mCourseImage = "/images/PhysicalClassroom.gif";				
			}
			else 
			{
				mCourseImage = "/images/SelfPaced.gif";
			}
		}
		return mCourseImage;
	}

	public void setMCourseImage(String courseImage) {
		mCourseImage = courseImage;
	}

	public void setHiddenType(String hiddenType) {
		this.hiddenType = hiddenType;
	}
	
	public String getMCourseLang() {
		return MCourseLang;
	}

	public void setMCourseLang(String courseLang) {
		MCourseLang = courseLang;
	}
	
	public String getDisplayLang() {
		String lang = MCourseLang;
		
		if (lang != null) {
			lang = lang.trim();
			// Blank codes and the one literal compared here are not looked up; any other code is
			// replaced in MCourseLang by PortletUtil's display name, computed with the current
			// servlet request.
			if (lang.length() > 0 && !lang.equals("x_rytmtitg")) {
				MCourseLang = PortletUtil.getLanguageDisplayName(lang,
						(HttpServletRequest)FacesContext.getCurrentInstance()
								.getExternalContext().getRequest());
			}
		}

		// Returns the trimmed value read on entry, not the display name just stored, so a second
		// call starts from the display name.
		return lang;	
	}

	public boolean isApprovals() {
		return approvals;
	}

	public String getHiddenType() {
		return hiddenType;
	}

	public boolean isWaitlist() {
		return waitlist;
	}

	public void setMCourseOid(String courseOid) {
		mCourseOid = courseOid;
	}

	public void setWaitlistStringValue(String waitlistStringValue) {
		this.waitlistStringValue = waitlistStringValue;
	}
	
	static Class classForName(String className)
	    {
	        try
	        {
	            return Class.forName(className);
	        }
	        catch(ClassNotFoundException e)
	        {
	            // Turns a missing class into a NoClassDefFoundError with the original exception as
	            // its cause, so the static initializer fails with an Error.
	            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	        }
	    }
}
