package com.ibm.workplace.elearn.delivery.tracking;

import com.ibm.workplace.elearn.delivery.DeliveryException;

import java.util.Date;

/**
 * Represents an item of user/system interaction.
 *
 * No use case, use the
 * TrackingActivity.getInteractionCount(), and
 * TrackingActivity.addInteraction(int index) to
 *
 */
public interface TrackingInteraction
{
   /**
    * Commits the object's changes to the database.
    *
    * @throws DeliveryException
    */
   public void    commit                    ()                                       throws DeliveryException;

   /**
    * Returns the pattern that corresponds to the learner producing the correct
    * result.
    *
    * No use case.
    *
    * @return CMIString255
    */
   public String  getCorrectResponsePattern ();

   /**
    * Returns the identifier for the instance of the interaction type this
    * interaction represents.
    *
    * No use case.
    *
    * @return CMIIdentifier
    */
   public String  getId                     ();

   /**
    * Returns the time the learner spent on the item before the observed
    * response was produced.
    *
    * No use case.
    *
    * @return CMITimespan
    */
   public Double  getLatency                ();

   /**
    * Returns the information provided by the learner, which is compared to the
    * correct response pattern.
    *
    * No use case.
    *
    * @return CMIFeedback
    */
   public String  getLearnerResponse        ();

   /**
    * Returns the identifier of the objective associated with the interaction.
    *
    * No use case.
    *
    * @return CMIIdentifier
    */
   public String  getObjectiveId            ();

   /**
    * Returns the judged result of the interaction.
    *
    * No use case.
    *
    * @return CMIResult
    */
   public String  getResult                 ();

   /**
    * Returns the timestamp of when the interaction occurred.
    *
    * No use case.
    *
    * @return CMITime
    */
   public Date  getTimestamp                ();

   /**
    * Returns the interaction type.
    * The result will be SCORMControl.TYPE_TRUE_FALSE , SCORMControl.TYPE_CHOICE,
    * SCORMControl.TYPE_FILL_IN, SCORMControl.TYPE_NUMERIC, SCORMControl.TYPE_LIKERT,
    * SCORMControl.TYPE_MATCHING, SCORMControl.TYPE_PERFORMANCE, SCORMControl.TYPE_SEQUENCING, or SCORMControl.TYPE_OTHER
    *
    * No use case.
    *
    * @return CMIType
    */
   public String  getType                   ();

   /**
    * Returns the weighting of this interaction relative to other interactions,
    * a value greater or entual to 0.0 (zero.)
    *
    * No use case.
    *
    * @return CMIDecimal
    */
   public Double  getWeighting              ();

   /**
    * Sets the pattern that corresponds to the learner producing the correct
    * result.
    *
    * No use case.
    *
    * @param CMIString255
    */
   public void    setCorrectResponsePattern (String correctResponsePattern);

   /**
    * Sets the identifier for the instance of the interaction type this
    * interaction represents.
    *
    * No use case.
    *
    * @param CMIIdentifier
    */
   public void    setId                     (String id);

   /**
    * Sets the time the learner spent on the item before the observed
    * response was produced.
    *
    * No use case.
    *
    * @param CMITimespan
    */
   public void    setLatency                (Double latency);

   /**
    * Sets the information provided by the learner, which is compared to the
    * correct response pattern.
    *
    * No use case.
    *
    * @param CMIFeedback
    */
   public void    setLearnerResponse        (String learnerResponse);

   /**
    * Sets the identifier of the objective associated with the interaction.
    *
    * No use case.
    *
    * @param CMIIdentifier
    */
   public void    setObjectiveId            (String objectiveId);

   /**
    * Sets the judged result of the interaction.
    *
    * No use case.
    *
    * @param CMIResult
    */
   public void    setResult                 (String result);

   /**
    * Sets the timestamp of when the interaction occurred.
    *
    * No use case.
    *
    * @param CMITime
    */
   public void    setTimestamp              (Date timestamp);

   /**
    * Sets the interaction type.
    * The argument must be SCORMControl.TYPE_TRUE_FALSE , SCORMControl.TYPE_CHOICE,
    * SCORMControl.TYPE_FILL_IN, SCORMControl.TYPE_NUMERIC, SCORMControl.TYPE_LIKERT,
    * SCORMControl.TYPE_MATCHING, SCORMControl.TYPE_PERFORMANCE, SCORMControl.TYPE_SEQUENCING, or SCORMControl.TYPE_OTHER
    *
    * No use case.
    *
    * @param CMIType
    */
   public void    setType                   (String type);

   /**
    * Sets the weighting of this interaction relative to other interactions,
    * a value greater or entual to 0.0 (zero.)
    *
    * No use case.
    *
    * @param CMIDecimal
    */
   public void    setWeighting              (Double weighting);
}
