package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogEntryLangBean;
import com.ibm.workplace.elearn.model.ContentServerBean;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Encapsulates the pertinent catalog assembler request parameters and collaboration-relevant properties passed to the
 * course details action.
 * 
 */
public class CatalogEntryDetailsForm extends CourseDetailsForm
{

   /** Version number */
   private static final long serialVersionUID = 1L;

   protected String mCatalogEntryOid;

   protected String mContentServer;
   protected String mContentServerDisplay;
   protected List mContentServerOids;
   protected List mContentServerNames;

   protected boolean mRequiresDS;
   protected boolean mRequiresCS;
   protected boolean mAllowDisconnected;
   protected String mAllowDisconnectedString;
   protected boolean mAllowDisconnectedForceOnline;
   protected String mAllowDisconnectedForceOnlineString;
   protected List mItemAccessBeans = new ArrayList(20);
   protected boolean mIsValid;
   protected String mIsValidString;

   protected boolean mAllowAnonymousEnrollment;
   protected String mAllowAnonymousEnrollmentString;

   protected List      mCustomFields       = new ArrayList(10);
   protected List      mInstructors        = new ArrayList(10);
   protected String [] mInstructorOids;

   protected int  mStatus;
   protected String mStatusString;
   protected List mStatuses = new ArrayList();
   protected List mStatusNames = new ArrayList();

   protected int  mDeploymentStatus;
   protected String mDeploymentStatusString;
   protected List mDeploymentStatuses = new ArrayList();
   protected List mDeploymentStatusNames = new ArrayList();

   protected String mOwnerOid;
   protected String mEmailContactDisplayName;
   protected String mEmailContactEmailAddr;

   protected String []mAllowedAttendeeOids;
   protected String [] mApproverOids;

   protected boolean mIsForCredit;
   protected boolean mDisplaySelectDSButton;
   protected boolean mDisplaySelectCSButton;

   protected int     mEnrollMin;
   /**
    * Both limits start as "0", so they hold a number string before any input or prepopulate.
    */
   protected String  mEnrollMinString = "0";
   protected String  mEnrollMaxString = "0";
   protected boolean mHasWaitList;
   protected String  mHasWaitListString;
   protected boolean mAllowSelfEnrollment;
   protected String  mAllowSelfEnrollmentString = null;
   protected boolean mAllowSelfUnEnrollment;
   protected String  mAllowSelfUnEnrollmentString = null;
   protected boolean mRequiresApproverApproval;
   protected String  mRequiresApproverApprovalString = null;
   protected boolean mRequiresManagerApproval;
   protected String  mRequiresManagerApprovalString  = null;
   protected boolean mRequiresPayment;
   protected boolean mRequiresStudentOnCanAttendList;
   protected String  mRequiresStudentOnCanAttendListString;
   protected List    mAllowedAttendees = new ArrayList();
   protected List    mApprovers = new ArrayList();

   protected String mDiscussionDbServerId;
   protected String mSelectedDiscussionType;
   protected String mSelectedDiscussionTypeString;
   protected String mDiscussionDbFileName;
   protected String mDiscussionDbTitle;
   protected boolean mDiscussionDbIndexing;
   protected String mDiscussionDbIndexingString;
   protected boolean mUseDiscussionDbTemplate;
   protected String mUseDiscussionDbTemplateString;
   protected String mDiscussionDbTemplate;
   protected String mDiscussionUrl;
   protected String mChatServerId;

   protected boolean mAllowEmail;
   protected String  mAllowEmailString;
   protected boolean mAllowStudentEmail;
   protected String  mAllowStudentEmailString;

   protected String mTeamSpaceName;
   protected String mTeamSpaceDescription;
   protected String mTeamSpaceTemplate;
   protected Collection mTeamSpaceTemplates;

   protected int mSelectedDiscussionView;
   protected List mDiscussionTypeNames = new ArrayList();
   protected List mDiscussionTypeVal = new ArrayList();

   protected String   mTeamSpaceModeratorDisplayName;
   protected String   mTeamSpaceModeratorType = "instructorIsMod";
   protected String   mTeamSpaceModeratorUserOid;

   /**
    * Whether the catalog entry is being modified.
    */
   protected boolean mIsCatalogEntryBeingModified;


   public CatalogEntryDetailsForm()
   {
      // Set in the constructor so the parent's bean class is in place before any parent method
      // runs.
      super.mBeanName = CatalogEntryHelper.class;
      // Starts empty and non-null, so a view can iterate it before any team space templates are
      // loaded.
      mTeamSpaceTemplates = new ArrayList(0);
   }

   public String getCatalogEntryOid()
   {
      return mCatalogEntryOid;
   }

   public void setCatalogEntryOid(String catalogEntryOid)
   {
      mCatalogEntryOid = catalogEntryOid;
   }

   public String getContentServer()
   {
      return mContentServer;
   }

   public void setContentServer(String contentServer)
   {
      mContentServer = contentServer;
   }

   public List getContentServerOids()
   {
      return mContentServerOids;
   }

   public void setContentServerOids(List controlledByServerOid)
   {
      mContentServerOids = controlledByServerOid;
   }


   public List getContentServerNames()
   {
      return mContentServerNames;
   }

   public void setContentServerNames(List names)
   {
      mContentServerNames = names;
   }


   public boolean getRequiresDeliveryServer()
   {
      return mRequiresDS;
   }


   public void setRequiresDeliveryServer(boolean bool)
   {
      mRequiresDS = bool;
   }


   public boolean getRequiresContentServer()
   {
      return mRequiresCS;
   }


   public void setRequiresContentServer(boolean bool)
   {
      mRequiresCS = bool;
   }


   /**
    * @return String
    */
   public String getContentServerDisplay()
   {
      return mContentServerDisplay;
   }

   /**
    * Sets the contentServerDisplay.
    * @param contentServerDisplay The contentServerDisplay to set
    */
   public void setContentServerDisplay(String contentServerDisplay)
   {
      mContentServerDisplay = contentServerDisplay;
   }

   /**
    * @return boolean
    */
   public boolean getAllowDisconnected()
   {
      return mAllowDisconnected;
   }

   /**
    * Sets the allowDisconnected.
    * @param allowDisconnected The allowDisconnected to set
    */
   public void setAllowDisconnected(boolean allowDisconnected)
   {
      mAllowDisconnected = allowDisconnected;
   }

