package com.ibm.workplace.elearn.delivery.tracking;

import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.delivery.UserObjective;

import java.io.IOException;

/**
 * This class defines an SCORM/AICC objective in the manner of an SCORM 1.2 CMI Data Model.
 */
final public class TrackingObjectiveImpl implements TrackingObjective
{
   /**
    * All state lives in this UserObjective. Getters read it live and setters write through, and
    * nothing is stored until commit().
    */
   private UserObjective _objective;

   public TrackingObjectiveImpl(UserObjective objective)
   {
      _objective = objective;
   }

   public void commit() throws DeliveryException
   {
      try
      {
         _objective.commit();
      }
      catch (IOException e)
      {
         // The IOException from the objective's commit is rethrown as LS-DEL0045, the same code as
         // the other tracking save failures. Callers therefore only handle DeliveryException.
         throw new DeliveryException("LS-DEL0045", e);
      }
   }

   /**
    * Returns the objective short name.
    * The short name is a description that can be displayed to the content consumer.
    * This value is visible for instance
    * when the content consumer rolls over the objective node on a navigation panel which
    * usually shows a tree of objectives.
    *
    */
   public String getDescription()
   {
      // The display description is returned, not any other description field of the objective.
      return _objective.getDisplayDescription();
   }

   /**
    * Returns the objective (context) unique identifier
    *
    * @return CMIIdentifier
    */
   public String getID()
   {
      return _objective.getID();
   }

   /**
    * Returns the objective maximum raw score.
    * Should be larger than the objective miminum raw score.
    * May be null if there is no hint about the score.
    */
   public Double getMaximumScore()
   {
      return _objective.getMaximumScore();
   }

   /**
    * Returns the objective minimum raw score.
    * Should be smaller than the objective maximum raw score.
    * May be null if there is no hint about the score.
    */
   public Double getMinimumScore()
   {
      return _objective.getMinimumScore();
   }

   /**
    * Returns the raw measure for the objective.
    *
    * @return CMIDoubleUnsignedInterval
    */
   public Double getRawScore()
   {
      return _objective.getRawScore();
   }

   /**
    * Returns the normalized measure for the objective.
    *
    * @return CMIDoubleUnsignedInterval
    */
   public Double getScaledScore()
   {
      // The SCORM scaled score is stored as the objective's normalized measure.
      return _objective.getNormalizedMeasure();
   }

   /**
    * Returns the completion status for the objective.
    *
    * @return CMICompletionStatus
    */
   public int getStatus()
   {
      return _objective.getStatus();
   }

   /**
    * Sets the objective maximum raw score.
    * Has to be larger than the objective miminum raw score.
    * May be null if there is no hint about the score.
    */
   public void setMaximumScore(Double value)
   {
      // The value is passed through as is. No comparison with the minimum is made here.
      _objective.setMaximumScore(value);
   }

   /**
    * Sets the objective minimum raw score.
    * Has to be smaller than the objective maximum raw score.
    * May be null if there is no hint about the score.
    */
   public void setMinimumScore(Double value)
   {
      // The value is passed through as is. No comparison with the maximum is made here.
      _objective.setMinimumScore(value);
   }

   /**
    * Sets the raw measure for the objective.
    *
    * @param CMIDoubleUnsignedInterval
    */
   public void setRawScore(Double value)
   {
      _objective.setRawScore(value);
   }

   /**
    * Sets the normalized measure for the objective.
    *
    * @param CMIDoubleUnsignedInterval
    */
   public void setScaledScore(Double value)
   {
      _objective.setNormalizedMeasure(value);
   }

   /**
    * Sets the completion status for the objective.
    *
    * @param CMICompletionStatus
    */
   public void setStatus(int value)
   {
      // The int is passed through unchecked. The expected values are the STATUS_ constants 0 to 5.
      _objective.setStatus(value);
   }
}
