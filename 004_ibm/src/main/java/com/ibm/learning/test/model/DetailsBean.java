/*
 * Backs a JSF details page for one catalog entry, loading exactly one of a course, curriculum or
 * certificate detail object from the catalog service delegate and exposing its fields as page
 * properties. getDetails picks the detail type from the type code string, and almost every getter
 * then checks courseDetails first, then curDetails, then certDetails, so whichever is non-null
 * decides the answer. Many getters recompute their backing field on each call, so a value given to
 * the matching setter is replaced the next time the page reads it. The enroll action and the
 * update methods act on the loaded CourseDetail in place rather than reloading it.
 */
package com.ibm.learning.test.model;

import com.ibm.learning.catalog.CourseCatalogJSFBean;
import com.ibm.workplace.learning.lms.data.common.EnrollmentStatus;
import com.ibm.workplace.learning.lms.data.common.Instructor;
import com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CustomField;
import com.ibm.workplace.learning.lms.data.coursecatalog.Offering;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

/**
 * This class is a already implemented to render any course, certificate or
 * curriculum programatically basing on the catalog entry provided
 *
 *
 */
public class DetailsBean extends CourseCatalogJSFBean {
	/**
	 * Filled by getDetails for any type code other than "0" and "1"; after getDetails at most one
	 * of the three detail fields is non-null, because clearAll nulls all three and only one branch
	 * assigns.
	 */
	private CourseDetail     courseDetails = null;

	private CurriculumDetail curDetails    = null;

	private CertificateDetail certDetails   = null;

	/**
	 * Holds the last getTitle result; getTitle overwrites it on every call.
	 */
	private String title		= "";

	/**
	 * Rebuilt as fresh OfferingBean wrappers by each getOfferings call, so a list given to
	 * setOfferings lasts only until the next read.
	 */
	private List offerings;

	/**
	 * Type code passed to getDetails; it is empty after clearAll, which getCollaboration and
	 * getContactEmail treat as nothing loaded.
	 */
	private String superType  = "";

	private String Code;

	private String Oid;

	private String Collaboration;

	private String ContactEmail;

	private String courseType;

	private String description;

	private String discussionName;

	private String discussionUrl;

	private String duration;

	private String enrollmentState;

	private String instructorName;

    private List instructorList;

	/**
	 * Cached display language; getLanguage derives it only while it is null, and clearAll does not
	 * reset it, so a reused bean keeps the first entry's language.
	 */
	private String language;

    private String instructorNames;

	private String offeringOid;

    /**
     * Plain property; no other method in this class reads it.
     */
    private int index = 0;

    /**
     * Filled lazily by getMCourseImage and never cleared, so it keeps the image of the first type
     * seen.
     */
    private String mCourseImage;

    private String contactDistinguishedName;

	private static LogMgr _logger =
			Log.get(PortletUtil.class);


	/**
	 * java.util.logging logger used only for the service failures caught in getDetails and
	 * enrollInCourseAction.
	 */
	private static final Logger LOGGER =
			Logger.getLogger(BrowseBean.class.getName());

	/**
	 * Constructs a <code>DetailsBean</code> instance and initialises all the
	 * contained data for the supplied catalog entry.
	 *
	 *
	 */
	public DetailsBean() {


		String catalogEntryOid = null;
		String coType = null;
		String offOid = null;

		// Reads from the inherited request parameter map; offeringOid may be absent and is then
		// stored as null.
		catalogEntryOid = (String)super.requestParam.get("catalogEntryOid");
		offOid = (String)super.requestParam.get("offeringOid");
		coType = (String)super.requestParam.get("courseType");

		// Without both an entry oid and a type the bean stays empty, and the getters fall back to
		// their empty strings, null, false or 0.
		if(catalogEntryOid != null && coType != null)
			getDetails(super.getLanguage(), catalogEntryOid, coType, offOid);
	}

	/**
	 * coType must be non-null, because getDetails calls equals on it.
	 */
	public DetailsBean(String catalogEntryOid, String coType, String offeringOid) {
		getDetails(super.getLanguage(), catalogEntryOid, coType, offeringOid);
	}