   /**
    * @return String
    */
   public String getAllowDisconnectedString()
   {
      return mAllowDisconnectedString;
   }

   /**
    * Sets the allowDisconnectedString.
    * @param allowDisconnectedString The allowDisconnectedString to set
    */
   public void setAllowDisconnectedString(String allowDisconnectedString)
   {
      mAllowDisconnectedString = allowDisconnectedString;
   }


   public boolean getAllowDisconnectedForceOnline()
   {
      return mAllowDisconnectedForceOnline;
   }

   public void setAllowDisconnectedForceOnline(boolean allowDisconnectedForceOnline)
   {
      mAllowDisconnectedForceOnline = allowDisconnectedForceOnline;
   }

   public String getAllowDisconnectedForceOnlineString()
   {
      return mAllowDisconnectedForceOnlineString;
   }

   public void setAllowDisconnectedForceOnlineString(String allowDisconnectedForceOnlineString)
   {
      mAllowDisconnectedForceOnlineString = allowDisconnectedForceOnlineString;
   }


   public boolean getAllowAnonymousEnrollment()
   {
      return mAllowAnonymousEnrollment;
   }

   /**
    * Sets the allowAnonymousEnrollment.
    * @param allowAnonymousEnrollment The allowAnonymousEnrollment to set
    */
   public void setAllowAnonymousEnrollment(boolean allowAnonymousEnrollment)
   {
      mAllowAnonymousEnrollment = allowAnonymousEnrollment;
   }


   public String getAllowAnonymousEnrollmentString()
   {
      return mAllowAnonymousEnrollmentString;
   }

   /**
    * Sets the allowAnonymousEnrollmentString.
    * @param allowAnonymousEnrollmentString The allowAnonymousEnrollmentString to set
    */
   public void setAllowAnonymousEnrollmentString(String allowAnonymousEnrollmentString)
   {
      mAllowAnonymousEnrollmentString = allowAnonymousEnrollmentString;
   }


   /**
    * @return List
    */
   public List getItemAccessBeans()
   {
      return mItemAccessBeans;
   }

   /**
    * Sets the itemAccessBeans.
    * @param itemAccessBeans The itemAccessBeans to set
    */
   public void setItemAccessBeans(List itemAccessBeans)
   {
      mItemAccessBeans = itemAccessBeans;
   }

   
   /**
    * @return boolean
    */
   public boolean getIsValid()
   {
      return mIsValid;
   }

   /**
    * Sets the isValid.
    * @param isValid The isValid to set
    */
   public void setIsValid(boolean isValid)
   {
      mIsValid = isValid;
   }

   /**
    * @return String
    */
   public String getIsValidString()
   {
      return mIsValidString;
   }

   /**
    * Sets the isValidString.
    * @param isValidString The isValidString to set
    */
   public void setIsValidString(String isValidString)
   {
      mIsValidString = isValidString;
   }


   public List getInstructors()
   {
      return mInstructors;
   }

   public void setInstructors(List instructors)
   {
      mInstructors = instructors;
   }

   public List getCustomFields()
   {
      return mCustomFields;
   }

   public void setCustomFields(List customFields)
   {
      mCustomFields = customFields;
   }

   public int getStatus()
   {
      return mStatus;
   }

   public void setStatus(int status)
   {
      mStatus = status;
   }

   public String getStatusString()
   {
      return mStatusString;
   }

   public void setStatusString(String statusString)
   {
      mStatusString = statusString;
   }

   public List getStatuses()
   {
      return mStatuses;
   }

   public void setStatuses(List statuses)
   {
      mStatuses = statuses;
   }

   public List getStatusNames()
   {
      return mStatusNames;
   }

   public void setStatusNames(List statusNames)
   {
      mStatusNames = statusNames;
   }


   /**
    * @return int
    */
   public int getDeploymentStatus()
   {
      return mDeploymentStatus;
   }

   /**
    * Sets the mDeploymentStatus.
    * @param deployStatus The mDeploymentStatus to set
    */
   public void setDeploymentStatus(int deployStatus)
   {
      mDeploymentStatus = deployStatus;
   }


   /**
    * @return String
    */
   public String getDeploymentStatusString()
   {
      return mDeploymentStatusString;
   }

   /**
    * Sets the mDeploymentStatusString.
    * @param deployStatusString The mDeploymentStatusString to set
    */
   public void setDeploymentStatusString(String deployStatusString)
   {
      mDeploymentStatusString = deployStatusString;
   }


   public String[] getInstructorOids()
   {
      return mInstructorOids;
   }

   public void setInstructorOids(String[] instructorOids)
   {
      mInstructorOids = instructorOids;
   }

   public String getOwnerOid()
   {
      return mOwnerOid;
   }

   public void setOwnerOid(String ownerOid)
   {
      mOwnerOid = ownerOid;
   }


   /**
    * @return String
    */
   public String getEmailContactDisplayName()
   {
      return mEmailContactDisplayName;
   }

   /**
    * Sets the emailContactDisplayName.
    * @param emailContactDisplayName The emailContactDisplayName to set
    */
   public void setEmailContactDisplayName(String emailContactDisplayName)
   {
      mEmailContactDisplayName = emailContactDisplayName;
   }

   /**
    * @return String
    */
   public String getEmailContactEmailAddr()
   {
      return mEmailContactEmailAddr;
   }

   /**
    * Sets the emailContactEmailAddr.
    * @param emailContactEmailAddr The emailContactEmailAddr to set
    */
   public void setEmailContactEmailAddr(String emailContactEmailAddr)
   {
      mEmailContactEmailAddr = emailContactEmailAddr;
   }


   public List getAllowedAttendees()
   {
      return mAllowedAttendees;
   }

   public void setAllowedAttendees(List attendees)
   {
      mAllowedAttendees = attendees;
   }

   public List getApprovers()
   {
      return mApprovers;
   }

   public void setApprovers(List approvers)
   {
      mApprovers = approvers;
   }

   public String[] getAllowedAttendeeOids()
   {
      return mAllowedAttendeeOids;
   }

   public void setAllowedAttendeeOids(String[] attendeeOids)
   {
      mAllowedAttendeeOids = attendeeOids;
   }

   /**
    * @return String[]
    */
   public String[] getApproverOids()
   {
      return mApproverOids;
   }

   /**
    * Sets the approverOids.
    * @param approverOids The approverOids to set
    */
   public void setApproverOids(String[] approverOids)
   {
      mApproverOids = approverOids;
   }


