package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.sequencing.Objective;

/**
 * An instance of this represents the progress and state of an objective. It
 * also points to the global objective and can be linked to other local
 * objectives. This object represents the local status of the objective and
 * contains whether or not the local objective is associated with the global
 * objective.
 */
public interface UserObjective extends Objective {

   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.sequencing.Objective#getCanModifyGlobal()
    */
   public boolean getCanModifyGlobal();

   /** Description of the objective */
   public String getDisplayDescription();

   /** Name of the objective */
   public String getDisplayName();

   /** Return the global objective that the local is associated to or null */
   public String getGlobalOid();

   /** determines if this objective is a primary one **/
   public boolean getIsPrimary();

   /** Return the local objective that the global is associated to or null */
   public String getLocalOid();

   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.sequencing.Objective#getMapNormalizedMeasureFromGlobal()
    */
   public boolean getMapNormalizedMeasureFromGlobal();

   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.sequencing.Objective#getMapNormalizedMeasureToGlobal()
    */
   public boolean getMapNormalizedMeasureToGlobal();

   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.sequencing.Objective#getMapSatisfiedStatusFromGlobal()
    */
   public boolean getMapSatisfiedStatusFromGlobal();

   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.sequencing.Objective#getMapSatisfiedStatusToGlobal()
    */
   public boolean getMapSatisfiedStatusToGlobal();

   /** @return Double */
   public Double getMaximumScore();

   /** @return Double */
   public Double getMinimumScore();

   /** @return Double */
   public Double getRawScore();

   /** Status of the objective - incomplete, completed, failed. */
   public int getStatus();

   /**
    * Set the normalized maximum score for this objective
    */
   public void setMaximumScore(Double maximumScore);

   /**
    * Set the normalized minimum score for this objective
    */
   public void setMinimumScore(Double minimumScore);

   /**
    * Set the normalized raw score for this objective
    */
   public void setRawScore(Double rawScore);

   /**
    * Set the status of this objective.
    */
   public void setStatus(int status);

   /** Status Not attempted */
   public static final int STATUS_NOT_ATTEMPTED = 0;

   /** Status Incomplete
    * objective has been entered but has not met the desired requirements */
   public static final int STATUS_INCOMPLETE = 1;

   /** Status completed.
    * objective has met the desired requirements for success, failure is not possible */
   public static final int STATUS_COMPLETED = 2;

   /** Status Passed */
   public static final int STATUS_PASSED = 3;

   /** Status Failed */
   public static final int STATUS_FAILED = 4;
   
   /** Status Browsed
    * (i.e., objective has been entered ("viewed") at least once, but
    * the completion progress has not been set). */
   public static final int STATUS_BROWSED = 5;

}
