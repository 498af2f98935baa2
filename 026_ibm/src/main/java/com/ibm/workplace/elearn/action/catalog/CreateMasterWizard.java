/*
 * Holds the state of the course-master creation wizard between requests. This covers the master
 * being built, folder paging and the parent folder and trail for the tree, search mode, the master
 * search component and its results, pages of unregistered and prerequisite masters, and calendar
 * data. Requirements are read straight from the current master, and getCourseMaster returns that
 * same object. A parent folder ID of "-1" is stored as null.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.TreeStateController;
import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.BaseMasterSearchWizard;
import com.ibm.workplace.elearn.action.search.MasterSearchComponent;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.Requirement;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

import java.util.List;

public class CreateMasterWizard implements Wizard, TreeStateController, CalendarData,
      RequirementsWizard, BaseMasterSearchWizard, BaseMasterCreatePrereqWizard  
{
   private static final long serialVersionUID = -6142438704737913867L;

   private CalendarDataBean mCalendarDataBean = null;

   /**
    * The master being created; getCourseMaster and getCurrentMaster both return this field.
    */
   private MasterHelper mCurrentMaster;

   /**
    * Set by CreateMasterPrereqAction with folders from the catalog module when a continuing master
    * has content; setPages and getPages are aliases for it.
    */
   private PageIterator mFolders = null;

   private PageIterator mUnregisteredMasters = null;

   public CalendarDataBean getCalendarDataBean()
   {
      return mCalendarDataBean;
   }

   public MasterHelper getCourseMaster()
   {
      return getCurrentMaster();
   }

   public MasterHelper getCurrentMaster()
   {
      return mCurrentMaster;
   }

   public PageIterator getFolders()
   {
      return mFolders;
   }

   public List getRequirements()
   {
      return mCurrentMaster.getRequirements();
   }

   public String getRequirementsMode()
   {
      return "catalog.createMaster.courseMaster.scheduleOutline";
   }

   public PageIterator getUnregisteredMasters()
   {
      return mUnregisteredMasters;
   }

   public void setCalendarDataBean( CalendarDataBean calendarDataBean )
   {
      mCalendarDataBean = calendarDataBean;
   }

   public void setCurrentMaster( MasterHelper currentMaster )
   {
      mCurrentMaster = currentMaster;
   }

   public void setFolders( PageIterator folders )
   {
      mFolders = folders;
   }

   public void setRequirement( Requirement requirement )
   {
      // Not needed
   }

   public void setUnregisteredMasters( PageIterator unregisteredMasters )
   {
      mUnregisteredMasters = unregisteredMasters;
   }

   private String mParentFolderId = null;

   private boolean mInSearchMode = false;

   private List mParentTrail = null;

   public void setPages( PageIterator pages )
   {
      setFolders( pages );
   }

   public PageIterator getPages()
   {
      return getFolders();
   }

   public String getParentFolderID()
   {
      return mParentFolderId;
   }

   public void setParentFolderID( String folderId )
   {
      // Turns the "-1" value into null: "-1" is stored as null, "8" is stored unchanged, and null
      // stays null.
      if ( folderId != null && folderId.equalsIgnoreCase( "-1" ) )
         folderId = null;
      mParentFolderId = folderId;
   }

   public List getParentTrail()
   {
      return mParentTrail;
   }

   public void setParentTrail( List parentTrail )
   {
      mParentTrail = parentTrail;
   }

   public boolean getSearchMode()
   {
      return mInSearchMode;
   }

   public void setSearchMode( boolean inSearchMode )
   {
      mInSearchMode = inSearchMode;
   }

   /**
    * Search component for the master search screens; held here so it survives between requests.
    */
   private MasterSearchComponent mMasterSearchComponent = null;

   private List mMasters = null;

   /**
    * Master picked through the search, separate from mCurrentMaster; setting one leaves the other
    * unchanged.
    */
   private BaseMasterHelper mMaster = null;

   public MasterSearchComponent getMasterSearchComponent()
   {
      return mMasterSearchComponent;
   }

   public void setMasterSearchComponent( MasterSearchComponent masterSearchComponenet )
   {
      mMasterSearchComponent = masterSearchComponenet;
   }

   public BaseMasterHelper getMaster()
   {
      return mMaster;
   }

   public void setMaster( BaseMasterHelper master )
   {
      mMaster = master;
   }

   public List getMasters()
   {
      return mMasters;
   }

   public void setMasters( List masters )
   {
      mMasters = masters;
   }

   private String mFormName = null;

   public String getFormName()
   {
      return mFormName;
   }

   public void setFormName( String formName )
   {
      mFormName = formName;
   }
   
   //required for BaseMasterCreatePreReqWizard
   protected PageIterator mPrerequisiteMasters = null;

   /**
    * The field is protected, so subclasses can set it directly; these accessors add no checks.
    */
   public PageIterator getPrerequisiteMasters() {
        return mPrerequisiteMasters;
   }

   public void setPrerequisiteMasters(PageIterator iterator) {
        mPrerequisiteMasters = iterator;
   }
}
