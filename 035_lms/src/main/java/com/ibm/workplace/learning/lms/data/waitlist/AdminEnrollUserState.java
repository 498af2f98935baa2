/*
 * Carries the result of one admin attempt to put a user on an offering's wait list: the add
 * methods of WaitListAPI return one per user or offering they handle. Each outcome is a separate
 * boolean, so a caller checks the flags it cares about rather than reading one status code. Every
 * flag starts false, and the message and prerequisite array start null until a setter fills them.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.learning.common.data.BaseLearningDataObject;

public class AdminEnrollUserState extends BaseLearningDataObject {
   /** Disable (de)serialization warning. */
   private static final long serialVersionUID = 1L;
   /**
    * Each boolean below is independent, and nothing in this class keeps two of them from being
    * true at once.
    */
   private boolean notOnEnrolledList;
   private boolean alreadyEnrolled;
   private boolean enrolledInSimilarOffering;
   private boolean pendingApproval;
   private String message;
   private boolean beforeRegistrationPeriod;
   private boolean afterRegistrationPeriod;
   private boolean offeringFull;
   /**
    * Stays null until one of the setUnmetPrerequisites methods stores an array, and the same
    * reference is kept rather than a copy.
    */
   private UnmetPrerequisites[] unmetPrerequisites;
   private boolean successful;
   private boolean unexpectedError;
   
   public boolean isNotOnEnrolledList()
   {
       return notOnEnrolledList;
   }
   
   public void setNotOnEnrolledList(boolean notOnEnrolledList)
   {
       this.notOnEnrolledList = notOnEnrolledList;
   }

   
   public boolean isAlreadyEnrolled()
   {
       return alreadyEnrolled;
   }
   
   public void setAlreadyEnrolled(boolean alreadyEnrolled)
   {
       this.alreadyEnrolled = alreadyEnrolled;
   }

   
   public boolean isEnrolledInSimilarOffering()
   {
       return enrolledInSimilarOffering;
   }
   
   public void setEnrolledInSimilarOffering(boolean enrolledInSimilarOffering)
   {
       this.enrolledInSimilarOffering = enrolledInSimilarOffering;
   }

   
   public boolean isPendingApproval()
   {
       return pendingApproval;
   }
   
   public void setPendingApproval(boolean pendingApproval)
   {
       this.pendingApproval = pendingApproval;
   }

   
   public String getMessage()
   {
       return message;
   }
   
   public void setMessage(String message)
   {
       this.message = message;
   }

   
   public boolean isBeforeRegistrationPeriod()
   {
       return beforeRegistrationPeriod;
   }
   
   public void setBeforeRegistrationPeriod(boolean beforeRegistrationPeriod)
   {
       this.beforeRegistrationPeriod = beforeRegistrationPeriod;
   }

   
   public boolean isAfterRegistrationPeriod()
   {
       return afterRegistrationPeriod;
   }
   
   public void setAfterRegistrationPeriod(boolean afterRegistrationPeriod)
   {
       this.afterRegistrationPeriod = afterRegistrationPeriod;
   }

   
   public boolean isOfferingFull()
   {
       return offeringFull;
   }
   
   public void setOfferingFull(boolean offeringFull)
   {
       this.offeringFull = offeringFull;
   }

   
   public UnmetPrerequisites[] getUnmetPrerequisites()
   {
       return unmetPrerequisites;
   }
   
   /**
    * Stores the caller's array reference, so later changes the caller makes to that array are seen
    * through this object.
    */
   public void setUnmetPrerequisites(UnmetPrerequisites[] unmetPrerequisites)
   {
       this.unmetPrerequisites = unmetPrerequisites;
   }
   
   /**
    * Reads straight from the array, so it throws NullPointerException if no array was set and
    * ArrayIndexOutOfBoundsException if the index is outside 0 to length minus one.
    */
   public UnmetPrerequisites getUnmetPrerequisites(int index)
   {
       return this.unmetPrerequisites[index];
   }
   
   /**
    * Overwrites a slot in the array already set and never grows it, so with a three-element array
    * only index 0, 1 or 2 works.
    */
   public void setUnmetPrerequisites(int index, UnmetPrerequisites unmetPrerequisites)
   {
       this.unmetPrerequisites[index] = unmetPrerequisites;
   }

   
   public boolean isSuccessful()
   {
       return successful;
   }
   
   public void setSuccessful(boolean successful)
   {
       this.successful = successful;
   }

   
   public boolean isUnexpectedError()
   {
       return unexpectedError;
   }
   
   public void setUnexpectedError(boolean unexpectedError)
   {
       this.unexpectedError = unexpectedError;
   }

     
}