	/**
	 * Initialises all the details that are to be displayed to the user.
	 *
	 * @param locale The current locale.
	 * @param catalogEntryOid The oid of catalog entry for which course details will be retrieved
	 *                        regardless of its type.
	 * @param superType The type of the catalog entry
	 */
	public void getDetails(String locale, String catalogEntryOid,String superType,
							String offeringOid) {

		//Clear out existing data
		clearAll();

		// A new delegate is obtained on each load; nothing keeps it after the method returns.
		CourseCatalogServiceDelegate cDetails =
        	(CourseCatalogServiceDelegate)CourseCatalogServiceDelegateFactory.INSTANCE.create();

		// Both oids are stored before the service call, so they survive a failed load; equals and
		// hashCode depend on Oid.
		setOfferingOid(offeringOid);
		// Remember CatalogEntryOid straight away
		setOid(catalogEntryOid);

    	try {
			this.superType = superType;

			// "0" loads curriculum details and "1" certificate details, matching the labels
			// printableType gives those codes.
			if (superType.equals("0")){
				curDetails = cDetails.getCurriculumDetails(locale, catalogEntryOid);
			}
			else if (superType.equals("1")){
				certDetails = cDetails.getCertificateDetails(locale, catalogEntryOid);
			}
			else {
				// Any other code, recognized or not, loads course details, so an unknown code is
				// handled as a course.
				if	(   superType.equals("5") ||
						superType.equals("4") ||
						superType.equals("2") ||
						superType.equals("3")
			    )
				{
					courseDetails = cDetails.getCourseDetails(locale, catalogEntryOid);
				}
				else {
					courseDetails = cDetails.getCourseDetails(locale, catalogEntryOid);
				}
			}


           } catch (LmsSecurityException lmse) {
    		   	// Failures are only logged: the detail fields stay null, but superType keeps the
    		   	// new code, so getters that check superType first see a non-empty type with no
    		   	// details.
    		   	if (LOGGER.isLoggable(Level.SEVERE))
        			   LOGGER.log(Level.SEVERE, "err_LmsSecurityException", lmse);


           } catch (LmsServiceException lmse) {
		   	if (LOGGER.isLoggable(Level.SEVERE))
        			   LOGGER.log(Level.SEVERE, "err_LmsServiceException", lmse);


           }
	}


	/********************************************************
	* This method will reset all the instance variables of the bean
	********************************************************/
	private void clearAll() {
		this.courseDetails = null;
		this.curDetails	   = null;
		this.certDetails   = null;
		this.superType	   = "";
	}


	/**
	 * Enroll in this course
	 * @return an empty outcome
	 */
	public String enrollInCourseAction() {
		// Only courses can be enrolled here; curriculum and certificate entries fall through to
		// the empty outcome.
		if (this.courseDetails != null){
			Offering[] offerings = this.courseDetails.getOfferings();
			if(offerings != null && offerings.length > 0){
				// Always enrolls in the first offering returned by the details, not in the
				// offering named by the offeringOid field.
				String offeringOid = offerings[0].getOfferingOid();
				String catalogEntryOid = offerings[0].getCatalogEntryOid();
				EnrollmentServiceDelegate enrollmentService =
					(EnrollmentServiceDelegate)EnrollmentServiceDelegateFactory.INSTANCE.create();
				try{
					// The loaded details are not changed after enrolling; updateEnrollmentStatus
					// is the method that brings them in line.
					enrollmentService.enrollInLearningObject(catalogEntryOid, offeringOid);
				} catch (LmsSecurityException lmse) {
		    		   	if (LOGGER.isLoggable(Level.SEVERE))
		       			   LOGGER.log(Level.SEVERE, "err_LmsSecurityException", lmse);

		           } catch (LmsServiceException lmse) {
			   	if (LOGGER.isLoggable(Level.SEVERE))
		       			   LOGGER.log(Level.SEVERE, "err_LmsServiceException", lmse);
		           }
			}
		}
		return "";
	}

	/********************************************************
	* This method returns the value for the Code property.
	********************************************************/
	public String getCode() {

		// The Code field is recomputed from the loaded details on each call, so setCode only lasts
		// until the next read.
		if (this.courseDetails != null){
			Code = this.courseDetails.getCode();
		}
		else if (this.curDetails != null){
			Code = this.curDetails.getCode();
		}
		else if (this.certDetails != null){
			Code = this.certDetails.getCode();
		}
		else{
			Code = "";
		}
		return this.Code;

	}

	public void setCode(String Code) {
		this.Code = Code;
	}

