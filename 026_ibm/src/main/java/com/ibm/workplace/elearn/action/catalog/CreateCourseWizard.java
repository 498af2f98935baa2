/*
 * Holds the state of a course-creation wizard between requests: the catalog entry being built,
 * folder browsing for both a master tree and an offering tree, server and content-server choices,
 * calendar data, and the instructor and user search components. Every accessor only reads or
 * writes a field. The one rule enforced is that a parent folder ID of "-1" is stored as null.
 * Several interface methods are aliases so that shared tree, entry and search code reaches the
 * same fields: pages map to the folder iterator, the generic parent folder maps to the offering
 * parent folder, and the catalog entry maps to the current entry. Offering, booking and session
 * lookups return null, and helper index and slot lookups return -1.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.TreeStateController;
import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.InstructorSearchComponent;
import com.ibm.workplace.elearn.action.search.InstructorSearchWizard;
import com.ibm.workplace.elearn.action.search.PopupWizard;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchWizard;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.ContentServerBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

import java.util.Date;
import java.util.List;

public class CreateCourseWizard implements Wizard, TreeStateController,
      CalendarData, CatalogEntryDetailsWizard, SelectServerWizard, PopupWizard,
      InstructorSearchWizard, UserSearchWizard {

   private static final long serialVersionUID = 6043054641560329929L;

   /**
    * The catalog entry being built; getCatalogEntry and setCatalogEntry read and write this same
    * field, so the two names always agree.
    */
   private CatalogEntryHelper mCurrentEntry = null;

   /**
    * Parent folder picked while browsing the master tree; it never holds "-1", because
    * setMasterParentFolderID turns that into null.
    */
   private String mMasterParentFolderID = null;

   /**
    * Page of master-tree results, kept apart from mFolders, which the generic getPages and
    * setPages use.
    */
   private PageIterator mMasterPages = null;

   private List mMasterParentTrail = null;

   private boolean mMasterSearchMode = false;

   /**
    * Parent folder in the offering tree, and also what getParentFolderID returns, so
    * CreateFolderAction creates new folders under it while this wizard is the session "wizard".
    */
   private String mOfferingParentFolderID = null;

   /**
    * Folder page used by the tree screens; setPages and getPages are aliases for it.
    */
   private PageIterator mFolders = null;

   private CalendarDataBean mCalendarDataBean = null;

   private boolean mAdvancedSearch;

   private String mFormName;

   private List mContentServerOids = null;

   private List mContentServerNames = null;

   public boolean getAdvancedSearch() {
      return mAdvancedSearch;
   }

   public CalendarDataBean getCalendarDataBean() {
      return mCalendarDataBean;
   }

   public CatalogEntryHelper getCurrentEntry() {
      return mCurrentEntry;
   }

   public PageIterator getFolders() {
      return mFolders;
   }

   public PageIterator getMasterPages() {
      return mMasterPages;
   }

   public String getMasterParentFolderID() {
      return mMasterParentFolderID;
   }

   public List getMasterParentTrail() {
      return mMasterParentTrail;
   }

   public boolean getMasterSearchMode() {
      return mMasterSearchMode;
   }

   public String getOfferingParentFolderID() {
      return mOfferingParentFolderID;
   }

   public void setAdvancedSearch(boolean advancedSearch) {
      mAdvancedSearch = advancedSearch;
   }

   public void setCalendarDataBean(CalendarDataBean calendarDataBean) {
      mCalendarDataBean = calendarDataBean;
   }

   public void setCurrentEntry(CatalogEntryHelper currentEntry) {
      mCurrentEntry = currentEntry;
   }

   public void setFolders(PageIterator folders) {
      mFolders = folders;
   }

   public void setMasterPages(PageIterator masterPages) {
      mMasterPages = masterPages;
   }

   /**
    * Turns the "-1" value into null: "-1" is stored as null, "17" is stored unchanged, and null
    * stays null.
    */
   public void setMasterParentFolderID(String masterParentFolderID) {
      if (masterParentFolderID != null
            && masterParentFolderID.equalsIgnoreCase("-1"))
         masterParentFolderID = null;
      mMasterParentFolderID = masterParentFolderID;
   }

   public void setMasterParentTrail(List masterParentTrail) {
      mMasterParentTrail = masterParentTrail;
   }

   public void setMasterSearchMode(boolean masterSearchMode) {
      mMasterSearchMode = masterSearchMode;
   }

   /**
    * Same "-1" to null rule as for the master folder ID; setParentFolderID also comes through
    * here, so both entry points normalize the same way.
    */
   public void setOfferingParentFolderID(String offeringParentFolderID) {
      if (offeringParentFolderID != null
            && offeringParentFolderID.equalsIgnoreCase("-1"))
         offeringParentFolderID = null;
      mOfferingParentFolderID = offeringParentFolderID;
   }

   private String mParentFolderId = null;

   private boolean mInSearchMode = false;

   /**
    * Trail for the generic tree interface; separate from mMasterParentTrail, so setting one never
    * changes the other.
    */
   private List mParentTrail = null;

   /**
    * Alias for setFolders, so tree code that knows only the generic page name updates the same
    * iterator.
    */
   public void setPages(PageIterator pages) {
      setFolders(pages);
   }

   public PageIterator getPages() {
      return getFolders();
   }

   /**
    * Returns the offering parent, not the master parent; code that needs the master folder must
    * call getMasterParentFolderID.
    */
   public String getParentFolderID() {
      return getOfferingParentFolderID();
   }

   public void setParentFolderID(String folderId) {
      setOfferingParentFolderID(folderId);
   }

   public List getParentTrail() {
      return mParentTrail;
   }

   public void setParentTrail(List parentTrail) {
      mParentTrail = parentTrail;
   }

   /**
    * Generic search flag, separate from mMasterSearchMode; each is set only through its own
    * setter.
    */
   public boolean getSearchMode() {
      return mInSearchMode;
   }

   public void setSearchMode(boolean inSearchMode) {
      mInSearchMode = inSearchMode;
   }

   private boolean mHasContent;

   private boolean mIbmAllowOffline;
   private boolean mIbmPreviewable;

   private boolean mRequiresChat = false;

   private boolean mRequiresDiscussion = false;

   private String mTechDuration;

   private Date mExpiredate;

   private List mAvailableServers;

   private ServerBean mChatServer;

   private ServerBean mDeliveryServer;

   private ServerBean mDiscussionServer;

   /**
    * Reached through getVCServer and setVCServer, whose names differ from the field's.
    */
   private ServerBean mLvcServer;

   private ContentServerBean mContentServer;

   public Date getExpiredate() {
      return mExpiredate;
   }

   public void setExpireDate(Date expiredate) {
      mExpiredate = expiredate;
   }

   public boolean getHasContent() {
      return mHasContent;
   }

   public void setHasContent(boolean hasContent) {
      mHasContent = hasContent;
   }

   public boolean getIbmAllowOffline() {
      return mIbmAllowOffline;
   }

   public void setIbmAllowOffline(boolean allowOffline) {
      mIbmAllowOffline = allowOffline;
   }

   public boolean getIbmPreviewable() {
      return mIbmPreviewable;
   }

   public void setIbmPreviewable(boolean ibmPreviewable) {
      mIbmPreviewable = ibmPreviewable;
   }

   public boolean getRequiresChat() {
      return mRequiresChat;
   }

   public void setRequiresChat(boolean value) {
      mRequiresChat = value;
   }

   public boolean getRequiresDiscussion() {
      return mRequiresDiscussion;
   }

   public void setRequiresDiscussion(boolean value) {
      mRequiresDiscussion = value;
   }

   public String getTechDuration() {
      return mTechDuration;
   }

   public void setTechDuration(String techDuration) {
      mTechDuration = techDuration;
   }

   public List getAvailableServers() {
      return mAvailableServers;
   }

   public void setAvailableServers(List availableServers) {
      mAvailableServers = availableServers;
   }

   public ServerBean getDeliveryServer() {
      return mDeliveryServer;
   }

   public void setDeliveryServer(ServerBean deliveryServer) {
      mDeliveryServer = deliveryServer;
   }

   public ServerBean getChatServer() {
      return mChatServer;
   }

   public void setChatServer(ServerBean chatServer) {
      mChatServer = chatServer;
   }

   public ServerBean getDiscussionServer() {
      return mDiscussionServer;
   }

   public void setDiscussionServer(ServerBean discussionServer) {
      mDiscussionServer = discussionServer;
   }

   public ServerBean getVCServer() {
      return mLvcServer;
   }

   public void setVCServer(ServerBean vcServer) {
      mLvcServer = vcServer;
   }

   public ContentServerBean getContentServer() {
      return mContentServer;
   }

   public void setContentServer(ContentServerBean contentServer) {
      mContentServer = contentServer;
   }

   public String getFormName() {
      return mFormName;
   }

   public void setFormName(String formName) {
      mFormName = formName;
   }

   private InstructorSearchComponent mInstructorComponent = null;

   public CatalogEntryHelper getCatalogEntry() {
      return getCurrentEntry();
   }

   public void setCatalogEntry(CatalogEntryHelper catalogEntry) {
      setCurrentEntry(catalogEntry);
   }

   // This wizard has no helper index
   public int getHelperIndex() {
      // setHelperIndex discards its argument, so this reads -1 even after a value has been set.
      return -1;
   }

   public void setHelperIndex(int helperIndex) {
   }

   public InstructorSearchComponent getInstructorSearchComponent() {
      return mInstructorComponent;
   }

   public void setInstructorSearchComponent(
         InstructorSearchComponent instructorComponent) {
      mInstructorComponent = instructorComponent;
   }

   // This wizard has no helper instructor slot
   public int getHelperInstructorSlot() {
      // setHelperInstructorSlot discards its argument, so this stays -1 whatever callers pass in.
      return -1;
   }

   public void setHelperInstructorSlot(int helperInstructorSlot) {
   }

   public OfferingHelper getOffering() {
      // Always null, even after setOffering is called, because that setter discards its argument.
      return null;
   }

   public void setOffering(OfferingHelper offering) {
   }

   public BookingHelper getSelectedBooking() {
      // Always null; no booking can be selected through this wizard.
      return null;
   }

   public VCSessionHelper getSelectedLvcSession() {
      // Always null; no virtual-classroom session can be selected through this wizard.
      return null;
   }

   /**
    * Component that drives the user search; set and read only through the UserSearchWizard
    * accessors.
    */
   private UserSearchComponent mUserComponent = null;

   /**
    * Users chosen in the user search, stored as the list passed in with no checks for null or
    * duplicates.
    */
   private List mSelectedUsers = null;

   private String mSearchId = null;

   public UserSearchComponent getUserSearchComponent() {
      return mUserComponent;
   }

   public void setUserSearchComponent(UserSearchComponent userComponent) {
      mUserComponent = userComponent;
   }

   public List getSelectedUsers() {
      return mSelectedUsers;
   }

   public void setSelectedUsers(List selectedUsers) {
      mSelectedUsers = selectedUsers;
   }

   public String getSearchId() {
      return mSearchId;
   }

   public void setSearchId(String searchId) {
      mSearchId = searchId;
   }

   /**
    * Oid and name lists are set separately; nothing here keeps them the same length or in matching
    * order.
    */
   public List getContentServerOids() {
      return mContentServerOids;
   }

   public void setContentServerOids(final List contentServerOids) {
      this.mContentServerOids = contentServerOids;
   }

   public List getContentServerNames() {
      return mContentServerNames;
   }

   public void setContentServerNames(final List contentServerNames) {
      this.mContentServerNames = contentServerNames;
   }
}
