package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.Date;

/**
 * A helper class/object for SchedulableBeans that provides helper methods related to scheduled
 * items.
 *
 */
public abstract class SchedulableHelper
{
   /**
    * Shared by every subclass instance and filled in on the first getEnrollmentOid call. There is
    * no locking, so concurrent first calls can each do the lookup.
    */
   private static EnrollmentModule mEnrollmentModule = null;

   /**
    * Empty constructor to keep Javadoc cop happy.
    *
    */
   public SchedulableHelper()
   {
   }

   /**
    * Helper method used to get the location String.
    *
    * @param aIsFullFormat boolean indicating if use the full format
    * @return the location String
    * @pre none
    * @post $none
    */
   public abstract String getLocationString(boolean aIsFullFormat);

   /**
    * Get the description of the scheduled item.
    *
    * @return the description of the scheduled item
    * @pre none
    * @post $none
    */
   public abstract String getDescription();

   /**
    * Get the title of the scheduled item.
    *
    * @return the title of the scheduled item
    * @pre none
    * @post $none
    */
   public abstract String getTitle();

   /**
    * Get the start time of the scheduled item.
    *
    * @return the start time of the scheduled item
    * @pre none
    * @post $none
    */
   public abstract Date getStartTime();

   /**
    * Get the end time of the scheduled item.
    *
    * @return the end time of the scheduled item
    * @pre none
    * @post $none
    */
   public abstract Date getEndTime();

   /**
    * get course offering Oid.
    *
    * @return user course offering Oid
    * @pre none
    * @post $none
    */
   public abstract String getOfferingOid();

   /**
    * Get the iCal index for a recurring event.
    *
    * @return the iCal index for a recurring event.
    * @pre none
    * @post $none
    */
   public abstract int getIcalIndex();

   /**
    * Set the iCal index for a recurring event.
    *
    * @param aIcalIndex the iCal index for a recurring event.
    * @pre none
    * @post none
    */
   public abstract void setIcalIndex(int aIcalIndex);

   /**
    * Get the iCal recurrence id for a recurring event.
    *
    * @return the iCal recurrence id for a recurring event.
    * @pre none
    * @post $none
    */
   public abstract Date getIcalRecurrenceId();

   /**
    * Set the iCal recurrence id for a recurring event.
    *
    * @param aRecurrenceId the iCal recurrence id for a recurring event.
    * @pre none
    * @post none
    */
   public abstract void setIcalRecurrenceId(Date aRecurrenceId);

   /**
    * Get the students iCal uid.
    *
    * @return the students iCal uid.
    * @pre none
    * @post $none
    */
   public abstract String getIcalIdStudent();

   /**
    * Set the students iCal uid.
    *
    * @param aStudentIcalUid the students iCal uid.
    * @pre none
    * @post none
    */
   public abstract void setIcalIdStudent(String aStudentIcalUid);

   /**
    * Get the instructors iCal uid.
    *
    * @return the instructors iCal uid.
    * @pre none
    * @post $none
    */
   public abstract String getIcalIdInstructor();

   /**
    * Set the instructors iCal uid.
    *
    * @param aInstructorIcalUid the instructors iCal uid.
    * @pre none
    * @post none
    */
   public abstract void setIcalIdInstructor(String aInstructorIcalUid);

   /**
    * Helper method to figure out the enrollment objects Oid for a user, offering pair.
    *
    * @param aUserOid Oid of the user the calendar entry is related to
    * @return enrollment Oid associated with the user, or an empty String is there is no enrollment
    * @pre aUserOid not null
    * @post $none
    */
   public String getEnrollmentOid(String aUserOid) throws SystemBusinessException
   {
      // An empty String, not null, is the "no enrollment" result, so callers can test the length
      // without a null check.
      String enrollmentOid = "";
      EnrollmentBean enrollBean = null;

      // The lookup runs only while the field is still null. A failed lookup leaves it null, so the
      // next call tries again.
      if(mEnrollmentModule == null)
      {
         try
         {
            mEnrollmentModule = (EnrollmentModule) ServiceLocator
                  .getService("com.ibm.workplace.elearn.module.EnrollmentModule");
         }
         catch (ServiceException se)
         {
            // The ServiceException is wrapped so callers deal only with SystemBusinessException.
            // The message is empty, so the detail is in the cause.
            throw new SystemBusinessException("", se);
         }
      }
      // check if the enrollment object already exists or not
      String offeringOid = this.getOfferingOid();
      // The offering oid comes first and the user oid second. Both are Strings, so swapping them
      // still compiles but finds nothing.
      enrollBean = mEnrollmentModule.findEnrollmentForUserAndOffering(offeringOid, aUserOid);
      if (enrollBean != null)
      {
         // Only a found enrollment replaces the empty-string default.
         enrollmentOid = enrollBean.getOid();
      }
      return enrollmentOid;
   }
}