	public String getCollaboration() {

		// With superType set but no details loaded (a failed load), none of these branches runs
		// and the previous Collaboration value is returned, initially null.
		if(this.superType == ""){
			Collaboration = "";
		}
		else if (this.courseDetails != null){
			Collaboration = this.courseDetails.getCollaboration();
		}
		else if (this.curDetails != null){
			Collaboration = this.curDetails.getCollaboration();
		}
		else if (this.certDetails != null){
			Collaboration = this.certDetails.getCollaboration();
		}
		return this.Collaboration;

	}

	public void setCollaboration(String Collaboration) {
		this.Collaboration = Collaboration;
	}

	public String getContactEmail() {
		// Only course details supply an email; for a curriculum or certificate the last stored
		// value is returned, initially null.
		if(this.superType == ""){
			ContactEmail = "";
		}
		else if (this.courseDetails != null){
			ContactEmail = this.courseDetails.getContactEmail();
			if(ContactEmail==null){
				ContactEmail="";
			}
		}

		return this.ContactEmail;

	}

	public String getContactDistinguishedName(){
		// There is no superType check here, so the result is null until course details are loaded
		// or a value is set.
		if (this.courseDetails != null){
			contactDistinguishedName = this.courseDetails.getContactDistinguishedName();
			if(contactDistinguishedName == null){
				contactDistinguishedName = "";
			}
		}
		return this.contactDistinguishedName;
	}

	public String getMContact() {
		if (this.courseDetails != null){
			// Passed through as returned, with no null-to-empty conversion, unlike the contact
			// email.
			return this.courseDetails.getMContact();
		} else {
			return "";
		}
	}

	public void setContactEmail(String ContactEmail) {
		this.ContactEmail = ContactEmail;
	}

	public void setContactDistinguishedName(String contactDistinguishedName){
		this.contactDistinguishedName = contactDistinguishedName;
	}


	public String getCourseType() {

		this.courseType = "";

		if (this.courseDetails != null){
			// Courses report their own subtype; other entries fall back to the code used to load
			// them.
			this.courseType = printableType(this.courseDetails.getCourseType());
		} else {
			this.courseType = printableType(this.superType);
		}
		return this.courseType;

	}

	/**
	 * Returns the raw code, which getMCourseImage matches against string literals.
	 */
	public String getCourseTypeNoPrint() {
		this.courseType = "";

		if (this.courseDetails != null){
			this.courseType = this.courseDetails.getCourseType();
		} else {
			this.courseType = this.superType;
		}
		return this.courseType;
	}

	/********************************************************
	* This method will return a human readable representation of a course type
	********************************************************/
	private String printableType(String cType){
		String strType;

		// cType must be a decimal integer string, because Integer.parseInt throws
		// NumberFormatException otherwise; the empty superType left by clearAll is such a case.
		// For example, "5" yields the "blended" label, while "2" or any unlisted number such as
		// "7" yields "selfPaced".
		switch (Integer.parseInt(cType))
		{
		case 0:
			strType = getResourceBundle().getString("curriculum");
			break;
		case 1:
			strType = getResourceBundle().getString("certificate");
			break;
		case 3:
			strType = getResourceBundle().getString("physical");
			break;
		case 4:
			strType = getResourceBundle().getString("lvc");
			break;
		case 5:
			strType = getResourceBundle().getString("blended");
			break;
		default:
			strType = getResourceBundle().getString("selfPaced");
			break;
		}

		return strType;
	}


	public void setCourseType(String courseType) {

		// Only course details take the courseType field; for a curriculum or certificate just
		// superType changes, and with nothing loaded the call does nothing.
		if (this.courseDetails != null){
			this.courseType = courseType;
			this.superType = courseType;
		}
		else if (this.curDetails != null){
			this.superType = courseType;
		}
		else if (this.certDetails != null){
			this.superType = courseType;
		}
	}

	public String getDescription() {

		// Starts empty, but the detail objects may still return null.
		this.description = "";

		if (this.courseDetails != null){
			this.description = this.courseDetails.getDescription();
		}
		else if (this.curDetails != null){
			this.description = this.curDetails.getDescription();
		}
		else if (this.certDetails != null){
			this.description = this.certDetails.getDescription();
		}

		return this.description;

	}

	public void setDescription(String description) {
		this.description = description;
	}