   /**
    * @return boolean
    */
   public boolean getIsForCredit()
   {
      return mIsForCredit;
   }

   /**
    * Sets the mIsForCredit.
    * @param isForCredit The isForCredit to set
    */
   public void setIsForCredit(boolean isForCredit)
   {
      mIsForCredit = isForCredit;
   }

   /**
    * @return boolean
    */
   public boolean getDisplaySelectDSButton()
   {
      return mDisplaySelectDSButton;
   }

   /**
    * Sets the mDisplaySelectDSButton.
    * @param displaySelectDSButton The displaySelectDSButton to set
    */
   public void setDisplaySelectDSButton(boolean displaySelectDSButton)
   {
      mDisplaySelectDSButton = displaySelectDSButton;
   }

   /**
    * @return boolean
    */
   public boolean getDisplaySelectCSButton()
   {
      return mDisplaySelectCSButton;
   }

   /**
    * Sets the mDisplaySelectCSButton.
    * @param displaySelectCSButton The displaySelectCSButton to set
    */
   public void setDisplaySelectCSButton(boolean displaySelectCSButton)
   {
      mDisplaySelectCSButton = displaySelectCSButton;
   }


   /**
    * @return int
    */
   public int getEnrollMin()
   {
      return mEnrollMin;
   }

   /**
    * Sets the enrollMin.
    * @param enrollMin The enrollMin to set
    */
   public void setEnrollMin(int enrollMin)
   {
      mEnrollMin = enrollMin;
   }

   /**
    * @return String
    */
   public String getEnrollMinString()
   {
      return mEnrollMinString;
   }

   /**
    * Sets the enrollMinString.
    * @param enrollMinString The enrollMinString to set
    */
   public void setEnrollMinString(String enrollMinString)
   {
      mEnrollMinString = enrollMinString;
   }


   /**
    * @return String
    */
   public String getEnrollMaxString()
   {
      return mEnrollMaxString;
   }

   /**
    * Sets the enrollMaxString.
    * @param enrollMaxString The enrollMaxString to set
    */
   public void setEnrollMaxString(String enrollMaxString)
   {
      mEnrollMaxString = enrollMaxString;
   }

   /**
    * @return boolean
    */
   public boolean getHasWaitList()
   {
      return mHasWaitList;
   }

   /**
    * Sets the hasWaitList.
    * @param hasWaitList The hasWaitList to set
    */
   public void setHasWaitList(boolean hasWaitList)
   {
      mHasWaitList = hasWaitList;
   }

   /**
    * @return String
    */
   public String getHasWaitListString()
   {
      return mHasWaitListString;
   }

   /**
    * Sets the hasWaitListString.
    * @param hasWaitListString The hasWaitListString to set
    */
   public void setHasWaitListString(String hasWaitListString)
   {
      mHasWaitListString = hasWaitListString;
   }


   /**
    * @return boolean
    */
   public boolean getAllowSelfEnrollment()
   {
      return mAllowSelfEnrollment;
   }

   /**
    * Sets the allowSelfEnrollment.
    * @param allowSelfEnrollment The allowSelfEnrollment to set
    */
   public void setAllowSelfEnrollment(boolean allowSelfEnrollment)
   {
      mAllowSelfEnrollment = allowSelfEnrollment;
   }

   /**
    * @return String
    */
   public String getAllowSelfEnrollmentString()
   {
      return mAllowSelfEnrollmentString;
   }

   /**
    * Sets the allowSelfEnrollmentString.
    * @param allowSelfEnrollmentString The allowSelfEnrollmentString to set
    */
   public void setAllowSelfEnrollmentString(String allowSelfEnrollmentString)
   {
      mAllowSelfEnrollmentString = allowSelfEnrollmentString;
   }


   /**
    * @return boolean
    */
   public boolean getAllowSelfUnEnrollment()
   {
      return mAllowSelfUnEnrollment;
   }

   /**
    * Sets the allowSelfUnEnrollment.
    * @param allowSelfUnEnrollment The allowSelfUnEnrollment to set
    */
   public void setAllowSelfUnEnrollment(boolean allowSelfUnEnrollment)
   {
      mAllowSelfUnEnrollment = allowSelfUnEnrollment;
   }

   /**
    * @return String
    */
   public String getAllowSelfUnEnrollmentString()
   {
      return mAllowSelfUnEnrollmentString;
   }

   /**
    * Sets the allowSelfUnEnrollmentString.
    * @param allowSelfUnEnrollmentString The allowSelfUnEnrollmentString to set
    */
   public void setAllowSelfUnEnrollmentString(String allowSelfUnEnrollmentString)
   {
      mAllowSelfUnEnrollmentString = allowSelfUnEnrollmentString;
   }


   /**
    * @return boolean
    */
   public boolean getRequiresApproverApproval()
   {
      return mRequiresApproverApproval;
   }

   /**
    * Sets the requiresApproverApproval.
    * @param requiresApproverApproval The requiresApproverApproval to set
    */
   public void setRequiresApproverApproval(boolean requiresApproverApproval)
   {
      mRequiresApproverApproval = requiresApproverApproval;
   }

   /**
    * @return String
    */
   public String getRequiresApproverApprovalString()
   {
      return mRequiresApproverApprovalString;
   }

   /**
    * Sets the requiresApproverApprovalString.
    * @param requiresApproverApprovalString The requiresApproverApprovalString to set
    */
   public void setRequiresApproverApprovalString(String requiresApproverApprovalString)
   {
      mRequiresApproverApprovalString = requiresApproverApprovalString;
   }


   /**
    * @return boolean
    */
   public boolean getRequiresManagerApproval()
   {
      return mRequiresManagerApproval;
   }

   /**
    * Sets the requiresManagerApproval.
    * @param requiresManagerApproval The requiresManagerApproval to set
    */
   public void setRequiresManagerApproval(boolean requiresManagerApproval)
   {
      mRequiresManagerApproval = requiresManagerApproval;
   }

   /**
    * @return String
    */
   public String getRequiresManagerApprovalString()
   {
      return mRequiresManagerApprovalString;
   }

   /**
    * Sets the requiresManagerApprovalString.
    * @param requiresManagerApprovalString The requiresManagerApprovalString to set
    */
   public void setRequiresManagerApprovalString(String requiresManagerApprovalString)
   {
      mRequiresManagerApprovalString = requiresManagerApprovalString;
   }


