/*
 * Backs the offering-details step of a catalog offerings wizard. It holds an offering's start, end
 * and enrollment dates, each split into day, month, year, hour, minute and AM/PM strings, along
 * with enrollment limits, location, status choices, instructors, bookings, virtual-classroom
 * sessions and discussion, chat and team-space settings. prepopulate fills these fields from the
 * wizard's OfferingHelper in a fixed sequence of private steps, and it also sets requirement and
 * room flags on the helper's booking and session objects. validateInput checks the four
 * day/month/year groups and both start/end orderings, and returns lists of ValidationError keyed
 * by field name.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Each "Display" accessor pair reads and writes the same field as its plain counterpart, so the
 * form exposes two property names for one value.
 */
public class OfferingDetailsForm extends LMSActionForm {
	private static final long serialVersionUID = 1L;
   /**
    * Holds the helper's booking list once processBookings has run. While this is null the getter
    * returns a new empty list, so anything added to that list is not kept.
    */
   private List  mBookingHelpers  = null;
   private String                mCity             = null;
   private Date                  mCreateDate         = null;
   private String                mCountry          = null;
   private String                mLocationName        = null;
   /**
    * The initial value 2 holds only until processOfferingFields runs, and that method always
    * overwrites it with the helper's deployment status.
    */
   private int                   mDeploymentStatus   = 2;
   private String                mDeploymentStatusString   = null;
   /**
    * Each Date field holds the stored value. The six strings that follow it hold that value's
    * parts for the form, and processOfferingFields fills them only when the date is non-null.
    */
   private Date                  mEndDate         = null;
   private String                mEndDay          = null;
   private String                mEndMonth        = null;
   private String                mEndYear         = null;
   private String                mEndHour      = null;
   private String                mEndMin       = null;
   private String                mEndAMPM      = null;
   private Date                  mEnrollmentEndDate         = null;
   private String                mEnrollmentEndDay          = null;
   private String                mEnrollmentEndMonth        = null;
   private String                mEnrollmentEndYear         = null;
   private String                mEnrollmentEndHour      = null;
   private String                mEnrollmentEndMin       = null;
   private String                mEnrollmentEndAMPM      = null;
   private Date                  mEnrollmentStartDate         = null;
   private String                mEnrollmentStartDay          = null;
   private String                mEnrollmentStartMonth        = null;
   private String                mEnrollmentStartYear         = null;
   private String                mEnrollmentStartHour      = null;
   private String                mEnrollmentStartMin       = null;
   private String                mEnrollmentStartAMPM      = null;
   /**
    * The enrollment limits are kept as strings and start at "0". When the helper is read, they are
    * replaced with String.valueOf of the helper's int limits.
    */
   private String                mEnrollMinString     = "0";
   private String                mEnrollMaxString     = "0";
   private String                mHelperIndex         = null;
   /**
    * processOfferingFields rebuilds this array to match mInstructors one-to-one, in iteration
    * order.
    */
   private String[]              mInstructorOids     = null;
   private List mInstructors        = null;
   private List                  mLvcSessionHelpers  = null;
   private Date                  mStartDate          = null;
   private String                mStartDay           = null;
   private String                mStartMonth         = null;
   private String                mStartYear          = null;
   private String                mStartHour      = null;
   private String                mStartMin       = null;
   private String                mStartAMPM      = null;
   private String                mState               = null;
   /**
    * The initial value 2 is replaced in processOfferingFields by either the helper's status or the
    * "status" request parameter.
    */
   private int                   mStatus              = 2;
   /**
    * Filled from CatalogUtil.determineStatusOptions: the names come from element 0 of the returned
    * array and the matching values from element 1.
    */
   private List mStatuses           = null;
   private List mStatusNames        = null;
   private String                mStatusString        = null;
   /**
    * Set in prepopulate from the catalog entry's requiresDS(), and exposed as the
    * requiresDeliveryServer property.
    */
   private boolean               mRequiresDS          = false;
   
   /**
    * The values 5 and 6 make processCollaborationFields load the team-space fields.
    */
   private int mDiscussionType = 0;
   
   /**
    * Taken from the wizard's discussion server when it has one, otherwise from the helper. The
    * plain and Display accessors both read and write this field.
    */
   private String mDiscussionDbServerId = null;
   private String mDiscussionDbFileName = null;
   private String mDiscussionDbTitle     = null;
   private boolean mDiscussionDbIndexing = false;
   private boolean mUseDiscussionDbTemplate = false;
   private String mDiscussionDbTemplate = null;
   private String mDiscussionUrl     = null;
   /**
    * Resolved the same way as the discussion server id: the wizard's chat server wins, and the
    * helper's stored id is the fallback.
    */
   private String mChatServerId        = null;
   private boolean mAllowEmail = false;
   private boolean mAllowStudentEmail = false;
   
   // index of requirement item being edited
   private int                   mRequirementIndex   = -1;
   // the slot to be associated with the new requirement
   private int                   mSlot               = -1;
   private List                  mCustomFields = null;
   
   protected String mTeamSpaceName;              // name of the team space
   protected String mTeamSpaceDescription;       // description of team space
   protected String mTeamSpaceTemplate;          // guid of NCS template
   protected Collection mTeamSpaceTemplates;     // collection of learning templates
   protected String mDiscussionFormat = Integer.toString(90);
   