	/********************************************************
	* This method returns the loaded CourseDetails
	********************************************************/
	public CourseDetail getDetails() {
		return this.courseDetails;
	}

	public CurriculumDetail getCurriculumDetails() {
		return this.curDetails;
	}

	public CertificateDetail getCertificateDetails() {
		return this.certDetails;
	}




	/********************************************************
	* This method will set CourseDetails
	********************************************************/
	public void setDetails(CourseDetail details) {
		this.courseDetails = details;
	}

	public void setCurriculumDetails(CurriculumDetail details) {
		this.curDetails = details;
	}

	public void setCertificateDetails(CertificateDetail details) {
		this.certDetails = details;
	}

	public String getDiscussionName() {

		this.discussionName = "";

		if (this.courseDetails != null){
			this.discussionName = this.courseDetails.getDiscussionName();
		}
		else if (this.curDetails != null){
			this.discussionName = this.curDetails.getDiscussionName();
		}
		else if (this.certDetails != null){
			this.discussionName = this.certDetails.getDiscussionName();
		}
		// The fallback reads the discussionUrl field as last filled by getDiscussionUrl, not the
		// details themselves; so if the name is empty and getDiscussionUrl has not run yet, the
		// localized "notSpecified" text is shown even when a URL exists.
		if (this.discussionName == null || this.discussionName.length() <= 0
			|| this.discussionName.equals("") )
		{
			if (this.discussionUrl == null || this.discussionUrl.length() <= 0)
				this.discussionName = getLocalisedString("notSpecified");
			else this.discussionName = this.discussionUrl;
		}

		return this.discussionName;

	}

	public void setDiscussionName(String discussionName) {
		this.discussionName = discussionName;
	}

	public String getDiscussionUrl() {

		// Recomputed on each call, and this is the call that refreshes the value getDiscussionName
		// falls back to.
		this.discussionUrl = "";

		if (this.courseDetails != null){
			this.discussionUrl = this.courseDetails.getDiscussionUrl();
		}
		else if (this.curDetails != null){
			this.discussionUrl = this.curDetails.getDiscussionUrl();
		}
		else if (this.certDetails != null){
			this.discussionUrl = this.certDetails.getDiscussionUrl();
		}

		return this.discussionUrl;
	}

	public void setDiscussionUrl(String discussionUrl) {
		this.discussionUrl = discussionUrl;
	}


	public String getDuration() {
		// Only courses carry a duration; other entries give an empty string.
		this.duration = "";
		if(this.courseDetails != null){
			this.duration = this.courseDetails.getDuration();
		}

		return this.duration;
	}


    /********************************************************
    * This method returns a translation from the supplied key
	********************************************************/
    private String getLocalisedString(String theKey) {

		// Keys are resolved in this bundle through PortletUtil.getString with the inherited
		// locale.
		String catalogId = "nls.CourseCatalogPortletResource";
    	ResourceBundle.getBundle(catalogId,
    			super.getLocale());
		String resourceName = PortletUtil.getString(theKey, getLocale(),catalogId);

        return resourceName;
    }

	public void setDuration(String duration) {
		this.duration = duration;
	}




	/********************************************************
	* This method returns a human readable representation of the enrollment state
	********************************************************/

	public String getEnrollmentState() {
		// Stays 0 when nothing is loaded, and 0 then gets whatever label printableStatus gives
		// that number.
		int status = 0;
		if(this.courseDetails != null){
			status = this.courseDetails.getEnrollmentStatus();
		}
		else if(this.curDetails != null){
			status = this.curDetails.getEnrollmentStatus();
		}
		else if(this.certDetails != null){
			status = this.certDetails.getEnrollmentStatus();
		}

		this.enrollmentState = printableStatus(status);

		return this.enrollmentState ;
	}

	/********************************************************
	* This method returns a human readable representation of the enrollment state
	* @param status the numeric enrollment status
	* @return the localised status text
	********************************************************/