   /**
    * @return boolean
    */
   public boolean getRequiresPayment()
   {
      return mRequiresPayment;
   }

   /**
    * Sets the requiresPayment.
    * @param requiresPayment The requiresPayment to set
    */
   public void setRequiresPayment(boolean requiresPayment)
   {
      mRequiresPayment = requiresPayment;
   }


   /**
    * @return boolean
    */
   public boolean getRequiresStudentOnCanAttendList()
   {
      return mRequiresStudentOnCanAttendList;
   }

   /**
    * Sets the requiresStudentOnCanAttendList.
    * @param requiresStudentOnCanAttendList The requiresStudentOnCanAttendList to set
    */
   public void setRequiresStudentOnCanAttendList(boolean requiresStudentOnCanAttendList)
   {
      mRequiresStudentOnCanAttendList = requiresStudentOnCanAttendList;
   }

   public String getRequiresStudentOnCanAttendListString()
   {
      return mRequiresStudentOnCanAttendListString;
   }

   public void setRequiresStudentOnCanAttendListString(String requiresStudentOnCanAttendListString)
   {
      mRequiresStudentOnCanAttendListString = requiresStudentOnCanAttendListString;
   }


   /**
    * @return int
    */
   public int getSelectedDiscussionView()
   {
      return mSelectedDiscussionView;
   }

   /**
    * Sets the mSelectedDiscussionView.
    * @param discussionView The mSelectedDiscussionView to set
    */
   public void setSelectedDiscussionView(int discussionView)
   {
      mSelectedDiscussionView = discussionView;
   }


   /**
    * @return String
    */
   public String getSelectedDiscussionType()
   {
      return mSelectedDiscussionType;
   }

   /**
    * Sets the mSelectedDiscussionType.
    * @param discussionType The mSelectedDiscussionType to set
    */
   public void setSelectedDiscussionType(String discussionType)
   {
      mSelectedDiscussionType = discussionType;
   }

   /**
    * @return String
    */
   public String getSelectedDiscussionTypeString()
   {
      return mSelectedDiscussionTypeString;
   }

   /**
    * Sets the mSelectedDiscussionTypeString.
    * @param discussionTypeString The mSelectedDiscussionTypeString to set
    */
   public void setSelectedDiscussionTypeString(String discussionTypeString)
   {
      mSelectedDiscussionTypeString = discussionTypeString;
   }


   /**
    * Returns the discussionDbServerId.
    * @return String
    */
   public String getDiscussionDbServerId()
   {
      return mDiscussionDbServerId;
   }

   /**
    * Sets the discussionDbServerId.
    * @param discussionDbServerId The discussionDbServerId to set
    */
   public void setDiscussionDbServerId(String discussionDbServerId)
   {
      // An empty id is stored as null. The team space branch of processCollaborationFields then
      // sees no server and loads an empty template list instead of looking up templates.
      if ("".equals(discussionDbServerId))
         discussionDbServerId = null;

      mDiscussionDbServerId = discussionDbServerId;
   }



   /**
    * Returns the discussionDbServerIdDisplay.
    * @return String
    */
   public String getDiscussionDbServerIdDisplay()
   {
      // Returns the raw server id. There is no separate display value behind this getter.
      return mDiscussionDbServerId; 
   }

   /**
    * Sets the discussionDbServerIdDisplay.
    * @param discussionDbServerIdDisplay The discussionDbServerIdDisplay to set
    */
   public void setDiscussionDbServerIdDisplay(String discussionDbServerIdDisplay)
   {
      // Writes the same field as setDiscussionDbServerId but without mapping an empty string to
      // null. Whichever of the two setters runs last wins.
      mDiscussionDbServerId = discussionDbServerIdDisplay;
   }


   /**
    * @return String
    */
   public String getDiscussionDbFileName()
   {
      return mDiscussionDbFileName;
   }

   /**
    * Sets the discussionDbFileName.
    * @param discussionDbFileName The discussionDbFileName to set
    */
   public void setDiscussionDbFileName(String discussionDbFileName)
   {
      mDiscussionDbFileName = discussionDbFileName;
   }

   /**
    * @return String
    */
   public String getDiscussionDbTitle()
   {
      return mDiscussionDbTitle;
   }

   /**
    * Sets the discussionDbTitle.
    * @param discussionDbTitle The discussionDbTitle to set
    */
   public void setDiscussionDbTitle(String discussionDbTitle)
   {
      mDiscussionDbTitle = discussionDbTitle;
   }

   /**
    * @return boolean
    */
   public boolean getDiscussionDbIndexing()
   {
      return mDiscussionDbIndexing;
   }

   /**
    * Sets the mDiscussionDbIndexing.
    * @param discussionDbIndexing The discussionDbIndexing to set
    */
   public void setDiscussionDbIndexing(boolean discussionDbIndexing)
   {
      mDiscussionDbIndexing = discussionDbIndexing;
   }

   /**
    * @return String
    */
   public String DiscussionDbIndexingString()
   {
      return mDiscussionDbIndexingString;
   }

   /**
    * Sets the mDiscussionDbIndexingString.
    * @param discussionDbIndexingString The discussionDbIndexingString to set
    */
   public void setDiscussionDbIndexingString(String discussionDbIndexingString)
   {
      mDiscussionDbIndexingString = discussionDbIndexingString;
   }


   /**
    * @return boolean
    */
   public boolean getUseDiscussionDbTemplate()
   {
      return mUseDiscussionDbTemplate;
   }

   /**
    * Sets the useDiscussionDbTemplate.
    * @param useDiscussionDbTemplate The useDiscussionDbTemplate to set
    */
   public void setUseDiscussionDbTemplate(boolean useDiscussionDbTemplate)
   {
      mUseDiscussionDbTemplate = useDiscussionDbTemplate;
   }

   /**
    * @return String
    */
   public String getUseDiscussionDbTemplateString()
   {
      return mUseDiscussionDbTemplateString;
   }

   /**
    * Sets the useDiscussionDbTemplateString.
    * @param useDiscussionDbTemplateString The useDiscussionDbTemplateString to set
    */
   public void setUseDiscussionDbTemplateString(String useDiscussionDbTemplateString)
   {
      mUseDiscussionDbTemplateString = useDiscussionDbTemplateString;
   }

   /**
    * @return String
    */
   public String getDiscussionDbTemplate()
   {
      return mDiscussionDbTemplate;
   }

