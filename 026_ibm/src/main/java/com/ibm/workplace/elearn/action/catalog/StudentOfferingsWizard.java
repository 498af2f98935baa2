/*
 * Holds the state of a student's catalog-offerings browsing flow as plain getter/setter
 * properties. One group of fields tracks folder navigation and paging (parent folder, trail,
 * selected node, page iterator, record count, search mode). Another holds the details of the
 * selected catalog entry (technical requirements, certificate validity, content servers, preview
 * and enroll flags), and a third the outcome of an enrollment attempt. Callers fill the fields
 * through setters and read them back through getters, and getCatalogEntry and getSelectedNode read
 * the same field.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.TreeStateController;
import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.EntrySearchComponent;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.ContentServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

import java.util.Date;
import java.util.List;

/**
 * Implements four interfaces over one set of fields, so the same instance can be passed to code
 * that expects a wizard, a tree-state controller, a catalog-entry details wizard or calendar data.
 */
public class StudentOfferingsWizard implements Wizard,TreeStateController,CatalogEntryDetailsWizard, CalendarData
{

    private static final long serialVersionUID = 3518469604805434364L;
    
    /**
     * Starts false, so a new instance is in browsing mode until setSearchMode(true) is called.
     */
    private boolean         mInSearchMode = false;
    private List            mOfferings = null;
    private String          mParentFolderId = null;
    /**
     * Any node type can be stored here; getCatalogEntry below gives a typed view of this same
     * reference.
     */
    private Object          mSelectedNode = null;
    /**
     * Reached through getPages and setPages; it starts null, so a caller reading it before
     * setPages has run gets null.
     */
    private PageIterator    mPageIterator = null;
    private List            mParentTrail = null;
    private String  mEnrollmentMessage = null;

    public String getEnrollmentMessage() {
        return mEnrollmentMessage;
    }

    public String getEnrollmentHeader() {
        return mEnrollmentHeader;
    }

    public EntrySearchComponent getEntrySearchComponent() {
        return mSearchComponent;
    }

    /**
     * Reads mNumRecs, which is declared further down; Java initializes every field before any
     * method runs, so its 0 default is visible even if setNumRecs was never called.
     */
    public int getNumRecs() {
        return mNumRecs;
    }

    public List getOfferings() {
        return mOfferings;
    }

    public PageIterator getPages() {
        return mPageIterator;
    }

    public String getParentFolderID() {
        return mParentFolderId;
    }

    public List getParentTrail() {
        return mParentTrail;
    }

    public boolean getSearchMode() {
        return mInSearchMode;
    }

    public Object getSelectedNode() {
        return mSelectedNode;
    }

    public void setEnrollmentMessage(String enrollmentMessage) {
        mEnrollmentMessage = enrollmentMessage;
    }

    public void setEnrollmentHeader(String enrollmentHeader) {
        mEnrollmentHeader = enrollmentHeader;
    }

    public void setEntrySearchComponent(EntrySearchComponent searchComponent) {
        mSearchComponent = searchComponent;
    }

    public void setNumRecs(int numRecs) {
        mNumRecs = numRecs;
    }

    public void setOfferings(List offerings) {
        mOfferings = offerings;
    }

    public void setPages(PageIterator pages) {
        mPageIterator = pages;
    }

    public void setParentFolderID(String parentFolderID) {
        mParentFolderId = parentFolderID;
    }

    public void setParentTrail(List parentTrail) {
        mParentTrail = parentTrail;
    }

    public void setSearchMode(boolean searchMode) {
        mInSearchMode = searchMode;
    }

    public void setSelectedNode(Object selectedNode) {
        mSelectedNode = selectedNode;
    }
    
