/*
 * Backs the form for one booking requirement edited inside a requirements wizard. prepopulate
 * first copies the requirement at mIndex from the wizard's list into the form, unless the request
 * marks the input as fresh. It then loads the localized activity-type, room-type and block-type
 * option lists from the resource module. The room-type lists depend on the activity type that was
 * just copied, so that copy must come first. validateInput checks the numeric fields and returns
 * any errors keyed by field name.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class BookingRequirementForm extends LMSActionForm
{
   private static final long serialVersionUID = 1L;

   private String mRequirementOid = null;
   private String mActivityType = null;
   private List mActivityTypes = null;
   private String mBlockType = null;
   private List mBlockTypes = null;
   private String mComments = null;
   private int mDays = 1;
   /**
    * Hours per day is kept as text so that validateInput can accept either a comma or a dot as the
    * decimal separator.
    */
   private String mHoursperday = "1.0";
   private int mScheduleOnDay = 1;
   /**
    * A value of -1 means no existing requirement is selected, so prepopulate copies nothing from
    * the wizard.
    */
   private int mIndex = -1;
   private int mInstructorCount = 0;
   private String mRoomType = null;
   private List mRoomTypes = null;
   private List mRoomTypeNames = null;
   
   public String getRequirementOid()
   {
      return mRequirementOid;
   }

   public void setRequirementOid(String requirementOid)
   {
      mRequirementOid = requirementOid;
   }

   public String getActivityType()
   {
      return mActivityType;
   }
   
   public List getActivityTypes()
   {
      return mActivityTypes;
   }

   public String getBlockType()
   {
      return mBlockType;
   }
   
   public List getBlockTypes()
   {
      return mBlockTypes;
   }

   public String getComments()
   {
      return mComments;
   }

   public int getDays()
   {
      return mDays;
   }

   public String getHoursperday()
   {
      return mHoursperday;
   }

   public int getIndex()
   {
      return mIndex;
   }

   public int getInstructorCount()
   {
      return mInstructorCount;
   }

   public String getRoomType()
   {
      return mRoomType;
   }
   
   public List getRoomTypes()
   {
      return mRoomTypes;
   }
   
   public List getRoomTypeNames()
   {
      return mRoomTypeNames;
   }

   public int getScheduleOnDay()
   {
      return mScheduleOnDay;
   }

   public void setActivityType(String activityType)
   {
      mActivityType = activityType;
   }

   public void setBlockType(String blockType)
   {
      mBlockType = blockType;
   }

   public void setComments(String comments)
   {
      mComments = comments;
   }

   public void setDays(int days)
   {
      mDays = days;
   }

   public void setHoursperday(String hoursperday)
   {
      mHoursperday = hoursperday;
   }

   public void setIndex(int index)
   {
      mIndex = index;
   }

   public void setInstructorCount(int instructorCount)
   {
      mInstructorCount = instructorCount;
   }

   public void setRoomType(String roomType)
   {
      mRoomType = roomType;
   }

   public void setScheduleOnDay(int scheduleOnDay)
   {
      mScheduleOnDay = scheduleOnDay;
   }

   public void prepopulate(HttpServletRequest request)
   {
      // A missing attribute gives Boolean.valueOf(null), which is false. Without the marker, the
      // wizard's stored values therefore replace the form's values.
      Boolean fresh=Boolean.valueOf((String)request.getAttribute(FRESH_INPUT_STALE_BEAN));      
      if (mIndex >= 0 && !fresh.booleanValue())
      {
         RequirementsWizard wizard = (RequirementsWizard)getWizard(request);
         List requirements = wizard.getRequirements();

         BookingRequirementBean bookingRequirement = null;
         // An index past the end of the list leaves bookingRequirement null, so the form keeps its
         // current values.
         if (mIndex >= 0 && mIndex < requirements.size())
         {
            bookingRequirement = (BookingRequirementBean)requirements.get(mIndex);
         }
         if (bookingRequirement != null)
         {
            setRequirementOid(bookingRequirement.getOid());
            setActivityType(bookingRequirement.getActivitytype());
            setScheduleOnDay(bookingRequirement.getScheduleOnDay());
            setComments(bookingRequirement.getComments());
            // mIndex is overwritten with the bean's display order rather than being kept as the
            // list position used above.
            setIndex(bookingRequirement.getDispOrder());
            setInstructorCount(bookingRequirement.getInstructorCount());
            setDays(bookingRequirement.getDays());
            // The double becomes text in Double.toString form, so 7.5 becomes "7.5" and 8 becomes
            // "8.0".
            setHoursperday(Double.toString(bookingRequirement.getHrsperday()));
            setRoomType(bookingRequirement.getRoomtype());
         }
      }

      // A ServiceException from any step leaves the remaining option lists with their previous
      // values, which are null on a first call.
      try
      {
         // retrieve resources from reference data
         ResourceModule resModule = (ResourceModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
         I18nFacade facade = JspUtil.getFacade(request);
         Locale locale = JspUtil.getLanguage(request);
         String classroom = JspUtil.getLocalizedString(request, "resources.activityType.classroomCourse");
         
         // list of type of activities to book
         mActivityTypes = CatalogUtil.localizeOptionValues(resModule.getActivityTypes(), facade, locale, false);
         
         // list of type of rooms for the activity. Disable accomodation for classroom
         String activityType = null == mActivityType ? ((String)mActivityTypes.get(0)) : mActivityType;
         // When no activity type is set, the first localized activity option decides. A match with
         // the localized classroom-course label turns the flag off, and the flag is passed to both
         // room-type lookups.
         boolean showAccomodation = true;
         if(classroom.equals(activityType))
         {
            showAccomodation = false;
         }         
         mRoomTypes = CatalogUtil.localizeOptionValues(resModule.getRoomTypes(), facade, locale, showAccomodation);
         // Names are built from the same room types with the same flag as mRoomTypes.
         mRoomTypeNames = CatalogUtil.localizeOptionNames(resModule.getRoomTypes(), facade, locale, showAccomodation);        
         
         // list of block types
         mBlockTypes = CatalogUtil.localizeOptionValues(resModule.getBlockTypes(), facade, locale, false);
      }
      catch (ServiceException ex)
      {
      }  
      
      // using empty requirement OID string from combo box is not allowed
      if("".equals(mRequirementOid))
      {
    	  // This runs after the try block, so it applies whether or not the option lists loaded.
    	  mRequirementOid = null;
      }
   }

   /**
    * Returns an empty table when every check passes. Otherwise each failing field key maps to a
    * list holding one ValidationError. Zero passes every check.
    */
   public Hashtable validateInput(HttpServletRequest request)
   {
      Hashtable errors;
      errors = new Hashtable();
      List messages;

      // Only negative counts are rejected, so zero instructors is allowed.
      if (getInstructorCount() < 0)
      {
         messages = new ArrayList(1);
         messages.add(new ValidationError("error.INT_NOT_POSITIVE"));
         errors.put("INSTRUCTOR_COUNT", messages);
      }

      if (getDays() < 0)
      {
         messages = new ArrayList(1);
         messages.add(new ValidationError("error.INT_NOT_POSITIVE"));
         errors.put("DAYS", messages);
      }

      // Unparsable text is reported as invalid hours per day; hrs then stays at 0, which passes
      // both range checks.
      double hrs = 0;
      try
      {
         // Check both . and , as decimal separator. If , is found change to . to make Double.parseDouble workable
         if(getHoursperday().indexOf(",") != -1)
         {
            // Only the first comma is replaced. "7,5" parses as 7.5, but "1,000,5" becomes
            // "1.000,5", fails to parse and is reported as invalid.
            String decimalSeparator = getHoursperday().replaceFirst(",", ".");
            hrs = Double.parseDouble(decimalSeparator);
         }
         else
         {
            hrs = Double.parseDouble(getHoursperday());
         }
      }
      catch (NumberFormatException ex)
      {
         messages = new ArrayList(1);
         messages.add(new ValidationError("error.CS_INVALID_HRS_PER_DAY"));
         errors.put("HRSPERDAY", messages);
      }
      // Later puts on HRSPERDAY replace earlier ones, so the key holds only the last message. For
      // example, "30" gives only the invalid-hours error and "-2" gives only the not-positive
      // error. Exactly 24 passes.
      if (hrs < 0)
      {
         messages = new ArrayList(1);
         messages.add(new ValidationError("error.INT_NOT_POSITIVE"));
         errors.put("HRSPERDAY", messages);
      }
      if (hrs > 24) 
      {
         messages = new ArrayList(1);
         messages.add(new ValidationError("error.CS_INVALID_HRS_PER_DAY"));
         errors.put("HRSPERDAY", messages);
      }
      

      // Only negative values are rejected, so day 0 passes.
      if (getScheduleOnDay() < 0)
      {
         messages = new ArrayList(1);
         messages.add(new ValidationError("error.INT_NOT_POSITIVE"));
         errors.put("SCHEDULE_ON_DAY", messages);
      }

      return errors;
   }
}