   /**
    * Sets the discussionDbTemplate.
    * @param discussionDbTemplate The discussionDbTemplate to set
    */
   public void setDiscussionDbTemplate(String discussionDbTemplate)
   {
      mDiscussionDbTemplate = discussionDbTemplate;
   }


   /**
    * @return String
    */
   public String getDiscussionUrl()
   {
      return mDiscussionUrl;
   }

   /**
    * Sets the discussionUrl.
    * @param discussionUrl The discussionUrl to set
    */
   public void setDiscussionUrl(String discussionUrl)
   {
      mDiscussionUrl = discussionUrl;
   }


   /**
    * @return String
    */
   public String getChatServerId()
   {
      return mChatServerId;
   }

   /**
    * Sets the chatServerId.
    * @param chatServerId The chatServerId to set
    */
   public void setChatServerId(String chatServerId)
   {
      mChatServerId = chatServerId;
   }

   /**
    * @return String
    */
   public String getChatServerIdDisplay()
   {
      return mChatServerId;
   }

   /**
    * Sets the chatServerId.
    * @param chatServerId The chatServerId to set
    */
   public void setChatServerIdDisplay(String chatServerId)
   {
      // Shares the field with setChatServerId, so the last of the two calls wins.
      mChatServerId = chatServerId;
   }


   /**
    * @return boolean
    */
   public boolean getAllowEmail()
   {
      return mAllowEmail;
   }

   /**
    * Sets the allowEmail.
    * @param allowEmail The allowEmail to set
    */
   public void setAllowEmail(boolean allowEmail)
   {
      mAllowEmail = allowEmail;
   }


   /**
    * @return String
    */
   public String getAllowEmailString()
   {
      return mAllowEmailString;
   }

   /**
    * Sets the mAllowEmailString.
    * @param allowEmailString The allowEmailString to set
    */
   public void setAllowEmailString(String allowEmailString)
   {
      mAllowEmailString = allowEmailString;
   }


   /**
    * @return boolean
    */
   public boolean getAllowStudentEmail()
   {
      return mAllowStudentEmail;
   }

   /**
    * Sets the allowStudentEmail.
    * @param allowStudentEmail The allowStudentEmail to set
    */
   public void setAllowStudentEmail(boolean allowStudentEmail)
   {
      mAllowStudentEmail = allowStudentEmail;
   }

   /**
    * @return String
    */
   public String getAllowStudentEmailString()
   {
      return mAllowStudentEmailString;
   }

   /**
    * Sets the allowStudentEmailString.
    * @param allowStudentEmailString The allowStudentEmailString to set
    */
   public void setAllowStudentEmailString(String allowStudentEmailString)
   {
      mAllowStudentEmailString = allowStudentEmailString;
   }


   /* (non-Javadoc)
    * @see 
    *     com.ibm.workplace.elearn.action.catalog.CourseDetailsForm#prepopulate(
    *     javax.servlet.http.HttpServletRequest)
    */
   public void prepopulate(HttpServletRequest request)
   {
      // Called first, so anything set below takes precedence over what the parent filled in.
      super.prepopulate(request);

      // A missing attribute gives null, and Boolean.valueOf(null) is false. Without the attribute,
      // the form is refilled from the stored catalog entry.
      String freshInputStateStr = (String) request.getAttribute(FRESH_INPUT_STALE_BEAN);
      boolean freshInputState = Boolean.valueOf(freshInputStateStr).booleanValue();

      // Precondition: the session holds a CatalogEntryDetailsWizard under "wizard". If it is
      // missing, the next line fails; if it has another type, the cast fails.
      CatalogEntryDetailsWizard mdWizard = (CatalogEntryDetailsWizard) 
            request.getSession().getAttribute("wizard");
      CatalogEntryHelper mdCat = mdWizard.getCatalogEntry();
      if (mdCat != null)
      {
         // Must run first, because processCatalogEntryFields reads getMasterHasContent, which is
         // copied onto the helper here.
         initStateValidation(mdCat, mdWizard, request);
         processCatalogEntryFields(mdCat, mdWizard, request, freshInputState);
         processEnrollmentFields(mdCat, request, freshInputState);
         // Runs before processCollaborationFields, which reads the discussion server id set here
         // to fetch team space templates.
         processServers(mdCat, mdWizard, request, freshInputState);
         processCollaborationFields(mdCat, mdWizard, request, freshInputState);

         // On fresh input the custom fields already come from the request
         if (freshInputState == false)
         {
            setCustomFields(mdCat.getCustomFields());
         }
      }
   }


   /**
    * Initialize properties that the view requires for invoking JSP tags with 
    * state-based validation. 
    * @param mdCat  catalog entry helper containing this catalog entry
    * @param mdWizard wizard containing the master course for this section
    * @param request  http request
    */
   protected void initStateValidation(
      CatalogEntryHelper mdCat,
      CourseMasterDetailsWizard mdWizard,
      HttpServletRequest request)
   {
      // The view reads these master flags from the helper. processCatalogEntryFields also depends
      // on setMasterHasContent having been called here.
      mdCat.setMasterHasContent(mdWizard.getHasContent());
      mdCat.setMasterRequiresChat(mdWizard.getRequiresChat());
      mdCat.setMasterRequiresDiscussion(mdWizard.getRequiresDiscussion());

      Date expiredate = mdWizard.getExpiredate();
      // Without a master expire date, the helper's formatted date is left as it was.
      if (null != expiredate)
      {
         mdCat.setMasterExpiredate(expiredate);

         I18nFacade i18nFacade = JspUtil.getFacade(request);
         Locale locale = JspUtil.getLocale(request);

         int dateFormat;
         // pick a format that shows the full year where the locale requires it
         if (i18nFacade.fullYearDisplayRequired(locale))
            dateFormat = 2;
         else
            dateFormat = 3;

         // Formatted with the facade and locale of the request, so the text follows the user's
         // locale.
         mdCat.setMasterExpiredateFormatted(i18nFacade.formatDate(locale, expiredate, dateFormat));

      }
   }