   protected String mDiscussionTypeString;   // discussion type
   /**
    * Both drop-down lists start as empty ArrayLists, so their getters return non-null lists until
    * a setter replaces them.
    */
   protected List mDiscussionTypeNames = new ArrayList();  // names for drop down for discussion type
   protected List mDiscussionTypeVal = new ArrayList();  // values for drop down for discussion type
   
   protected String  mTeamSpaceModeratorDisplayName;         // display name of moderator
   /**
    * The default moderator type is the string "instructorIsMod", and only the setter changes it.
    */
   protected String  mTeamSpaceModeratorType = "instructorIsMod"; // type of moderator
   protected String  mTeamSpaceModeratorUserOid;         // user oid of moderator
   
   /**
    * Written only by setIsCatalogEntryBeingModified. No accessor reads this field back.
    */
   protected boolean mIsOfferingBeingModified;
   /**
    * prepopulateTeamSpaceFields sets this to true when the helper already has a
    * collaboration-space instance id, and while it is true the template list is not loaded.
    */
   protected boolean mAreDiscussionFieldsImmutable;
   protected boolean mNewOffering;

/**
 * Sets the inherited mBeanName to OfferingHelper.class, which ties this form to that model type.
 */
public OfferingDetailsForm() {
   super();
   mBeanName = OfferingHelper.class;
}

public int getRequirementIndex() {
   return mRequirementIndex;
}
public void setRequirementIndex( int requirementIndex ) {
   mRequirementIndex = requirementIndex;
}
public int getSlot() {
   return mSlot;
}
public void setSlot( int slot ) {
   mSlot = slot;
}
/**
 * The property name is requiresDeliveryServer, even though the backing field is mRequiresDS.
 */
public boolean getRequiresDeliveryServer() {
   return mRequiresDS;
}
public void setRequiresDeliveryServer( boolean requiresDS ) {
   mRequiresDS = requiresDS;
}
public boolean getAllowEmail() {
   return mAllowEmail;
}
public boolean getAllowStudentEmail() {
   return mAllowStudentEmail;
}
/**
 * A null field gives a fresh empty list on each call rather than null, so pages can iterate
 * without a null check. That list is not stored.
 */
public List getBookingHelpers() {
   List bookingHelpers = mBookingHelpers;
   if ( bookingHelpers == null ) {
      bookingHelpers = new ArrayList();
   }
   return bookingHelpers;
}
/**
 * Reads the "wizard" session attribute and casts it. If the attribute holds another type the cast
 * throws ClassCastException, and if it is absent the call on null throws NullPointerException.
 */
protected ServerBean getChatServerBean(HttpServletRequest request){
    CatalogOfferingsWizard wizard =  (CatalogOfferingsWizard)request.getSession().getAttribute("wizard");
    return wizard.getChatServer();
}
public String getChatServerId() {
   return mChatServerId;
}
/**
 * Returns the same value as getChatServerId.
 */
public String getChatServerIdDisplay() {

   return mChatServerId;
}
public String getCity() {
   return mCity;
}
public String getCountry() {
   return mCountry;
}
public Date getCreateDate() {
   return mCreateDate;
}
public int getDeploymentStatus() {
   return mDeploymentStatus;
}
public String getDeploymentStatusString() {
   return mDeploymentStatusString;
}
/**
 * Same session lookup as getChatServerBean, returning the wizard's discussion server. It fails in
 * the same ways when the attribute is missing or of another type.
 */
protected ServerBean getDiscussionServerBean(HttpServletRequest request){
    CatalogOfferingsWizard wizard =  (CatalogOfferingsWizard)request.getSession().getAttribute("wizard");
    return wizard.getDiscussionServer();
}
public String getDiscussionDbServerId() {
	return mDiscussionDbServerId;
}
/**
 * Returns the same value as getDiscussionDbServerId.
 */
public String getDiscussionDbServerIdDisplay() {
	return mDiscussionDbServerId;
}
public String getDiscussionDbFileName() {
   return mDiscussionDbFileName;
}
public String getDiscussionDbTitle() {
   return mDiscussionDbTitle;
}
public boolean getDiscussionDbIndexing() {
   return mDiscussionDbIndexing;
}
public boolean getUseDiscussionDbTemplate() {
   return mUseDiscussionDbTemplate;
}
public String getDiscussionDbTemplate() {
   return mDiscussionDbTemplate;
}
public String getDiscussionUrl() {
   return mDiscussionUrl;
}

public int getDiscussionType() {
   return mDiscussionType;
}
/**
 * A string view of the int discussion type, for form fields that bind strings.
 */
public String getSelectedDiscussionType() {
   return Integer.toString(getDiscussionType());
}
/**
 * Integer.parseInt throws NumberFormatException on a null or non-numeric value, and the exception
 * propagates through the throws clause.
 */
public void setSelectedDiscussionType(String discussionType) throws Exception{
   setDiscussionType(Integer.parseInt(discussionType));
}

public Date getEndDate() {
   return mEndDate;
}
public String getEndDay() {
   return mEndDay;
}
public String getEndMonth() {
   return mEndMonth;
}
public String getEndYear() {
   return mEndYear;
}
public String getEndHour() {
   return mEndHour;
}
public String getEndMin() {
   return mEndMin;
}
public String getEndAMPM() {
   return mEndAMPM;
}
public Date getEnrollmentEndDate() {
   return mEnrollmentEndDate;
}
public String getEnrollmentEndDay() {
   return mEnrollmentEndDay;
}
public String getEnrollmentEndMonth() {
   return mEnrollmentEndMonth;
}
public String getEnrollmentEndYear() {
   return mEnrollmentEndYear;
}
public String getEnrollmentEndHour() {
   return mEnrollmentEndHour;
}
public String getEnrollmentEndMin() {
   return mEnrollmentEndMin;
}
public String getEnrollmentEndAMPM() {
   return mEnrollmentEndAMPM;
}
public Date getEnrollmentStartDate() {
   return mEnrollmentStartDate;
}
public String getEnrollmentStartDay() {
   return mEnrollmentStartDay;
}
public String getEnrollmentStartMonth() {
   return mEnrollmentStartMonth;
}
public String getEnrollmentStartYear() {
   return mEnrollmentStartYear;
}
public String getEnrollmentStartHour() {
   return mEnrollmentStartHour;
}
public String getEnrollmentStartMin() {
   return mEnrollmentStartMin;
}
public String getEnrollmentStartAMPM() {
   return mEnrollmentStartAMPM;
}

public String getHelperIndex() {
   return mHelperIndex;
}
public String[] getInstructorOids() {
   return mInstructorOids;
}
public List getInstructors() {
   return mInstructors;
}

/**
 * Same null handling as getBookingHelpers: a new empty list is returned and not stored.
 */
public List getLvcSessionHelpers() {
   List lvcSessionHelpers = mLvcSessionHelpers;
   if ( lvcSessionHelpers == null ) {
      lvcSessionHelpers = new ArrayList();
   }

   return lvcSessionHelpers;
}

public Date getStartDate() {
   return mStartDate;
}
public String getStartDay() {
   return mStartDay;
}
public String getStartMonth() {
   return mStartMonth;
}
public String getStartYear() {
   return mStartYear;
}
public String getStartHour() {
   return mStartHour;
}
public String getStartMin() {
   return mStartMin;
}
public String getStartAMPM() {
   return mStartAMPM;
}
public String getState() {
   return mState;
}
public int getStatus() {
   return mStatus;
}
public List getStatuses() {
   return mStatuses;
}
public List getStatusNames() {
   return mStatusNames;
}
public String getStatusString() {
   return mStatusString;
}
public void setAllowEmail( boolean allowEmail ) {
   mAllowEmail = allowEmail;
}
public void setAllowStudentEmail( boolean allowEmail ) {
   mAllowStudentEmail = allowEmail;
}
public void setChatServerId( String chatServerId ) {
   mChatServerId = chatServerId;
}
/**
 * Writes the same field as setChatServerId, so whichever of the two setters runs last decides the
 * value.
 */
public void setChatServerIdDisplay( String chatServerId ) {
   mChatServerId = chatServerId;
}
public void setCity( String city ) {
   mCity = city;
}
public void setCountry( String country ) {
   mCountry = country;
}
public void setDeploymentStatus( int deploymentStatus ) {
   mDeploymentStatus = deploymentStatus;
}
public void setDeploymentStatusString( String deploymentStatusString ) {
   mDeploymentStatusString = deploymentStatusString;
}
public void setDiscussionDbServerId( String discussionServerId ) {
    mDiscussionDbServerId = discussionServerId;
}
/**
 * Writes the same field as setDiscussionDbServerId, so the last call wins.
 */
public void setDiscussionDbServerIdDisplay( String discussionServerId ) {
    mDiscussionDbServerId = discussionServerId;
}
public void setDiscussionDbFileName( String discussionDbFileName ) {
   mDiscussionDbFileName = discussionDbFileName;
}
public void setDiscussionDbTitle( String discussionDbTitle ) {
   mDiscussionDbTitle = discussionDbTitle;
}
public void setDiscussionDbIndexing( boolean discussionDbIndexing ) {
   mDiscussionDbIndexing = discussionDbIndexing;
}
public void setUseDiscussionDbTemplate( boolean useDiscussionDbTemplate ) {
   mUseDiscussionDbTemplate = useDiscussionDbTemplate;
}
public void setDiscussionDbTemplate( String discussionDbTemplate ) {
   mDiscussionDbTemplate = discussionDbTemplate;
}
public void setDiscussionUrl( String discussionUrl ) {
   mDiscussionUrl = discussionUrl;
}

public void setDiscussionType( int discussionType )  {

   mDiscussionType = discussionType;

}

public void setEndDay( String endDay ) {
   mEndDay = endDay;
}
public void setEndMonth( String endMonth ) {
   mEndMonth = endMonth;
}
public void setEndYear( String endYear ) {
   mEndYear = endYear;
}
public void setEndHour( String endHour ) {
   mEndHour = endHour;
}
public void setEndMin( String endMin ) {
   mEndMin = endMin;
}
public void setEndAMPM( String endAMPM ) {
   mEndAMPM = endAMPM;
}
public void setEnrollmentEndDay( String enrollmentEndDay ) {
   mEnrollmentEndDay = enrollmentEndDay;
}
public void setEnrollmentEndMonth( String enrollmentEndMonth ) {
   mEnrollmentEndMonth = enrollmentEndMonth;
}
public void setEnrollmentEndYear( String enrollmentEndYear ) {
   mEnrollmentEndYear = enrollmentEndYear;
}
public void setEnrollmentEndHour( String enrollmentEndHour ) {
   mEnrollmentEndHour = enrollmentEndHour;
}
public void setEnrollmentEndMin( String enrollmentEndMin ) {
   mEnrollmentEndMin = enrollmentEndMin;
}
public void setEnrollmentEndAMPM( String enrollmentEndAMPM ) {
   mEnrollmentEndAMPM = enrollmentEndAMPM;
}
public void setEnrollmentStartDay( String enrollmentStartDay ) {
   mEnrollmentStartDay = enrollmentStartDay;
}
public void setEnrollmentStartMonth( String enrollmentStartMonth ) {
   mEnrollmentStartMonth = enrollmentStartMonth;
}
public void setEnrollmentStartYear( String enrollmentStartYear ) {
   mEnrollmentStartYear = enrollmentStartYear;
}
public void setEnrollmentStartHour( String enrollmentStartHour ) {
   mEnrollmentStartHour = enrollmentStartHour;
}
public void setEnrollmentStartMin( String enrollmentStartMin ) {
   mEnrollmentStartMin = enrollmentStartMin;
}
public void setEnrollmentStartAMPM( String enrollmentStartAMPM ) {
   mEnrollmentStartAMPM = enrollmentStartAMPM;
}

public String getEnrollMinString() {
   return mEnrollMinString;
}
public void setEnrollMinString( String min ) {
   mEnrollMinString = min;
}

public String getEnrollMaxString() {
   return mEnrollMaxString;
}
public void setEnrollMaxString( String enrollMaxString ) {
   mEnrollMaxString = enrollMaxString;
}
public void setHelperIndex( String helperIndex ) {
   mHelperIndex = helperIndex;
}
/**
 * The array is stored as passed. processOfferingFields later replaces it with the oids from the
 * helper's instructor list.
 */
public void setInstructorOids( String[] oids ) {
   mInstructorOids = oids;
}

public void setInstructors( List blist ) {
	mInstructors = blist;
}
	   
public void setStartDay( String startDay ) {
   mStartDay = startDay;
}
public void setStartMonth( String startMonth ) {
   mStartMonth = startMonth;
}
public void setStartYear( String startYear ) {
   mStartYear = startYear;
}
public void setStartHour( String startHour ) {
   mStartHour = startHour;
}
public void setStartMin( String startMin ) {
   mStartMin = startMin;
}
public void setStartAMPM( String startAMPM ) {
   mStartAMPM = startAMPM;
}
public void setState( String state ) {
   mState = state;
}
public void setStatus( int status ) {
   mStatus = status;
}
public void setStatusString( String statusString ) {
   mStatusString = statusString;
}
/**
 * The steps run in a fixed order. Chat and discussion requirement flags are pushed into the helper
 * first, then the delivery-server flag is set, then offering fields, bookings and collaboration
 * fields are copied in. Session helpers, per-status requirement flags and the wizard's custom
 * fields come last.
 */
public void prepopulate( HttpServletRequest request ) {
   // Boolean.valueOf(String) gives true only for "true", ignoring case, so a missing attribute
   // counts as false. The result is passed as isFreshInput, and only a false value reloads the
   // offering fields from the helper.
   boolean staleBean = Boolean.valueOf((String)request.getAttribute(FRESH_INPUT_STALE_BEAN)).booleanValue();
   // getWizard comes from the base form and is cast to the catalog offerings wizard. The offering
   // being edited is taken from that wizard.
   CatalogOfferingsWizard wizard = (CatalogOfferingsWizard)this.getWizard(request);
   OfferingHelper helper = wizard.getOffering();
   initStateValidation( helper, wizard);
   setRequiresDeliveryServer( wizard.getCatalogEntry().requiresDS() );
   processOfferingFields( helper, wizard, request, staleBean );
   processBookings( helper, request );
   processCollaborationFields( helper, wizard, request );
   // The helper's list is stored directly. The getter supplies an empty list when this is null.
   mLvcSessionHelpers = helper.getLVCSessionHelpers();
   flagDynamicRequirements( helper );
   setCustomFields(wizard.getOfferingCustomFields());
}

/**
 * Sets required-field flags on the offering, on every booking helper and on every
 * virtual-classroom session helper, all chosen from the helper's status. For a status of 2, the
 * offering start date is required, and so are each booking's instructors, start date, start time,
 * room and title, and each session's instructors, start time and name. Any other status clears the
 * same flags.
 */
private void flagDynamicRequirements( OfferingHelper helper ) {
   // The test uses the helper's status, not mStatus, so a status taken from the request does not
   // change these flags.
   if ( 2 == helper.getStatus() ) {
      helper.STARTDATE_REQ = true;
      List bookingHelpers = helper.getBookingHelpers();
      for ( Iterator iter = bookingHelpers.iterator(); iter.hasNext(); ) {
         BookingHelper b = (BookingHelper)iter.next();
         b.INSTRUCTORS_REQ = true;
         b.START_DATE_REQ = true;
         b.START_TIME_REQ = true;
         b.ROOM_OID_REQ = true;
         b.TITLE_REQ = true;
      }
      
      List sessionHelpers = helper.getLVCSessionHelpers();
      for ( Iterator iter = sessionHelpers.iterator(); iter.hasNext(); ) {
         VCSessionHelper s = (VCSessionHelper)iter.next();
         s.INSTRUCTORS_REQ = true;
         s.START_TIME_REQ = true;
         s.NAME_REQ = true;
      }
   } else {
      // These flags are cleared explicitly, so any flag left true by an earlier pass at status 2
      // is reset when the status differs.
      helper.STARTDATE_REQ = false;
      List bookingHelpers = helper.getBookingHelpers();
      for ( Iterator iter = bookingHelpers.iterator(); iter.hasNext(); ) {
         BookingHelper b = (BookingHelper)iter.next();
         b.INSTRUCTORS_REQ = false;
         b.START_DATE_REQ = false;
         b.START_TIME_REQ = false;
         b.ROOM_OID_REQ = false;
         b.TITLE_REQ = false;
      }
      
      List sessionHelpers = helper.getLVCSessionHelpers();
      for ( Iterator iter = sessionHelpers.iterator(); iter.hasNext(); ) {
         VCSessionHelper s = (VCSessionHelper)iter.next();
         s.INSTRUCTORS_REQ = false;
         s.START_TIME_REQ = false;
         s.NAME_REQ = false;
      }
   }
}

/**
 * When isFreshInput is false, copies the dates, limits, location, status and e-mail flags from the
 * helper and splits each date into parts through the facade. When it is true, only the status is
 * read, from the request. Both paths then recompute the status text, the deployment status, the
 * instructor oids and the status option lists.
 */
private void processOfferingFields( OfferingHelper helper, CatalogOfferingsWizard wizard, HttpServletRequest request, boolean isFreshInput ) {
	
   I18nFacade facade = JspUtil.getFacade(request);
   Locale locale = JspUtil.getLocale(request);
   JspUtil.getUser(request);
   // Every date part below is computed in GMT for the request's locale, whatever the user's own
   // zone.
   String timezone = "GMT";
   if ( !isFreshInput ) {
	   
	  //get real date not localized
      mCreateDate = helper.getCreatedate();

      //get real date not localized
      mEndDate = helper.getEnddate();
      if ( mEndDate != null ) {
         // Each part is converted with String.valueOf, so a day of 5 becomes "5" with no zero
         // padding.
         mEndDay = String.valueOf(facade.getDayOfMonth(locale, timezone, mEndDate));
         mEndMonth = String.valueOf(facade.getMonth(locale, timezone, mEndDate));
         mEndYear = String.valueOf(facade.getYear(locale, timezone, mEndDate));
         mEndHour = String.valueOf(facade.getHours(locale, timezone, mEndDate));
         // The facade's AM/PM indicator maps 0 to "AM" and any other value to "PM". An indicator
         // of 1, for example, yields "PM".
         mEndAMPM = (facade.getAMPM(locale, timezone, mEndDate) == 0) ? "AM" : "PM";
         mEndMin = String.valueOf(facade.getMinutes(locale, timezone, mEndDate));
      }

      //get real date not localized
      mStartDate = helper.getStartdate();
      if ( mStartDate != null ) {
         mStartDay = String.valueOf(facade.getDayOfMonth(locale, timezone, mStartDate));
         mStartMonth = String.valueOf(facade.getMonth(locale, timezone, mStartDate));
         mStartYear = String.valueOf(facade.getYear(locale, timezone, mStartDate));
         mStartHour = String.valueOf(facade.getHours(locale, timezone, mStartDate));
         mStartAMPM = (facade.getAMPM(locale, timezone, mStartDate) == 0) ? "AM" : "PM";
         mStartMin = String.valueOf(facade.getMinutes(locale, timezone, mStartDate));
      }
      
      // The enrollment period is stored as Timestamps. Each is copied into a plain java.util.Date
      // through getTime() before splitting, and a null Timestamp leaves the enrollment fields
      // unchanged.
      Timestamp endRegPeriod = helper.getEndRegPeriod();
      if (endRegPeriod != null){
    	  mEnrollmentEndDate = new Date ( endRegPeriod.getTime());
    	  if ( mEnrollmentEndDate != null ) {
    	         mEnrollmentEndDay = String.valueOf(facade.getDayOfMonth(locale, timezone, mEnrollmentEndDate));
    	         mEnrollmentEndMonth = String.valueOf(facade.getMonth(locale, timezone, mEnrollmentEndDate));
    	         mEnrollmentEndYear = String.valueOf(facade.getYear(locale, timezone, mEnrollmentEndDate));
         mEnrollmentEndHour = String.valueOf(facade.getHours(locale, timezone, mEnrollmentEndDate));
         mEnrollmentEndAMPM = (facade.getAMPM(locale, timezone, mEnrollmentEndDate) == 0) ? "AM" : "PM";
         mEnrollmentEndMin = String.valueOf(facade.getMinutes(locale, timezone, mEnrollmentEndDate));
    	      }
      }
      Timestamp startRegPeriod = helper.getStartRegPeriod();
      if (startRegPeriod != null){
    	  mEnrollmentStartDate = new Date ( startRegPeriod.getTime());
    	  if ( mEnrollmentStartDate != null ) {
    	         mEnrollmentStartDay = String.valueOf(facade.getDayOfMonth(locale, timezone, mEnrollmentStartDate));
    	         mEnrollmentStartMonth = String.valueOf(facade.getMonth(locale, timezone, mEnrollmentStartDate));
    	         mEnrollmentStartYear = String.valueOf(facade.getYear(locale, timezone, mEnrollmentStartDate));
         mEnrollmentStartHour = String.valueOf(facade.getHours(locale, timezone, mEnrollmentStartDate));
         mEnrollmentStartAMPM = (facade.getAMPM(locale, timezone, mEnrollmentStartDate) == 0) ? "AM" : "PM";
         mEnrollmentStartMin = String.valueOf(facade.getMinutes(locale, timezone, mEnrollmentStartDate));
    	      }
      }

      // String.valueOf of the helper's int limits. An enrollment maximum of 25, for example, is
      // stored as "25".
      mEnrollMaxString = String.valueOf( helper.getEnrollmax() );
      mEnrollMinString = String.valueOf( helper.getEnrollmin() );
      mCity = helper.getCity();
      mCountry = helper.getCountry();
      mState = helper.getState();
      mLocationName = helper.getLocationName();
      
      // The status and both e-mail permissions are refreshed from the helper only on this path.
      mStatus = helper.getStatus();
      setAllowEmail( helper.getAllowEmail() );
      setAllowStudentEmail( helper.getAllowStudentEmail() );
   } else {
      // On fresh input the status comes from the "status" request parameter. A missing or
      // non-numeric parameter throws NumberFormatException, and every other field keeps its
      // current value.
      mStatus = Integer.parseInt( request.getParameter( "status" ) );
   }
   // This line runs on both paths. The status text and the deployment status are always
   // recomputed, and the deployment status always comes from the helper.
   mStatusString = CatalogUtil.getStatusAsString( request, mStatus );
   mDeploymentStatus = helper.getDeploymentStatus();
   mDeploymentStatusString = CatalogUtil.getDeploymentStatusAsString( request, mDeploymentStatus );

   mInstructors = helper.getInstructors(); 
	// The array length is taken from the list size. With three instructors, for example, the loop
	// fills elements 0 to 2 with their oids in iterator order.
	int len = mInstructors.size();
	mInstructorOids = new String[len]; 
	Iterator iter = mInstructors.iterator();
	int i = 0; 
	while( i < len )
	{
	   InstructorBean bean = (InstructorBean)iter.next();
	   mInstructorOids[i] = bean.getOid();
	   i++;
	}
   
   // The options depend on both the current status and the deployment status. They are recomputed
   // on every prepopulate, so they follow the status value chosen above.
   List[] statusinfo = CatalogUtil.determineStatusOptions( mStatus, mDeploymentStatus, request );
   mStatusNames = statusinfo[0];
   mStatuses = statusinfo[1];
}
/**
 * Sets three room flags on each booking. requiresRoom is turned on when the requirement has a room
 * type or a room is assigned, and it is never turned off here. roomCanBeAdded is true only when no
 * room is required or assigned. roomCanBeRemoved is true only when a room is required without a
 * room type and without an assigned room.
 */
private void processBookings( OfferingHelper helper, HttpServletRequest request ) {
   for ( Iterator i = helper.getBookingHelpers().iterator(); i.hasNext(); ) {
      BookingHelper bHelp = (BookingHelper)i.next();
	   bHelp.getActivitytype(); 
	   JspUtil.getLocalizedString(request,"resources.activityType.classroomCourse");
	   JspUtil.getLocalizedString(request,"resources.activityType.learningEvent");
	   // The room type from the booking's requirement. An empty string and null are treated the
	   // same in the tests below.
	   String rt = bHelp.getBookingRequirement().getRoomtype();
	   // if the requirement names a room type or a room is already set, the booking requires a room
	   if(( ( "".equals(rt)) || ( null == rt ) ) && ( null == bHelp.getRoom() )){
		   // not room required 
	   }else{
	   	bHelp.setRequiresRoom(true);
	   }
	   
	   // Adding a room is offered only when the booking neither requires nor has one. For example,
	   // an empty room type, no room and requiresRoom still false give canBeAdded true and
	   // canBeRemoved false.
	   if( bHelp.getRequiresRoom() || ( null != bHelp.getRoom() )){
		   // room required
		   bHelp.setRoomCanBeAdded(false);
	   }else{
		   // not room required 
		   bHelp.setRoomCanBeAdded(true);
	   }	   
	   
	   // This case covers a room requirement set earlier without a room type, which the user may
	   // remove. If requiresRoom was already true with an empty type and no room, then canBeAdded
	   // is false and canBeRemoved is true.
	   if((( ( "".equals( rt ) ) || ( null == rt ) ) && ( bHelp.getRequiresRoom()) ) && ( null == bHelp.getRoom() )){
		   // room required, but no room type and no room defined
		   bHelp.setRoomCanBeRemoved(true);
	   }else{
		   bHelp.setRoomCanBeRemoved(false);
	   }
   }
   // The form keeps the helper's booking list, with the flags set above, for the page to render.
   mBookingHelpers = helper.getBookingHelpers();
}
/**
 * Copies the discussion database settings and the chat server id from the helper, preferring the
 * servers already chosen in the wizard. For team-space discussion types it also loads the
 * team-space fields.
 */
private void processCollaborationFields( OfferingHelper helper, CatalogOfferingsWizard wizard, HttpServletRequest request ) {
   ServerBean dbServer = wizard.getDiscussionServer();
   // A discussion server picked in the wizard overrides the id stored on the offering.
   if ( dbServer != null ) {
      setDiscussionDbServerId( dbServer.getServerId() );
      setDiscussionDbServerIdDisplay( dbServer.getServerId() );
   } else {
	   setDiscussionDbServerId( helper.getDiscussionDbServerId() );
	   setDiscussionDbServerIdDisplay( helper.getDiscussionDbServerId() );
   }
   // The discussion type, file name, title, template, URL, indexing and template-use settings
   // always come from the helper.
   setDiscussionType(helper.getDiscussionType());
   setDiscussionDbFileName( helper.getDiscussionDbFileName() );
   setDiscussionDbTitle( helper.getDiscussionDbTitle() );
   setDiscussionDbTemplate( helper.getDiscussionDbTemplate() );
   setDiscussionUrl( helper.getDiscussionUrl() );
   setDiscussionDbIndexing( helper.getDiscussionDbIndexing() );
   setUseDiscussionDbTemplate( helper.getUseDiscussionDbTemplate() );


   
   ServerBean chatServer = wizard.getChatServer();
   if ( chatServer != null ) {
      setChatServerId( chatServer.getServerId() );
      setChatServerIdDisplay( chatServer.getServerId());
   } else {
      setChatServerId( helper.getChatServerId() );
      setChatServerIdDisplay( helper.getChatServerId() );
   }
   
   // set form fields for the team space when the discussion type is a team space type
   if ( (helper.getDiscussionType()== 5) ||
        (helper.getDiscussionType()== 6) )
   {
      prepopulateTeamSpaceFields(helper, request);
   }
}

/**
 * Copies the team-space name, description and template guid from the helper, then decides whether
 * the fields are immutable. When they can still change, it loads the selectable templates.
 */
private void prepopulateTeamSpaceFields(OfferingHelper helper, HttpServletRequest request)
{
    setTeamSpaceName(helper.getDiscussionName());
    setTeamSpaceDescription(helper.getDiscussionDescription());
    setTeamSpaceTemplate(helper.getDiscussionNcsTemplateGuid());
    
    // populate templates if discussion fields may be changed. They may only be changed if
    // the discussionNcsInstanceId is null, indicating that currently there is no
    // collaboration space instance.
    setAreDiscussionFieldsImmutable(helper.getDiscussionNcsInstanceId() != null);
    // When the fields are immutable, mTeamSpaceTemplates is left as it was.
    if (!getAreDiscussionFieldsImmutable())
    {
        Collection templates;
        
        String dbServerName = getDiscussionDbServerId();
        // With no discussion server there is nothing to query, so an empty list is stored and the
        // page still gets a non-null collection.
        if (dbServerName == null)
        {
            templates = new ArrayList(0);
        }
        else
        {
            // get learning templates from the discussion server
            templates = CatalogUtil.getTemplates(dbServerName, "learning", request.getLocale());
            if (templates.isEmpty())
            {
            }
        }
        setTeamSpaceTemplates(templates);
    }
}
/**
 * Copies the wizard's chat and discussion requirements onto the helper. This is protected, so
 * subclasses can supply other rules.
 */
protected void initStateValidation(OfferingHelper helper, CatalogOfferingsWizard cow) {
	helper.setMasterRequiresChat(cow.getRequiresChat());
	helper.setMasterRequiresDiscussion(cow.getRequiresDiscussion());
}
/**
 * Returns a Hashtable that maps field keys to lists of ValidationError; an empty table means every
 * check passed. Only the day, month and year parts are checked, and the hour, minute and AM/PM
 * fields are not.
 */
protected Hashtable validateInput( HttpServletRequest request ) {
   Hashtable errors = new Hashtable();

   String startDay            = this.getStartDay();
   String startMonth          = this.getStartMonth();
   String startYear           = this.getStartYear();
   
   // The key passed to validateDateInput is the one its errors are stored under, and later range
   // errors reuse the same keys.
   validateDateInput(startDay, startMonth, startYear, "STARTDATE", errors);

   String endDay              = this.getEndDay();
   String endMonth            = this.getEndMonth();
   String endYear             = this.getEndYear();
   
   validateDateInput(endDay, endMonth, endYear, "ENDDATE", errors);
   
   String enrollStartDay      = this.getEnrollmentStartDay();
   String enrollStartMonth    = this.getEnrollmentStartMonth();
   String enrollStartYear     = this.getEnrollmentStartYear();
   
   validateDateInput(enrollStartDay, enrollStartMonth, enrollStartYear, 
                     "start_reg_period", errors);
    
   String enrollEndDay        = this.getEnrollmentEndDay();
   String enrollEndMonth      = this.getEnrollmentEndMonth();
   String enrollEndYear       = this.getEnrollmentEndYear();
   
   validateDateInput(enrollEndDay, enrollEndMonth, enrollEndYear, 
                     "end_reg_period", errors);
   
   // validate that the end date is on or after the start date
   if ( ! "".equals(startDay) && ! "".equals(startMonth) && ! "".equals(startYear)
       && ! "".equals(endDay) && ! "".equals(endMonth) && ! "".equals(endYear) )
   {
      I18nFacade facade = JspUtil.getFacade(request);       
      // facade.getDate takes the year, then the month, then the day, so the order differs from the
      // day-month-year order of the fields.
      Date startDate = facade.getDate(startYear, startMonth, startDay);
      Date endDate = facade.getDate(endYear, endMonth, endDay);
      if (startDate.compareTo(endDate) > 0) {
    	  List errs = new ArrayList(1);
          ValidationError ve =
                  new ValidationError("error.CALENDAR_INVALID_TIME_RANGE");
          errs.add(ve);
          // put replaces any format errors already stored under ENDDATE with this single range
          // error.
          errors.put("ENDDATE", errs);
      }
   }
   
   // validate that the enrollment end date is on or after the enrollment start date
   if ( ! "".equals(enrollStartDay) && ! "".equals(enrollStartMonth) && ! "".equals(enrollStartYear)
	       && ! "".equals(enrollEndDay) && ! "".equals(enrollEndMonth) && ! "".equals(enrollEndYear) )
	   {
	      I18nFacade facade = JspUtil.getFacade(request);       
	      Date enrollStartDate = facade.getDate(enrollStartYear, enrollStartMonth, enrollStartDay);
	      Date enrollEndDate = facade.getDate(enrollEndYear, enrollEndMonth, enrollEndDay);
	      if (enrollStartDate.compareTo(enrollEndDate) > 0) {
	    	  List errs = new ArrayList(1);
	          ValidationError ve =
	                  new ValidationError("error.CALENDAR_INVALID_TIME_RANGE");
	          errs.add(ve);
	          // put replaces any earlier end_reg_period format errors with this one range error.
	          errors.put("end_reg_period", errs);
	      }
	   }
   
   return errors;
}

/**
 * Skips the check when day, month and year are all empty strings. If any one part is filled in,
 * the three parts are joined into a date-time string and checked with the "isDateTime" test under
 * the given key, so a partly entered date gets an error instead of being ignored.
 */
private void validateDateInput( String day, String month, String year, 
                                String key, Hashtable errors )
{
	String[] tests = new String[] { "numeric" };
	
	if ( ! "".equals(day) || ! "".equals(month) || ! "".equals(year) ) {
		String dateTime = ValidationUtil.toDateTimeString(year, month, day);
		tests = new String[] { "isDateTime" };
		
		// ValidationUtil records any failure in the shared errors table under the key.
		ValidationUtil.validate( errors, dateTime, tests, key );
	}
}

public String getDiscussionFormat() {
	return mDiscussionFormat;
}
public List getDiscussionTypeNames() {
	return mDiscussionTypeNames;
}
public String getDiscussionTypeString() {
	return mDiscussionTypeString;
}
public List getDiscussionTypeVal() {
	return mDiscussionTypeVal;
}

public String getTeamSpaceDescription() {
	return mTeamSpaceDescription;
}

public String getTeamSpaceModeratorType()
{
    return mTeamSpaceModeratorType;
}

public void setTeamSpaceModeratorType(String type)
{
    mTeamSpaceModeratorType = type;
}

public String getTeamSpaceModeratorDisplayName()
{
    return mTeamSpaceModeratorDisplayName;
}


public String getTeamSpaceName() {
	return mTeamSpaceName;
}

public String getTeamSpaceTemplate() {
	return mTeamSpaceTemplate;
}

public void setTeamSpaceTemplate(String teamSpaceTemplate)
{
    mTeamSpaceTemplate = teamSpaceTemplate;
}
/**
 * Stays null until prepopulateTeamSpaceFields runs with mutable fields or a caller sets it.
 */
public Collection getTeamSpaceTemplates() {
	return mTeamSpaceTemplates;
}

public void setTeamSpaceTemplates(Collection collection) {
	mTeamSpaceTemplates = collection;
}

public void setDiscussionFormat(String discussionFormat) {
	mDiscussionFormat = discussionFormat;
}
public void setDiscussionTypeNames(List list) {
	mDiscussionTypeNames = list;
}
public void setDiscussionTypeString(String discusionTypeString) {
	mDiscussionTypeString = discusionTypeString;
}
public void setDiscussionTypeVal(List list) {
	mDiscussionTypeVal = list;
}
public void setTeamSpaceDescription(String description) {
	mTeamSpaceDescription = description;
}
public void setTeamSpaceModeratorDisplayName(String value)
{
    mTeamSpaceModeratorDisplayName = value;
}
public void setTeamSpaceName(String name) {
	mTeamSpaceName = name;
}
public String getTeamSpaceModeratorUserOid()
{
    return mTeamSpaceModeratorUserOid;
}

public void setTeamSpaceModeratorUserOid(String value)
{
    mTeamSpaceModeratorUserOid = value;
}

/**
 * Returns the discussion-fields-immutable flag, not the value stored by
 * setIsCatalogEntryBeingModified.
 */
public boolean getIsCatalogEntryBeingModified()
{
    return this.getAreDiscussionFieldsImmutable();
}
    
/**
 * Stores into mIsOfferingBeingModified. The matching getter reads a different field.
 */
public void setIsCatalogEntryBeingModified(boolean value)
{
    mIsOfferingBeingModified = value;
}    

public boolean getAreDiscussionFieldsImmutable()
{
    return mAreDiscussionFieldsImmutable;
}
    
public void setAreDiscussionFieldsImmutable(boolean value)
{
    mAreDiscussionFieldsImmutable = value;
}   



/**
 * Always returns true, so any page condition on this property always passes for this form.
 */
public boolean getIsSchedulable() {
   return true;
}

/**
 * Filled in prepopulate from the wizard's offering custom fields.
 */
public List getCustomFields() {            
   return mCustomFields;            
}

public void setCustomFields(List customFields) {  
   mCustomFields = customFields;        
}

/**
 * @return Returns the locationName.
 */
public String getLocationName() {
	return mLocationName;
}
/**
 * @param locationName The locationName to set.
 */
public void setLocationName(String locationName) {
	mLocationName = locationName;
}

/**
 * Set only through the setter in this form. prepopulate does not change it.
 */
public boolean getNewOffering() {
	return mNewOffering;
}

public void setNewOffering(boolean newOffering) {
	this.mNewOffering = newOffering;
}
}