	private String printableStatus(int status) {
		String enrollState;
		// Checks the EnrollmentStatus constants in order and uses the first match; any value
		// matching none of them gets the "unknown" label.
		if ( status == EnrollmentStatus.STATUS_COMPLETED )
			enrollState = getResourceBundle().getString("completed");
		else if ( status == EnrollmentStatus.STATUS_ENROLLED )
			enrollState = getResourceBundle().getString("enrolled");
		else if ( status == EnrollmentStatus.STATUS_FAILED )
			enrollState = getResourceBundle().getString("failed");
		else if ( status == EnrollmentStatus.STATUS_IN_PROGRESS )
			enrollState = getResourceBundle().getString("inProgress");
		else if ( status == EnrollmentStatus.STATUS_NOT_STARTED )
			enrollState = getResourceBundle().getString("notStarted");
		else if ( status == EnrollmentStatus.STATUS_PASSED )
			enrollState = getResourceBundle().getString("passed");
		else if ( status == EnrollmentStatus.STATUS_PENDING_APPROVAL )
			enrollState = getResourceBundle().getString("pendingApproval");
		else if ( status == EnrollmentStatus.STATUS_UNENROLLED )
			enrollState = getResourceBundle().getString("unenrolled");
		else
			enrollState = getResourceBundle().getString("unknown");

		return enrollState;
	}

	/**
	 * Same lookup as getEnrollmentState, but returns the raw number for comparisons in the page.
	 */
	public int getEnrollmentStateNoPrint() {
		int status = 0;
		if(this.courseDetails != null){
			status = this.courseDetails.getEnrollmentStatus();
		}
		else if(this.curDetails != null){
			status = this.curDetails.getEnrollmentStatus();
		}
		else if(this.certDetails != null){
			status = this.certDetails.getEnrollmentStatus();
		}

		return status;
	}

	public void setEnrollmentState(String enrollmentState) {
		this.enrollmentState = enrollmentState;
	}


	/********************************************************
	* This method returns a list of the distinct instructors
	********************************************************/
	public List getInstructorList() {
		// A course gives its de-duplicated instructors and a curriculum gives an empty list; for a
		// certificate or nothing loaded the previous list is returned, initially null.
		if(this.courseDetails != null){
			instructorList = array2List(this.courseDetails.getInstructors());
		} else {
			if(this.curDetails != null){
				instructorList = new ArrayList();
			}
		}
		return this.instructorList;
	}

	private ArrayList array2List(Instructor[] insArray) {
		// De-duplicates through contains, which uses Instructor.equals, keeping the first copy in
		// the original order; for example [a, b, a] becomes [a, b]. A null array gives an empty
		// list.
		ArrayList insList = new ArrayList();

		if(insArray != null){
			for(int j= 0 ; j<insArray.length ; j++){
				if (!(insList.contains(insArray[j])))
					insList.add(insArray[j]);
			}
		}
		return insList;
	}


	public void setInstructorList(List instructorList) {
		this.instructorList = instructorList;
	}

    /********************************************************
    * This method returns a human readable representation of the
    * instructors
    ********************************************************/
    public String getInstructorNames() {
        Instructor anInstructor = null;
        if (this.courseDetails != null){
            this.instructorNames = "" ;
            String instructorDetailString = "";
            String displayName = "";
            String firstName = "";
            String lastName = "";
            String emailAddress = "";
            Instructor[] insArray = this.courseDetails.getInstructors();

            if (insArray != null){
                ArrayList insList = (ArrayList)removeDuplicates(insArray);
                for (int i = 0 ; i < insList.size() ; i++){
                    anInstructor = (Instructor)insList.get(i);
                    displayName = (null == anInstructor.getDisplayName()) ? "" : anInstructor.getDisplayName();
                    firstName = (null == anInstructor.getFirstName()) ? "" : anInstructor.getFirstName();
                    lastName = (null == anInstructor.getLastName()) ? "" : anInstructor.getLastName();
                    emailAddress = (null == anInstructor.getEmailAddress()) ? "" : anInstructor.getEmailAddress();
                    // Each instructor becomes "display first last (email)", with null parts
                    // replaced by empty strings.
                    instructorDetailString = displayName + " " + firstName + " " + lastName + " (" + emailAddress + ")";

                    // Entries are appended with no separator, and the whole string is re-tidied
                    // after each append. For one instructor with only the display name "Ann", "Ann
                    // ()" becomes "Ann   ", because trim runs before "()" is removed.
                    this.instructorNames += instructorDetailString;
                    this.instructorNames =  tidyInstructorNames(this.instructorNames);
                }
            }
            else {
                //null value has been returned
                this.instructorNames = getLocalisedString("notSpecified");
            }
        } else {
            // A curriculum or certificate gets the localized "notSpecified" text; with nothing
            // loaded the previous value is returned, initially null.
            if(this.curDetails != null || this.certDetails != null){
                this.instructorNames = getLocalisedString("notSpecified");
            }
        }
        return this.instructorNames;
    }