   protected Hashtable validateInput()
   {
      Hashtable errors = new Hashtable();
      // The parent's table takes the place of the empty one just created. Its errors are kept, and
      // the enrollment checks add to the same table.
      errors = super.validateInput();
      
      // Only the string fields are checked. The int field mEnrollMin is not consulted here. Both
      // strings start as "0" until input or prepopulate changes them.
      String[] enrollminValidations = { "isIntPositiveOrZero" };
      String[] enrollmaxValidations = { "isIntPositiveOrZero" };

      String enrollminString = getEnrollMinString();
      String enrollmaxString = getEnrollMaxString();

      //because of the way validate is written, the errors will be collected as they occur
      //so even if there are errors on previous validation we want to continue to check
      ValidationUtil.validate(errors, enrollminString, enrollminValidations, 
         "ENROLLMIN");

      ValidationUtil.validate(errors, enrollmaxString, enrollmaxValidations, 
         "ENROLLMAX");
   
      // The table holds the parent's errors plus any recorded under ENROLLMIN and ENROLLMAX.
      return errors;
   }


   /**
    * Process the key properties of the catalog entry for display by the JSP.
    * @param mdCat  catalog entry helper containing this catalog entry
    * @param mdWizard catalog entry wizard manager
    * @param request  http request
    */
   protected void processCatalogEntryFields(
      CatalogEntryHelper mdCat,
      CatalogEntryDetailsWizard mdWizard,
      HttpServletRequest request,
      boolean freshInputState)
   {
      // The preferred language is set on the helper on every request, including fresh input.
      String sLang = getLanguageCode(request);
      mdCat.setUserPrefLang(sLang);

      // On fresh input the values already in the form are kept. Only the lists, labels and
      // read-only fields after this block are refreshed.
      if (!freshInputState) {
         setTitle(mdCat.getTitle());

         setDescription(mdCat.getDescription());

         setCode(mdCat.getCode());
         setType(mdCat.getType());
         setAllowAnonymousEnrollment(mdCat.getAllowAnonEnrollment());

         List langBeans = mdCat.getCatalogEntryLangs();
         setLangBeans(langBeans);
         // When the master has content, the language field is left untouched.
         if (!mdCat.getMasterHasContent())
         {
            //set the language as the first language in the list. If the list 
            // is empty, then use user preferred language
            if (langBeans != null && langBeans.size() > 0)
               setLang(((CatalogEntryLangBean) langBeans.get(0)).getLang());
            else
               setLang(sLang);
         }

         // Keywords are joined with the list separator of the user's locale. The same text is
         // stored as the unmodified keywords, so both start equal.
         char cLS = JspUtil.getFacade(request).getListSeparator(JspUtil.getLocale(request)); 
         String sKeywords = CatalogUtil.delimitKeywords( mdCat.getKeywords(), cLS);
         setKeywords( sKeywords );
         setUnmodifiedKeywords( sKeywords );

         // Set the expire date for display
         Date expiredate = (Date) mdCat.getExpiredate();
         // A null array leaves the expire day, month and year unchanged. Otherwise index 0 is the
         // day, 1 the month and 2 the year.
         String[] ser = CatalogUtil.getDateArray(mdCat.getExpiredate());
         if (null != ser)
         {
            setExpireDay(ser[0]);
            setExpireMonth(ser[1]);
            setExpireYear(ser[2]);
         }
         
         // mStatus must be set before determineStatusOptions below, which reads the field
         // directly.
         setStatus(mdCat.getStatus());
         
         
         // process for instructors
         mInstructors = mdCat.getInstructors();
         // The oid array is sized from the instructor list, so the index loop and the iterator end
         // together. The oids follow list order, and an empty list gives an empty array.
         int numberOfDiscussionModerators = mInstructors.size(); 
         mInstructorOids = new String[numberOfDiscussionModerators];
         Iterator instructorIterator = mInstructors.iterator();
         
         for (int instructorIndex = 0; instructorIndex < numberOfDiscussionModerators; instructorIndex++)
         {
            InstructorBean instructorBean = (InstructorBean) instructorIterator.next();
            mInstructorOids[instructorIndex] = instructorBean.getOid();
         }		

         // Display name and address are exclusive. A contact oid yields the display name only, and
         // a stored address is used only when there is no oid. With neither, both fields keep
         // their current values.
         if (null != mdCat.getEmailContactOid())
         {
            setEmailContactDisplayName(mdCat.getEmailContactDisplayName());
         }
         if (null == mdCat.getEmailContactOid() && null != mdCat.getEmailContactEmailAddr())
         {
            setEmailContactEmailAddr(mdCat.getEmailContactEmailAddr());
         }

         // a new catalog entry is always for credit
         if (mdCat.getCatalogEntryBean().isNew())
            setIsForCredit(true);
         else 
            setIsForCredit(mdCat.getIsForCredit());
      }

      // process status values
      setCatalogEntryOid(mdCat.getOid());
      // Uses mStatus as the form already holds it: on fresh input whatever was bound, otherwise
      // the value just copied. Index 0 holds the option names and index 1 the values.
      List[] statuses = CatalogUtil.determineStatusOptions(
                        mStatus, mdCat.getDeploymentStatus(), request);
      
      setStatusNames(statuses[0]);
      setStatuses(statuses[1]);
      setStatusString(CatalogUtil.getStatusAsString(request, mStatus));
      
      setCreateDate(mdCat.getCreatedate());
      setExpireDate(mdCat.getExpiredate());
      setHasContent(mdWizard.getHasContent());
      setIbmAllowOffline(mdWizard.getIbmAllowOffline());
      // The tech duration is copied only when the wizard has content. Otherwise the field keeps
      // its current value.
      if (mdWizard.getHasContent())
         setTechDuration(mdWizard.getTechDuration());

      setDeliveryMedium(mdCat.getDeliveryMedium());
      setDeliveryMediumString(getDeliveryMediumAsString(request, mdCat.getDeliveryMedium()));
      setDeploymentStatusString(CatalogUtil.getDeploymentStatusAsString(request,
            mdCat.getDeploymentStatus()));

      setIsSchedulable(mdCat.getIsSchedulable());

      setIbmPreviewable(mdWizard.getIbmPreviewable());
      setPreviewable(mdCat.getPreviewable());
      setAllowDisconnected(mdCat.getAllowDisconUse());
      setAllowDisconnectedForceOnline(mdCat.getAllowDisconForceOnline());

      setRequiresDeliveryServer(mdCat.requiresDS());
      setRequiresContentServer(mdCat.requiresCS());

      // The select buttons are only ever switched on here, never off. An existing entry with
      // status 2 keeps whatever the flags already hold, false by default.
      if (mdCat.getStatus() != 2 ||
           mdCat.getCatalogEntryBean().isNew() )
      {
         setDisplaySelectDSButton(true);
         setDisplaySelectCSButton(true);
      }
      
      
      // Always refreshed from the wizard, including on fresh input, so any server lists bound from
      // the request are replaced.
      setContentServerOids(mdWizard.getContentServerOids());
      setContentServerNames(mdWizard.getContentServerNames());
   }




