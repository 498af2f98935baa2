package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.Resettable;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helper for Offering.
 */
public class OfferingHelper
    implements Serializable, Resettable
{
    /** 
	 *	Required serial version UID.
	 */
	private static final long serialVersionUID = -781498423492219058L;
	
	private OfferingBean mOfferingBean;
    private List mBookingHelpers;
    private List mVCSessionHelpers;
    private List mInstructors;
    private EnrollableOfferingHelperBean mEOHelper;
    private CollaborationBean mCollaborationBean;
    
    private CatalogEntryBean mCatEntryBean;
    private CatalogEntryTextHelper mCatEntryTextHelper;
    /**
     * Language used for the last title or description lookup. It is shared by both and tried first
     * on the next call.
     */
    private String mTextLangPtr;
    private String mUserPrefLang;
    private boolean mBooleanData;
    private int mIntData;
    /**
     * validate reads this flag to decide whether a chat server is required.
     */
    private boolean mMasterRequiresChat = false;
    private boolean mMasterRequiresDiscussion = false;
    
    /* map used to track params based upon what's being updated */
    private Map mDiscCreateCondx;
    /**
     * Each snapshot stays null until its set...Conditions method runs. A null snapshot changes
     * what needsDiscussionCreate and needsDiscussionUpdate return.
     */
    private Map mDiscUpdateCondx;
    
    private String mLocationName;

    /** Validation key, Server OID */
    public static final String DISCUSSION_SERVER="DISCUSSION_SERVER";
    /** Validation key, Discussion DB title */
    public static final String DISCUSSION_TITLE="DISCUSSION_TITLE";
    /** Validation key, Discussion DB filename */
    public static final String DISCUSSION_FILENAME="DISCUSSION_FILENAME";
    /** Validation key, Discussion DB url */
    public static final String DISCUSSION_URL="DISCUSSION_URL";
    /** Validation key, Discussion DB template choice */
    public static final String DISCUSSION_TEMPLATE="DISCUSSION_TEMPLATE";
    /** Validation key, Discussion NCS title */
    public static final String DISCUSSION_NCS_TITLE="DISCUSSION_NCS_TITLE";
    
    /**
     * The key string differs from the constant's name. Look up errors through the constant, not
     * the literal "CHAT_SERVER".
     */
    public static final String CHAT_SERVER="CHAT_SERVER_ID";
    public static final String START_DATE="STARTDATE";
    public static final String END_DATE="ENDDATE";
    public static final String START_REG_PERIOD="start_reg_period";
    public static final String END_REG_PERIOD="end_reg_period";

    /**
     * Maximum lengths that validate applies to the title, filename and URL.
     */
    public static final int DISCUSSION_DB_TITLE_LEN=32;
    public static final int DISCUSSION_FILE_NAME_LEN=255;
    public static final int DISCUSSION_URL_LEN=255;

    public static final boolean DISCUSSION_SERVER_REQ=true;
    public static final boolean DISCUSSION_TITLE_REQ=true;
    public static final boolean DISCUSSION_FILENAME_REQ=true;
    public static final boolean DISCUSSION_NCS_TITLE_REQ=true;
    public static final boolean DISCUSSION_TEMPLATE_REQ=true;
    public static final boolean DISCUSSION_SERVER_ID_REQ=true;
    public static final boolean DISCUSSION_DB_TITLE_REQ=true;
    public static final boolean DISCUSSION_FILE_NAME_REQ=true;
    /**
     * Instance field, not a constant. validate does not read it.
     */
    public boolean STARTDATE_REQ;

    /**
     * Creates an uninitialized <code>OfferingHelper</code> object.
     */
    public OfferingHelper()
    {
        // Every component is created non-null, so the delegating accessors work on a fresh helper.
        // The text helper is built over the same catalog entry bean held here.
        mOfferingBean = new OfferingBean();
        mBookingHelpers = new ArrayList();
        mVCSessionHelpers = new ArrayList();
        mInstructors = new ArrayList();
        mEOHelper = new EnrollableOfferingHelperBean();
        mCollaborationBean = new CollaborationBean();
        
        mCatEntryBean = new CatalogEntryBean();
        mCatEntryTextHelper = new CatalogEntryTextHelper(mCatEntryBean);
    }

    /**
     * Creates an <code>OfferingHelper</code> with components set.
     * @param mOfferingBean OfferingBean.
     * @param mBookingHelpers List of BookingHelpers.
     * @param mVCSessionHelpers List of VCSessionHelpers.
     * @param mInstructors List of Instructors.
     * @param mEOHelper EnrollableOfferingHelperBean
     * @param mCollaborationBean CollaborationBean
     * @param mCatEntryBean CatalogEntryBean
     */
    public OfferingHelper( OfferingBean mOfferingBean,
                           List mBookingHelpers,
                           List mVCSessionHelpers,
                           List mInstructors,
                           EnrollableOfferingHelperBean mEOHelper,
                           CollaborationBean mCollaborationBean,
                           CatalogEntryBean mCatEntryBean )
    {
        // The arguments are stored as given, so the caller's lists are the ones reset and returned
        // later. A null component makes its delegating accessors throw NullPointerException;
        // resetState skips nulls.
        this.mOfferingBean = mOfferingBean;
        this.mBookingHelpers = mBookingHelpers;
        this.mVCSessionHelpers = mVCSessionHelpers;
        this.mInstructors = mInstructors;
        this.mEOHelper = mEOHelper;
        this.mCollaborationBean = mCollaborationBean;
        
        this.mCatEntryBean = mCatEntryBean;
        // A text helper is built even for a null catalog entry. The title and description lookups
        // then depend on how that helper handles it.
        this.mCatEntryTextHelper = new CatalogEntryTextHelper(this.mCatEntryBean);
    }


    /* (non-Javadoc)
     * @see com.ibm.workplace.db.persist.Resettable#resetState()
     */
    public void resetState()
    {
        // Null components are skipped. Instructors and the catalog entry are not reset. The list
        // elements must be BookingHelper and VCSessionHelper instances, or the cast throws
        // ClassCastException.
        if (null != mOfferingBean)
        {
            mOfferingBean.resetState();
        }

        if (null != mEOHelper)
        {
            mEOHelper.resetState();
        }

        if (null != mCollaborationBean)
        {
            mCollaborationBean.resetState();
        }

        if (null != mBookingHelpers)
        {
            for (Iterator i = mBookingHelpers.iterator(); i.hasNext();)
            {
                ((BookingHelper) i.next()).resetState();
            }
        }

        if (null != mVCSessionHelpers)
        {
            for (Iterator i = mVCSessionHelpers.iterator(); i.hasNext();)
            {
                ((VCSessionHelper) i.next()).resetState();
            }
        }
    }

    /**
     * Get the enrollable offering and offering properties.
     *
     * @return OfferingBean.
     */
    public OfferingBean getOfferingBean()
    {
        return mOfferingBean;
    }

    /**
     * Set the enrollable offering and offering properties.
     *
     * @param mOfferingBean OfferingBean.
     */
    public void setOfferingBean(OfferingBean mOfferingBean)
    {
        this.mOfferingBean = mOfferingBean;
    }

    /**
     * Get the Bookings.
     *
     * @return List of BookingHelpers.
     */
    public List getBookingHelpers()
    {
        return mBookingHelpers;
    }

    /**
     * Set the Bookings.
     *
     * @param mBookingHelpers List of BookingHelpers.
     */
    public void setBookingHelpers(List mBookingHelpers)
    {
        this.mBookingHelpers = mBookingHelpers;
    }

    /**
     * Get the VC Sessions.
     *
     * @return List of VCSessionHelpers.
     */
    public List getLVCSessionHelpers()
    {
        return mVCSessionHelpers;
    }

    /**
     * Set the VC Sessions.
     *
     * @param mVCSessionHelpers List of VCSessionHelpers.
     */
    public void setLVCSessionHelpers(List mVCSessionHelpers)
    {
        this.mVCSessionHelpers = mVCSessionHelpers;
    }

    /**
     * Get the Instructors.
     *
     * @return List of Users
     */
    public List getInstructors()
    {
        return mInstructors;
    }

    /**
     * Set the Instructors.
     *
     * @param mInstructors List of Users
     */
    public void setInstructors(List mInstructors)
    {
        this.mInstructors = mInstructors;
    }

    /**
     * Get the EnrollableOfferingHelper.
     *
     * @return EnrollableOfferingHelperBean.
     */
    public EnrollableOfferingHelperBean getEOHelper()
    {
        return mEOHelper;
    }

    /**
     * Set the EnrollableOfferingHelper.
     *
     * @param mEOHelper EnrollableOfferingHelperBean.
     */
    public void setEOHelper(EnrollableOfferingHelperBean mEOHelper)
    {
        this.mEOHelper = mEOHelper;
    }
    
    /**
     * Get the CollaborationBean.
     *
     * @return CollaborationBean.
     */
    public CollaborationBean getCollaborationBean()
    {
        return mCollaborationBean;
    }

    public CatalogEntryBean getCatalogEntryBean()
    {
        return mCatEntryBean;
    }

	/**
	 * Offering is physical if its catalog entry is of type 5 or its delivery medium is 2.
	 */
	public boolean isPhysical()
	{
		boolean fPhysical = false;
		// A null catalog entry means not physical. Either the type or the delivery medium alone is
		// enough.
		if ((mCatEntryBean != null) && ((mCatEntryBean.getType() == 5)
				|| (mCatEntryBean.getDeliveryMedium() == 2)))
		{
			fPhysical = true;
		}
		return fPhysical;
	}

    /**
     * @param collaborationBean CollaborationBean to set
     */
    public void setCollaborationBean(CollaborationBean collaborationBean)
    {
        mCollaborationBean = collaborationBean;
    }

    /**
     * @param catEntryBean CatalogEntryBean to set
     */
    public void setCatalogEntryBean(CatalogEntryBean catEntryBean)
    {
        mCatEntryBean = catEntryBean;
        // The text helper is rebuilt so lookups read the new entry. mTextLangPtr is kept, so the
        // last language chosen is still tried first.
        mCatEntryTextHelper = new CatalogEntryTextHelper(mCatEntryBean);
    }

    public String getLocationName()
    {
        return mLocationName;
    }

    /**
     * @param locationName String to set
     */
    public void setLocationName(String locationName)
    {
        mLocationName = locationName;
    }

    /*
     * EnrollableOffering and Offering stuff
     */

    /**
     * @return oid as String.
     * @see OfferingBean#getOid()
     */
    public String getOid()
    {
        // The offering accessors below need mOfferingBean to be non-null.
        return mOfferingBean.getOid();
    }

    /**
     * Sets oid.
     *
     * @param oid String
     * @see OfferingBean#setOid(String)
     */
    public void setOid(String oid)
    {
        mOfferingBean.setOid(oid);
    }

    /**
     * Return ownerOid as String.
     * @see OfferingBean#getOwnerOid()
     * @return ownerOid as String.
     */
    public String getOwnerOid()
    {
        return mOfferingBean.getOwnerOid();
    }

    /**
     * Sets ownerOid.
     *
     * @param ownerOid String
     * @see OfferingBean#setOwnerOid(String)
     */
    public void setOwnerOid(String ownerOid)
    {
        mOfferingBean.setOwnerOid(ownerOid);
    }

    /**
     * Returns catalogentryOid Oid of the catalog entry associated with this Offering.
     * @return Catalog entry OID
     * @see OfferingBean#getCatalogentryOid()
     */
    public String getCatalogentryOid()
    {
        return mOfferingBean.getCatalogentryOid();
    }

    /**
     * Set catalogentryOid.
     *
     * @param catalogentryOid OID of the catalog entry associated with this Offering.
     * @see OfferingBean#setCatalogentryOid(String)
     */
    public void setCatalogentryOid(String catalogentryOid)
    {
        // Written to both beans so the offering and its enrollable view keep the same catalog
        // entry. This needs mEOHelper to be non-null.
        mOfferingBean.setCatalogentryOid(catalogentryOid);
        mEOHelper.setCatalogentryOid(catalogentryOid);
    }

    /**
     * Date this was created.
     * @see OfferingBean#getCreatedate()
     *
     * @return the date this was created.
     */
    public Date getCreatedate()
    {
        return mOfferingBean.getCreatedate();
    }

    /**
     * Returns the status of this offering.
     * @see OfferingBean#getStatus()
     * @return int
     */
    public int getStatus()
    {
        return mOfferingBean.getStatus();
    }

    /**
     * Sets status.
     *
     * @param status set status
     * @see OfferingBean#setStatus(int)
     */
    public void setStatus(int status)
    {
        mOfferingBean.setStatus(status);
    }

    /**
     * getStartdate.
     * @see OfferingBean#getStartdate()
     * @return the date that this starts.
     */
    public Timestamp getStartdate()
    {
        return mOfferingBean.getStartdate();
    }

    /**
     * Sets startdate.
     *
     * @param startdate set startdate
     * @see OfferingBean#setStartdate(Timestamp)
     */
    public void setStartdate(Timestamp startdate)
    {
        mOfferingBean.setStartdate(startdate);
    }

    /**
     * brief Return end date.
     * @see OfferingBean#getEnddate()
     * @return end date.
     */
    public Timestamp getEnddate()
    {
        return mOfferingBean.getEnddate();
    }

    /**
     * Sets Enddate.
     *
     * @param enddate set enddate.
     * @see OfferingBean#setEnddate(Timestamp)
     */
    public void setEnddate(Timestamp enddate)
    {
        mOfferingBean.setEnddate(enddate);
    }

    /**
     * brief Return minimum enrollments.
     * @see EnrollableOfferingHelperBean#getEnrollmin()
     * @return Minimum enrollments.
     */
    public int getEnrollmin()
    {
        return mEOHelper.getEnrollmin();
    }

    /**
     * Sets Enrollmin.
     *
     * @param enrollmin set enrollmin.
     * @see EnrollableOfferingHelperBean#setEnrollmin(int)
     */
    public void setEnrollmin(int enrollmin)
    {
        mEOHelper.setEnrollmin(enrollmin);
    }

    /**
     * brief Return maximum enrollments.
     * @see EnrollableOfferingHelperBean#getEnrollmax()
     * @return int Maximum enrollments.
     */
    public int getEnrollmax()
    {
        return mEOHelper.getEnrollmax();
    }

    /**
     * Sets enrollmax.
     *
     * @param enrollmax set enrollmax.
     * @see EnrollableOfferingHelperBean#setEnrollmax(int)
     */
    public void setEnrollmax(int enrollmax)
    {
        mEOHelper.setEnrollmax(enrollmax);
    }

    /**
     * Get "city" value.
     * @see OfferingBean#getCity()
     * @return city
     */
    public String getCity()
    {
        return mOfferingBean.getCity();
    }

    /**
     * Set "city" value.
     * @param city city
     * @param loc loc
     * @see OfferingBean#setCity(String, Locale)
     */
    public void setCity(String city, Locale loc)
    {
        mOfferingBean.setCity(city, loc);
    }


    /**
     * Get "state" value.
     * @see OfferingBean#getState()
     * @return state
     */
    public String getState()
    {
        return mOfferingBean.getState();
    }

    /**
     * Set "state" value.
     * @param state state
     * @param loc loc
     * @see OfferingBean#setState(String, Locale)
     */
    public void setState(String state, Locale loc)
    {
        mOfferingBean.setState(state, loc);
    }

    /**
     * Get "country" value.
     * @see OfferingBean#getCountry()
     * @return country
     */
    public String getCountry()
    {
        return mOfferingBean.getCountry();
    }

    /**
     * Set "country" value.
     * @param country country
     * @param loc loc
     * @see OfferingBean#setCountry(String, Locale)
     */
    public void setCountry(String country, Locale loc)
    {
        mOfferingBean.setCountry(country, loc);
    }

    /**
     * Returns the deployment status of this offering.
     * @return int deployment status of this offering.
     * @see OfferingBean#getDeploymentStatus()
     */
    public int getDeploymentStatus()
    {
        return mOfferingBean.getDeploymentStatus();
    }

    /**
     * Sets the deployment status.
     *
     * @param deploymentStatus
     * @see OfferingBean#setDeploymentStatus(int)
     */
	public void setDeploymentStatus(int deploymentStatus) {
		mOfferingBean.setDeploymentStatus(deploymentStatus);
	}

	//EnrollableOfferingHelper stuff

	/**
	 * Returns oid of this enrollable offering.
	 * @return oid of this enrollable offering.
	 * @see EnrollableOfferingHelperBean#getOfferingOid()
	 */
	public String getOfferingOid() {
		return mEOHelper.getOfferingOid();
	}

	/**
	 * Sets "offeringOid" (this enrollable offering's oid)".
	 * @param offeringOid the oid.
	 * @see EnrollableOfferingHelperBean#setOfferingOid(String)
	 */
	public void setOfferingOid(String offeringOid) {
		mEOHelper.setOfferingOid(offeringOid);
	}

	/**
	 * Returns date offering registration begins.
	 * @return date offering registration begins.
	 * @see EnrollableOfferingHelperBean#getStartRegPeriod()
	 */
	public Timestamp getStartRegPeriod() {
		return mEOHelper.getStartRegPeriod();
	}

	/**
	 * Sets date offering registration begins.
	 * @param startRegPeriod date offering registration begins.
	 * @see EnrollableOfferingHelperBean#setStartRegPeriod(Timestamp)
	 */
	public void setStartRegPeriod(Timestamp startRegPeriod) {
		mEOHelper.setStartRegPeriod(startRegPeriod);
	}

	/**
	 * Returns date offering registration ends.
	 * @return date offering registration ends.
	 * @see EnrollableOfferingHelperBean#getEndRegPeriod()
	 */
	public Timestamp getEndRegPeriod() {
		return mEOHelper.getEndRegPeriod();
	}

	/**
	 * Sets "endRegPeriod" (date offering registration ends).
	 * @param endRegPeriod date offering registration ends.
	 * @see EnrollableOfferingHelperBean#setEndRegPeriod(Timestamp)
	 */
	public void setEndRegPeriod(Timestamp endRegPeriod) {
		mEOHelper.setEndRegPeriod(endRegPeriod);
	}

	// COLLABORATION BEAN ITEMS

	/**
	 * Returns the refOid associated with this offering.
	 * @return refOid.
	 * @see CollaborationBean#getRefOid()
	 */
    public String getRefOid()
    {
        // The collaboration accessors below need mCollaborationBean to be non-null.
        return mCollaborationBean.getRefOid();
    }

	/**
	 * Sets refOid.
	 * @param refOid New value of refOid.
	 * @see CollaborationBean#setRefOid(String)
	 */
	public void setRefOid(String refOid) {
		mCollaborationBean.setRefOid(refOid);
	}

	/**
	 * Returns Chat Server ID.
	 * @return Chat Server ID
	 * @see CollaborationBean#getChatServerId()
	 */
	public String getChatServerId() {
		return mCollaborationBean.getChatServerId();
	}

	/**
	 * Sets Chat Server ID.
	 * @param chatServerId New value for Chat Server ID.
	 * @see CollaborationBean#setChatServerId(String)
	 */
	public void setChatServerId(String chatServerId) {
		mCollaborationBean.setChatServerId(chatServerId);
	}

	/**
	 *  Discussion database accessors
	 */

	public int getDiscussionType()
	{
		return mCollaborationBean.getDiscussionType();
	}
	
	public void setDiscussionType(int type)
	{
		mCollaborationBean.setDiscussionType(type);
	}

	/** Returns Lotus Discussion Database Server ID.
	 *	@return Lotus Discussion Database Server ID.
	 *	@see CollaborationBean#getDiscussionServerId()
	 */
	public String getDiscussionDbServerId()
	{
		return mCollaborationBean.getDiscussionServerId();
	}
	
    /**
     * Set discussion db server id.
     * @param discussionDbServerId discussion db server id
     * @see CollaborationBean#setDiscussionServerId(String)
     */
	public void setDiscussionDbServerId(String discussionDbServerId)
	{
		mCollaborationBean.setDiscussionServerId(discussionDbServerId);
	}

    /**
     * Get discussion db file name.
     * @see CollaborationBean#getDiscussionFileName()
     * @return discussion db file name.
     */
	public String getDiscussionDbFileName()
	{
		return mCollaborationBean.getDiscussionFileName();
	}

    /**
 * Set discussion db file name.
 * @param discussionDbFileName discussion db file name
 * @see CollaborationBean#setDiscussionFileName(String)
 */
public void setDiscussionDbFileName(String discussionDbFileName)
	{
		mCollaborationBean.setDiscussionFileName(discussionDbFileName);
	}

    /**
     * Get discussion db title.
     * @see CollaborationBean#getDiscussionDbTitle()
     * @return discussion db title.
     */
	public String getDiscussionDbTitle()
	{
		return mCollaborationBean.getDiscussionDbTitle();
	}

    /**
     * Set discussion db title.
     * @param discussionDbTitle discussion db title
     * @see CollaborationBean#setDiscussionDbTitle(String)
     */
    public void setDiscussionDbTitle(String discussionDbTitle)
	{
		mCollaborationBean.setDiscussionDbTitle(discussionDbTitle);
	}

	/**
	 * Returns Discussion database fulltext indexing status/
	 * @return Discussion database fulltext indexing status
	 * @see CollaborationBean#getFullTextIndexing()
	 */
	public boolean getDiscussionDbIndexing()
	{
		return mCollaborationBean.getFullTextIndexing();
	}

	/**
	 * Sets Discussion database fulltext indexing status.
	 * @param discussionDbIndexing New value of Discussion database fulltext indexing status.
	 * @see CollaborationBean#setFullTextIndexing(boolean)
	 */
	public void setDiscussionDbIndexing(boolean discussionDbIndexing)
	{
		mCollaborationBean.setFullTextIndexing(discussionDbIndexing);
	}

	/**
	 * Get if use template.
	 * @return if use discussion db template.
	 * @see CollaborationBean#getUseDiscussionDbTemplate()
	 */
	public boolean getUseDiscussionDbTemplate()
	{
		return mCollaborationBean.getUseDiscussionDbTemplate();
	}

	/**
	 * Sets if discussion db template should be used.
	 * @param bool if use db template.
	 * @see CollaborationBean#setUseDiscussionDbTemplate(boolean)
	 */
	public void setUseDiscussionDbTemplate( boolean bool )
	{
		mCollaborationBean.setUseDiscussionDbTemplate( bool );
	}

	/**
	 * Get discussion db template.
	 * @see CollaborationBean#getDiscussionTemplate()
	 * @return discussion db template.
	 */
	public String getDiscussionDbTemplate()
	{
		return mCollaborationBean.getDiscussionTemplate();
	}

	/**
	 * Sets discussion db template.
	 * @param discussionDbTemplate New value of Discussion database Template.
	 * @see CollaborationBean#setDiscussionTemplate(String)
	 */
	public void setDiscussionDbTemplate(String discussionDbTemplate)
	{
		mCollaborationBean.setDiscussionTemplate(discussionDbTemplate);
	}

	/**
	 * Get discussion url.
	 * @see CollaborationBean#getDiscussionUrl()
	 * @return discussion url.
	 */
	public String getDiscussionUrl()
	{
		return mCollaborationBean.getDiscussionUrl();
	}

	/**
	 * Sets discussion db url.
	 * @param discussionUrl New value of Discussion datbase Url.
	 * @see CollaborationBean#setDiscussionUrl(String)
	 */
	public void setDiscussionUrl(String discussionUrl)
	{
		mCollaborationBean.setDiscussionUrl(discussionUrl);
	}

	/**
	 * Returns whether this offering has a collaboration space.
	 *
	 * @return true if a collaboration space is used
	 *
	 * @see CollaborationBean#isCollaborationSpace()
	 */
	public boolean hasCollaborationSpace()
	{
		return mCollaborationBean.isCollaborationSpace();
	}
	
	/**
	 * Returns is this discussion for NCS
	 * @return Discussion for NCS.
	 * @see CollaborationBean#isCollaborationSpace()
	 */
	public boolean getIsDiscussionNcs()
	{
		// Reads the same property as hasCollaborationSpace. The value reflects the collaboration
		// bean, not this helper.
		return mCollaborationBean.isCollaborationSpace();
	}

	/**
	 * Sets "isDiscussionNcs" 
	 * @param isDiscussionNcs New value of DiscussionNcs.
	 * @see CollaborationBean#isCollaborationSpace()
	 */
	public void setIsDiscussionNcs(boolean isDiscussionNcs)
	{
		// true always sets type 90. false only turns 90 into 92 and leaves every other type as it
		// is, so clearing the flag on a non-NCS offering does nothing.
		if (isDiscussionNcs)
		{
			mCollaborationBean.setDiscussionType(90);
		}
		else
		{
			if (mCollaborationBean.getDiscussionType() == 90)
			{
				mCollaborationBean.setDiscussionType(92);
			}
		}
	}

	/**
	 * Returns identifer of NCS collaboration space template.
	 * @return identifer of NCS collaboration space
	 * @see CollaborationBean#getCollaborationSpaceTemplateId()
	 */
	public String getDiscussionNcsTemplateGuid()
	{
		return mCollaborationBean.getCollaborationSpaceTemplateId();
	}

	/**
	 * Returns identifer of discussion NCS collaboration space instance .
	 * @return identifer of NCS collaboration space
	 * @see CollaborationBean#getDiscussionNcsInstanceId()
	 */
	public String getDiscussionNcsInstanceId()
	{
		return mCollaborationBean.getDiscussionNcsInstanceId();
	}

	/**
	 * Returns Name of the NCS offering (i.e. name for the NCS Collab space instance).
	 * @return Name of the NCS offering (i.e. name for the NCS Collab space instance).
	 * @see CollaborationBean#getCollaborationSpaceName()
	 */
	public String getDiscussionName()
	{
		return mCollaborationBean.getCollaborationSpaceName();
	}
	
	/**
	 * Returns Description of the NCS offering (i.e. description for the NCS Collab space instance).
	 * @return Description of the NCS offering (i.e. description for the NCS Collab space instance).
	 * @see CollaborationBean#getCollaborationSpaceDescription()
	 */
	public String getDiscussionDescription()
	{
		return mCollaborationBean.getCollaborationSpaceDescription();
	}

	/* **************************** *
	 * 				EMAIL			*
	 * **************************** */
	
	public boolean getAllowEmail()
	{
		return mCollaborationBean.getAllowEmail();
	}

	public void setAllowEmail(boolean allowEmail)
	{
		mCollaborationBean.setAllowEmail(allowEmail);
	}

	public boolean getAllowStudentEmail()
	{
		return mCollaborationBean.getAllowStudentEmail();
	}

	public void setAllowStudentEmail(boolean allowStudentEmail)
	{
		mCollaborationBean.setAllowStudentEmail(allowStudentEmail);
	}

    /**
     * @return mMasterRequiresChat.
     */
    public boolean getMasterRequiresChat()
    {
        return mMasterRequiresChat;
    }

    /**
     * @param masterRequiresChat mMasterRequiresChat to set.
     */
    public void setMasterRequiresChat(boolean masterRequiresChat)
    {
        mMasterRequiresChat = masterRequiresChat;
    }

    /**
     * @return mMasterRequiresDiscussion.
     */
    public boolean getMasterRequiresDiscussion()
    {
        return mMasterRequiresDiscussion;
    }

    /**
     * @param masterRequiresDiscussion mMasterRequiresDiscussion to set.
     */
    public void setMasterRequiresDiscussion(boolean masterRequiresDiscussion)
    {
        mMasterRequiresDiscussion = masterRequiresDiscussion;
    }
    
    /**
     * Records the current discussion settings used to detect whether a create is needed.
     */
	public void setDiscussionCreateConditions()
    {
		// Take this snapshot after the offering is loaded and before it is edited.
		// needsDiscussionCreate compares the current values against it. A null collaboration bean
		// clears the snapshot.
		if( null != mCollaborationBean )
        {
			mDiscCreateCondx = new HashMap();
			// These keys must match the ones collabBeanChanged reads back. A renamed key would
			// read null and change the result.
			mDiscCreateCondx.put("dbfilename",  mCollaborationBean.getDiscussionFileName());
			mDiscCreateCondx.put("dbserverid",  mCollaborationBean.getDiscussionServerId());
			mDiscCreateCondx.put("dbtemplate", mCollaborationBean.getDiscussionTemplate());
        }
        else
        {
            mDiscCreateCondx = null;
        }    
    }

    /**
     * Records the current discussion settings used to detect whether an update is needed.
     */
	public void setDiscussionUpdateConditions()
    {
		if( null != mCollaborationBean )
        {
			mDiscUpdateCondx = new HashMap();
			// Stored boxed. needsDiscussionUpdate unboxes this entry, so the key must always hold
			// a Boolean.
			mDiscUpdateCondx.put("indexing",  new Boolean( mCollaborationBean.getFullTextIndexing() ) );
			mDiscUpdateCondx.put("title", mCollaborationBean.getDiscussionDbTitle() );
        }
        else
        {
            mDiscUpdateCondx = null;
        }    
    }

	/**
	 * With no collaboration bean, returns false. With a bean but no create snapshot, returns true,
	 * because the discussion is treated as new. Otherwise returns true only if server, filename or
	 * template differ from the snapshot.
	 */
	public boolean needsDiscussionCreate()
    {
		boolean needsIt = false;
		if( null == mCollaborationBean)
        {
			needsIt=false;
	    }
		// if create conditions don't exist, then it most likely is brand new
		else if( null == mDiscCreateCondx && null != mCollaborationBean )
        {
			needsIt = true;
        }
		else
        {
			needsIt = collabBeanChanged();
        }
		return needsIt;
    }
	
	/**
	 * Assumes mCollaborationBean and mDiscCreateCondx are both non-null; needsDiscussionCreate
	 * only calls it once both are set. Fields are compared in the order server, filename,
	 * template, and the first difference returns true. A null current value never counts as a
	 * change. For example, a snapshot server of "A" with a current server of null gives false.
	 */
	private boolean collabBeanChanged()
    {
		/* check for server id change */
		String _beanval=mCollaborationBean.getDiscussionServerId();
		String _condx = (String)mDiscCreateCondx.get("dbserverid");
		if( null != _beanval && !_beanval.equals(_condx) )
        {
			return true;
        }

		/* check for filename change */
		_beanval=mCollaborationBean.getDiscussionFileName();
		_condx = (String)mDiscCreateCondx.get("dbfilename");
		if( null != _beanval && !_beanval.equals(_condx) )
        {
			return true;
        }

		/* if template ids change */
		_beanval=mCollaborationBean.getDiscussionTemplate();
		_condx = (String)mDiscCreateCondx.get("dbtemplate");
		// A template missing from the snapshot is compared as "". So a snapshot of null and a
		// current template of "" report no change, while a current template of "T" reports one.
		if ( null == _condx )
        {
			_condx = ""; // not always set.
        }
		if( null != _beanval && !_beanval.equals(_condx) )
        {
			return true;
        }
		return false;
    }

	/**
	 * Returns the names of the changed fields joined with no separator: "", "indexing", "title" or
	 * "indexingtitle". With no update snapshot, or no collaboration bean, it returns "", so
	 * nothing is reported as changed.
	 */
	public String needsDiscussionUpdate()
    {
		StringBuffer bufValue = new StringBuffer("");

		if( null != mCollaborationBean && null != mDiscUpdateCondx )
        {
			/* handle indexing status change */
			if( mCollaborationBean.getFullTextIndexing() !=
			   (((Boolean)mDiscUpdateCondx.get("indexing")).booleanValue()))
			{
				bufValue.append("indexing");
			} 

			/* handle db title change */
			String _beanval=mCollaborationBean.getDiscussionDbTitle();
			String _condx = (String)mDiscUpdateCondx.get("title");

			// A null current title is not a change, even if the snapshot held a title.
			if( null != _beanval && !_beanval.equals(_condx) )
			{
				bufValue.append("title");
			}
	    }
		else
		{
			bufValue.append("");
		}
		return bufValue.toString();
    }

    // Catalog entry helper calls
    
    public String getCode()
    {
        // Needs a catalog entry bean; with none, this throws NullPointerException.
        return mCatEntryBean.getCode();
    }

    public List getCatalogEntryTexts()
    {
        return mCatEntryBean.getCatalogEntryTexts();
    }

    /**
     * @param userPrefLang String to set
     */
    public void setUserPrefLang(String userPrefLang)
    {
        // Does not clear mTextLangPtr. A language chosen earlier still wins as long as it has
        // text.
        mUserPrefLang = userPrefLang;
    }

    /**
     * Lookup order is the language used last time, then the user's preferred language, then the
     * catalog entry's own language. The first non-null text wins. For example, with no pointer,
     * preference "fr" and no French text, the catalog language's text is returned and the pointer
     * is left on that language.
     */
    public String getDescription()
    {
        String desc = null;
        if( mTextLangPtr != null )
        {
            // previously chosen lang, use it
            desc = getDescription( mTextLangPtr );
        }
        if( null == desc && null != mUserPrefLang )
        {
            // no, user lang, set & use it
            desc = getDescription( mUserPrefLang );
            // The pointer moves to the preferred language even when that lookup returned null. The
            // next step then overrides it.
            mTextLangPtr = mUserPrefLang;
        }
        if( null == desc )
        {
            // default cat lang, set & use it
            desc = getDescription(mCatEntryBean.getLang() );
            // If the catalog language also has no text, the pointer stays on that language and
            // null is returned. This step needs mCatEntryBean to be non-null.
            mTextLangPtr = mCatEntryBean.getLang();
        }
        return desc;
    }

    /**
     * @param lang language to look up
     */
    private String getDescription(String lang)
    {
        return mCatEntryTextHelper.getDescription( lang );
    }

    /**
     * Shares mTextLangPtr with getDescription. The language chosen by whichever of the two runs
     * first is tried first by the other.
     */
    public String getTitle()
    {
        String title = null;
        if( mTextLangPtr != null )
        {
            // previously chosen lang, use it
            title = getTitle( mTextLangPtr );
        }
        if( null == title && null != mUserPrefLang )
        {
            // no, user lang, set & use it
            title = getTitle( mUserPrefLang );
            mTextLangPtr = mUserPrefLang;
        }
        if( null == title )
        {
            title = getTitle( mCatEntryBean.getLang() );
            mTextLangPtr = mCatEntryBean.getLang();
        }
        return title;
    }

    /**
     * @param lang language to look up
     */
    private String getTitle( String lang)
    {
        return mCatEntryTextHelper.getTitle( lang );
    }

    /**
     * Returns a table that maps a field key to a list of ValidationError. Which discussion fields
     * are checked depends on the discussion type (2, 4 or 6). The chat server is checked only when
     * the master requires chat, and the start date is checked every time.
     */
    public Hashtable validate()
    {
        String[] rqs = { "notNull", "required" };
        Hashtable ht = new Hashtable(25);
        String s;

        int dType = getDiscussionType();

        if (dType == 2)
        {
            // server required & not empty
            s = this.getDiscussionDbServerId();
            // An empty string counts as missing, the same as null.
            if( null == s || s.length() == 0 )
            {
                ArrayList l = new ArrayList(1);
                l.add(new ValidationError("error.CATENTRY_REQUIRES_SERVER"));
                ht.put(DISCUSSION_SERVER, l);
            }

            // text not null & not empty
            s = this.getDiscussionDbTitle();
            // The presence check and the length check both report under the same key. Titles
            // longer than DISCUSSION_DB_TITLE_LEN (32) are reported.
            ValidationUtil.validate( ht, s, rqs, DISCUSSION_TITLE );
            ValidationUtil.validateLength( ht, s, DISCUSSION_DB_TITLE_LEN , DISCUSSION_TITLE );
                
            // text not null & not empty
            s = this.getDiscussionDbFileName();
            ValidationUtil.validate( ht, s, rqs, DISCUSSION_FILENAME );
            ValidationUtil.validateLength( ht, s, DISCUSSION_FILE_NAME_LEN, DISCUSSION_FILENAME );

        }
        else if ( dType == 4)
        {
            // text not null & not empty
            s = this.getDiscussionUrl();
            ValidationUtil.validate( ht, s, rqs, DISCUSSION_URL );
            ValidationUtil.validateLength( ht, s, DISCUSSION_URL_LEN, DISCUSSION_URL );
        }

        // for chat, if required, make sure server is specified
        if (getMasterRequiresChat())
        {
            // server required & not empty
            s = this.getChatServerId();
            // Reported under CHAT_SERVER, whose string value is "CHAT_SERVER_ID".
            if( null == s || s.length() == 0 )
            {
                ArrayList l = new ArrayList(1);
                l.add(new ValidationError("error.CATENTRY_REQUIRES_SERVER"));
                ht.put(CHAT_SERVER, l);
            }
        }

        // startdate required
        if (null == getStartdate())
        {
            // Checked for every discussion type. STARTDATE_REQ is not consulted here.
            ArrayList l = new ArrayList(1);
            l.add(new ValidationError("error.FIELD_REQUIRED"));
            ht.put(START_DATE, l);
        }


        // Both the template id and the space name are reported under DISCUSSION_NCS_TITLE, so one
        // key can carry errors for either field.
        if (dType == 6)
        {
        	// check that both the NCS title and the template are selected
        	ValidationUtil.validate(ht, this.getCollaborationBean().getCollaborationSpaceTemplateId(), rqs, DISCUSSION_NCS_TITLE);        	
        	ValidationUtil.validate(ht, this.getDiscussionName(), rqs, DISCUSSION_NCS_TITLE);
        }
        
        return ht;
    }
    
    /**
     * Set booleanData param.
     * @param booleanData
     */
    public void setBooleanData(boolean booleanData)
    {
        mBooleanData = booleanData;
    }

    /**
     * Get booleanData param.
     */
    public boolean getBooleanData()
    {
        return mBooleanData;
    }

    /**
     * Set intData param.
     * @param intData int data param
     */
    public void setIntData(int intData)
    {
        mIntData = intData;
    }

    /**
     * Get intData param.
     * @return int
     */
    public int getIntData()
    {
        return mIntData;
    }
    
    /**
	 * Adds a user to the list of moderators or delegate moderators
     * for an NCS collaboration space.
     * 
     * @param moderator <code>String</code> identifying the new moderator
	 */
    public void addAdditionalCollaborationSpaceModerator(String moderator) {
        mCollaborationBean.addAdditionalModerator(moderator);
	}
    
    
    /**
     * Set the name of the NCS offering (i.e. Name for NCS Collaboration Space instance).
     * @param name - The new name of the CollaborationSpace instance
     */
    public void setCollaborationSpaceName(String name) {
        mCollaborationBean.setCollaborationSpaceName(name);
    }
    
    /**
     * Set the description of the NCS offering (i.e. Description for NCS Collaboration Space instance).
     * @param desc - The new description of the CollaborationSpace instance
     */
    public void setCollaborationSpaceDescription(String desc) {
        mCollaborationBean.setCollaborationSpaceDescription(desc);
    }
    

    /**
     * Set Template identifier for NCS offering
     * @param template -  id of the template to use
     */
    public void setCollaborationSpaceTemplate(String template) {
        mCollaborationBean.setCollaborationSpaceTemplateId(template);
    }
    
    /**
     * Set locale for NCS offering
     * @param locale -  locale for the offering
     */
    public void setCollaborationSpaceLocale(Locale locale) {
        mCollaborationBean.setCollaborationSpaceLocale(locale);
    }  	
}