    /********************************************************
     * Returns the instructors without duplicates, in their original order.
     ********************************************************/
    private List removeDuplicates(Instructor[] insArray)
    {
        // The same first-occurrence de-duplication as array2List, but insArray must be non-null;
        // the one caller checks this first.
        ArrayList insList = new ArrayList();

        for(int j= 0 ; j<insArray.length ; j++){
            if (!(insList.contains(insArray[j])))
                insList.add(insArray[j]);
        }
        return insList;
    }




    private String tidyInstructorNames(String instructorNames) {
        instructorNames = instructorNames.trim();
        // The regex matches the literal "()" left by an empty email; any whitespace before it
        // remains.
        return instructorNames.replaceAll("\\(\\)", "");

    }

	public String getOid() {
		return this.Oid;
	}

	public void setOid(String oid) {
		this.Oid = oid;
	}

	/********************************************************
	* This method wraps the course offerings in OfferingBeans
	********************************************************/
	public List getOfferings() {

		// A fresh list of OfferingBean wrappers is built on each call; entries without course
		// details, or with a null array, give an empty list.
		this.offerings = new ArrayList();

		if (this.courseDetails != null){
			Offering[] offeringsArray = this.courseDetails.getOfferings();
			if (offeringsArray != null){
				for (int j = 0; j < offeringsArray.length ; j++){
					OfferingBean offer = new OfferingBean(offeringsArray[j]);
					this.offerings.add(offer);
				}
			}
		}

		return offerings;
	}

	/**
	 * Wraps each offering in order without de-duplication; Java picks this overload or the
	 * Instructor one from the array's type.
	 */
	private List array2List(Offering[] offArray) {
		ArrayList offList = new ArrayList();

		if(offArray != null){
			for(int j= 0 ; j<offArray.length ; j++){
				offList.add(new OfferingBean(offArray[j]));
			}
		}
		return offList;
	}


	/********************************************************
	* This method will set Offerings
	********************************************************/
	public void setOfferings(List offerings) {
		this.offerings = offerings;
	}

	public String getTitle() {

		// Uses the same course, curriculum, certificate priority as the other getters, and falls
		// back to an empty string.
		if (this.courseDetails != null){
			this.title = this.courseDetails.getTitle();
		}
		else if (this.curDetails != null){
			this.title = this.curDetails.getTitle();
		}
		else if (this.certDetails != null){
			this.title = this.certDetails.getTitle();
		} else {
			this.title = "";
		}

		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}


	public String getLanguage() {

		// Derived once from the loaded details; an empty result becomes the localized
		// "notSpecified" text.
		if (this.language == null) {

			if (this.courseDetails != null){
				this.language = getDisplayLanguage(this.courseDetails.getLanguage());
			}
			else if (this.curDetails != null){
				this.language = getDisplayLanguage(this.curDetails.getLanguage());
			}
			else if (this.certDetails != null){
				this.language = getDisplayLanguage(this.certDetails.getLanguage());
			}

			if (this.language == null || this.language.equals(""))
				this.language = getLocalisedString("notSpecified");
		}
		// The cached value goes through getDisplayLanguage again on every call, so both a detail
		// code and a value given to setLanguage pass through PortletUtil.getLanguageDisplayName.
		return getDisplayLanguage(this.language);
	}