   /**
    * Process collaboration properties that adhere to the catalog assembler view. 
    * @param mdCat  catalog entry helper containing this catalog entry
    * @param mdWizard wizard managing this catalog entry
    * @param request  http request
    */
   protected void processCollaborationFields(
      CatalogEntryHelper mdCat,
      CatalogEntryDetailsWizard mdWizard,
      HttpServletRequest request,
      boolean freshInputState)
   {
      // Local copy of the stored type. It is changed only on non-fresh input, and the template
      // switch below uses it rather than the selected type.
      int discussionType = mdCat.getDiscussionType();

      if (!freshInputState) 
      {
         // A required discussion without a known type defaults to a team space
         if (mdWizard.getRequiresDiscussion() 
            && discussionType != 1
            && discussionType != 2
            && discussionType != 3
            && discussionType != 4
            && discussionType != 5
            && discussionType != 6)
         {
            discussionType = 5;
         }
         // From here on, the selected type is a numeric string, which alignDiscussionViewToType
         // and the parse below depend on.
         setSelectedDiscussionType(Integer.toString(discussionType));

         // Must follow setSelectedDiscussionType, since it parses the selected type.
         alignDiscussionViewToType();

         setDiscussionDbTitle(mdCat.getDiscussionDbTitle());
         setDiscussionDbFileName(mdCat.getDiscussionDbFileName());
         setDiscussionDbTemplate(mdCat.getDiscussionDbTemplate());
         setDiscussionUrl(mdCat.getDiscussionUrl());

         setDiscussionDbIndexing(mdCat.getDiscussionDbIndexing());
         setUseDiscussionDbTemplate(mdCat.getUseDiscussionDbTemplate());

         setAllowEmail(mdCat.getAllowEmail());
         setAllowStudentEmail(mdCat.getAllowStudentEmail());
         
         Locale localeName = JspUtil.getLanguage(request);
         // The locale is set on the helper before the discussion name is read on the lines below.
         // getDiscussionTypeString keeps the same order for type 5.
         mdCat.setCollaborationSpaceLocale(localeName);
         
         setTeamSpaceName(mdCat.getDiscussionName());
         setTeamSpaceDescription(mdCat.getDiscussionDescription());
         setTeamSpaceTemplate(mdCat.getDiscussionNcsTemplateGuid());
      }

      // Integer.parseInt throws NumberFormatException when the selected type is null or not
      // numeric. On fresh input, the request must therefore supply a numeric type.
      setSelectedDiscussionTypeString(getDiscussionTypeString(mdWizard, request, 
         Integer.parseInt(getSelectedDiscussionType())));

      // Index 0 holds the option names and index 1 the values.
      List[] discoViewOptions = CatalogUtil.determineDiscussionViewOptions(
         mStatus, 0, mdCat, request);

      setDiscussionTypeNames(discoViewOptions[0]);
      setDiscussionTypeVal(discoViewOptions[1]);

      setRequiresDiscussion(mdWizard.getRequiresDiscussion());
      setRequiresChat(mdWizard.getRequiresChat());

      // team space types need the templates of the discussion server
      switch (discussionType)
      {
         case 5 :
         case 6 :
         {
            String serverId = getDiscussionDbServerId();
            // No server id gives an empty collection, so the view can list templates without a
            // null check. Other types keep the earlier collection, which is initially the empty
            // one from the constructor.
            Collection collTemplates = (serverId == null) ? new ArrayList(0) : 
               CatalogUtil.getTemplates(serverId, "learning",
               request.getLocale());
         
            setTeamSpaceTemplates(collTemplates);
            break;
         }
         default :
         {
            // no action
         }
      }
   }


   /**
    * Private helper to ensure that the appropriate radio button is checked
    * during the display of the collaboration "view" section. 
    */
   private void alignDiscussionViewToType()
   {
      // Same precondition as processCollaborationFields: the selected type must be a numeric
      // string, or parseInt throws.
      int discussionType = Integer.parseInt(getSelectedDiscussionType());
      boolean isTeamSpaceType = discussionType == 5 ||
         discussionType == 6;

      boolean isDiscussionDbType = discussionType == 1 ||
         discussionType == 2  ||
         discussionType == 3 ||
         discussionType == 4;


      // Types 5 and 6 select view 90, types 1 to 4 select view 91, and any other value, including
      // 0, selects view 92. For example, a selected type of "3" gives 91.
      if (isTeamSpaceType)
      {
         setSelectedDiscussionView(90);
      }
      else if (isDiscussionDbType)
      {
         setSelectedDiscussionView(91);
      }
      else
      {
         setSelectedDiscussionView(92);
      }
   }


   /**
    * Process enrollment properties for the view.
    * @param mdCat  catalog entry helper containing this catalog entry
    * @param request  http request
    */
   protected void processEnrollmentFields (CatalogEntryHelper mdCat, 
       HttpServletRequest request,
       boolean freshInputState)
   {
      // The limits are stored as strings because validateInput checks the string fields. For
      // example, an enroll max of 25 becomes "25".
      if (!freshInputState) 
      {
         setEnrollMaxString (String.valueOf(mdCat.getEnrollmax()));
         setEnrollMinString (String.valueOf(mdCat.getEnrollmin()));
   
         setAllowSelfEnrollment(mdCat.getAllowselfenrollment());
         setAllowSelfUnEnrollment(mdCat.getAllowselfunenrollment());
         setRequiresApproverApproval(mdCat.getRequiresapproverapproval());
         setRequiresManagerApproval(mdCat.getRequiresmanagerapproval());
         
         setRequiresStudentOnCanAttendList(mdCat.getRequiresstudentoncanattendlist());
         setHasWaitList (mdCat.getHaswaitlist());
         // Same source as the call in processCatalogEntryFields, so setting it twice gives the
         // same value.
         setAllowAnonymousEnrollment(mdCat.getAllowAnonEnrollment());
         setAllowedAttendees(mdCat.getAllowedAttendeesAsUsers());
         setApprovers(mdCat.getApproversAsUsers());
      }
   }


