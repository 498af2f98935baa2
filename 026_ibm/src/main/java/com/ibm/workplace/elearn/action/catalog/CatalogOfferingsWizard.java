/*
 * Holds the session state for managing course offerings: the current master course, its offerings
 * and requirements, the offering being edited with its requirement helpers, the chosen servers,
 * and the instructor, user, room and location search components. Several read-only properties
 * (expiry date, content, chat, discussion, offline and preview flags, tech duration) are taken
 * from the current master, so setCurrentMaster must run before they are read. The booking or
 * virtual class session being edited is found by indexing the requirement helper list with the
 * helper index, so the two must be set together.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.search.InstructorSearchComponent;
import com.ibm.workplace.elearn.action.search.InstructorSearchWizard;
import com.ibm.workplace.elearn.action.search.LocationSearchComponent;
import com.ibm.workplace.elearn.action.search.PopupLocationSearch;
import com.ibm.workplace.elearn.action.search.RoomSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchWizard;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.ContentServerBean;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.Requirement;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.serverlocator.ServerBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Wizard tracking Course offerings
 */
public class CatalogOfferingsWizard extends CatalogWizard
        implements CatalogEntryDetailsWizard,
                   RequirementsWizard, SelectServerWizard,
                   InstructorSearchWizard, UserSearchWizard,
                   PopupLocationSearch
{
    private static final long serialVersionUID = 1L;

    /**
     * Mixed list of requirement helpers; getSelectedBooking and getSelectedLvcSession tell
     * BookingHelper and VCSessionHelper entries apart with instanceof.
     */
    private List mAllRequirementHelpers         = null;

    /**
     * Not initialised, so null until setCurrentMaster; the master-backed getters depend on it.
     */
    private BaseMasterHelper mCurrentMaster;
    /**
     * -1 means no requirement helper is selected; any other value must be a valid index into
     * mAllRequirementHelpers.
     */
    private int mHelperIndex                    = -1;
    /**
     * -1 until an instructor slot is chosen; the wizard only stores it.
     */
    private int mHelperInstructorSlot           = -1;
    private InstructorSearchComponent mInstructorComponent = null;
    private OfferingHelper mOffering            = null;
    /**
     * Offerings listed for the selected master; set by callers and never filled by the wizard
     * itself.
     */
    private List mOfferings                     = null;
    private List mMasterRequirements            = null;
    private Requirement mRequirement            = null;
    private RoomSearchComponent mRoomComponent  = null;

    /**
     * This flag and the next default to true until a caller turns them off.
     */
    private boolean mCanManageItemAccessList = true;
	private boolean mDisplayNewOfferingButton = true;

	private List mCustomFields                  = null;
    private List mContentServerOids             = null;
    private List mContentServerNames            = null;
    
    public boolean getDisplayNewOfferingButton()
	{
		return mDisplayNewOfferingButton;
	}
	public void setDisplayNewOfferingButton(boolean displayNewOfferingButton)
	{
		mDisplayNewOfferingButton = displayNewOfferingButton;
	}

    public boolean getCanManageItemAccessList()
    {
        return mCanManageItemAccessList;
    }
    public void setCanManageItemAccessList(boolean canManageItemAccessList)
    {
        mCanManageItemAccessList = canManageItemAccessList;
    }

    /**
     * Requirement helpers of the offering; the selected booking or
     * virtual class session is picked from this list by helper index
     */
    public List getAllRequirementHelpers()
    {
        return mAllRequirementHelpers;
    }

    public int getCatalog()
    {
        // Fixed value 1; CatalogMastersWizard returns 0 from the same method.
        return 1;
    }

    /**
     * Return the course requirements to put in new offerings' schedule outlines
     */
    public List getMasterRequirements()
    {
        return mMasterRequirements;
    }

    /**
     * Offerings for the selected Master Course
     */
    public List getOfferings()
    {
        return mOfferings;
    }

    /**
     * Selected Course Requirement
     */
    public Requirement getRequirement()
    {
        return mRequirement;
    }

    public RoomSearchComponent getRoomSearchComponent()
    {
        return mRoomComponent;
    }

    /**
     * Currently selected Course for Requirements and Offering Settings
     */
    public BaseMasterHelper getCurrentMaster()
    {
        return mCurrentMaster;
    }


    public void setAllRequirementHelpers(List allRequirementHelpers)
    {
        // Must hold the helper that getHelperIndex points at; replacing the list while an index is
        // set changes what the selected booking or session resolves to.
        mAllRequirementHelpers = allRequirementHelpers;
    }

    public void setMasterRequirements(List aMasterRequirements)
    {
        mMasterRequirements = aMasterRequirements;
    }

    public void setOfferings(List offerings)
    {
        mOfferings = offerings;
    }

    public void setRoomSearchComponent(RoomSearchComponent aRoomSearchComponent)
    {
        mRoomComponent = aRoomSearchComponent;
    }
    public void setCurrentMaster(BaseMasterHelper master)
    {
        mCurrentMaster = master;
    }

     public Date getExpiredate()
    {
    	// Reads from the current master and throws NullPointerException if none has been set; the
    	// same holds for getHasContent, getRequiresChat and getRequiresDiscussion.
    	return mCurrentMaster.getExpiredate();
    }

    public boolean getHasContent()
    {
    	return mCurrentMaster.getHasContent();
    }


    public boolean getIbmAllowOffline()
    {
        BaseMasterHelper master = mCurrentMaster;
        // instanceof is false for null, so with no current master, or a master that is not a
        // MasterHelper, the offline flag is false.
        if (master instanceof MasterHelper)
        {
            return ((MasterHelper)master).getIbmAllowOffline();
        }
        else
        {
            return false;
        }
    }

    public boolean getIbmPreviewable()
    {
        BaseMasterHelper master = mCurrentMaster;
        // Only a MasterHelper carries the preview flag; any other master reports false.
        if (master instanceof MasterHelper)
        {
            return ((MasterHelper)master).getIbmPreviewable();
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns whether or not the selected master requires chat
     */
    public boolean getRequiresChat()
    {
    	return mCurrentMaster.getRequiresChat();
    }

    public boolean getRequiresDiscussion()
    {
    	return mCurrentMaster.getRequiresDiscussion();
    }

    /**
     * Return the Tech Eval Duration of the Current Master Course
     *     Master Angle only
     */
    public String getTechDuration()
    {
        BaseMasterHelper master = mCurrentMaster;
        // Returns null both when no master is set and when it is not a MasterHelper, so callers
        // cannot tell those cases from a master without a duration.
        if (master instanceof MasterHelper)
        {
            return ((MasterHelper)master).getTechDuration();
        }
        else
        {
            return null;
        }
    }

    public List getContentServerOids()
    {
        return mContentServerOids;
    }

    public void setContentServerOids(List aContentServerOids)
    {
        mContentServerOids = aContentServerOids;
    }

    public List getContentServerNames()
    {
        return mContentServerNames;
    }

    public void setContentServerNames(List aContentServerNames)
    {
        mContentServerNames = aContentServerNames;
    }

    /**
     * Room Custom Fields for viewing existing room custom fields after lookup room
     */
    private List mRoomCustomFields = null;
    public List getRoomCustomFields()
    {
        return mRoomCustomFields;
    }

    public void setRoomCustomFields(List aRoomCustomFields)
    {
        mRoomCustomFields = aRoomCustomFields;
    }

    /**
     * Servers available for selection
     */
    private List mAvailableServers = null;
    public List getAvailableServers()
    {
        return mAvailableServers;
    }

    public void setAvailableServers(List aAvailableServers)
    {
        mAvailableServers = aAvailableServers;
    }

   /**
    * Online Delivery Server
    */
    private ServerBean mDeliveryServer = null;

    public ServerBean getDeliveryServer()
    {
        return mDeliveryServer;
    }
    /**
     * Each server slot (delivery, content, chat, discussion, video conference) is an independent
     * field; setting one leaves the others untouched.
     */
    public void setDeliveryServer(ServerBean aServer)
    {
        mDeliveryServer = aServer;
    }

    /**
     * Content Server
     */
    private ContentServerBean mContentServer = null;
    public ContentServerBean getContentServer()
    {
        return mContentServer;
    }
    public void setContentServer(ContentServerBean aServer)
    {
        mContentServer = aServer;
    }
    /**
     * Chat Server for Master Course's Chat
     */
    private ServerBean mChatServer = null;

    public ServerBean getChatServer()
    {
        return mChatServer;
    }

    public void setChatServer(ServerBean aServer)
    {
        mChatServer = aServer;
    }

    /**
     * Discussion Server for Master Course's Discussion Topic
     */
    private ServerBean mDiscussionServer = null;

    public ServerBean getDiscussionServer()
    {
        return mDiscussionServer;
    }

    public void setDiscussionServer(ServerBean aServer)
    {
        mDiscussionServer = aServer;
    }

    /**
     * VC Server for a Video Conference Offering
     */
    private ServerBean mVCServer = null;
    public ServerBean getVCServer()
    {
        return mVCServer;
    }

    public void setVCServer(ServerBean aServer)
    {
        mVCServer = aServer;
    }

    public MasterHelper getCourseMaster()
    {
        // Casts the current master: null passes through as null, but a BaseMasterHelper that is
        // not a MasterHelper throws ClassCastException.
        return (MasterHelper)getCurrentMaster();
    }

 //////////////////////////////////////
    // Interface RequirementsWizard
    //////////////////////////////////////
    public List getRequirements()
    {
        return getMasterRequirements(); //Offering gets Requirements from Master
    }
    public String getRequirementsMode()
    {
        return "catalog.manageOfferings.courseScheduleOutline";
    }
    public void setRequirement(Requirement req)
    {
        // Stores the selected requirement for getRequirement; the masters wizard ignores this
        // call.
        mRequirement = req;
    }

    /////////////////////////////
    // Interface CatalogEntryDetailsWizard
    /////////////////////////////

    /**
     * Returns the selected node in catalog as an CatalogEntryHelper
     */
    public CatalogEntryHelper getCatalogEntry()
    {
        // Throws ClassCastException when the selected node is not a CatalogEntryHelper.
        return (CatalogEntryHelper)getSelectedNode();
    }
    /**
     * Does nothing; the catalog entry is the selected node
     */
    public void setCatalogEntry(CatalogEntryHelper aHelper)
    {
    }

    /**
     * Return the index of the requirement helper currently being edited
     */
    public int getHelperIndex()
    {
        return mHelperIndex;
    }

    /**
     * The index is not checked here; getSelectedBooking and getSelectedLvcSession read it later
     * and throw IndexOutOfBoundsException for an index outside the helper list.
     */
    public void setHelperIndex(int slotNo)
    {
        mHelperIndex = slotNo;
    }

    public InstructorSearchComponent getInstructorSearchComponent()
    {
        return mInstructorComponent;
    }

    public void setInstructorSearchComponent(InstructorSearchComponent aInstructorComponent)
    {
        mInstructorComponent = aInstructorComponent;
    }

    public int getHelperInstructorSlot()
    {
        return mHelperInstructorSlot;
    }

    public void setHelperInstructorSlot(int instructorSlot)
    {
        mHelperInstructorSlot = instructorSlot;
    }

    public OfferingHelper getOffering()
    {
        // The offering being edited, kept separately from the selected node returned by
        // getCatalogEntry.
        return mOffering;
    }

    public void setOffering(OfferingHelper offering)
    {
        mOffering = offering;
    }

    /**
     * Selected booking, with its duration defaulted to one day if unset
     */
    public BookingHelper getSelectedBooking()
    {
        BookingHelper bh = null;
        // -1 short-circuits to null without touching the list, so the helper list may be null only
        // while no index is set.
        if (mHelperIndex != -1)
        {
            Object classSession = mAllRequirementHelpers.get(mHelperIndex);
            // A VCSessionHelper at this index makes this method return null; getSelectedLvcSession
            // handles that case.
            if (classSession instanceof BookingHelper)
            {
                bh = (BookingHelper)classSession;
                BookingRequirementBean booking = bh.getBookingRequirement();
                // Reading the booking also normalises it: a stored duration of 0 days becomes 1
                // and is set back on the helper, so the change stays in the wizard's list; 3 days,
                // for example, stays 3.
                if (booking.getDays() == 0)
                {
                    booking.setDays(1);
                }
                bh.setBookingRequirement(booking);
            }
        }
        return bh;
    }

    /**
     * Selected virtual class session
     */
    public VCSessionHelper getSelectedLvcSession()
    {
        VCSessionHelper lvcsessionhelper = null;
        if (mHelperIndex != -1)
        {
            Object classSession = mAllRequirementHelpers.get(mHelperIndex);
            // A BookingHelper, or any other type, at the index yields null.
            if (classSession instanceof VCSessionHelper)
            {
                lvcsessionhelper = (VCSessionHelper)classSession;
            }
        }
        return lvcsessionhelper;
    }

    /////////////////////////////
    // Interface UserSearchWizard
    /////////////////////////////
    private UserSearchComponent mUserComponent  = null;
    /**
     * Users picked through the user search, stored as given, with null meaning none yet.
     */
    private List mSelectedUsers                 = null;
    private String mSearchId                    = null;
    private LocationSearchComponent mLocationSearchComp;

    public UserSearchComponent getUserSearchComponent()
    {
        return mUserComponent;
    }

    public void setUserSearchComponent(UserSearchComponent aUserComponent)
    {
        mUserComponent = aUserComponent;
    }

    public List getSelectedUsers()
    {
        return mSelectedUsers;
    }

    public void setSelectedUsers(List aList)
    {
        mSelectedUsers = aList;
    }

    public String getSearchId()
    {
        return mSearchId;
    }

    public void setSearchId(String aSearchIdHelper)
    {
        this.mSearchId = aSearchIdHelper;
    }

    public LocationSearchComponent getLocationSearchComponent()
    {
        return mLocationSearchComp;
    }

    public void setLocationSearchComponent(LocationSearchComponent aLocationSearchComp)
    {
        mLocationSearchComp = aLocationSearchComp;
    }

    /**
     * Returns a list of the offering custom field helpers
     */
    public List getOfferingCustomFields()
    {
        // When a list was already set, replaceCustomFields changes it in place, so a list obtained
        // here earlier shows the new fields.
        return mCustomFields;
    }

    /**
     * Sets the list of custom field helpers for the offering
     */
    public void setOfferingCustomFields(List aListOfHelpers)
    {
        mCustomFields = aListOfHelpers;
    }

    /**
     * Replace the current set of custom fields with the new set.
     */
    public void replaceCustomFields(List helpers)
    {
        // With an existing list, its contents are replaced in place so any holder of the same list
        // object sees the new fields; otherwise the passed list itself is adopted, so later calls
        // change the caller's list.
        if (mCustomFields != null)
        {
            // Copies every current entry, then removeAll empties the list; for example [a, b] with
            // helpers [c] ends as [c].
            List helpers2 = new ArrayList(mCustomFields.size());
            // The cast assumes every element is a CustomFieldHelper; any other element type throws
            // ClassCastException during the copy.
            for (CustomFieldHelper helper : (List<CustomFieldHelper>) mCustomFields)
            {
                helpers2.add(helper);
            }
            mCustomFields.removeAll(helpers2);
            // helpers must not be null when a list already exists, since addAll throws
            // NullPointerException on null.
            mCustomFields.addAll(helpers);
        }
        else
        {
            // No list yet: the argument becomes the stored list without copying.
            setOfferingCustomFields(helpers);
        }
    }
}