    private String  mEnrollmentHeader = null;
    private List    mEnrollmentDetails = null;
    private List    mMissingPrerequisites = null;
    private int     mNumRecs = 0;
    private List    mTechnicalRequirements = null;
    private String  mTechOtherplatformReqs = null;
    private String  mTechInstallRemarks = null;
    private boolean mIsRenewable = false;
    /**
     * These int settings default to 0 and the Date below to null, so an entry whose certificate
     * details were never set reports a zero period and no date rather than failing.
     */
    private int     mMaxTimeToComplete = 0;
    private int     mCertificateValidityPeriod = 0;
    private Date    mCertificateValidityDate = null;
    private boolean         mShowEnroll = false;
    private boolean         mShowPreview = false;
    private boolean         mShowAnonymousDownload = false;
    /**
     * Has no initializer, so it holds Java's default false until setEnrollmentSuccess is called.
     */
    private boolean         mEnrollmentSuccess;
    private boolean         mRequiresChat      = false;
    private boolean         mRequiresDiscussion = false;
    private String          mTechDuration = null;
    private Date            mExpiredate;
    public Date getExpiredate() {
        return mExpiredate;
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

    public void setIbmAllowOffline(boolean ibmAllowOffline) {
        mIbmAllowOffline = ibmAllowOffline;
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

    public void setRequiresChat(boolean requiresChat) {
        mRequiresChat = requiresChat;
    }

    public boolean getRequiresDiscussion() {
        return mRequiresDiscussion;
    }

    public void setRequiresDiscussion(boolean requiresDiscussion) {
        mRequiresDiscussion = requiresDiscussion;
    }

    public String getTechDuration() {
        return mTechDuration;
    }

    public void setTechDuration(String techDuration) {
        mTechDuration = techDuration;
    }

    private ServerBean          mDeliveryServer = null;
    private ContentServerBean   mContentServer = null;

    /**
     * Casts rather than converts: a null selected node yields null, while a node of any other type
     * throws ClassCastException.
     */
    public CatalogEntryHelper getCatalogEntry() {
        return (CatalogEntryHelper) getSelectedNode();
    }

    public ContentServerBean getContentServer() {
        return mContentServer;
    }

    public void setContentServer(ContentServerBean contentServer) {
        mContentServer = contentServer;
    }

    public ServerBean getChatServer() {
        return null;
    }

    public void setChatServer(ServerBean chatServer) {}

    public ServerBean getDiscussionServer() {
        return null;
    }

    public void setDiscussionServer(ServerBean discussionServer) {}

    public String getTechInstallRemarks() {
        return mTechInstallRemarks;
    }

    public void setTechInstallRemarks(String techInstallRemarks) {
        mTechInstallRemarks = techInstallRemarks;
    }

    public List getTechnicalRequirements() {
        return mTechnicalRequirements;
    }

    public void setTechnicalRequirements(List techreqs) {
        mTechnicalRequirements = techreqs;
    }

    public String getTechOtherplatformReqs() {
        return mTechOtherplatformReqs;
    }

    public void setTechOtherplatformReqs(String techOtherplatformReqs) {
        mTechOtherplatformReqs = techOtherplatformReqs;
    }

    public boolean getIsRenewable() {
        return mIsRenewable;
    }

    public void setIsRenewable(boolean isRenewable) {
        mIsRenewable = isRenewable;
    }

    public int getCertificateValidityPeriod() {
        return mCertificateValidityPeriod;
    }

    public void setCertificateValidityPeriod(int certificateValidityPeriod) {
        mCertificateValidityPeriod = certificateValidityPeriod;
    }

    public Date getCertificateValidityDate() {
        return mCertificateValidityDate;
    }

    public void setCertificateValidityDate(Date certificateValidityDate) {
        mCertificateValidityDate = certificateValidityDate;
    }

    public int getMaxTimeToComplete() {
        return mMaxTimeToComplete;
    }

    public void setMaxTimeToComplete(int maxTimeToComplete) {
        mMaxTimeToComplete = maxTimeToComplete;
    }
    /**
     * Backs the CalendarData side of this class; it is stored by reference and starts null.
     */
    private CalendarDataBean mCalendarDataBean = null;
    public void setCalendarDataBean(CalendarDataBean bean) {
        mCalendarDataBean = bean;
    }
    public CalendarDataBean getCalendarDataBean() {
        return mCalendarDataBean;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getEnrollmentDetails; the other List setters here behave the same way.
     */
    public void setEnrollmentDetails(List enrollmentDetails) {
        mEnrollmentDetails = enrollmentDetails;
    }

    public List getEnrollmentDetails()
    {
        return mEnrollmentDetails;
    }

    public void setMissingPrerequisites(List missingPrereqs) {
        mMissingPrerequisites = missingPrereqs;
    }

    public List getMissingPrerequisites()
    {
        return mMissingPrerequisites;
    }

    public void setShowAnonymousDownload(boolean showAnonymousDownload) {
        mShowAnonymousDownload = showAnonymousDownload;
    }

    public boolean getShowAnonymousDownload()
    {
        return mShowAnonymousDownload;
    }

    public void setShowEnroll(boolean showEnroll) {
        mShowEnroll = showEnroll;
    }

    public boolean getShowEnroll()
    {
        return mShowEnroll;
    }

    public void setShowPreview(boolean showPreview) {
        mShowPreview = showPreview;
    }

    public boolean getShowPreview()
    {
        return mShowPreview;
    }

    /**
     * Reads mSearchableCustomFields, declared just below; it has no initializer and so stays null
     * until setSearchableCustomFields runs.
     */
    public List getSearchableCustomFields() {
        return mSearchableCustomFields;
    }

    private List    mSearchableCustomFields;
    /**
     * Returned by getEntrySearchComponent; a caller reading it before setEntrySearchComponent has
     * run gets null.
     */
    private EntrySearchComponent mSearchComponent = null; 

    public void setSearchableCustomFields(List attributes) {
        mSearchableCustomFields = attributes;
    }

    public boolean getEnrollmentSuccess() {
        return mEnrollmentSuccess;
    }

    public void setEnrollmentSuccess(boolean success) {
        mEnrollmentSuccess = success;
    }

    /**
     * The OID and name lists are set and read independently; nothing here keeps their lengths or
     * order in step.
     */
    private List mContentServerOids = null;
    private List mContentServerNames = null;

    public List getContentServerOids() {
        return mContentServerOids;
    }

    public void setContentServerOids(List serverOids) {
        mContentServerOids = serverOids;
    }

    public List getContentServerNames() {
        return mContentServerNames;
    }

    public void setContentServerNames(List serverNames) {
        mContentServerNames = serverNames;
    }
    
    
    /**
     * Like mEnrollmentSuccess, these three flags have no initializer and default to false; they
     * are declared at the end but read by getters higher up.
     */
    private boolean mHasContent;
    private boolean	mIbmAllowOffline;
    private boolean	mIbmPreviewable;
}