   /**
    * Process server and collaboration property data.
    * 
    * @param mdCat  catalog entry helper containing this catalog entry
    * @param mdWizard wizard managing this catalog entry
    * @param request  http request
    */
   protected void processServers(CatalogEntryHelper mdCat,         
         CatalogEntryDetailsWizard mdWizard, 
         HttpServletRequest request, boolean freshInputState)
   {
      if (!freshInputState)
      {
         ServerBean serverBean;
         ContentServerBean csBean = null;
         csBean = mdWizard.getContentServer();
         if (csBean != null)
         {
            setContentServer(csBean.getOid());
            // Display text is name, " - ", description. For example, name "cs1" and description
            // "Main" give "cs1 - Main". A null description appears as "null" through
            // StringBuffer.append.
            StringBuffer sbCS = new StringBuffer();
            sbCS.append(csBean.getName());
            sbCS.append(" - ");
            sbCS.append(csBean.getDescription());
            setContentServerDisplay(sbCS.toString());
         }
         else
         {
            // fall back to the server stored on the catalog entry
            String trouble = mdCat.getContentServerOid();
            // Without a wizard server, the stored oid serves both as the value and as the display
            // text.
            setContentServer(trouble);
            setContentServerDisplay(trouble);
         }
      
         serverBean = mdWizard.getDiscussionServer();
         if (serverBean != null)
         {
            setDiscussionDbServerId(serverBean.getServerId());
            // Both calls write the same field. The display setter stores its argument unchanged,
            // so it runs last and decides the final value. Only the first call maps an empty
            // string to null.
            setDiscussionDbServerIdDisplay(serverBean.getServerId());
         }
         else
         {
            // fall back to the server stored on the catalog entry
            String trouble = mdCat.getDiscussionDbServerId();
            setDiscussionDbServerId(trouble);
            // Same as above. The display setter's unchanged value is the one left in the field,
            // whatever setDiscussionDbServerId did with an empty string.
            setDiscussionDbServerIdDisplay(trouble);
         }
         
         serverBean = mdWizard.getChatServer();
         if (serverBean != null)
         {
            setChatServerId(serverBean.getServerId());
            // Both calls write the same chat server field with the same id.
            setChatServerIdDisplay(serverBean.getServerId());
         }
         else
         {
            // fall back to the server stored on the catalog entry
            String trouble = mdCat.getChatServerId();
            setChatServerId(trouble);
            setChatServerIdDisplay(trouble);
         }
      }
   }

   
   /**
    * Return a string name of the type of the associated service.
    * @param wizard   catalog entry wizard
    * @param request - for Locale
    * @param type     id of the type
    * @return String  service name
    */
   protected String getDiscussionTypeString(
      CatalogEntryDetailsWizard wizard, 
      HttpServletRequest request,
      int type)
   {
      String retVal = null;

      // Types 1, 3 and 5 take their label from the stored catalog entry. Types 2, 4 and 6 share
      // one localized text. Any other value, including 0, gets the no-discussion text.
      switch (type)
      {
         case 1:
            retVal =  wizard.getCatalogEntry().getDiscussionDbTitle ();
            break;

         case 2:
         case 4:
         case 6:
            retVal = JspUtil.getLocalizedString(request, "catalog.attrib.course.designatedAtOffering");
            break;

         // URL: 
         case 3:
            retVal =  wizard.getCatalogEntry().getDiscussionUrl();
            break;

         // TEAMSPACE: 
         case 5:
            // Sets the locale on the stored catalog entry before the name is read, so this call
            // changes the helper's state and does not only produce a label.
            wizard.getCatalogEntry().setCollaborationSpaceLocale(JspUtil.getLanguage(request));
            retVal = wizard.getCatalogEntry().getDiscussionName();
            break;

         default:
            retVal = JspUtil.getLocalizedString(request, "catalog.attrib.catentry.noDiscussion");
            break;
      }

      return retVal;
   }


   public String getTeamSpaceDescription() 
   {
      return mTeamSpaceDescription;
   }

   public String getTeamSpaceName() 
   {
      return mTeamSpaceName;
   }
   
   public void setTeamSpaceDescription(String string) 
   {
      mTeamSpaceDescription = string;
   }

   public void setTeamSpaceName(String string) 
   {
      mTeamSpaceName = string;
   }

   public String getTeamSpaceTemplate()
   {
      return mTeamSpaceTemplate;
   }

   public void setTeamSpaceTemplate(String string)
   {
      mTeamSpaceTemplate = string;
   }
   
   public Collection getTeamSpaceTemplates()
   {
      return mTeamSpaceTemplates;
   }

   public void setTeamSpaceTemplates(Collection collection)
   {
      mTeamSpaceTemplates = collection;
   }
   
   public String getTeamSpaceModeratorDisplayName()
   {
      return mTeamSpaceModeratorDisplayName;
   }

   public void setTeamSpaceModeratorDisplayName(String string)
   {
      mTeamSpaceModeratorDisplayName = string;
   }
   
   /**
    * Alias of the selected discussion type. getDiscussionType and setDiscussionType read and write
    * the same field as the selected type accessors.
    */
   public String getDiscussionType()
   {
      return getSelectedDiscussionType();
   }

   public List getDiscussionTypeNames()
   {
      return mDiscussionTypeNames;
   }

   public List getDiscussionTypeVal()
   {
       return mDiscussionTypeVal;
   }
   
   public void setDiscussionType(String string)
   {
      setSelectedDiscussionType(string);
   }
   
   public void setDiscussionTypeNames(List list)
   {
      mDiscussionTypeNames = list;
   }

   public void setDiscussionTypeVal(List list)
   {
      mDiscussionTypeVal = list;
   }



   public String getTeamSpaceModeratorType()
   {
      return mTeamSpaceModeratorType;
   }

   public void setTeamSpaceModeratorType(String string)
   {
      mTeamSpaceModeratorType = string;
   }

   public String getTeamSpaceModeratorUserOid()
   {
      return mTeamSpaceModeratorUserOid;
   }

   public void setTeamSpaceModeratorUserOid(String string)
   {
      mTeamSpaceModeratorUserOid = string;
   }


   public boolean getIsCatalogEntryBeingModified()
   {
      return mIsCatalogEntryBeingModified;
   }

   public void setIsCatalogEntryBeingModified(boolean isCatalogEntryBeingModified)
   {
      mIsCatalogEntryBeingModified = isCatalogEntryBeingModified;
   }

}
