package com.ibm.workplace.elearn.delivery.tracking;

import com.ibm.workplace.elearn.delivery.DeliveryException;

/**
 * This class defines an SCORM/AICC objective in the manner of an SCORM 1.2 CMI Data Model.
 */
public interface TrackingObjective
{
   /**
    * Indicates that the learner has not attempted the objective.
    */
   public static final int STATUS_NOT_ATTEMPTED = 0;

   /**
    * Indicates that the learner has started to use the objective but has not yet
    * finished it.
    */
   public static final int STATUS_INCOMPLETE = 1;

   /**
    * Indicates that the learner has reached the end of the objective.
    */
   public static final int STATUS_COMPLETED = 2;

   /**
    * Indicates that the learner has passed the objective.
    */
   public static final int STATUS_PASSED = 3;

   /**
    * Indicates that the learner has failed the objective.
    */
   public static final int STATUS_FAILED = 4;

   /**
    * Indicates that the learner has viewed the objective but not finished it.
    */
   public static final int STATUS_BROWSED = 5;

   /**
    * Commits the object's changes to the database.
    *
    * @throws DeliveryException
    */
   public void   commit      () throws DeliveryException;

   /**
    * Returns the description that will be used when displaying the objective's name
    * to the student, or returns null if the objective is not of global visibility.
    *
    * @return CMIString255
    */
   public String getDescription ();


   /**
    * Returns the maximum score allowed in this objective
    */
   public Double     getMaximumScore ();


   /**
    * Returns the minimum score allowed in this objective
    */
   public Double     getMinimumScore ();

   /**
    * Returns the normalized measure for the objective.
    *
    * @return CMIDoubleUnsignedInterval
    */
   public Double getScaledScore ();

   /**
    * Returns the unique identifier associated with the objective.
    *
    * @return CMIIdentifier
    */
   public String   getID    ();

   /**
    * Returns the raw measure for the objective.
    *
    * @return CMIDoubleUnsignedInterval
    */
   public Double getRawScore     ();

   /**
    * Returns the completion status for the objective.
    *
    * @return CMICompletionStatus
    */
   public int    getStatus                ();

   /**
    * Sets the raw measure for the objective.
    *
    * @param CMIDoubleUnsignedInterval
    */
   public void   setRawScore      (Double rawScore);

   /**
    * Sets the maximum score allowed in this objective
    * @return void
    */
   public void setMaximumScore (Double maximumScore);

   /**
    * Sets the minimum score allowed in this objective
    *
    * @return void
    */
   public void setMinimumScore (Double minimumScore);


   /**
    * Sets the normalized measure for the objective.
    *
    * @param CMIDoubleUnsignedInterval
    */
   public void   setScaledScore (Double normalizedMeasure);

   /**
    *  Sets the completion status for the objective.
    * Param int
    */
   public void   setStatus      (int status);

}