	public String getDisplayLanguage(String language){
		// Null is returned as null; otherwise the value is trimmed first, so a string of only
		// spaces becomes empty.
		if (language != null) {

			language = language.trim();

			// Empty strings and the one literal compared here skip the display-name lookup, which
			// needs a current FacesContext and therefore a running JSF request.
			if (language.length() > 0 && !language.equals("x_rytmtitg")){
				language = PortletUtil.getLanguageDisplayName(language, (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest());
			}

			if (language.equals("") || language == null) {
				// An empty result, from blank input or from the lookup, becomes the localized
				// "notSpecified" text.
				language = getLocalisedString("notSpecified");
			}
		}

		return language;

	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getOfferingOid() {
		return offeringOid;
	}

	public void setOfferingOid(String offeringOid) {
		this.offeringOid = offeringOid;
	}


    public int getIndex() {
        return index;
    }


    public void setIndex(int index) {
        this.index = index;
    }


	public boolean isUnenrollable() {
		// Same detail priority as the getters; with nothing loaded self-unenrollment is reported
		// as not allowed.
		if(this.courseDetails != null){
			return this.courseDetails.isSelfUnenrollmentAllowed();
		} else {
			if(this.curDetails != null){
				return this.curDetails.isSelfUnenrollmentAllowed();
			} else {
				if(this.certDetails != null){
					return this.certDetails.isSelfUnenrollmentAllowed();
				}
			}
		}

		return false;
	}

	public boolean isSelfEnrollmentAllowed() {
		if(this.courseDetails != null){
			return this.courseDetails.isSelfEnrollmentAllowed();
		} else {
			if(this.curDetails != null){
				return this.curDetails.isSelfEnrollmentAllowed();
			} else {
				if(this.certDetails != null){
					return this.certDetails.isSelfEnrollmentAllowed();
				}
			}
		}
		return false;
	}

	public boolean isOffering() {
		// True only for course details with at least one offering.
		if(this.courseDetails != null){
			Offering[] offArray = this.courseDetails.getOfferings();
			if (offArray != null){
				return offArray.length > 0;
			}
		}
		return false;
	}

	public boolean isEnrolledInOffering() {
		boolean enrolled = false;

		if (this.courseDetails != null){
			Offering[] offArray = this.courseDetails.getOfferings();
			if (offArray != null && offArray.length > 0){
				// Returns at the first offering whose status is STATUS_ENROLLED.
				for (int i = 0; i<offArray.length;i++){
					// 6 = enrolled
					if (offArray[i].getStatus() == EnrollmentStatus.STATUS_ENROLLED){
						return true;
					}
				}
			}
		}
		return enrolled;
	}

	public boolean getHasWaitList() {
		// Only courses have a wait list; everything else reports false.
		if (this.courseDetails != null){
			return this.courseDetails.getHasWaitList();
		}
		return false;
	}

    public String getMCourseImage(){
        // The image is cached once it is set; an unrecognized code leaves it null, so the type is
        // checked again on the next call.
        if(this.mCourseImage == null){
            String cType = getCourseTypeNoPrint();
            if(cType.equals("5")){
                //Blended Course
                this.mCourseImage = "/images/Blended.gif";
            }
            else if(cType.equals("1")){
                //Certificate
                this.mCourseImage = "/images/Certificate.gif";
            }
            else if(cType.equals("0")){
                //Curriculum
                this.mCourseImage = "/images/curriculum.gif";
            }
            else if(cType.equals("4")){
                //Live Virtual Classroom
                this.mCourseImage = "/images/VirtualClassroom.gif";
            }
            else if(cType.equals("3")){
                //Physical Classroom
                this.mCourseImage = "/images/PhysicalClassroom.gif";
            }
            else if(cType.equals("2")){
                //SelfPaced
                this.mCourseImage = "/images/SelfPaced.gif";
            }
        }
        return this.mCourseImage;
    }


	public void updateEnrollmentStatus(int newStatus, String offeringOid) {

		// The whole-course status changes even when no offering matches offeringOid; every
		// offering with that oid gets the new status, and each offering oid must be non-null for
		// the equals call.
		if (this.courseDetails != null){
			Offering[] offArray = this.courseDetails.getOfferings();

			this.courseDetails.setEnrollmentStatus(newStatus);

			if (offArray != null && offArray.length > 0){
				for (int j = 0; j < offArray.length ; j++){
					if (offArray[j].getOfferingOid().equals(offeringOid))
					{
						offArray[j].setStatus(newStatus);
					}
				}
				//write the updated offerings back to the CourseDetails
				this.courseDetails.setOfferings(offArray);
			}
		} else {
			// Curriculum and certificate details have no offerings, so only their overall status
			// changes.
			if (this.curDetails != null){
				this.curDetails.setEnrollmentStatus(newStatus);
			} else {
				if (this.certDetails != null){
					this.certDetails.setEnrollmentStatus(newStatus);
				}
			}
		}
	}

	public void updateWaitListed(String offeringOid, boolean isWaitListed) {
		// Does nothing for non-course entries; every offering whose oid equals offeringOid gets
		// the new flag.
		if (this.courseDetails != null){
			Offering[] offArray = this.courseDetails.getOfferings();

			if (offArray != null && offArray.length > 0){
				for (int j = 0; j < offArray.length ; j++){
					if (offArray[j].getOfferingOid().equals(offeringOid))
					{
						offArray[j].setStudentWaitListed(isWaitListed);
					}
				}
				//write the updated offerings back to the CourseDetails
				this.courseDetails.setOfferings(offArray);
			}
		}
	}

	public String getEnrolledInCourse() {
		boolean enrolledInCourse = false;

		int status = 0;

		// Status stays 0 without course details, so only a loaded course can report enrollment.
		if (this.courseDetails != null)
			status = this.courseDetails.getEnrollmentStatus();

		// 6 = enrolled
		if (status == 6){
			enrolledInCourse = true;
		}
		if (!enrolledInCourse){
			Offering[] theOfferings = null;

			if (this.courseDetails != null)
				theOfferings = this.courseDetails.getOfferings();

			if (theOfferings != null && theOfferings.length > 0){
				for (int i = 0; i< theOfferings.length;i++){
					// Null offering entries are skipped; the first enrolled offering ends the
					// search.
					if (theOfferings[i] != null && theOfferings[i].getStatus() == EnrollmentStatus.STATUS_ENROLLED)
					{
						enrolledInCourse = true;
						break;
					}
				}
			}
		}
		// Returned as the text "true" or "false", not as a boolean.
		return Boolean.toString(enrolledInCourse);
	}



	public ArrayList getCustomFields() {
		ArrayList cfArrayList = new ArrayList();
		cfArrayList.trimToSize();
		// Goes through getDetails, so only course details supply custom fields.
		CourseDetail cDetails = getDetails();
		if(cDetails != null){
			CustomField[] cfArray = cDetails.getCustomFields();
			// Copied into a new ArrayList, so changing the returned list does not touch the
			// detail's array; nothing loaded or a null array gives an empty list.
			if(cfArray != null)
				cfArrayList = new ArrayList(Arrays.asList(cfArray));
		}

		return cfArrayList;
	}



	public ArrayList getInstructors() {
		ArrayList insArrayList = new ArrayList();
		insArrayList.trimToSize();
		// Unlike getInstructorList, the result is not de-duplicated.
		CourseDetail cDetails = getDetails();
		if(cDetails != null){
			Instructor[] insArray = cDetails.getInstructors();
			if(insArray != null)
				insArrayList = new ArrayList(Arrays.asList(insArray));
		}

		return insArrayList;
	}



	/**
	 * Counts the raw array, duplicates included, so it can be larger than
	 * getInstructorList().size().
	 */
	public int getNumOfInstructors() {
		int numIns = 0;
		CourseDetail cDetails = getDetails();
		if(cDetails != null){
			Instructor[] insArray = cDetails.getInstructors();
			if(insArray != null)
				numIns = insArray.length;
		}
		return numIns;
	}



	public int getNumCustomFields() {
		int cfLength = 0;

		CourseDetail cDetails = getDetails();
		if(cDetails != null){
			CustomField[] cfArray = cDetails.getCustomFields();
			if(cfArray != null)
				cfLength = cfArray.length;
		}

		return cfLength;
	}

	public boolean equals(Object obj){
		if (obj != null && obj instanceof DetailsBean){
			// Two beans are equal when their catalog entry oids match, whatever details are
			// loaded; the argument's oid must be non-null for the equals call.
			return  ((DetailsBean)obj).getOid().equals(this.Oid);
		}
		return false;
	}

	public int hashCode(){
		// Built from Oid alone, matching equals: an oid with hash h gives 31*7 + h, that is 217 +
		// h, and a null oid gives 0.
		if (this.Oid!= null){
			int hash = 7;
			hash = 31*hash + this.Oid.hashCode();
			return hash;
		}
		return 0;
	}

	public String getPreviewUrl(){
		// Only courses have a preview URL; other entries give an empty string.
		if (this.courseDetails != null)
			return this.courseDetails.getPreviewUrl();
		else
			return "";
	}

	/**
	 * Replaces the offerings of the course details, if there are details.
	 */
	public void setCourseOfferings(Offering[] courseOfferings) {
		// With no course details loaded the offerings are silently dropped.
		if (this.courseDetails != null) {
			this.courseDetails.setOfferings(courseOfferings);
		}
	}
}
